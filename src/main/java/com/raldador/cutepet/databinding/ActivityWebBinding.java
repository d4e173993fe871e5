/*
 * Wraps the inflated activity_web layout and gives typed access to its image views, two inner
 * ConstraintLayouts, a CardView, two text views and a RelativeLayout container. Both inflate
 * overloads end in bind, which resolves the 19 required children in a fixed order and builds the
 * binding only when all are present. Otherwise bind throws with the resource name of the first
 * missing id. No child binding is nested here; every reference is a plain view.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class ActivityWebBinding implements ViewBinding {
  /**
   * Layout root, reached through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView bgView2;

  @NonNull
  public final ImageView bgViewF2;

  @NonNull
  public final ImageView closeImg;

  /**
   * dialogLayout and dialogLayout2 are ConstraintLayouts found below the root, separate from the
   * root ConstraintLayout itself.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ConstraintLayout dialogLayout2;

  /**
   * Typed as CardView, so the view with id express_container must be a CardView, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final CardView expressContainer;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgFg;

  @NonNull
  public final ImageView rewardDouble;

  @NonNull
  public final ImageView rewardDouble2;

  @NonNull
  public final ImageView rewardOne;

  @NonNull
  public final ImageView rewardOne2;

  @NonNull
  public final ImageView rewardZero2;

  @NonNull
  public final ImageView rewardZeroDaoju2;

  @NonNull
  public final TextView textSum;

  @NonNull
  public final TextView textSum2;

  /**
   * Only the container is referenced; views placed inside it at runtime are not part of this
   * binding.
   */
  @NonNull
  public final RelativeLayout webViewContainer;

  /**
   * Private, so bind is the only way to build an instance; arguments arrive in the same order as
   * bind's lookups.
   */
  private ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull ImageView bgView2, @NonNull ImageView bgViewF2, @NonNull ImageView closeImg,
      @NonNull ConstraintLayout dialogLayout, @NonNull ConstraintLayout dialogLayout2,
      @NonNull CardView expressContainer, @NonNull ImageView img2, @NonNull ImageView imgBg,
      @NonNull ImageView imgFg, @NonNull ImageView rewardDouble, @NonNull ImageView rewardDouble2,
      @NonNull ImageView rewardOne, @NonNull ImageView rewardOne2, @NonNull ImageView rewardZero2,
      @NonNull ImageView rewardZeroDaoju2, @NonNull TextView textSum, @NonNull TextView textSum2,
      @NonNull RelativeLayout webViewContainer) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bgView2 = bgView2;
    this.bgViewF2 = bgViewF2;
    this.closeImg = closeImg;
    this.dialogLayout = dialogLayout;
    this.dialogLayout2 = dialogLayout2;
    this.expressContainer = expressContainer;
    this.img2 = img2;
    this.imgBg = imgBg;
    this.imgFg = imgFg;
    this.rewardDouble = rewardDouble;
    this.rewardDouble2 = rewardDouble2;
    this.rewardOne = rewardOne;
    this.rewardOne2 = rewardOne2;
    this.rewardZero2 = rewardZero2;
    this.rewardZeroDaoju2 = rewardZeroDaoju2;
    this.textSum = textSum;
    this.textSum2 = textSum2;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root element are not resolved into
    // layout params, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root, which bind
    // requires; attaching, when requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids mix camelCase, as in bgView and closeImg, with snake_case, as in img_bg and reward_one,
   * while every field is camelCase. A field's id therefore cannot always be found by adding
   * underscores.
   */
  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id is updated before each lookup, so after a break it names the first view not found. For
    // example, if reward_one is absent, id stays R.id.reward_one and the six lookups after it are
    // skipped.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgView2;
      ImageView bgView2 = ViewBindings.findChildViewById(rootView, id);
      if (bgView2 == null) {
        break missingId;
      }

      id = R.id.bgViewF2;
      ImageView bgViewF2 = ViewBindings.findChildViewById(rootView, id);
      if (bgViewF2 == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialogLayout2;
      ConstraintLayout dialogLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout2 == null) {
        break missingId;
      }

      id = R.id.express_container;
      CardView expressContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressContainer == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_fg;
      ImageView imgFg = ViewBindings.findChildViewById(rootView, id);
      if (imgFg == null) {
        break missingId;
      }

      id = R.id.reward_double;
      ImageView rewardDouble = ViewBindings.findChildViewById(rootView, id);
      if (rewardDouble == null) {
        break missingId;
      }

      id = R.id.reward_double2;
      ImageView rewardDouble2 = ViewBindings.findChildViewById(rootView, id);
      if (rewardDouble2 == null) {
        break missingId;
      }

      id = R.id.reward_one;
      ImageView rewardOne = ViewBindings.findChildViewById(rootView, id);
      if (rewardOne == null) {
        break missingId;
      }

      id = R.id.reward_one2;
      ImageView rewardOne2 = ViewBindings.findChildViewById(rootView, id);
      if (rewardOne2 == null) {
        break missingId;
      }

      id = R.id.reward_zero2;
      ImageView rewardZero2 = ViewBindings.findChildViewById(rootView, id);
      if (rewardZero2 == null) {
        break missingId;
      }

      id = R.id.reward_zero_daoju2;
      ImageView rewardZeroDaoju2 = ViewBindings.findChildViewById(rootView, id);
      if (rewardZeroDaoju2 == null) {
        break missingId;
      }

      id = R.id.text_sum;
      TextView textSum = ViewBindings.findChildViewById(rootView, id);
      if (textSum == null) {
        break missingId;
      }

      id = R.id.text_sum2;
      TextView textSum2 = ViewBindings.findChildViewById(rootView, id);
      if (textSum2 == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      RelativeLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only after all 19 lookups succeed; the root cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityWebBinding((ConstraintLayout) rootView, bgView, bgView2, bgViewF2, closeImg,
          dialogLayout, dialogLayout2, expressContainer, img2, imgBg, imgFg, rewardDouble,
          rewardDouble2, rewardOne, rewardOne2, rewardZero2, rewardZeroDaoju2, textSum, textSum2,
          webViewContainer);
    }
    // Reached only through a break; the numeric id is turned into its package:type/entry resource
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
