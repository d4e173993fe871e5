/*
 * Binds the splash screen's layout. inflate builds activity_splash and passes its root to bind.
 * bind requires the adLayout and mSplashContainer children and returns a binding rooted at the
 * layout's ConstraintLayout. A missing child throws a NullPointerException that names its id, and
 * a root of another type fails the cast.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

/**
 * Holds the views of activity_splash, the splash screen: the container the splash ad is shown in
 * and the bar below it. All fields are set once in the constructor and are never null afterwards.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View adLayout;

  @NonNull
  public final FrameLayout mSplashContainer;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull View adLayout,
      @NonNull FrameLayout mSplashContainer) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.mSplashContainer = mSplashContainer;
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
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root, not the parent, reaches bind. A null parent
    // with attachToParent true throws below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.adLayout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.mSplashContainer;
      // The generic lookup is typed by this assignment. A view with this id that is not a
      // FrameLayout throws a ClassCastException here, not the NullPointerException below.
      FrameLayout mSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (mSplashContainer == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, adLayout, mSplashContainer);
    }
    // Example: with adLayout absent, mSplashContainer is never checked and the message ends in
    // package:id/adLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
