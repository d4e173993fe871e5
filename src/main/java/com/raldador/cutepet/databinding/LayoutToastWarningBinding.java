/*
 * Gives typed access to the views of layout_toast_warning, so callers need no lookups of their
 * own. Both inflate overloads build the view tree and pass its root to bind. bind looks up seven
 * child IDs in a fixed order and calls the private constructor only when all of them are found, so
 * each child field of a returned instance is non-null. bind can also be used on a tree inflated
 * elsewhere, provided its root is a ConstraintLayout.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class LayoutToastWarningBinding implements ViewBinding {
    /**
     * Root of the bound tree: the same view bind received, cast, and reachable only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View bgParent;

    @NonNull
    public final View holderView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView text;

    private LayoutToastWarningBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull View bgParent, @NonNull View holderView, @NonNull ImageView img,
            @NonNull ConstraintLayout layout, @NonNull TextView message, @NonNull TextView text) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.bgParent = bgParent;
        this.holderView = holderView;
        this.img = img;
        this.layout = layout;
        this.message = message;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), so the result has no parent and nothing is attached.
     */
    @NonNull
    public static LayoutToastWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToastWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. A non-null parent is still used by the inflater to build
        // the root's layout parameters, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.layout_toast_warning, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly. The
        // view is added before bind runs, so if bind throws, the root stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToastWarningBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        // Each step writes its ID to id before the lookup, so a break leaves id holding the one
        // that failed. With barrier, bgParent and holderView present but img absent, id is
        // R.id.img when control jumps past the block.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.bgParent;
            View bgParent = ViewBindings.findChildViewById(rootView, id);
            if (bgParent == null) {
                break missingId;
            }

            id = R.id.holderView;
            View holderView = ViewBindings.findChildViewById(rootView, id);
            if (holderView == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            // This ID comes from com.torvalia.ad.R, not the app's R. The message view is still required
            // like the others.
            id = com.torvalia.ad.R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast comes after all seven lookups. A root that is not a ConstraintLayout
            // therefore throws ClassCastException only when every child is present.
            return new LayoutToastWarningBinding((ConstraintLayout) rootView, barrier, bgParent,
                    holderView, img, layout, message, text);
        }
        // Only the first missing ID in check order is reported, as a full name such as
        // "com.raldador.cutepet:id/img".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
