/*
 * Binds the frag_find_layout layout to typed fields: a LinearLayout root holding a Banner, a
 * RecyclerView, the find-title views and the link row views. The inflate overloads inflate the
 * layout and pass it to bind, which finds all nine children by id. It builds an instance only when
 * every one of them exists, and otherwise throws an exception that names the first id it could not
 * find.
 */
package com.chat.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.find.R;
import com.youth.banner.Banner;

public final class FragFindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner headerBanner;

  @NonNull
  public final AppCompatImageView ivLinkClose;

  @NonNull
  public final LinearLayout llFindTitle;

  @NonNull
  public final LinearLayout llLinkGo;

  @NonNull
  public final LinearLayout llLinkOpen;

  @NonNull
  public final LinearLayout llLinkShow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFindTitle;

  @NonNull
  public final AppCompatTextView tvLinkTitle;

  /**
   * The constructor is private, so instances come only from bind, which passes it views it has
   * already checked for null.
   */
  private FragFindLayoutBinding(@NonNull LinearLayout rootView, @NonNull Banner headerBanner,
      @NonNull AppCompatImageView ivLinkClose, @NonNull LinearLayout llFindTitle,
      @NonNull LinearLayout llLinkGo, @NonNull LinearLayout llLinkOpen,
      @NonNull LinearLayout llLinkShow, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFindTitle, @NonNull AppCompatTextView tvLinkTitle) {
    this.rootView = rootView;
    this.headerBanner = headerBanner;
    this.ivLinkClose = ivLinkClose;
    this.llFindTitle = llFindTitle;
    this.llLinkGo = llLinkGo;
    this.llLinkOpen = llLinkOpen;
    this.llLinkShow = llLinkShow;
    this.recyclerView = recyclerView;
    this.tvFindTitle = tvFindTitle;
    this.tvLinkTitle = tvLinkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when a parent is given, so the parent supplies only
    // layout params; it is added with addView afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.frag_find_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFindLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, from header_banner to tv_link_title, and stop at the first
    // gap; if both iv_link_close and ll_link_go are missing, only iv_link_close is reported.
    missingId: {
      id = R.id.header_banner;
      Banner headerBanner = ViewBindings.findChildViewById(rootView, id);
      if (headerBanner == null) {
        break missingId;
      }

      id = R.id.iv_link_close;
      AppCompatImageView ivLinkClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkClose == null) {
        break missingId;
      }

      id = R.id.llFindTitle;
      LinearLayout llFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (llFindTitle == null) {
        break missingId;
      }

      id = R.id.ll_link_go;
      LinearLayout llLinkGo = ViewBindings.findChildViewById(rootView, id);
      if (llLinkGo == null) {
        break missingId;
      }

      id = R.id.ll_link_open;
      LinearLayout llLinkOpen = ViewBindings.findChildViewById(rootView, id);
      if (llLinkOpen == null) {
        break missingId;
      }

      id = R.id.ll_link_show;
      LinearLayout llLinkShow = ViewBindings.findChildViewById(rootView, id);
      if (llLinkShow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFindTitle;
      TextView tvFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFindTitle == null) {
        break missingId;
      }

      id = R.id.tv_link_title;
      AppCompatTextView tvLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new FragFindLayoutBinding((LinearLayout) rootView, headerBanner, ivLinkClose,
          llFindTitle, llLinkGo, llLinkOpen, llLinkShow, recyclerView, tvFindTitle, tvLinkTitle);
    }
    // The id is turned into its full resource name, in the form package:id/entry, so the message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
