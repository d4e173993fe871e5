/*
 * Binds the widget_friend_layout tree: a FrameLayout root holding three ImageViews and an
 * AdapterViewFlipper kept in the field stackView. The inflate overloads build the tree and pass it
 * to bind, which looks up iv_big, iv_middle, iv_small and stack_view in that order. It constructs
 * the binding only once all four exist. If any is absent, bind throws and names the first absent
 * one, so callers never receive a partly filled binding.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class WidgetFriendLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBig;

    @NonNull
    public final ImageView ivMiddle;

    @NonNull
    public final ImageView ivSmall;

    /**
     * Declared as AdapterViewFlipper, so the view under stack_view must be of that type. Otherwise
     * the assignment from the generic lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final AdapterViewFlipper stackView;

    private WidgetFriendLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBig,
            @NonNull ImageView ivMiddle, @NonNull ImageView ivSmall,
            @NonNull AdapterViewFlipper stackView) {
        this.rootView = rootView;
        this.ivBig = ivBig;
        this.ivMiddle = ivMiddle;
        this.ivSmall = ivSmall;
        this.stackView = stackView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetFriendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetFriendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. When attachToParent is true the root is added below, which
        // fails with NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.widget_friend_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetFriendLayoutBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        // Only the first absent view is reported. If iv_middle and stack_view are both missing, id
        // is R.id.iv_middle when break leaves the block, and stack_view is never looked up.
        missingId: {
            id = R.id.iv_big;
            ImageView ivBig = ViewBindings.findChildViewById(rootView, id);
            if (ivBig == null) {
                break missingId;
            }

            id = R.id.iv_middle;
            ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
            if (ivMiddle == null) {
                break missingId;
            }

            id = R.id.iv_small;
            ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivSmall == null) {
                break missingId;
            }

            id = R.id.stack_view;
            AdapterViewFlipper stackView = ViewBindings.findChildViewById(rootView, id);
            if (stackView == null) {
                break missingId;
            }

            return new WidgetFriendLayoutBinding((FrameLayout) rootView, ivBig, ivMiddle, ivSmall,
                    stackView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
