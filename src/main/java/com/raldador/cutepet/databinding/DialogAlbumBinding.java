/*
 * Turns the dialog_album layout into a holder of typed view references. inflate builds the view
 * tree and passes its root to bind. bind casts the root, looks up each required child by id, and
 * either returns a holder whose public fields never change or throws naming the first missing id.
 * The root must be a ConstraintLayout, and clContainer is that same root object.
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

public final class DialogAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clInner;

  @NonNull
  public final View dividerAlbum;

  @NonNull
  public final View dividerCamera;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so only bind creates instances, and only after every lookup returned non-null.
   */
  private DialogAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clInner,
      @NonNull View dividerAlbum, @NonNull View dividerCamera, @NonNull TextView tvAlbum,
      @NonNull TextView tvCamera, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clInner = clInner;
    this.dividerAlbum = dividerAlbum;
    this.dividerCamera = dividerCamera;
    this.tvAlbum = tvAlbum;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below through addView, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before missing children are checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_inner;
      ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);
      if (clInner == null) {
        break missingId;
      }

      id = R.id.divider_album;
      View dividerAlbum = ViewBindings.findChildViewById(rootView, id);
      if (dividerAlbum == null) {
        break missingId;
      }

      id = R.id.divider_camera;
      View dividerCamera = ViewBindings.findChildViewById(rootView, id);
      if (dividerCamera == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogAlbumBinding((ConstraintLayout) rootView, clContainer, clInner, dividerAlbum,
          dividerCamera, tvAlbum, tvCamera, tvCancel);
    }
    // id still holds the value set before the failed lookup: if only tv_cancel is absent, the five
    // earlier checks pass and the message names id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
