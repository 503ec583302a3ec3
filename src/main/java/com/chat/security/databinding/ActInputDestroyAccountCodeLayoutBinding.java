/*
 * Binds act_input_destroy_account_code_layout's code field and confirm button. inflate builds the
 * views and passes the root to bind, which finds both children by id or throws naming the missing
 * one.
 */
package com.chat.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chat.security.R;

/**
 * Wraps act_input_destroy_account_code_layout's LinearLayout root: the code field and its button.
 */
public final class ActInputDestroyAccountCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final Button sureBtn;

  private ActInputDestroyAccountCodeLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEt, @NonNull Button sureBtn) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInputDestroyAccountCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInputDestroyAccountCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.act_input_destroy_account_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInputDestroyAccountCodeLayoutBinding bind(@NonNull View rootView) {
    // id tracks the view currently looked up, so a break out of the block leaves the missing
    // view's id in it; codeEt is checked before sureBtn.
    int id;
    missingId: {
      id = R.id.codeEt;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      // Both views were found; the root must be a LinearLayout for this cast to succeed.
      return new ActInputDestroyAccountCodeLayoutBinding((LinearLayout) rootView, codeEt, sureBtn);
    }
    // A missing view is reported by its resource name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
