/*
 * Binds the views of the activity_widget_all layout to typed, final fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind. bind looks up each required child
 * by ID in a fixed order, wraps the title child in its own LayoutTitleWhiteBinding, and only then
 * calls the private constructor, so an instance exists only when every view was found. The first
 * lookup that returns null stops the search and raises a NullPointerException naming that ID. The
 * image and text fields come in pet, state and worker groups, named by size.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class ActivityWidgetAllBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts it to ConstraintLayout, so the
     * layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPetBig;

    @NonNull
    public final ImageView ivPetMiddle;

    @NonNull
    public final ImageView ivPetSmall;

    @NonNull
    public final ImageView ivStateBig;

    @NonNull
    public final ImageView ivStateMiddle;

    @NonNull
    public final ImageView ivStateSmall;

    @NonNull
    public final ImageView ivWorkerMiddle;

    /**
     * Nested binding for the included title. It is built by LayoutTitleWhiteBinding.bind on the
     * child found under layout_title rather than stored as a raw View.
     */
    @NonNull
    public final LayoutTitleWhiteBinding layoutTitle;

    @NonNull
    public final TextView tvPetBig;

    @NonNull
    public final TextView tvPetMiddle;

    @NonNull
    public final TextView tvPetSmall;

    @NonNull
    public final TextView tvStateBig;

    @NonNull
    public final TextView tvStateMiddle;

    @NonNull
    public final TextView tvStateSmall;

    @NonNull
    public final TextView tvWorkerMiddle;

    /**
     * Private, so the only way to get an instance is bind, which passes in views it has already
     * checked for null. The argument order must match the call in bind, because many parameters
     * share a type and a swap would still compile.
     */
    private ActivityWidgetAllBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPetBig,
            @NonNull ImageView ivPetMiddle, @NonNull ImageView ivPetSmall, @NonNull ImageView ivStateBig,
            @NonNull ImageView ivStateMiddle, @NonNull ImageView ivStateSmall, @NonNull ImageView ivWorkerMiddle,
            @NonNull LayoutTitleWhiteBinding layoutTitle, @NonNull TextView tvPetBig, @NonNull TextView tvPetMiddle,
            @NonNull TextView tvPetSmall, @NonNull TextView tvStateBig, @NonNull TextView tvStateMiddle,
            @NonNull TextView tvStateSmall, @NonNull TextView tvWorkerMiddle) {
        this.rootView = rootView;
        this.ivPetBig = ivPetBig;
        this.ivPetMiddle = ivPetMiddle;
        this.ivPetSmall = ivPetSmall;
        this.ivStateBig = ivStateBig;
        this.ivStateMiddle = ivStateMiddle;
        this.ivStateSmall = ivStateSmall;
        this.ivWorkerMiddle = ivWorkerMiddle;
        this.layoutTitle = layoutTitle;
        this.tvPetBig = tvPetBig;
        this.tvPetMiddle = tvPetMiddle;
        this.tvPetSmall = tvPetSmall;
        this.tvStateBig = tvStateBig;
        this.tvStateMiddle = tvStateMiddle;
        this.tvStateSmall = tvStateSmall;
        this.tvWorkerMiddle = tvWorkerMiddle;
    }

    /**
     * Returns the same view that was passed to bind, as the ViewBinding contract requires.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityWidgetAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWidgetAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false keeps the return value as the inflated root, because
        // LayoutInflater returns the parent instead when it attaches. The parent is still passed
        // so its layout params apply to the root.
        View root = inflater.inflate(R.layout.activity_widget_all, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException. The view is added before bind runs, so if bind throws, the view
        // stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWidgetAllBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its ID.
        int id;
        // id is declared outside the labeled block so that after a break it still holds the ID of
        // the lookup that failed. For example, if iv_pet_big and iv_pet_middle are found but
        // iv_pet_small is not, id equals R.id.iv_pet_small when control reaches the throw.
        missingId: {
            id = R.id.iv_pet_big;
            // findChildViewById searches the root's descendants but not the root itself, so it
            // returns null for an ID that only the root carries.
            ImageView ivPetBig = ViewBindings.findChildViewById(rootView, id);
            if (ivPetBig == null) {
                break missingId;
            }

            id = R.id.iv_pet_middle;
            ImageView ivPetMiddle = ViewBindings.findChildViewById(rootView, id);
            if (ivPetMiddle == null) {
                break missingId;
            }

            id = R.id.iv_pet_small;
            ImageView ivPetSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivPetSmall == null) {
                break missingId;
            }

            id = R.id.iv_state_big;
            ImageView ivStateBig = ViewBindings.findChildViewById(rootView, id);
            if (ivStateBig == null) {
                break missingId;
            }

            id = R.id.iv_state_middle;
            ImageView ivStateMiddle = ViewBindings.findChildViewById(rootView, id);
            if (ivStateMiddle == null) {
                break missingId;
            }

            id = R.id.iv_state_small;
            ImageView ivStateSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivStateSmall == null) {
                break missingId;
            }

            id = R.id.iv_worker_middle;
            ImageView ivWorkerMiddle = ViewBindings.findChildViewById(rootView, id);
            if (ivWorkerMiddle == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // The title child is bound only after its null check, so LayoutTitleWhiteBinding.bind
            // is never handed null.
            LayoutTitleWhiteBinding binding_layoutTitle = LayoutTitleWhiteBinding.bind(layoutTitle);

            id = R.id.tv_pet_big;
            TextView tvPetBig = ViewBindings.findChildViewById(rootView, id);
            if (tvPetBig == null) {
                break missingId;
            }

            id = R.id.tv_pet_middle;
            TextView tvPetMiddle = ViewBindings.findChildViewById(rootView, id);
            if (tvPetMiddle == null) {
                break missingId;
            }

            id = R.id.tv_pet_small;
            TextView tvPetSmall = ViewBindings.findChildViewById(rootView, id);
            if (tvPetSmall == null) {
                break missingId;
            }

            id = R.id.tv_state_big;
            TextView tvStateBig = ViewBindings.findChildViewById(rootView, id);
            if (tvStateBig == null) {
                break missingId;
            }

            id = R.id.tv_state_middle;
            TextView tvStateMiddle = ViewBindings.findChildViewById(rootView, id);
            if (tvStateMiddle == null) {
                break missingId;
            }

            id = R.id.tv_state_small;
            TextView tvStateSmall = ViewBindings.findChildViewById(rootView, id);
            if (tvStateSmall == null) {
                break missingId;
            }

            id = R.id.tv_worker_middle;
            TextView tvWorkerMiddle = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkerMiddle == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new ActivityWidgetAllBinding((ConstraintLayout) rootView, ivPetBig, ivPetMiddle, ivPetSmall,
                    ivStateBig, ivStateMiddle, ivStateSmall, ivWorkerMiddle, binding_layoutTitle, tvPetBig,
                    tvPetMiddle, tvPetSmall, tvStateBig, tvStateMiddle, tvStateSmall, tvWorkerMiddle);
        }
        // getResourceName turns the int into a name of the form package:id/entry, ending in
        // id/iv_pet_small for the case traced above. The message therefore names the missing view
        // instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
