/*
 * Binds the dialog_find layout to typed fields: a RelativeLayout root with a title TextView, the
 * etCode EditText, and two TextViews, versionQueren and versionQuxiao. Both inflate overloads end
 * in bind, which looks up each child once so that callers read fields instead of searching the
 * view tree.
 */
package com.chat.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.find.R;

public final class DialogFindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView versionQueren;

  @NonNull
  public final TextView versionQuxiao;

  private DialogFindBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogTitle,
      @NonNull EditText etCode, @NonNull TextView versionQueren,
      @NonNull TextView versionQuxiao) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.etCode = etCode;
    this.versionQueren = versionQueren;
    this.versionQuxiao = versionQuxiao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a given parent supply only layout params; the view
    // is added to that parent afterwards when attachToParent is true, and the one-argument
    // overload passes a null parent.
    View root = inflater.inflate(R.layout.dialog_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the first child that is not found breaks out of the labeled
    // block with id still naming it, and its resource name is placed in the NullPointerException.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.version_queren;
      TextView versionQueren = ViewBindings.findChildViewById(rootView, id);
      if (versionQueren == null) {
        break missingId;
      }

      id = R.id.version_quxiao;
      TextView versionQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (versionQuxiao == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of another view type throws
      // ClassCastException.
      return new DialogFindBinding((RelativeLayout) rootView, dialogTitle, etCode, versionQueren,
          versionQuxiao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
