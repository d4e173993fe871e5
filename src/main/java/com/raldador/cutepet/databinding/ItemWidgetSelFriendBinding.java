/*
 * Wraps the item_widget_sel_friend layout, exposing three ImageViews, a TextView and the
 * ConstraintLayout root as typed fields. inflate builds the tree and passes its root to bind. bind
 * looks up the image and text ids in order and takes the root as llContainer. It then either
 * constructs the holder or throws with the resource name of the first missing id.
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

public final class ItemWidgetSelFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeadIcon;

  @NonNull
  public final ImageView ivHeadIconBg;

  @NonNull
  public final ImageView ivSel;

  /**
   * Same object as getRoot: bind assigns the cast root here instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvNickName;

  private ItemWidgetSelFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeadIcon, @NonNull ImageView ivHeadIconBg, @NonNull ImageView ivSel,
      @NonNull ConstraintLayout llContainer, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.ivHeadIcon = ivHeadIcon;
    this.ivHeadIconBg = ivHeadIconBg;
    this.ivSel = ivSel;
    this.llContainer = llContainer;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSelFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSelFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand after inflation so bind gets the layout's root; a true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_widget_sel_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSelFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_head_icon;
      // Each lookup searches below the root, and its class is inferred from the variable, so a
      // view of another class under this id throws ClassCastException.
      ImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.iv_head_icon_bg;
      ImageView ivHeadIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIconBg == null) {
        break missingId;
      }

      id = R.id.iv_sel;
      ImageView ivSel = ViewBindings.findChildViewById(rootView, id);
      if (ivSel == null) {
        break missingId;
      }

      // Sits between the lookups but needs no null check, since the root is cast, not searched;
      // the child lookup skips the root. A root that is not a ConstraintLayout fails here with
      // ClassCastException, after the three image lookups have passed.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // rootView and llContainer receive the same object.
      return new ItemWidgetSelFriendBinding((ConstraintLayout) rootView, ivHeadIcon, ivHeadIconBg,
          ivSel, llContainer, tvNickName);
    }
    // For example, if iv_sel is missing, the llContainer cast and the tv_nick_name lookup never
    // run, and the message names iv_sel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
