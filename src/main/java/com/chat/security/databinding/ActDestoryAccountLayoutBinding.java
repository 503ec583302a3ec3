/*
 * Binds the views of act_destory_account_layout to typed fields. inflate turns the layout into
 * views and hands the root to bind. bind looks up each required child by id and either returns a
 * binding holding all of them or throws, naming the first id it could not find.
 */
package com.chat.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chat.security.R;

/**
 * Wraps act_destory_account_layout's LinearLayout root: the phone, the notice, the agreement link and the buttons.
 */
public final class ActDestoryAccountLayoutBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView closeAccountUserPolicy;

  @NonNull
  public final Button logOffBtn;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final TextView tvNum;

  private ActDestoryAccountLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn, @NonNull TextView closeAccountUserPolicy, @NonNull Button logOffBtn, @NonNull TextView noticeTv, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeAccountUserPolicy = closeAccountUserPolicy;
    this.logOffBtn = logOffBtn;
    this.noticeTv = noticeTv;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDestoryAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDestoryAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and is added by hand only when attachToParent is set,
    // so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.act_destory_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDestoryAccountLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked for, so when a lookup fails and the block is
    // left early, it names the missing view.
    int id;
    // Lookups go in field order, cancelBtn to tvNum; the first missing view ends the block and
    // later ones are not looked up.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeAccountUserPolicy;
      TextView closeAccountUserPolicy = ViewBindings.findChildViewById(rootView, id);
      if (closeAccountUserPolicy == null) {
        break missingId;
      }

      id = R.id.logOffBtn;
      Button logOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (logOffBtn == null) {
        break missingId;
      }

      id = R.id.noticeTv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root is cast to LinearLayout, so another
      // root type would fail here.
      return new ActDestoryAccountLayoutBinding((LinearLayout) rootView, cancelBtn, closeAccountUserPolicy, logOffBtn, noticeTv, tvNum);
    }
    // The id is turned into its resource name for the message; a layout without logOffBtn, for
    // example, throws naming logOffBtn's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
