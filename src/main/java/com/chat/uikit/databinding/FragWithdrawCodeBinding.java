/*
 * Binds a layout with a LinearLayout root and fifteen required children: three ConstraintLayouts,
 * three plain Views, three ShapeableImageViews and six TextViews. The inflate overloads build the
 * tree and call bind, which finds each child by id in a fixed order. bind creates the binding only
 * when all fifteen are present; otherwise it throws NullPointerException with the first missing
 * id's resource name. Callers reach the views only through getRoot and the public fields.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragWithdrawCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields come in three parallel sets, each with a ConstraintLayout, a View, a
   * ShapeableImageView, a remark TextView and a button TextView. Nothing here ties a set together,
   * so keeping the sets consistent is up to the caller.
   */
  @NonNull
  public final ConstraintLayout alipayCl;

  /**
   * Plain View type, so only View methods are available without a cast; the same applies to usdtV
   * and wechatV.
   */
  @NonNull
  public final View alipayV;

  @NonNull
  public final ConstraintLayout usdtCl;

  @NonNull
  public final View usdtV;

  @NonNull
  public final ConstraintLayout wechatCl;

  @NonNull
  public final View wechatV;

  @NonNull
  public final ShapeableImageView withdrawAlipayImageView;

  @NonNull
  public final TextView withdrawAlipayRemarkTextView;

  /**
   * Typed as TextView, so the view under this id must be a TextView or a subclass. A click
   * listener can be set on it like on any View.
   */
  @NonNull
  public final TextView withdrawCodeAlipayButton;

  @NonNull
  public final TextView withdrawCodeUsdtButton;

  @NonNull
  public final TextView withdrawCodeWechatButton;

  @NonNull
  public final ShapeableImageView withdrawUsdtImageView;

  @NonNull
  public final TextView withdrawUsdtRemarkTextView;

  @NonNull
  public final ShapeableImageView withdrawWechatImageView;

  @NonNull
  public final TextView withdrawWechatRemarkTextView;

  /**
   * Stores the fifteen views plus the root without checks. It is private and only bind calls it,
   * after every lookup has returned non-null.
   */
  private FragWithdrawCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout alipayCl, @NonNull View alipayV,
      @NonNull ConstraintLayout usdtCl, @NonNull View usdtV,
      @NonNull ConstraintLayout wechatCl, @NonNull View wechatV,
      @NonNull ShapeableImageView withdrawAlipayImageView,
      @NonNull TextView withdrawAlipayRemarkTextView, @NonNull TextView withdrawCodeAlipayButton,
      @NonNull TextView withdrawCodeUsdtButton, @NonNull TextView withdrawCodeWechatButton,
      @NonNull ShapeableImageView withdrawUsdtImageView,
      @NonNull TextView withdrawUsdtRemarkTextView,
      @NonNull ShapeableImageView withdrawWechatImageView,
      @NonNull TextView withdrawWechatRemarkTextView) {
    this.rootView = rootView;
    this.alipayCl = alipayCl;
    this.alipayV = alipayV;
    this.usdtCl = usdtCl;
    this.usdtV = usdtV;
    this.wechatCl = wechatCl;
    this.wechatV = wechatV;
    this.withdrawAlipayImageView = withdrawAlipayImageView;
    this.withdrawAlipayRemarkTextView = withdrawAlipayRemarkTextView;
    this.withdrawCodeAlipayButton = withdrawCodeAlipayButton;
    this.withdrawCodeUsdtButton = withdrawCodeUsdtButton;
    this.withdrawCodeWechatButton = withdrawCodeWechatButton;
    this.withdrawUsdtImageView = withdrawUsdtImageView;
    this.withdrawUsdtRemarkTextView = withdrawUsdtRemarkTextView;
    this.withdrawWechatImageView = withdrawWechatImageView;
    this.withdrawWechatRemarkTextView = withdrawWechatRemarkTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWithdrawCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWithdrawCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. Passing attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.frag_withdraw_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWithdrawCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    // Leaving this block by break skips the return and falls through to the throw, with id set by
    // the assignment just before the failed lookup.
    missingId: {
      id = R.id.alipayCl;
      ConstraintLayout alipayCl = ViewBindings.findChildViewById(rootView, id);
      if (alipayCl == null) {
        break missingId;
      }

      id = R.id.alipayV;
      View alipayV = ViewBindings.findChildViewById(rootView, id);
      if (alipayV == null) {
        break missingId;
      }

      id = R.id.usdtCl;
      ConstraintLayout usdtCl = ViewBindings.findChildViewById(rootView, id);
      if (usdtCl == null) {
        break missingId;
      }

      id = R.id.usdtV;
      View usdtV = ViewBindings.findChildViewById(rootView, id);
      if (usdtV == null) {
        break missingId;
      }

      id = R.id.wechatCl;
      ConstraintLayout wechatCl = ViewBindings.findChildViewById(rootView, id);
      if (wechatCl == null) {
        break missingId;
      }

      id = R.id.wechatV;
      View wechatV = ViewBindings.findChildViewById(rootView, id);
      if (wechatV == null) {
        break missingId;
      }

      id = R.id.withdraw_alipay_image_view;
      // ShapeableImageView comes from the Material library. A view under this id of another class
      // fails the cast at this assignment with ClassCastException instead of taking the missing-id
      // path.
      ShapeableImageView withdrawAlipayImageView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAlipayImageView == null) {
        break missingId;
      }

      id = R.id.withdraw_alipay_remark_text_view;
      TextView withdrawAlipayRemarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAlipayRemarkTextView == null) {
        break missingId;
      }

      id = R.id.withdraw_code_alipay_button;
      TextView withdrawCodeAlipayButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCodeAlipayButton == null) {
        break missingId;
      }

      id = R.id.withdraw_code_usdt_button;
      TextView withdrawCodeUsdtButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCodeUsdtButton == null) {
        break missingId;
      }

      id = R.id.withdraw_code_wechat_button;
      TextView withdrawCodeWechatButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCodeWechatButton == null) {
        break missingId;
      }

      id = R.id.withdraw_usdt_image_view;
      ShapeableImageView withdrawUsdtImageView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawUsdtImageView == null) {
        break missingId;
      }

      id = R.id.withdraw_usdt_remark_text_view;
      TextView withdrawUsdtRemarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawUsdtRemarkTextView == null) {
        break missingId;
      }

      id = R.id.withdraw_wechat_image_view;
      ShapeableImageView withdrawWechatImageView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawWechatImageView == null) {
        break missingId;
      }

      id = R.id.withdraw_wechat_remark_text_view;
      TextView withdrawWechatRemarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawWechatRemarkTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fifteen lookups succeed. A missing child
      // is therefore reported first, and a root of another type throws ClassCastException here.
      return new FragWithdrawCodeBinding((LinearLayout) rootView, alipayCl, alipayV, usdtCl, usdtV,
          wechatCl, wechatV, withdrawAlipayImageView, withdrawAlipayRemarkTextView,
          withdrawCodeAlipayButton, withdrawCodeUsdtButton, withdrawCodeWechatButton,
          withdrawUsdtImageView, withdrawUsdtRemarkTextView, withdrawWechatImageView,
          withdrawWechatRemarkTextView);
    }
    // Example: if alipayCl through withdrawCodeAlipayButton are all found but
    // withdraw_code_usdt_button is not, id holds that constant and the message names it in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
