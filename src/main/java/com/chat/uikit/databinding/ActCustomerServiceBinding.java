/*
 * Binds two MaterialButtons and an AppCompatImageView from act_customer_service so callers can
 * reach them as fields. inflate creates the view tree and hands its root to bind, which returns a
 * complete instance or throws naming the missing view.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;
import com.google.android.material.button.MaterialButton;

public final class ActCustomerServiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the view it is given to be a LinearLayout, or the final
   * cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton accessBtn;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final MaterialButton copyLinkBtn;

  private ActCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton accessBtn, @NonNull AppCompatImageView backIv,
      @NonNull MaterialButton copyLinkBtn) {
    this.rootView = rootView;
    this.accessBtn = accessBtn;
    this.backIv = backIv;
    this.copyLinkBtn = copyLinkBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCustomerServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.accessBtn;
      MaterialButton accessBtn = ViewBindings.findChildViewById(rootView, id);
      if (accessBtn == null) {
        break missingId;
      }

      id = R.id.backIv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.copyLinkBtn;
      MaterialButton copyLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkBtn == null) {
        break missingId;
      }

      return new ActCustomerServiceBinding((LinearLayout) rootView, accessBtn, backIv, copyLinkBtn);
    }
    // Builds the message from the name of the last ID tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
