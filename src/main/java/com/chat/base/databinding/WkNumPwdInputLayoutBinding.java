/*
 * Binds the wk_num_pwd_input_layout layout, a LinearLayout root holding a PwdView and a
 * RecyclerView. inflate creates the tree and hands its root to bind. bind resolves pwdDialog and
 * then recyclerKeybord. It either returns a binding holding both or throws a NullPointerException
 * naming the first missing id.
 */
package com.chat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.R;
import com.chat.base.views.pwdview.PwdView;

public final class WkNumPwdInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PwdView pwdDialog;

  @NonNull
  public final RecyclerView recyclerKeybord;

  private WkNumPwdInputLayoutBinding(@NonNull LinearLayout rootView, @NonNull PwdView pwdDialog,
      @NonNull RecyclerView recyclerKeybord) {
    this.rootView = rootView;
    this.pwdDialog = pwdDialog;
    this.recyclerKeybord = recyclerKeybord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkNumPwdInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkNumPwdInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the root take layout params from that
    // parent. Attaching is done separately below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.wk_num_pwd_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkNumPwdInputLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // Each lookup sets id first, so the error path after the block always knows which view was
    // missing.
    missingId: {
      id = R.id.pwdDialog;
      PwdView pwdDialog = ViewBindings.findChildViewById(rootView, id);
      if (pwdDialog == null) {
        break missingId;
      }

      id = R.id.recycler_keybord;
      RecyclerView recyclerKeybord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerKeybord == null) {
        break missingId;
      }

      return new WkNumPwdInputLayoutBinding((LinearLayout) rootView, pwdDialog, recyclerKeybord);
    }
    // If pwdDialog is found but recyclerKeybord is not, id still holds R.id.recycler_keybord here,
    // and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
