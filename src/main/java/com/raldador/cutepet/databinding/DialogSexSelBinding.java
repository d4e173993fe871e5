/*
 * Binds the dialog_sex_sel layout, holding two option texts, a cancel text, two divider views and
 * two constraint layouts as non-null fields. Both inflate overloads delegate to bind after
 * inflating. bind casts the root, which must be a ConstraintLayout, and stores it as clContainer.
 * It then resolves six child ids in order, throwing for the first one absent. Only when all of
 * them resolve does it construct the binding.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class DialogSexSelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clInner;

  /**
   * Declared as plain View, so any view class in the layout satisfies it, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View dividerCamera;

  @NonNull
  public final View dividerMale;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  private DialogSexSelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clInner,
      @NonNull View dividerCamera, @NonNull View dividerMale, @NonNull TextView tvCancel,
      @NonNull TextView tvFemale, @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clInner = clInner;
    this.dividerCamera = dividerCamera;
    this.dividerMale = dividerMale;
    this.tvCancel = tvCancel;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexSelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must add getRoot() to the view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the view is added below, and parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_sex_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexSelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The first step is a cast, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is looked up.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_inner;
      ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);
      if (clInner == null) {
        break missingId;
      }

      // Divider lookups come before the texts, so a layout missing both a divider and a text
      // reports the divider.
      id = R.id.divider_camera;
      View dividerCamera = ViewBindings.findChildViewById(rootView, id);
      if (dividerCamera == null) {
        break missingId;
      }

      id = R.id.divider_male;
      View dividerMale = ViewBindings.findChildViewById(rootView, id);
      if (dividerMale == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_female;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      // The last lookup. If only tv_male is missing, every earlier view was found, yet the method
      // still throws and returns nothing.
      id = R.id.tv_male;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      return new DialogSexSelBinding((ConstraintLayout) rootView, clContainer, clInner,
          dividerCamera, dividerMale, tvCancel, tvFemale, tvMale);
    }
    // Resolves the id left by the failing step to its resource name, for example one ending in
    // id/divider_male, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
