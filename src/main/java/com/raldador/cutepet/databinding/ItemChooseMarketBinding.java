/*
 * Wraps the item_choose_market layout, exposing two plain View children and a TextView as typed
 * fields under a ConstraintLayout root. Inflation goes through the three-argument inflate, which
 * hands the new root to bind. bind looks up the three ids in order and either builds the holder or
 * throws naming the first absent id.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class ItemChooseMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts a view of any class under this id, and so does line6.
   */
  @NonNull
  public final View bgParent;

  @NonNull
  public final View line6;

  @NonNull
  public final TextView marketText;

  private ItemChooseMarketBinding(@NonNull ConstraintLayout rootView, @NonNull View bgParent,
      @NonNull View line6, @NonNull TextView marketText) {
    this.rootView = rootView;
    this.bgParent = bgParent;
    this.line6 = line6;
    this.marketText = marketText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so bind gets the layout's root; a true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_choose_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseMarketBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.marketText;
      TextView marketText = ViewBindings.findChildViewById(rootView, id);
      if (marketText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all three lookups, so a root of
      // another class fails with ClassCastException rather than the missing-view message.
      return new ItemChooseMarketBinding((ConstraintLayout) rootView, bgParent, line6, marketText);
    }
    // id still holds the id that failed; for example, if line6 is absent, marketText is never
    // checked and only line6 is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
