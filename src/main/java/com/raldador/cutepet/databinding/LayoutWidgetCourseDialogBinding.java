/*
 * Gives typed access to the five child views of layout_widget_course_dialog, one of them a
 * VideoView, plus its ConstraintLayout root. The inflate overloads create the tree and delegate to
 * bind, which checks bgView, content, sure, title and videoView in that order. It builds the
 * instance only if every one is found, so all public fields are non-null. A tree lacking any of
 * them makes bind throw a NullPointerException naming the first absent ID.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class LayoutWidgetCourseDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView sure;

    @NonNull
    public final TextView title;

    @NonNull
    public final VideoView videoView;

    private LayoutWidgetCourseDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bgView, @NonNull TextView content, @NonNull TextView sure,
            @NonNull TextView title, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.content = content;
        this.sure = sure;
        this.title = title;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWidgetCourseDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetCourseDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters here; attaching is left
        // to the explicit addView below.
        View root = inflater.inflate(R.layout.layout_widget_course_dialog, parent, false);
        // Requires a non-null parent: with attachToParent true and parent null, addView throws
        // NullPointerException. The root is attached before bind checks its children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWidgetCourseDialogBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        // id is overwritten before each lookup so that it names the failing view after a break. If
        // only title is missing, id is R.id.title when the block is left.
        missingId: {
            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.sure;
            TextView sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new LayoutWidgetCourseDialogBinding((ConstraintLayout) rootView, bgView, content,
                    sure, title, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
