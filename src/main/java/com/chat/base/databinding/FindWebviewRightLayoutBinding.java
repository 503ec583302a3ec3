/*
 * Binds the find_webview_right_layout layout, a LinearLayout root holding two AppCompatImageViews,
 * ivRefresh and ivScale. Either inflate overload ends in bind, which looks both views up beneath
 * the root. bind returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.chat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.R;

public final class FindWebviewRightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final AppCompatImageView ivScale;

  private FindWebviewRightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRefresh, @NonNull AppCompatImageView ivScale) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.ivScale = ivScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching, so the returned root
   * is detached.
   */
  @NonNull
  public static FindWebviewRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindWebviewRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached yet, so it gets that parent's layout
    // params. The next branch adds it on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.find_webview_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindWebviewRightLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.iv_refresh;
      // The search runs under rootView, so the ids must belong to its descendants. A null here
      // jumps to the error path with id set to iv_refresh, and iv_scale is never looked up.
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      AppCompatImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new FindWebviewRightLayoutBinding((LinearLayout) rootView, ivRefresh, ivScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
