/*
 * Holds typed references to the children of the activity_widget_work_set layout. These are two
 * Banner carousels, four RecyclerViews, a SpringLayout container, row layouts with labels, a save
 * button, a bottom spacer and the nested white title binding. inflate delegates to bind, which
 * resolves fourteen IDs one at a time in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. An instance therefore exists only when every reference is
 * non-null, and its root is the view bind was given.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;
import com.raldador.cutepet.utils.nestedscrolling.SpringLayout;
import com.youth.banner.Banner;

public final class ActivityWidgetWorkSetBinding implements ViewBinding {
    /**
     * Root view passed to bind and returned by getRoot. It must be a ConstraintLayout for the cast
     * in bind to succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind only finds this Banner. It sets no adapter and starts nothing, so all configuration is
     * up to the user of the binding.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final Banner bannerBelow;

    @NonNull
    public final ImageView btnSave;

    @NonNull
    public final LayoutTitleWhiteBinding layoutTitle;

    @NonNull
    public final LinearLayout llCustom;

    @NonNull
    public final LinearLayout llWorkday;

    /**
     * Like the other RecyclerViews here, it is bound without a layout manager or adapter. Both
     * must be set before it can show items.
     */
    @NonNull
    public final RecyclerView rvBackground;

    @NonNull
    public final RecyclerView rvMoreFont;

    @NonNull
    public final RecyclerView rvText;

    @NonNull
    public final RecyclerView rvWorkday;

    /**
     * The lookup yields this type only if the view with the spring_layout ID is a SpringLayout.
     * Any other class fails with ClassCastException inside bind.
     */
    @NonNull
    public final SpringLayout springLayout;

    @NonNull
    public final TextView tvCustom;

    @NonNull
    public final TextView tvWorkday;

    /**
     * Typed as plain View, since only its presence is checked. Any view class with this ID
     * satisfies bind.
     */
    @NonNull
    public final View viewBottomSpace;

    /**
     * Private, so every instance comes from bind with all fifteen references already checked.
     * Argument order must match the call in bind.
     */
    private ActivityWidgetWorkSetBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
            @NonNull Banner bannerBelow, @NonNull ImageView btnSave, @NonNull LayoutTitleWhiteBinding layoutTitle,
            @NonNull LinearLayout llCustom, @NonNull LinearLayout llWorkday, @NonNull RecyclerView rvBackground,
            @NonNull RecyclerView rvMoreFont, @NonNull RecyclerView rvText, @NonNull RecyclerView rvWorkday,
            @NonNull SpringLayout springLayout, @NonNull TextView tvCustom, @NonNull TextView tvWorkday,
            @NonNull View viewBottomSpace) {
        this.rootView = rootView;
        this.banner = banner;
        this.bannerBelow = bannerBelow;
        this.btnSave = btnSave;
        this.layoutTitle = layoutTitle;
        this.llCustom = llCustom;
        this.llWorkday = llWorkday;
        this.rvBackground = rvBackground;
        this.rvMoreFont = rvMoreFont;
        this.rvText = rvText;
        this.rvWorkday = rvWorkday;
        this.springLayout = springLayout;
        this.tvCustom = tvCustom;
        this.tvWorkday = tvWorkday;
        this.viewBottomSpace = viewBottomSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWidgetWorkSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWidgetWorkSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching keeps the return value as the layout root rather than the
        // parent. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_widget_work_set, parent, false);
        // Requires a non-null parent when attachToParent is true, or addView throws a
        // NullPointerException. Attachment happens before bind, so a failed bind leaves the view
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWidgetWorkSetBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its ID.
        int id;
        // id survives the labeled block and holds the last attempted ID. If banner, banner_below
        // and btn_save resolve but layout_title does not, the throw reports layout_title.
        missingId: {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.banner_below;
            Banner bannerBelow = ViewBindings.findChildViewById(rootView, id);
            if (bannerBelow == null) {
                break missingId;
            }

            id = R.id.btn_save;
            ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.layout_title;
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // The title view is bound only after its null check, so the nested bind never sees
            // null.
            LayoutTitleWhiteBinding binding_layoutTitle = LayoutTitleWhiteBinding.bind(layoutTitle);

            id = R.id.ll_custom;
            LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
            if (llCustom == null) {
                break missingId;
            }

            id = R.id.ll_workday;
            LinearLayout llWorkday = ViewBindings.findChildViewById(rootView, id);
            if (llWorkday == null) {
                break missingId;
            }

            id = R.id.rv_background;
            RecyclerView rvBackground = ViewBindings.findChildViewById(rootView, id);
            if (rvBackground == null) {
                break missingId;
            }

            id = R.id.rv_more_font;
            RecyclerView rvMoreFont = ViewBindings.findChildViewById(rootView, id);
            if (rvMoreFont == null) {
                break missingId;
            }

            id = R.id.rv_text;
            RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
            if (rvText == null) {
                break missingId;
            }

            id = R.id.rv_workday;
            RecyclerView rvWorkday = ViewBindings.findChildViewById(rootView, id);
            if (rvWorkday == null) {
                break missingId;
            }

            // The search covers descendants only, not the root itself.
            id = R.id.spring_layout;
            SpringLayout springLayout = ViewBindings.findChildViewById(rootView, id);
            if (springLayout == null) {
                break missingId;
            }

            id = R.id.tv_custom;
            TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
            if (tvCustom == null) {
                break missingId;
            }

            id = R.id.tv_workday;
            TextView tvWorkday = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkday == null) {
                break missingId;
            }

            id = R.id.view_bottom_space;
            View viewBottomSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomSpace == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed. The root cast throws
            // ClassCastException if the layout's top element is not a ConstraintLayout.
            return new ActivityWidgetWorkSetBinding((ConstraintLayout) rootView, banner, bannerBelow, btnSave,
                    binding_layoutTitle, llCustom, llWorkday, rvBackground, rvMoreFont, rvText, rvWorkday,
                    springLayout, tvCustom, tvWorkday, viewBottomSpace);
        }
        // Builds a readable package:id/entry name from the failed ID for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
