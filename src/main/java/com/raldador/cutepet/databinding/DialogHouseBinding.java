/*
 * Turns the dialog_house layout into a holder of typed view references, including an EditText and
 * two ImageView buttons. inflate creates the tree and gives its root to bind. bind verifies seven
 * child ids one after another and either builds the holder or throws an exception naming the first
 * id not found. The root has to be a ConstraintLayout, and clContainer points at it as well.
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

public final class DialogHouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnConfirm;

  /**
   * Not a looked-up child: bind assigns the cast root itself, so clContainer and getRoot return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clInner;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind reaches this constructor, and only with non-null views, so the public final fields
   * are all set once and never null.
   */
  private DialogHouseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnConfirm, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clInner, @NonNull EditText etNickName, @NonNull ImageView imgIcon,
      @NonNull ConstraintLayout layout, @NonNull TextView tvTip) {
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
  public static DialogHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attaching stays off; attachToParent true then
    // adds the root by hand and requires a parent.
    View root = inflater.inflate(R.layout.dialog_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHouseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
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

      // Cast after the two button checks, so a missing btn_close is reported as such even when the
      // root is not a ConstraintLayout.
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

      return new DialogHouseBinding((ConstraintLayout) rootView, btnClose, btnConfirm, clContainer,
          clInner, etNickName, imgIcon, layout, tvTip);
    }
    // For example, with cl_inner absent, the button checks pass, id equals R.id.cl_inner when the
    // break happens, and the exception names id/cl_inner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
