/*
 * Exposes the views of the dialog_privacy layout as non-null fields: an agree image, a deny text,
 * a scroll view, two texts and three constraint layouts. Both inflate overloads inflate the layout
 * and then call bind. bind is the only path that constructs the binding. It resolves seven child
 * ids in a fixed order and breaks out on the first absent one. The root must be a ConstraintLayout
 * and is stored both as rootView and as clContainer. A failed lookup ends in a
 * NullPointerException naming the missing id.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAgree;

  /**
   * Declared as a TextView while btnAgree is an ImageView, so the two need different handling when
   * styled.
   */
  @NonNull
  public final TextView btnDeny;

  /**
   * Always the root view itself, not a child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clInner;

  /**
   * Distinct from clContainer: this one is found by the id container among the root's children.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAgree,
      @NonNull TextView btnDeny, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clInner, @NonNull ConstraintLayout container,
      @NonNull ScrollView scrollView, @NonNull TextView tvContent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDeny = btnDeny;
    this.clContainer = clContainer;
    this.clInner = clInner;
    this.container = container;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false; nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens in the next step, so a true
    // flag needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_agree;
      ImageView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_deny;
      TextView btnDeny = ViewBindings.findChildViewById(rootView, id);
      if (btnDeny == null) {
        break missingId;
      }

      // Obtained by casting the root, so a layout whose root is another view class fails here with
      // ClassCastException.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.cl_inner;
      ConstraintLayout clInner = ViewBindings.findChildViewById(rootView, id);
      if (clInner == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The id constant is scrollView in camel case, unlike the underscored ids around it, so
      // renaming it in the layout changes this constant's name.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Only reached once all seven lookups returned non-null views, so every field of the result
      // is set.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, btnAgree, btnDeny, clContainer,
          clInner, container, scrollView, tvContent, tvTip);
    }
    // Converts the id left by the failing lookup into a resource name, for instance one ending in
    // id/scrollView, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
