/*
 * Binds the activity_share layout, whose fields are a background view, a HorizontalSpringLayout
 * from the app's nestedscrolling package, a RecyclerView, an ImageView and a TextView. inflate
 * builds the tree and bind looks up the five IDs in order. bind returns a binding only when all
 * five are present; otherwise it throws, naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;
import com.raldador.cutepet.utils.nestedscrolling.HorizontalSpringLayout;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  /**
   * Typed as the app's HorizontalSpringLayout, so the layout must place that class at R.id.layout,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HorizontalSpringLayout layout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView title;

  private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull HorizontalSpringLayout layout, @NonNull RecyclerView recycler,
      @NonNull ImageView shareImg, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.layout = layout;
    this.recycler = recycler;
    this.shareImg = shareImg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the returned view is this layout's root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order bgView, layout, recycler, shareImg, title. A layout missing both
   * recycler and title reports recycler, because the block exits at the first null.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.layout;
      HorizontalSpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.shareImg;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is never searched by ID, only cast, so it must be a ConstraintLayout.
      return new ActivityShareBinding((ConstraintLayout) rootView, bgView, layout, recycler,
          shareImg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
