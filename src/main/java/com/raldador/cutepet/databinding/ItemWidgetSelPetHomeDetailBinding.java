/*
 * Wraps the item_widget_sel_pet_home_detail layout, exposing nine ImageViews, two TextViews and
 * the ConstraintLayout root as typed fields. inflate builds the tree and hands the root to bind.
 * bind looks up each id in a fixed order and takes the root as llContainer. Only after all lookups
 * succeed does it call the private constructor; the first failure aborts with that id's resource
 * name. getRoot and llContainer return the same view.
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

public final class ItemWidgetSelPetHomeDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each image and text field holds the view found under its matching id in bind; none is null
   * once an instance exists.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHomeIcon;

  @NonNull
  public final ImageView ivIconSel;

  @NonNull
  public final ImageView ivInfoBar;

  @NonNull
  public final ImageView ivPetCat;

  @NonNull
  public final ImageView ivPetDog;

  @NonNull
  public final ImageView ivPetRabbit;

  @NonNull
  public final ImageView ivPetRagdoll;

  @NonNull
  public final ImageView ivPetTuan;

  /**
   * Same object as the root: bind casts rootView into this field and never searches for an id.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final TextView tvPetHomeName;

  @NonNull
  public final TextView tvPetHomeTime;

  /**
   * Private, so bind is the only creator, and it calls this only after all eleven lookups have
   * returned non-null views.
   */
  private ItemWidgetSelPetHomeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivHomeIcon, @NonNull ImageView ivIconSel,
      @NonNull ImageView ivInfoBar, @NonNull ImageView ivPetCat, @NonNull ImageView ivPetDog,
      @NonNull ImageView ivPetRabbit, @NonNull ImageView ivPetRagdoll,
      @NonNull ImageView ivPetTuan, @NonNull ConstraintLayout llContainer,
      @NonNull TextView tvPetHomeName, @NonNull TextView tvPetHomeTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivHomeIcon = ivHomeIcon;
    this.ivIconSel = ivIconSel;
    this.ivInfoBar = ivInfoBar;
    this.ivPetCat = ivPetCat;
    this.ivPetDog = ivPetDog;
    this.ivPetRabbit = ivPetRabbit;
    this.ivPetRagdoll = ivPetRagdoll;
    this.ivPetTuan = ivPetTuan;
    this.llContainer = llContainer;
    this.tvPetHomeName = tvPetHomeName;
    this.tvPetHomeTime = tvPetHomeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSelPetHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout parameters;
    // list adapters usually need the three-argument form with the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSelPetHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so bind receives the layout's own root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_sel_pet_home_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSelPetHomeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // The lookup searches only below the root and infers the view class from the variable, so a
      // view of another class under this id throws ClassCastException here.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_home_icon;
      ImageView ivHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_sel;
      ImageView ivIconSel = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSel == null) {
        break missingId;
      }

      id = R.id.iv_info_bar;
      ImageView ivInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoBar == null) {
        break missingId;
      }

      id = R.id.iv_pet_cat;
      ImageView ivPetCat = ViewBindings.findChildViewById(rootView, id);
      if (ivPetCat == null) {
        break missingId;
      }

      id = R.id.iv_pet_dog;
      ImageView ivPetDog = ViewBindings.findChildViewById(rootView, id);
      if (ivPetDog == null) {
        break missingId;
      }

      id = R.id.iv_pet_rabbit;
      ImageView ivPetRabbit = ViewBindings.findChildViewById(rootView, id);
      if (ivPetRabbit == null) {
        break missingId;
      }

      id = R.id.iv_pet_ragdoll;
      ImageView ivPetRagdoll = ViewBindings.findChildViewById(rootView, id);
      if (ivPetRagdoll == null) {
        break missingId;
      }

      id = R.id.iv_pet_tuan;
      ImageView ivPetTuan = ViewBindings.findChildViewById(rootView, id);
      if (ivPetTuan == null) {
        break missingId;
      }

      // The root is cast, not looked up, because the child search skips it. A root of another
      // class throws ClassCastException here, after the nine image lookups but before the two text
      // lookups.
      ConstraintLayout llContainer = (ConstraintLayout) rootView;

      id = R.id.tv_pet_home_name;
      TextView tvPetHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetHomeName == null) {
        break missingId;
      }

      id = R.id.tv_pet_home_time;
      TextView tvPetHomeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPetHomeTime == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; it is the same object as
      // llContainer.
      return new ItemWidgetSelPetHomeDetailBinding((ConstraintLayout) rootView, ivBg, ivHomeIcon,
          ivIconSel, ivInfoBar, ivPetCat, ivPetDog, ivPetRabbit, ivPetRagdoll, ivPetTuan,
          llContainer, tvPetHomeName, tvPetHomeTime);
    }
    // For example, if iv_pet_rabbit is missing, the lookups from iv_pet_ragdoll onward and the
    // llContainer cast never run. The message then names only iv_pet_rabbit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
