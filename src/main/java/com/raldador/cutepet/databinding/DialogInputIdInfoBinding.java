/*
 * Turns the dialog_input_id_info layout into a holder of typed view references, including two
 * EditText fields. inflate builds the tree and passes its root to bind. bind finds seven required
 * children by id in a fixed order and returns a holder or throws naming the first absent id. Here
 * the root must be a LinearLayout, and getRoot returns it with that type.
 */
package com.raldador.cutepet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.cutepet.R;

public final class DialogInputIdInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editId;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView imageFinish;

  @NonNull
  public final TextView imageSure;

  /**
   * Found by id lookup, while rootView is the inflated root passed to bind.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textLeftName;

  @NonNull
  public final TextView textLeftSex;

  /**
   * Private; bind calls it only when all seven lookups succeeded, so every field is non-null and
   * fixed from then on.
   */
  private DialogInputIdInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText editId,
      @NonNull EditText editName, @NonNull ImageView imageFinish, @NonNull TextView imageSure,
      @NonNull LinearLayout linearLayout, @NonNull TextView textLeftName,
      @NonNull TextView textLeftSex) {
    this.rootView = rootView;
    this.editId = editId;
    this.editName = editName;
    this.imageFinish = imageFinish;
    this.imageSure = imageSure;
    this.linearLayout = linearLayout;
    this.textLeftName = textLeftName;
    this.textLeftSex = textLeftSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputIdInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputIdInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; any parent only provides layout params, and addView below
    // attaches on request, needing a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_input_id_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputIdInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.edit_id;
      EditText editId = ViewBindings.findChildViewById(rootView, id);
      if (editId == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.image_finish;
      ImageView imageFinish = ViewBindings.findChildViewById(rootView, id);
      if (imageFinish == null) {
        break missingId;
      }

      id = R.id.imageSure;
      TextView imageSure = ViewBindings.findChildViewById(rootView, id);
      if (imageSure == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.text_left_name;
      TextView textLeftName = ViewBindings.findChildViewById(rootView, id);
      if (textLeftName == null) {
        break missingId;
      }

      id = R.id.text_left_sex;
      TextView textLeftSex = ViewBindings.findChildViewById(rootView, id);
      if (textLeftSex == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups, so a missing child is reported before a
      // root of another type raises ClassCastException.
      return new DialogInputIdInfoBinding((LinearLayout) rootView, editId, editName, imageFinish,
          imageSure, linearLayout, textLeftName, textLeftSex);
    }
    // Example: if text_left_name is absent, five lookups pass, id holds R.id.text_left_name, and
    // the message ends with id/text_left_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
