/*
 * Wraps the dialog_pet_home_list layout, holding a top image, a RecyclerView and two constraint
 * layouts as non-null fields. Unlike a plain findViewById approach, bind checks every required
 * child once, in order, and either returns a complete binding or throws. The root itself must be a
 * ConstraintLayout and is exposed as clBg. clContainer is a separate child found by id.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class DialogPetHomeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivTopHouse;

  @NonNull
  public final RecyclerView recycler;

  private DialogPetHomeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView ivTopHouse, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clContainer = clContainer;
    this.ivTopHouse = ivTopHouse;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params for the root; the result must be added to a
    // container or dialog by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When attachToParent is true the view is added
    // after inflation, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_pet_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetHomeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The root is cast directly, so a different root view class throws ClassCastException before
      // any id is looked up.
      ConstraintLayout clBg = (ConstraintLayout) rootView;

      id = R.id.cl_container;
      // Here clContainer is a child found by id, so it is checked for null like the other views.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_top_house;
      ImageView ivTopHouse = ViewBindings.findChildViewById(rootView, id);
      if (ivTopHouse == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new DialogPetHomeListBinding((ConstraintLayout) rootView, clBg, clContainer,
          ivTopHouse, recycler);
    }
    // Only reached after a break. The id is resolved to its full resource name, for example one
    // ending in id/recycler when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
