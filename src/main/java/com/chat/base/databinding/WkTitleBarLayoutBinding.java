/*
 * Binds the wk_title_bar_layout layout, a LinearLayout root holding fourteen child views:
 * TextViews, AppCompatImageViews, LinearLayouts, a RelativeLayout, a Button, two plain Views and a
 * RadialProgressView. inflate creates the tree and delegates to bind. bind resolves the fourteen
 * views one after another and passes them to the private constructor only once all are found.
 * Every public field of a returned binding is therefore non-null. A missing view ends in a
 * NullPointerException with its resource name, and a view of the wrong type ends in a
 * ClassCastException.
 */
package com.chat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.R;
import com.chat.base.ui.components.RadialProgressView;

public final class WkTitleBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final LinearLayout rightMoreView;

  /**
   * Typed as a plain View, so only View methods are available without a further cast;
   * titleBottomLinView is typed the same way.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final View titleBottomLinView;

  @NonNull
  public final TextView titleCenterTv;

  @NonNull
  public final LinearLayout titleEndView;

  @NonNull
  public final Button titleRightBtn;

  @NonNull
  public final AppCompatImageView titleRightIv;

  @NonNull
  public final AppCompatImageView titleRightIvLeft;

  @NonNull
  public final LinearLayout titleRightLayout;

  @NonNull
  public final RadialProgressView titleRightLoadingIv;

  @NonNull
  public final TextView titleRightTv;

  /**
   * Takes the fourteen views in the same order in which bind looks them up. Several share a type,
   * for example four TextViews and three AppCompatImageViews, so swapping two arguments would
   * still compile but would bind the wrong view to a field.
   */
  private WkTitleBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull LinearLayout rightMoreView,
      @NonNull View statusBarView, @NonNull TextView subtitleTv,
      @NonNull RelativeLayout titleBarLayout, @NonNull View titleBottomLinView,
      @NonNull TextView titleCenterTv, @NonNull LinearLayout titleEndView,
      @NonNull Button titleRightBtn, @NonNull AppCompatImageView titleRightIv,
      @NonNull AppCompatImageView titleRightIvLeft, @NonNull LinearLayout titleRightLayout,
      @NonNull RadialProgressView titleRightLoadingIv, @NonNull TextView titleRightTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.rightMoreView = rightMoreView;
    this.statusBarView = statusBarView;
    this.subtitleTv = subtitleTv;
    this.titleBarLayout = titleBarLayout;
    this.titleBottomLinView = titleBottomLinView;
    this.titleCenterTv = titleCenterTv;
    this.titleEndView = titleEndView;
    this.titleRightBtn = titleRightBtn;
    this.titleRightIv = titleRightIv;
    this.titleRightIvLeft = titleRightIvLeft;
    this.titleRightLayout = titleRightLayout;
    this.titleRightLoadingIv = titleRightLoadingIv;
    this.titleRightTv = titleRightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WkTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WkTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent, so its layout attributes become params for that parent
    // type, but it is not attached yet. The branch below attaches it only when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.wk_title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WkTitleBarLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // Each step sets id before its lookup, so the shared error path after the block knows which
    // one failed. If a layout lacks both subtitleTv and titleRightTv, only subtitleTv is reported:
    // the break happens at the fourth lookup, and the later ones never run.
    missingId: {
      id = R.id.backIv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.right_more_view;
      LinearLayout rightMoreView = ViewBindings.findChildViewById(rootView, id);
      if (rightMoreView == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      // The lookup is typed by the variable it assigns to. If the view under this id is not a
      // RelativeLayout, the assignment throws a ClassCastException rather than taking the
      // missing-id path.
      RelativeLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.titleBottomLinView;
      View titleBottomLinView = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomLinView == null) {
        break missingId;
      }

      id = R.id.titleCenterTv;
      TextView titleCenterTv = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterTv == null) {
        break missingId;
      }

      id = R.id.titleEndView;
      LinearLayout titleEndView = ViewBindings.findChildViewById(rootView, id);
      if (titleEndView == null) {
        break missingId;
      }

      id = R.id.titleRightBtn;
      Button titleRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleRightBtn == null) {
        break missingId;
      }

      id = R.id.titleRightIv;
      AppCompatImageView titleRightIv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIv == null) {
        break missingId;
      }

      id = R.id.titleRightIvLeft;
      AppCompatImageView titleRightIvLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleRightIvLeft == null) {
        break missingId;
      }

      id = R.id.titleRightLayout;
      LinearLayout titleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRightLayout == null) {
        break missingId;
      }

      id = R.id.titleRightLoadingIv;
      // The view under titleRightLoadingIv must be a RadialProgressView or a subclass of it for
      // this assignment to succeed.
      RadialProgressView titleRightLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightLoadingIv == null) {
        break missingId;
      }

      id = R.id.titleRightTv;
      TextView titleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTv == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. Casting the root to LinearLayout throws a
      // ClassCastException if bind is given a root of another type.
      return new WkTitleBarLayoutBinding((LinearLayout) rootView, backIv, rightMoreView,
          statusBarView, subtitleTv, titleBarLayout, titleBottomLinView, titleCenterTv,
          titleEndView, titleRightBtn, titleRightIv, titleRightIvLeft, titleRightLayout,
          titleRightLoadingIv, titleRightTv);
    }
    // id here is the last one assigned before the break, so the message names exactly the view
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
