/*
 * Binds the session-expired prompt's layout. inflate builds layout_login_expire and passes its
 * root to bind. bind looks up four required children in declared order and returns a binding
 * rooted at the layout's ConstraintLayout. The first missing child throws a NullPointerException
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
 * Holds the views of layout_login_expire, the session-expired prompt: head, nickname, tip and the
 * re-login button. All fields are set once in the constructor and are never null afterwards.
 */
public final class LayoutLoginExpireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRelogin;

  @NonNull
  public final ImageView ivHeadIcon;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvTip;

  private LayoutLoginExpireBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRelogin, @NonNull ImageView ivHeadIcon, @NonNull TextView tvNickName,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnRelogin = btnRelogin;
    this.ivHeadIcon = ivHeadIcon;
    this.tvNickName = tvNickName;
    this.tvTip = tvTip;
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
  public static LayoutLoginExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root, not the parent, reaches bind. A null parent
    // with attachToParent true throws below.
    View root = inflater.inflate(R.layout.layout_login_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginExpireBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run btn_relogin, iv_head_icon, tv_nick_name, tv_tip, and the first one missing is
      // the one reported.
      id = R.id.btn_relogin;
      ImageView btnRelogin = ViewBindings.findChildViewById(rootView, id);
      if (btnRelogin == null) {
        break missingId;
      }

      id = R.id.iv_head_icon;
      // The generic lookup is typed by this assignment. A view with this id that is not an
      // ImageView throws a ClassCastException here rather than being reported as missing.
      ImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutLoginExpireBinding((ConstraintLayout) rootView, btnRelogin, ivHeadIcon,
          tvNickName, tvTip);
    }
    // Example: with tv_tip absent, id stays at R.id.tv_tip and the message ends in
    // package:id/tv_tip. The three views already found are thrown away.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
