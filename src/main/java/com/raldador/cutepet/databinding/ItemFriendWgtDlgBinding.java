/*
 * Wraps the item_friend_wgt_dlg layout, exposing its RelativeLayout root and three ImageViews as
 * typed fields. inflate builds the tree and passes its root to bind. bind casts the root, then
 * looks up the three image ids in order. It throws naming the first absent id, or returns a new
 * holder.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class ItemFriendWgtDlgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: bind fills it by casting rootView, never by id lookup.
   */
  @NonNull
  public final RelativeLayout flContainer;

  @NonNull
  public final ImageView ivWgtBig;

  @NonNull
  public final ImageView ivWgtMiddle;

  @NonNull
  public final ImageView ivWgtSmall;

  private ItemFriendWgtDlgBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flContainer, @NonNull ImageView ivWgtBig,
      @NonNull ImageView ivWgtMiddle, @NonNull ImageView ivWgtSmall) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivWgtBig = ivWgtBig;
    this.ivWgtMiddle = ivWgtMiddle;
    this.ivWgtSmall = ivWgtSmall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendWgtDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendWgtDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps the inflated root, not the parent, as the argument
    // to bind; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_friend_wgt_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendWgtDlgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes first, so a root of another class fails with ClassCastException before any
      // lookup. The root is taken this way because the child lookup searches only below it.
      RelativeLayout flContainer = (RelativeLayout) rootView;

      id = R.id.iv_wgt_big;
      // The view's class is inferred from the variable, so a non-ImageView under this id throws
      // ClassCastException at this assignment.
      ImageView ivWgtBig = ViewBindings.findChildViewById(rootView, id);
      if (ivWgtBig == null) {
        break missingId;
      }

      id = R.id.iv_wgt_middle;
      ImageView ivWgtMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivWgtMiddle == null) {
        break missingId;
      }

      id = R.id.iv_wgt_small;
      ImageView ivWgtSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivWgtSmall == null) {
        break missingId;
      }

      return new ItemFriendWgtDlgBinding((RelativeLayout) rootView, flContainer, ivWgtBig,
          ivWgtMiddle, ivWgtSmall);
    }
    // For example, if iv_wgt_middle is missing, iv_wgt_small is never checked and the message
    // names only iv_wgt_middle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
