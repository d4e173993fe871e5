/*
 * Binds the dialog_agree_user_policy layout: accept and deny buttons, a policy text view and two
 * ConstraintLayouts, one of which is the root itself. bind resolves four child IDs in order and
 * throws a NullPointerException naming the first one that is missing. clContainer needs no lookup.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class DialogAgreeUserPolicyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnAccept;

    @NonNull
    public final ImageView btnDeny;

    /**
     * The same object as rootView, taken directly in bind.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout clInner;

    @NonNull
    public final TextView privacyText;

    /**
     * Private, so only bind, after its null checks, creates instances.
     */
    private DialogAgreeUserPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAccept,
            @NonNull ImageView btnDeny, @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clInner,
            @NonNull TextView privacyText) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnDeny = btnDeny;
        this.clContainer = clContainer;
        this.clInner = clInner;
        this.privacyText = privacyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreeUserPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreeUserPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lends layout params only. Attaching separately keeps the returned view as the
        // dialog root.
        View root = inflater.inflate(R.layout.dialog_agree_user_policy, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreeUserPolicyBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block and report its ID.
        int id;
        // If btn_accept resolves but btn_deny does not, id still holds R.id.btn_deny at the throw,
        // so the message names btn_deny.
        missingId: {
            id = R.id.btn_accept;
            ImageView btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }

            id = R.id.btn_deny;
            ImageView btnDeny = ViewBindings.findChildViewById(rootView, id);
            if (btnDeny == null) {
                break missingId;
            }

            // The root is used directly because findChildViewById never matches the root view
            // itself.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = R.id.cl_inner;
            ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);
            if (clInner == null) {
                break missingId;
            }

            id = R.id.privacyText;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            // Runs only after all four lookups pass. A root that is not a ConstraintLayout makes
            // the cast throw ClassCastException.
            return new DialogAgreeUserPolicyBinding((ConstraintLayout) rootView, btnAccept, btnDeny, clContainer,
                    clInner, privacyText);
        }
        // Turns the numeric ID into a package:id/entry name so the exception identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
