/*
 * Binds the sign-in screen's layout. inflate builds activity_login and passes its root to bind.
 * bind looks up five required children in declared order and returns a binding rooted at the
 * layout's ConstraintLayout. The first missing child stops the lookup with a NullPointerException
 * that names its id, and a root of another type fails the cast with a ClassCastException.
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

/**
 * Holds the views of activity_login, the sign-in screen: WeChat and QQ buttons, the agreement
 * check and the "not now" action. All fields are set once in the constructor and are never null
 * afterwards.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnQq;

  @NonNull
  public final ImageView btnWx;

  @NonNull
  public final ImageView privacySelectImg;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView tvNoLogin;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnQq,
      @NonNull ImageView btnWx, @NonNull ImageView privacySelectImg, @NonNull TextView privacyText,
      @NonNull TextView tvNoLogin) {
    this.rootView = rootView;
    this.btnQq = btnQq;
    this.btnWx = btnWx;
    this.privacySelectImg = privacySelectImg;
    this.privacyText = privacyText;
    this.tvNoLogin = tvNoLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout attributes on the root are resolved against no container and
   * the root is attached nowhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root, not the parent, reaches bind. A null parent
    // with attachToParent true throws below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked in the order btn_qq, btn_wx, privacySelectImg, privacyText, tv_no_login. Once one
      // is missing, the views after it are not looked up.
      id = R.id.btn_qq;
      ImageView btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_wx;
      ImageView btnWx = ViewBindings.findChildViewById(rootView, id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.privacySelectImg;
      ImageView privacySelectImg = ViewBindings.findChildViewById(rootView, id);
      if (privacySelectImg == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_no_login;
      TextView tvNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLogin == null) {
        break missingId;
      }

      // Every view passed here was null-checked above, which is what backs the NonNull annotations
      // on the fields.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnQq, btnWx, privacySelectImg,
          privacyText, tvNoLogin);
    }
    // Example: with btn_wx absent, id is left at R.id.btn_wx and the message ends in
    // package:id/btn_wx. btn_qq was already found but is thrown away.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
