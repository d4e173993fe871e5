/*
 * Binds the notification prompt's layout. inflate builds activity_dialog_notification and passes
 * its root to bind. bind requires a btn_confirm child and reuses the root itself as clContainer,
 * so getRoot and clContainer return the same object. A missing btn_confirm ends in a
 * NullPointerException that names it, and a root that is not a ConstraintLayout fails the cast.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

/**
 * Holds the views of activity_dialog_notification, the notification prompt: its full-screen
 * container and the confirm button. All fields are set once in the constructor and are never null
 * afterwards.
 */
public final class ActivityDialogNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnConfirm;

  /**
   * Same object as getRoot returns, so a change made through either one shows on both.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  private ActivityDialogNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnConfirm, @NonNull ConstraintLayout clContainer) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clContainer = clContainer;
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
  public static ActivityDialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root, not the parent, reaches bind. A null parent
    // with attachToParent true throws below.
    View root = inflater.inflate(R.layout.activity_dialog_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches only below the root, which is why the container is taken from
      // the root itself rather than looked up by id.
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // clContainer is the layout's root, so the root has to be a ConstraintLayout.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      return new ActivityDialogNotificationBinding((ConstraintLayout) rootView, btnConfirm,
          clContainer);
    }
    // Only btn_confirm can be missing here, so the message always ends in a name of the form
    // package:id/btn_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
