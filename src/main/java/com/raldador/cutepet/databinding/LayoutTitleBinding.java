/*
 * Binds the title bar layout. It is used on its own through inflate, or nested by
 * ActivityAboutUsBinding and ActivityFeedbackBinding, which pass the included view to bind. bind
 * looks up backImg, rightText and titleText in that order and returns a binding whose root must be
 * a ConstraintLayout. A missing child throws a NullPointerException that names it, and that error
 * then surfaces through the outer binding's bind.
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
 * Holds the views of layout_title, the title bar shared by the native screens: back button, title
 * and an optional right-hand action. All fields are set once in the constructor and are never null
 * afterwards.
 */
public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  /**
   * Always bound, so a screen that needs no right-hand action still gets this view and has to hide
   * or ignore it itself.
   */
  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private LayoutTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull TextView rightText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.rightText = rightText;
    this.titleText = titleText;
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
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root, not the parent, reaches bind. A null parent
    // with attachToParent true throws below.
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.backImg;
      // When nested, rootView is the included view, so these ids are searched only inside the
      // title bar.
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutTitleBinding((ConstraintLayout) rootView, backImg, rightText, titleText);
    }
    // Example: an included title bar without rightText makes the outer screen's bind fail with a
    // message ending in package:id/rightText, not layout_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
