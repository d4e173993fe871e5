/*
 * Binds the widget_worker layout, whose RelativeLayout root doubles as rlContainer, to four
 * required image views. The inflate overloads create the layout and pass its root to bind. bind
 * looks up iv_bg_color, iv_bg_pic, iv_day and iv_weekday in that order, then casts the root. A
 * missing child throws a NullPointerException naming the first absent id.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class WidgetWorkerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBgColor;

    @NonNull
    public final ImageView ivBgPic;

    @NonNull
    public final ImageView ivDay;

    @NonNull
    public final ImageView ivWeekday;

    @NonNull
    public final RelativeLayout rlContainer;

    private WidgetWorkerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBgColor,
            @NonNull ImageView ivBgPic, @NonNull ImageView ivDay, @NonNull ImageView ivWeekday,
            @NonNull RelativeLayout rlContainer) {
        this.rootView = rootView;
        this.ivBgColor = ivBgColor;
        this.ivBgPic = ivBgPic;
        this.ivDay = ivDay;
        this.ivWeekday = ivWeekday;
        this.rlContainer = rlContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetWorkerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetWorkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached so this returns the layout root, which is then added by
        // hand if requested.
        View root = inflater.inflate(R.layout.widget_worker, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetWorkerBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves the failing id available to the
        // error path.
        missingId: {
            id = R.id.iv_bg_color;
            // Because the lookup is generic, a view with this id that is not an ImageView throws
            // ClassCastException at this assignment.
            ImageView ivBgColor = ViewBindings.findChildViewById(rootView, id);
            if (ivBgColor == null) {
                break missingId;
            }

            id = R.id.iv_bg_pic;
            ImageView ivBgPic = ViewBindings.findChildViewById(rootView, id);
            if (ivBgPic == null) {
                break missingId;
            }

            id = R.id.iv_day;
            ImageView ivDay = ViewBindings.findChildViewById(rootView, id);
            if (ivDay == null) {
                break missingId;
            }

            id = R.id.iv_weekday;
            ImageView ivWeekday = ViewBindings.findChildViewById(rootView, id);
            if (ivWeekday == null) {
                break missingId;
            }

            // Unlike the FrameLayout-rooted bindings, the root is cast only after every child is
            // found. A missing child is therefore reported before a root of the wrong type causes
            // a ClassCastException.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            return new WidgetWorkerBinding((RelativeLayout) rootView, ivBgColor, ivBgPic, ivDay, ivWeekday,
                    rlContainer);
        }
        // For example, if iv_day is missing, id holds R.id.iv_day when the block exits, and the
        // message names package:id/iv_day.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
