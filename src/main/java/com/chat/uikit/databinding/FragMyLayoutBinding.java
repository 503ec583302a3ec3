/*
 * Binds a layout with a LinearLayout root and seven required children: an AvatarView, two
 * AppCompatImageViews, two TextViews, a RecyclerView and a SmartRefreshLayout. Either inflate
 * overload builds the tree and passes it to bind, which resolves each child by id in a fixed order
 * and builds the binding only when all seven resolve. The constructor is private and called only
 * from bind, so every public field refers to a view found under the root.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragMyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView customerServiceIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final AppCompatImageView qrIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMyId;

  private FragMyLayoutBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull AppCompatImageView customerServiceIv, @NonNull TextView nameTv,
      @NonNull AppCompatImageView qrIv, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvMyId) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.customerServiceIv = customerServiceIv;
    this.nameTv = nameTv;
    this.qrIv = qrIv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvMyId = tvMyId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params
    // without adding the view. The addView below does the attaching, so a non-null parent is
    // needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_my_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    // Lookups run in declaration order and the first null result breaks out. When several children
    // are absent, only the earliest is named in the exception, starting with avatarView.
    missingId: {
      id = R.id.avatarView;
      // The generic lookup's result is cast to the declared type at this assignment, so a view
      // with this id but a different class throws ClassCastException instead of breaking out.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.customerServiceIv;
      AppCompatImageView customerServiceIv = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.qrIv;
      AppCompatImageView qrIv = ViewBindings.findChildViewById(rootView, id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_my_id;
      TextView tvMyId = ViewBindings.findChildViewById(rootView, id);
      if (tvMyId == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all seven lookups, so a missing child is reported before
      // a wrong root type could fail here.
      return new FragMyLayoutBinding((LinearLayout) rootView, avatarView, customerServiceIv, nameTv,
          qrIv, recyclerView, refreshLayout, tvMyId);
    }
    // getResourceName turns the id set just before the failed lookup into its package:type/entry
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
