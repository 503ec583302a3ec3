/*
 * Maps item_account_layout, a LinearLayout row, to typed fields for its avatar, its category block
 * and four text views. inflate creates the view tree and hands it to bind. bind checks each
 * required child in a fixed order and stops at the first one absent, reporting that id's resource
 * name in a NullPointerException. The root doubles as contentLayout, so getRoot() and
 * contentLayout return the same view.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.uikit.R;

public final class ItemAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout categoryLayout;

  /**
   * Not found by id: bind assigns the root LinearLayout here.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView currentTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView offlineTv;

  @NonNull
  public final TextView pyTv;

  private ItemAccountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout categoryLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView currentTv, @NonNull TextView nameTv,
      @NonNull TextView offlineTv, @NonNull TextView pyTv) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.categoryLayout = categoryLayout;
    this.contentLayout = contentLayout;
    this.currentTv = currentTv;
    this.nameTv = nameTv;
    this.offlineTv = offlineTv;
    this.pyTv = pyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the binding, not the inflater, decides on adding the
    // root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a failure can report which one is missing.
    int id;
    // Lookups run in field order. If both nameTv and pyTv were missing, only nameTv would appear
    // in the message, because the break happens at the first null.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after avatarView and categoryLayout were found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.currentTv;
      TextView currentTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.offlineTv;
      TextView offlineTv = ViewBindings.findChildViewById(rootView, id);
      if (offlineTv == null) {
        break missingId;
      }

      id = R.id.pyTv;
      TextView pyTv = ViewBindings.findChildViewById(rootView, id);
      if (pyTv == null) {
        break missingId;
      }

      return new ItemAccountLayoutBinding((LinearLayout) rootView, avatarView, categoryLayout,
          contentLayout, currentTv, nameTv, offlineTv, pyTv);
    }
    // getResourceName returns the full "package:id/entry" form, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
