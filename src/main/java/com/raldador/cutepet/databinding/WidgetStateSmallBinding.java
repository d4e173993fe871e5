/*
 * Binds the widget_state_small layout to four required child views plus the FrameLayout root,
 * which doubles as container. The inflate overloads create the layout and hand it to bind. bind
 * looks up iv_head_icon, iv_mood, iv_state and rl_container in that order. If any of them is
 * missing, it throws a NullPointerException naming the first absent id instead of returning a
 * partial binding.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class WidgetStateSmallBinding implements ViewBinding {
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
     * The constructor is only reachable through bind, after all four lookups have found their
     * views.
     */
    private WidgetStateSmallBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull ImageView ivHeadIcon, @NonNull ImageView ivMood, @NonNull ImageView ivState,
            @NonNull RelativeLayout rlContainer) {
        this.rootView = rootView;
        this.container = container;
        this.ivHeadIcon = ivHeadIcon;
        this.ivMood = ivMood;
        this.ivState = ivState;
        this.rlContainer = rlContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetStateSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root without a parent, so no parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetStateSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here, so the returned view is the layout root; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.widget_state_small, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetStateSmallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast throws ClassCastException before any lookup if the root view is not a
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

            return new WidgetStateSmallBinding((FrameLayout) rootView, container, ivHeadIcon, ivMood, ivState,
                    rlContainer);
        }
        // For example, if only iv_mood is absent, iv_head_icon is found first, then id becomes
        // R.id.iv_mood, the lookup returns null, and the message names package:id/iv_mood.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
