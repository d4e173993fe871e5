/*
 * Gives typed access to the views of the activity_widget_set layout, including a WidgetDemoView
 * and the white title included as a nested binding. Both inflate overloads end in bind. bind
 * resolves eight required children in a fixed order and builds the binding only if all of them are
 * present. Otherwise it throws a NullPointerException naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;
import com.raldador.cutepet.ui.widget.view.WidgetDemoView;

public final class ActivityWidgetSetBinding implements ViewBinding {
    /**
     * Root view handed to bind and exposed through getRoot. The cast in bind requires it to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnSubmit;

    @NonNull
    public final LayoutTitleWhiteBinding layoutTitle;

    @NonNull
    public final LinearLayout llWidgetInfo;

    @NonNull
    public final LinearLayout llWidgetSelBlock;

    @NonNull
    public final TextView tvSelName;

    @NonNull
    public final TextView tvSelPetHome;

    @NonNull
    public final TextView tvWidget;

    /**
     * The generic result of findChildViewById is assigned straight to this type. A view with the
     * widget_demo ID but a different class therefore fails with ClassCastException inside bind.
     */
    @NonNull
    public final WidgetDemoView widgetDemo;

    /**
     * Private, so only bind, after its null checks, creates instances. Parameters of the same type
     * must stay in the order bind passes them.
     */
    private ActivityWidgetSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnSubmit,
            @NonNull LayoutTitleWhiteBinding layoutTitle, @NonNull LinearLayout llWidgetInfo,
            @NonNull LinearLayout llWidgetSelBlock, @NonNull TextView tvSelName, @NonNull TextView tvSelPetHome,
            @NonNull TextView tvWidget, @NonNull WidgetDemoView widgetDemo) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.layoutTitle = layoutTitle;
        this.llWidgetInfo = llWidgetInfo;
        this.llWidgetSelBlock = llWidgetSelBlock;
        this.tvSelName = tvSelName;
        this.tvSelPetHome = tvSelPetHome;
        this.tvWidget = tvWidget;
        this.widgetDemo = widgetDemo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWidgetSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWidgetSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends layout params here. Attaching happens separately so the returned
        // view is the layout root, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_widget_set, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException. The
        // root is attached before bind, so it stays attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWidgetSetBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its ID.
        int id;
        // After a break, id keeps the value of the lookup that failed. If btn_submit and
        // layout_title resolve but ll_widget_info does not, the exception names ll_widget_info.
        missingId: {
            id = R.id.btn_submit;
            ImageView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.layout_title;
            // findChildViewById skips the root itself, so this ID must belong to a descendant.
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            // The nested binding is created only after the null check, so it never receives null.
            LayoutTitleWhiteBinding binding_layoutTitle = LayoutTitleWhiteBinding.bind(layoutTitle);

            id = R.id.ll_widget_info;
            LinearLayout llWidgetInfo = ViewBindings.findChildViewById(rootView, id);
            if (llWidgetInfo == null) {
                break missingId;
            }

            id = R.id.ll_widget_sel_block;
            LinearLayout llWidgetSelBlock = ViewBindings.findChildViewById(rootView, id);
            if (llWidgetSelBlock == null) {
                break missingId;
            }

            id = R.id.tv_sel_name;
            TextView tvSelName = ViewBindings.findChildViewById(rootView, id);
            if (tvSelName == null) {
                break missingId;
            }

            id = R.id.tv_sel_pet_home;
            TextView tvSelPetHome = ViewBindings.findChildViewById(rootView, id);
            if (tvSelPetHome == null) {
                break missingId;
            }

            id = R.id.tv_widget;
            TextView tvWidget = ViewBindings.findChildViewById(rootView, id);
            if (tvWidget == null) {
                break missingId;
            }

            id = R.id.widget_demo;
            WidgetDemoView widgetDemo = ViewBindings.findChildViewById(rootView, id);
            if (widgetDemo == null) {
                break missingId;
            }

            // Runs only after all eight lookups pass. Casting the root to ConstraintLayout throws
            // ClassCastException for any other root type.
            return new ActivityWidgetSetBinding((ConstraintLayout) rootView, btnSubmit, binding_layoutTitle,
                    llWidgetInfo, llWidgetSelBlock, tvSelName, tvSelPetHome, tvWidget, widgetDemo);
        }
        // Converts the numeric ID into its package:id/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
