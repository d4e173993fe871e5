/*
 * Binds the dialog_add_friend layout: close and confirm buttons, a nickname EditText, an icon, a
 * tip label and nested ConstraintLayouts. bind looks up each child by ID except clContainer, which
 * is the root itself. It constructs the binding only after all six lookups succeed. The first
 * missing ID ends in a NullPointerException that names it.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class DialogAddFriendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnConfirm;

    /**
     * The same object as rootView, so changes made through either reference affect one view.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clInner;

    @NonNull
    public final EditText etNickName;

    @NonNull
    public final ImageView imgIcon;

    /**
     * Found under the ID layout. It is a descendant of the root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView tvTip;

    /**
     * Private, so instances come only from bind. Since clContainer and rootView receive the same
     * view, swapping those two arguments would go unnoticed, while swapping the ConstraintLayout
     * children would not.
     */
    private DialogAddFriendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
            @NonNull ImageView btnConfirm, @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clInner,
            @NonNull EditText etNickName, @NonNull ImageView imgIcon, @NonNull ConstraintLayout layout,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.clContainer = clContainer;
        this.clInner = clInner;
        this.etNickName = etNickName;
        this.imgIcon = imgIcon;
        this.layout = layout;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent only supplies layout params. Attaching is done separately so the
        // value returned is the dialog's root.
        View root = inflater.inflate(R.layout.dialog_add_friend, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddFriendBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its ID.
        int id;
        // After a break, id holds the failed lookup's ID. If btn_close resolves but btn_confirm
        // does not, the message names btn_confirm.
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, because findChildViewById skips the root
            // view and would never find the root's own ID. No null check is needed because
            // rootView is non-null.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.cl_inner;
            ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);
            if (clInner == null) {
                break missingId;
            }

            id = R.id.et_nick_name;
            EditText etNickName = ViewBindings.findChildViewById(rootView, id);
            if (etNickName == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new DialogAddFriendBinding((ConstraintLayout) rootView, btnClose, btnConfirm, clContainer, clInner,
                    etNickName, imgIcon, layout, tvTip);
        }
        // Converts the failed ID into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
