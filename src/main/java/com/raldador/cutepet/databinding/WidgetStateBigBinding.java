/*
 * Binds the widget_state_big layout to typed fields. The inflate overloads create the layout and
 * delegate to bind, which treats the FrameLayout root as container and looks up seven required
 * children in order: iv_head_icon, iv_mood, iv_state, rl_container, rl_head_container, tv_name and
 * tv_state. Binding succeeds only if all seven are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class WidgetStateBigBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView ivHeadIcon;

    @NonNull
    public final ImageView ivMood;

    @NonNull
    public final ImageView ivState;

    @NonNull
    public final RelativeLayout rlContainer;

    /**
     * This field is typed LinearLayout, so the layout's rl_head_container view must be a
     * LinearLayout. Any other view type makes bind fail with ClassCastException.
     */
    @NonNull
    public final LinearLayout rlHeadContainer;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    /**
     * The constructor is only called from bind, once every view has been found.
     */
    private WidgetStateBigBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull ImageView ivHeadIcon, @NonNull ImageView ivMood, @NonNull ImageView ivState,
            @NonNull RelativeLayout rlContainer, @NonNull LinearLayout rlHeadContainer, @NonNull TextView tvName,
            @NonNull TextView tvState) {
        this.rootView = rootView;
        this.container = container;
        this.ivHeadIcon = ivHeadIcon;
        this.ivMood = ivMood;
        this.ivState = ivState;
        this.rlContainer = rlContainer;
        this.rlHeadContainer = rlHeadContainer;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetStateBigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params are applied and the root is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetStateBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater does not attach here, so it returns the layout root itself; attaching, if
        // requested, happens in the next step.
        View root = inflater.inflate(R.layout.widget_state_big, parent, false);
        if (attachToParent) {
            // This throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetStateBigBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so when a break jumps out of this block the id of
        // the view that failed is still held.
        missingId: {
            // This cast fails with ClassCastException before any lookup if the root is not a
            // FrameLayout.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.iv_head_icon;
            ImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadIcon == null) {
                break missingId;
            }

            id = R.id.iv_mood;
            ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
            if (ivMood == null) {
                break missingId;
            }

            id = R.id.iv_state;
            ImageView ivState = ViewBindings.findChildViewById(rootView, id);
            if (ivState == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlContainer == null) {
                break missingId;
            }

            id = R.id.rl_head_container;
            // The generic lookup is cast to LinearLayout at this assignment, and a view of a
            // different type fails here.
            LinearLayout rlHeadContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlHeadContainer == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            return new WidgetStateBigBinding((FrameLayout) rootView, container, ivHeadIcon, ivMood, ivState,
                    rlContainer, rlHeadContainer, tvName, tvState);
        }
        // getResourceName turns the failed id into a package:id/name string. For example, a
        // missing tv_name gives a message ending in id/tv_name, and tv_state is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
