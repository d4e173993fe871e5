/*
 * Binds the widget_state_middle layout, whose FrameLayout root also serves as container, to typed
 * view fields. The inflate overloads create the layout and pass it to bind. bind looks up six
 * required children in order (iv_head_icon, iv_mood, iv_state, rl_container, tv_name, tv_state)
 * and builds the holder only when all of them exist. The first missing view ends binding with a
 * NullPointerException that carries that view's resource name.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class WidgetStateMiddleBinding implements ViewBinding {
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

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    /**
     * The constructor is private, and bind is the only caller, after every lookup has succeeded.
     */
    private WidgetStateMiddleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull ImageView ivHeadIcon, @NonNull ImageView ivMood, @NonNull ImageView ivState,
            @NonNull RelativeLayout rlContainer, @NonNull TextView tvName, @NonNull TextView tvState) {
        this.rootView = rootView;
        this.container = container;
        this.ivHeadIcon = ivHeadIcon;
        this.ivMood = ivMood;
        this.ivState = ivState;
        this.rlContainer = rlContainer;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetStateMiddleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the returned root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetStateMiddleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached so the call returns the layout root; parent, when
        // present, only supplies layout params here.
        View root = inflater.inflate(R.layout.widget_state_middle, parent, false);
        if (attachToParent) {
            // parent has to be non-null on this path, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetStateMiddleBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and goes to the error path,
        // with id set to the failed lookup.
        missingId: {
            // A root that is not a FrameLayout throws ClassCastException here, before any child is
            // searched.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.iv_head_icon;
            // A view that has this id but a different class fails with ClassCastException at this
            // assignment, not with the missing-view error.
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

            return new WidgetStateMiddleBinding((FrameLayout) rootView, container, ivHeadIcon, ivMood, ivState,
                    rlContainer, tvName, tvState);
        }
        // For example, if iv_state is missing, id holds R.id.iv_state, and the exception names it
        // as package:id/iv_state; rl_container and the lookups after it are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
