/*
 * Wraps the dialog_widget_friend layout so callers get its image buttons, text views, containers
 * and ViewPager2 as typed fields instead of repeated id lookups. Either inflate overload builds
 * the view tree and hands its root to bind. bind looks up each required child in a fixed order. It
 * fails fast with the resource name of the first absent one, or passes all results to the private
 * constructor. The root itself also serves as clContainer, so getRoot and clContainer return one
 * object. Each call to bind creates a new holder over the given tree.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.raldador.cutepet.R;

public final class DialogWidgetFriendBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind requires it to be a ConstraintLayout, and
   * it is the same object as clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnClose;

  /**
   * Not looked up by id: bind assigns the root view here, so this field and getRoot refer to the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clInner;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout llWidgetContainer;

  @NonNull
  public final TextView tvThinkLater;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvWidgetTip;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogWidgetFriendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAdd,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clInner, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout llWidgetContainer,
      @NonNull TextView tvThinkLater, @NonNull TextView tvTip, @NonNull TextView tvTip1,
      @NonNull TextView tvWidgetTip, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
    this.clContainer = clContainer;
    this.clInner = clInner;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layout = layout;
    this.llWidgetContainer = llWidgetContainer;
    this.tvThinkLater = tvThinkLater;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvWidgetTip = tvWidgetTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // parameters; use the three-argument overload when the root must size itself against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters, but attachment is left false here and done by
    // hand afterwards. That way bind always receives the inflated layout's own root rather than
    // the parent that LayoutInflater would return on attach. When attachToParent is true the
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_widget_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches the subtrees below the root, not the root itself. Its result
      // type is inferred from the variable, so a view of another class under this id fails with
      // ClassCastException here rather than the missing-view message.
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root doubles as clContainer; it is cast rather than searched for because the child
      // lookup would not find the root itself. A root of another class throws ClassCastException
      // before the remaining ids are checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_inner;
      ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);
      if (clInner == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_widget_container;
      LinearLayout llWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetContainer == null) {
        break missingId;
      }

      id = R.id.tv_think_later;
      TextView tvThinkLater = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkLater == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_widget_tip;
      TextView tvWidgetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast again for the rootView field, yielding the same
      // object as clContainer.
      return new DialogWidgetFriendBinding((ConstraintLayout) rootView, btnAdd, btnClose,
          clContainer, clInner, ivLeft, ivRight, layout, llWidgetContainer, tvThinkLater, tvTip,
          tvTip1, tvWidgetTip, viewPager);
    }
    // Reached only through a break, with id holding the first missing view's id. For example, if
    // tv_tip is absent, the lookups for tv_tip1, tv_widget_tip and viewPager never run. The
    // message then ends with a name of the form package:id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
