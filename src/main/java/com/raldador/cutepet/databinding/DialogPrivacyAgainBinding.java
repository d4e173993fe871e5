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

/**
 * Holds the views of the dialog_privacy_again layout as typed, non-null fields: an agree image, a
 * deny text, a content text and two constraint layouts. Objects come only from bind, reached
 * directly or through either inflate overload. bind searches the root's children for each id in a
 * fixed order and throws on the first one missing. The root must be a ConstraintLayout and is kept
 * both as rootView and as clContainer.
 */
public final class DialogPrivacyAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAgree;

  /**
   * Typed as TextView, unlike btnAgree, so code that treats both buttons alike can only rely on
   * View methods.
   */
  @NonNull
  public final TextView btnDeny;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clInner;

  @NonNull
  public final TextView tvContent;

  private DialogPrivacyAgainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAgree, @NonNull TextView btnDeny,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clInner,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDeny = btnDeny;
    // Receives the same object as rootView; see the cast in bind.
    this.clContainer = clContainer;
    this.clInner = clInner;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attaching even when attachToParent is true, so the parent only
    // contributes layout params. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_privacy_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_agree;
      ImageView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_deny;
      // The declared type must match the view class in the layout; if it does not, the assignment
      // from the generic lookup throws ClassCastException.
      TextView btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      // Cast of the root, so no null check is needed, but a non-ConstraintLayout root throws here.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_inner;
      ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);
      if (clInner == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogPrivacyAgainBinding((ConstraintLayout) rootView, btnAgree, btnDeny,
          clContainer, clInner, tvContent);
    }
    // Maps the int id of the first missing view to its resource name, such as one ending in
    // id/btn_deny, so the message names the view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
