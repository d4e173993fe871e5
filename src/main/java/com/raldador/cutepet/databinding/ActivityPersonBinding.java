/*
 * Binds the views of the activity_person layout into one object of final fields, so callers reach
 * each view without their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up every required ID in a fixed order, wraps the included title layout
 * in a LayoutTitleBinding and passes all results to the private constructor. If any lookup fails,
 * bind throws instead of returning a partly filled binding, so every public field is non-null once
 * an instance exists.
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

import com.raldador.cutepet.R;

/**
 * The constructor is private and every field is final, so an instance comes only from bind,
 * directly or via inflate, and never changes which views it points to.
 */
public final class ActivityPersonBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; callers reach it through getRoot, and the cast in bind
   * is what enforces that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgItemList;

  @NonNull
  public final ImageView btnBind;

  @NonNull
  public final View dividerAboutUs;

  @NonNull
  public final View dividerAdvice;

  @NonNull
  public final View dividerAppShop;

  @NonNull
  public final View dividerFriendCode;

  @NonNull
  public final View dividerJoinHouse;

  @NonNull
  public final View dividerPush;

  @NonNull
  public final View dividerWidget;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivHeadIcon;

  @NonNull
  public final ImageView ivIconPush;

  @NonNull
  public final ImageView ivIconWidget;

  /**
   * A nested binding rather than a View, so views inside the included title layout are reached
   * through this object.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llAdvice;

  @NonNull
  public final LinearLayout llAppShop;

  @NonNull
  public final LinearLayout llFriendCode;

  @NonNull
  public final LinearLayout llJoinHouse;

  @NonNull
  public final LinearLayout llPush;

  @NonNull
  public final LinearLayout llWidget;

  @NonNull
  public final TextView tvFriendCode;

  @NonNull
  public final TextView tvIconPush;

  @NonNull
  public final TextView tvIconWidget;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvUserName;

  /**
   * Copies references without checking them, because bind has already rejected every null before
   * calling it.
   */
  private ActivityPersonBinding(@NonNull ConstraintLayout rootView, @NonNull View bgItemList,
      @NonNull ImageView btnBind, @NonNull View dividerAboutUs, @NonNull View dividerAdvice,
      @NonNull View dividerAppShop, @NonNull View dividerFriendCode, @NonNull View dividerJoinHouse,
      @NonNull View dividerPush, @NonNull View dividerWidget, @NonNull ImageView ivHeadBg,
      @NonNull ImageView ivHeadIcon, @NonNull ImageView ivIconPush, @NonNull ImageView ivIconWidget,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull LinearLayout llAboutUs,
      @NonNull LinearLayout llAdvice, @NonNull LinearLayout llAppShop,
      @NonNull LinearLayout llFriendCode, @NonNull LinearLayout llJoinHouse,
      @NonNull LinearLayout llPush, @NonNull LinearLayout llWidget, @NonNull TextView tvFriendCode,
      @NonNull TextView tvIconPush, @NonNull TextView tvIconWidget, @NonNull TextView tvLoginTip,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.bgItemList = bgItemList;
    this.btnBind = btnBind;
    this.dividerAboutUs = dividerAboutUs;
    this.dividerAdvice = dividerAdvice;
    this.dividerAppShop = dividerAppShop;
    this.dividerFriendCode = dividerFriendCode;
    this.dividerJoinHouse = dividerJoinHouse;
    this.dividerPush = dividerPush;
    this.dividerWidget = dividerWidget;
    this.ivHeadBg = ivHeadBg;
    this.ivHeadIcon = ivHeadIcon;
    this.ivIconPush = ivIconPush;
    this.ivIconWidget = ivIconWidget;
    this.layoutTitle = layoutTitle;
    this.llAboutUs = llAboutUs;
    this.llAdvice = llAdvice;
    this.llAppShop = llAppShop;
    this.llFriendCode = llFriendCode;
    this.llJoinHouse = llJoinHouse;
    this.llPush = llPush;
    this.llWidget = llWidget;
    this.tvFriendCode = tvFriendCode;
    this.tvIconPush = tvIconPush;
    this.tvIconWidget = tvIconWidget;
    this.tvLoginTip = tvLoginTip;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the root that bind received; after inflate, this is the freshly inflated
   * activity_person tree, which the caller sets as content or adds to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from one and the caller decides where
   * getRoot() is placed.
   */
  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, still supplies layout params because the inflater is called with attach
   * false. With attach true the inflater would return parent instead of the layout root, and bind
   * would search the wrong tree, so attaching is done afterwards with addView.
   */
  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_person, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 26 IDs in declaration order and stops at the first absent view. id always holds the
   * latest ID looked up, so a break names exactly the view that failed. For example, if btn_bind
   * and tv_user_name were both absent, only btn_bind would be reported, because it is checked
   * second.
   */
  @NonNull
  public static ActivityPersonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.bg_item_list;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and returns null when nothing has the ID.
      View bgItemList = ViewBindings.findChildViewById(rootView, id);
      if (bgItemList == null) {
        break missingId;
      }

      id = R.id.btn_bind;
      // The generic result is assigned without a check, so a view of another class at btn_bind
      // throws ClassCastException here rather than the missing-view error.
      ImageView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.divider_about_us;
      View dividerAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboutUs == null) {
        break missingId;
      }

      id = R.id.divider_advice;
      View dividerAdvice = ViewBindings.findChildViewById(rootView, id);
      if (dividerAdvice == null) {
        break missingId;
      }

      id = R.id.divider_app_shop;
      View dividerAppShop = ViewBindings.findChildViewById(rootView, id);
      if (dividerAppShop == null) {
        break missingId;
      }

      id = R.id.divider_friend_code;
      View dividerFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (dividerFriendCode == null) {
        break missingId;
      }

      id = R.id.divider_join_house;
      View dividerJoinHouse = ViewBindings.findChildViewById(rootView, id);
      if (dividerJoinHouse == null) {
        break missingId;
      }

      id = R.id.divider_push;
      View dividerPush = ViewBindings.findChildViewById(rootView, id);
      if (dividerPush == null) {
        break missingId;
      }

      id = R.id.divider_widget;
      View dividerWidget = ViewBindings.findChildViewById(rootView, id);
      if (dividerWidget == null) {
        break missingId;
      }

      id = R.id.iv_head_bg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.iv_head_icon;
      ImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_push;
      ImageView ivIconPush = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPush == null) {
        break missingId;
      }

      id = R.id.iv_icon_widget;
      ImageView ivIconWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWidget == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Built only after the null check, so LayoutTitleBinding.bind never receives null; the
      // constructor stores this binding, not the raw View.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_advice;
      LinearLayout llAdvice = ViewBindings.findChildViewById(rootView, id);
      if (llAdvice == null) {
        break missingId;
      }

      id = R.id.ll_app_shop;
      LinearLayout llAppShop = ViewBindings.findChildViewById(rootView, id);
      if (llAppShop == null) {
        break missingId;
      }

      id = R.id.ll_friend_code;
      LinearLayout llFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (llFriendCode == null) {
        break missingId;
      }

      id = R.id.ll_join_house;
      LinearLayout llJoinHouse = ViewBindings.findChildViewById(rootView, id);
      if (llJoinHouse == null) {
        break missingId;
      }

      id = R.id.ll_push;
      LinearLayout llPush = ViewBindings.findChildViewById(rootView, id);
      if (llPush == null) {
        break missingId;
      }

      id = R.id.ll_widget;
      LinearLayout llWidget = ViewBindings.findChildViewById(rootView, id);
      if (llWidget == null) {
        break missingId;
      }

      id = R.id.tv_friend_code;
      TextView tvFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendCode == null) {
        break missingId;
      }

      id = R.id.tv_icon_push;
      TextView tvIconPush = ViewBindings.findChildViewById(rootView, id);
      if (tvIconPush == null) {
        break missingId;
      }

      id = R.id.tv_icon_widget;
      TextView tvIconWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvIconWidget == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The root itself must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ActivityPersonBinding((ConstraintLayout) rootView, bgItemList, btnBind,
          dividerAboutUs, dividerAdvice, dividerAppShop, dividerFriendCode, dividerJoinHouse,
          dividerPush, dividerWidget, ivHeadBg, ivHeadIcon, ivIconPush, ivIconWidget,
          binding_layoutTitle, llAboutUs, llAdvice, llAppShop, llFriendCode, llJoinHouse, llPush,
          llWidget, tvFriendCode, tvIconPush, tvIconWidget, tvLoginTip, tvUserName);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so an
    // absent tv_user_name yields a name ending in id/tv_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at inflate or bind time, not later at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
