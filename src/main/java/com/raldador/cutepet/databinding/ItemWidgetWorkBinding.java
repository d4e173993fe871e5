/*
 * Wraps the item_widget_work layout, exposing two ImageViews and two TextViews under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind looks up the four
 * ids in order and constructs the holder once all are found. Otherwise it throws with the resource
 * name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class ItemWidgetWorkBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind requires a RelativeLayout and casts to it
   * only after all lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBgColor;

  @NonNull
  public final ImageView ivBgPic;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvWeekday;

  private ItemWidgetWorkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBgColor,
      @NonNull ImageView ivBgPic, @NonNull TextView tvDay, @NonNull TextView tvWeekday) {
    this.rootView = rootView;
    this.ivBgColor = ivBgColor;
    this.ivBgPic = ivBgPic;
    this.tvDay = tvDay;
    this.tvWeekday = tvWeekday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so bind gets the layout's own root; a true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_widget_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetWorkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_bg_color;
      // The lookup searches below the root and infers the class from the variable, so a view of
      // another class under this id throws ClassCastException.
      ImageView ivBgColor = ViewBindings.findChildViewById(rootView, id);
      if (ivBgColor == null) {
        break missingId;
      }

      id = R.id.iv_bg_pic;
      ImageView ivBgPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPic == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_weekday;
      TextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday == null) {
        break missingId;
      }

      // The cast comes last, so a non-RelativeLayout root only fails here, after all four views
      // were found.
      return new ItemWidgetWorkBinding((RelativeLayout) rootView, ivBgColor, ivBgPic, tvDay,
          tvWeekday);
    }
    // For example, if tv_day is missing, tv_weekday is never checked and the message names tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
