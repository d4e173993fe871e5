/*
 * Wraps the item_widget_work_indicator layout, whose binding exposes no child views, only its
 * RelativeLayout root. inflate builds the tree and bind just checks and casts the root.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.raldador.cutepet.R;

public final class ItemWidgetWorkIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemWidgetWorkIndicatorBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetWorkIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetWorkIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so bind gets the layout's own root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_work_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetWorkIndicatorBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-view path; the only check is that rootView itself
    // is non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another class fails this cast with ClassCastException.
    return new ItemWidgetWorkIndicatorBinding((RelativeLayout) rootView);
  }
}
