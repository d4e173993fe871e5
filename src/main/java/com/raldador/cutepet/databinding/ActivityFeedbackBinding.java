/*
 * Binds the feedback screen's layout. inflate builds activity_feedback and passes its root to
 * bind. bind looks up six required children in declared order, wraps the included title bar in a
 * nested LayoutTitleBinding, and returns a binding rooted at the layout's ConstraintLayout. The
 * first missing child stops the lookup and throws a NullPointerException that names it, and a root
 * of another type fails the final cast.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

/**
 * Holds the views of activity_feedback, the feedback screen: title bar, the two inputs, the length
 * counter and the actions. All fields are set once in the constructor and are never null
 * afterwards.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView customerServiceText;

  /**
   * Nested binding of the included title bar; its back button, title and right action are reached
   * through it, not as fields of this class.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView tvLimit300;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText contentEdit,
      @NonNull TextView customerServiceText, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull EditText phoneEdit, @NonNull TextView submitText, @NonNull TextView tvLimit300) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.customerServiceText = customerServiceText;
    this.layoutTitle = layoutTitle;
    this.phoneEdit = phoneEdit;
    this.submitText = submitText;
    this.tvLimit300 = tvLimit300;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout attributes on the root are resolved against no container and
   * the root is attached nowhere.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root, not the parent, reaches bind. A null parent
    // with attachToParent true throws below.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order: contentEdit, customerServiceText, layout_title, phoneEdit,
      // submitText, tvLimit300. Only the first one missing is reported.
      id = R.id.contentEdit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.customerServiceText;
      TextView customerServiceText = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceText == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested binding is built before phoneEdit is checked, so a broken title bar throws from
      // LayoutTitleBinding.bind with the inner id even if later views are also missing.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.submitText;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tvLimit300;
      TextView tvLimit300 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit300 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so the root cast is the last step that can
      // fail.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, contentEdit,
          customerServiceText, binding_layoutTitle, phoneEdit, submitText, tvLimit300);
    }
    // Example: a layout without phoneEdit leaves id at R.id.phoneEdit, which gives a message
    // ending in package:id/phoneEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
