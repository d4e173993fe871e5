/*
 * Binds the activity_push_setting layout's views, including four SwitchCompat toggles and the
 * included title layout, into final fields of one object. Both inflate overloads inflate the
 * layout without attaching, optionally add it to a parent, and pass the root to bind. bind
 * resolves 17 IDs in a fixed order. It either returns a binding whose fields are all non-null or
 * throws, naming the first ID it could not find.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final, so the
 * views a binding points to never change.
 */
public final class ActivityPushSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgItemList;

  @NonNull
  public final TextView deviceToken;

  @NonNull
  public final View dividerFriend;

  @NonNull
  public final View dividerJoin;

  @NonNull
  public final View dividerState;

  /**
   * The four switches are typed as AndroidX SwitchCompat, so the layout must place that class, or
   * a subclass, at these IDs.
   */
  @NonNull
  public final SwitchCompat feedSwitch;

  @NonNull
  public final SwitchCompat friendSwitch;

  @NonNull
  public final SwitchCompat joinSwitch;

  /**
   * Holds the binding for the included title layout, not the included View itself.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llFeed;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llJoin;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final SwitchCompat stateSwitch;

  @NonNull
  public final TextView tvIconFriend;

  @NonNull
  public final TextView tvIconJoin;

  @NonNull
  public final TextView umid;

  private ActivityPushSettingBinding(@NonNull ConstraintLayout rootView, @NonNull View bgItemList,
      @NonNull TextView deviceToken, @NonNull View dividerFriend, @NonNull View dividerJoin,
      @NonNull View dividerState, @NonNull SwitchCompat feedSwitch, @NonNull SwitchCompat friendSwitch,
      @NonNull SwitchCompat joinSwitch, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull LinearLayout llFeed, @NonNull LinearLayout llFriend, @NonNull LinearLayout llJoin,
      @NonNull LinearLayout llState, @NonNull SwitchCompat stateSwitch,
      @NonNull TextView tvIconFriend, @NonNull TextView tvIconJoin, @NonNull TextView umid) {
    this.rootView = rootView;
    this.bgItemList = bgItemList;
    this.deviceToken = deviceToken;
    this.dividerFriend = dividerFriend;
    this.dividerJoin = dividerJoin;
    this.dividerState = dividerState;
    this.feedSwitch = feedSwitch;
    this.friendSwitch = friendSwitch;
    this.joinSwitch = joinSwitch;
    this.layoutTitle = layoutTitle;
    this.llFeed = llFeed;
    this.llFriend = llFriend;
    this.llJoin = llJoin;
    this.llState = llState;
    this.stateSwitch = stateSwitch;
    this.tvIconFriend = tvIconFriend;
    this.tvIconJoin = tvIconJoin;
    this.umid = umid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given attach false so that it returns this layout's root. With true it would
   * return parent, and bind would search the wrong tree.
   */
  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID before its lookup, so the block can exit at any check and the code
   * after it still knows which view was absent. Only the first absence is reported.
   */
  @NonNull
  public static ActivityPushSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.bg_item_list;
      View bgItemList = ViewBindings.findChildViewById(rootView, id);
      if (bgItemList == null) {
        break missingId;
      }

      // Field names follow the IDs: snake_case IDs such as feed_switch become camel case, while
      // deviceToken and umid are used unchanged.
      id = R.id.deviceToken;
      TextView deviceToken = ViewBindings.findChildViewById(rootView, id);
      if (deviceToken == null) {
        break missingId;
      }

      id = R.id.divider_friend;
      View dividerFriend = ViewBindings.findChildViewById(rootView, id);
      if (dividerFriend == null) {
        break missingId;
      }

      id = R.id.divider_join;
      View dividerJoin = ViewBindings.findChildViewById(rootView, id);
      if (dividerJoin == null) {
        break missingId;
      }

      id = R.id.divider_state;
      View dividerState = ViewBindings.findChildViewById(rootView, id);
      if (dividerState == null) {
        break missingId;
      }

      id = R.id.feed_switch;
      // The generic result is assigned unchecked, so a view at feed_switch that is not a
      // SwitchCompat throws ClassCastException here, not the missing-view error.
      SwitchCompat feedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (feedSwitch == null) {
        break missingId;
      }

      id = R.id.friend_switch;
      SwitchCompat friendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (friendSwitch == null) {
        break missingId;
      }

      id = R.id.join_switch;
      SwitchCompat joinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (joinSwitch == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Created only once layout_title is known to exist; the constructor receives this binding in
      // place of the raw view.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_feed;
      LinearLayout llFeed = ViewBindings.findChildViewById(rootView, id);
      if (llFeed == null) {
        break missingId;
      }

      id = R.id.ll_friend;
      LinearLayout llFriend = ViewBindings.findChildViewById(rootView, id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.ll_join;
      LinearLayout llJoin = ViewBindings.findChildViewById(rootView, id);
      if (llJoin == null) {
        break missingId;
      }

      id = R.id.ll_state;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.state_switch;
      SwitchCompat stateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stateSwitch == null) {
        break missingId;
      }

      id = R.id.tv_icon_friend;
      TextView tvIconFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvIconFriend == null) {
        break missingId;
      }

      id = R.id.tv_icon_join;
      TextView tvIconJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvIconJoin == null) {
        break missingId;
      }

      id = R.id.umid;
      TextView umid = ViewBindings.findChildViewById(rootView, id);
      if (umid == null) {
        break missingId;
      }

      // All 17 views were found, but the root must still be a ConstraintLayout for this cast to
      // succeed.
      return new ActivityPushSettingBinding((ConstraintLayout) rootView, bgItemList, deviceToken,
          dividerFriend, dividerJoin, dividerState, feedSwitch, friendSwitch, joinSwitch,
          binding_layoutTitle, llFeed, llFriend, llJoin, llState, stateSwitch, tvIconFriend,
          tvIconJoin, umid);
    }
    // Reached only by a break. For example, a layout without umid arrives here with id equal to
    // R.id.umid, and the message ends in id/umid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
