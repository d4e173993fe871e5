/*
 * Wraps the inflated activity_user_info layout and holds typed references to its views, so callers
 * use fields instead of repeated id lookups. Both inflate overloads end in bind, which looks up
 * each required child by id in a fixed order and calls the private constructor only after every
 * lookup succeeds. If a lookup fails, bind throws an exception that names the missing id. The
 * title bar is exposed as its own LayoutTitleBinding, built from the view found under
 * layout_title. Fields are final, and each is non-null because construction happens only after all
 * checks pass.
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

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Layout root, kept private and reached through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgItemList;

  @NonNull
  public final ImageView btnChangeAccount;

  @NonNull
  public final TextView btnLoginOut;

  @NonNull
  public final View dividerAdvice;

  @NonNull
  public final View dividerFriendCode;

  @NonNull
  public final View dividerSex;

  @NonNull
  public final View dividerWidget;

  @NonNull
  public final View dividerWx;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final ImageView ivHeadIcon;

  @NonNull
  public final ImageView ivIconCamera;

  @NonNull
  public final ImageView ivQqToBind;

  @NonNull
  public final ImageView ivWxToBind;

  /**
   * A child binding rather than a raw view, so the title bar's own views are reached through it;
   * bind creates it from the view with id layout_title.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llFriendCode;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llWidget;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final TextView tvFriendCode;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvQqBind;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWxBind;

  /**
   * Private, so instances come only from bind, which passes views already checked for null in the
   * same order as its lookups.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View bgItemList,
      @NonNull ImageView btnChangeAccount, @NonNull TextView btnLoginOut,
      @NonNull View dividerAdvice, @NonNull View dividerFriendCode, @NonNull View dividerSex,
      @NonNull View dividerWidget, @NonNull View dividerWx, @NonNull ImageView ivHeadBg,
      @NonNull ImageView ivHeadIcon, @NonNull ImageView ivIconCamera, @NonNull ImageView ivQqToBind,
      @NonNull ImageView ivWxToBind, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull LinearLayout llFriendCode, @NonNull LinearLayout llNickName,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llSex, @NonNull LinearLayout llWidget,
      @NonNull LinearLayout llWx, @NonNull TextView tvFriendCode, @NonNull TextView tvId,
      @NonNull TextView tvNickName, @NonNull TextView tvQqBind, @NonNull TextView tvSex,
      @NonNull TextView tvWxBind) {
    this.rootView = rootView;
    this.bgItemList = bgItemList;
    this.btnChangeAccount = btnChangeAccount;
    this.btnLoginOut = btnLoginOut;
    this.dividerAdvice = dividerAdvice;
    this.dividerFriendCode = dividerFriendCode;
    this.dividerSex = dividerSex;
    this.dividerWidget = dividerWidget;
    this.dividerWx = dividerWx;
    this.ivHeadBg = ivHeadBg;
    this.ivHeadIcon = ivHeadIcon;
    this.ivIconCamera = ivIconCamera;
    this.ivQqToBind = ivQqToBind;
    this.ivWxToBind = ivWxToBind;
    this.layoutTitle = layoutTitle;
    this.llFriendCode = llFriendCode;
    this.llNickName = llNickName;
    this.llQq = llQq;
    this.llSex = llSex;
    this.llWidget = llWidget;
    this.llWx = llWx;
    this.tvFriendCode = tvFriendCode;
    this.tvId = tvId;
    this.tvNickName = tvNickName;
    this.tvQqBind = tvQqBind;
    this.tvSex = tvSex;
    this.tvWxBind = tvWxBind;
  }

  /**
   * Returns the view given to bind; for a binding made by inflate, that is the root inflated from
   * activity_user_info.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the layout_* attributes of the layout's root
   * element into layout params, and the view is returned detached.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, and bind
    // needs that root; parent still supplies matching layout params, and the view is attached by
    // hand below when asked.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast when the binding is built. Each lookup's
   * declared type is enforced by a cast at the assignment, so a view of another class under an id
   * throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id is set before each lookup, so after a break it holds the first id not found, and later
    // lookups are never attempted. For example, if tv_sex is absent, every check through
    // tv_qq_bind passes, id is left as R.id.tv_sex, and tv_wx_bind is never searched.
    missingId: {
      id = R.id.bg_item_list;
      View bgItemList = ViewBindings.findChildViewById(rootView, id);
      if (bgItemList == null) {
        break missingId;
      }

      id = R.id.btn_change_account;
      ImageView btnChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAccount == null) {
        break missingId;
      }

      id = R.id.btn_login_out;
      TextView btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.divider_advice;
      View dividerAdvice = ViewBindings.findChildViewById(rootView, id);
      if (dividerAdvice == null) {
        break missingId;
      }

      id = R.id.divider_friend_code;
      View dividerFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (dividerFriendCode == null) {
        break missingId;
      }

      id = R.id.divider_sex;
      View dividerSex = ViewBindings.findChildViewById(rootView, id);
      if (dividerSex == null) {
        break missingId;
      }

      id = R.id.divider_widget;
      View dividerWidget = ViewBindings.findChildViewById(rootView, id);
      if (dividerWidget == null) {
        break missingId;
      }

      id = R.id.divider_wx;
      View dividerWx = ViewBindings.findChildViewById(rootView, id);
      if (dividerWx == null) {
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

      id = R.id.iv_icon_camera;
      ImageView ivIconCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCamera == null) {
        break missingId;
      }

      id = R.id.iv_qq_to_bind;
      ImageView ivQqToBind = ViewBindings.findChildViewById(rootView, id);
      if (ivQqToBind == null) {
        break missingId;
      }

      id = R.id.iv_wx_to_bind;
      ImageView ivWxToBind = ViewBindings.findChildViewById(rootView, id);
      if (ivWxToBind == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Found as a plain View and then wrapped, because its children are bound by
      // LayoutTitleBinding.bind rather than here.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Runs right after the null check and before the remaining lookups, so the title bar is
      // resolved ahead of ll_friend_code and the views after it.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_friend_code;
      LinearLayout llFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (llFriendCode == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      LinearLayout llNickName = ViewBindings.findChildViewById(rootView, id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_widget;
      LinearLayout llWidget = ViewBindings.findChildViewById(rootView, id);
      if (llWidget == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.tv_friend_code;
      TextView tvFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendCode == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_qq_bind;
      TextView tvQqBind = ViewBindings.findChildViewById(rootView, id);
      if (tvQqBind == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_wx_bind;
      TextView tvWxBind = ViewBindings.findChildViewById(rootView, id);
      if (tvWxBind == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed; the cast of rootView throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, bgItemList, btnChangeAccount,
          btnLoginOut, dividerAdvice, dividerFriendCode, dividerSex, dividerWidget, dividerWx,
          ivHeadBg, ivHeadIcon, ivIconCamera, ivQqToBind, ivWxToBind, binding_layoutTitle,
          llFriendCode, llNickName, llQq, llSex, llWidget, llWx, tvFriendCode, tvId, tvNickName,
          tvQqBind, tvSex, tvWxBind);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so an absent tv_sex gives a name ending in id/tv_sex, which is
    // appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
