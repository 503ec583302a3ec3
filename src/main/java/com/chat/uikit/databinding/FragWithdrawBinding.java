/*
 * Binds a layout whose LinearLayout root holds twelve required children: three LinearLayouts,
 * three RadioButtons, three plain Views, a TextInputEditText, a Button and a TextView. inflate
 * creates the tree, and bind resolves every child by id in one fixed order. It builds the binding
 * only when all twelve are present and otherwise throws with the first missing id's name. The
 * constructor is private and called only from bind, so no field of an instance holds null.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The class only holds the views and sets no listeners or state on them. Behaviour such as
   * choosing among the three RadioButtons is left to the code that uses these fields.
   */
  @NonNull
  public final LinearLayout withdrawAlipayLayout;

  @NonNull
  public final RadioButton withdrawAlipayRadioButton;

  @NonNull
  public final View withdrawAlipayV;

  /**
   * Typed as TextInputEditText rather than EditText, so callers can use the Material text field's
   * API without casting.
   */
  @NonNull
  public final TextInputEditText withdrawAmountEditText;

  @NonNull
  public final Button withdrawButton;

  @NonNull
  public final TextView withdrawErrorTextView;

  @NonNull
  public final RadioButton withdrawUsdtAddressRadioButton;

  @NonNull
  public final LinearLayout withdrawUsdtLinkLayout;

  @NonNull
  public final View withdrawUsdtV;

  @NonNull
  public final LinearLayout withdrawWechatLayout;

  @NonNull
  public final RadioButton withdrawWechatRadioButton;

  @NonNull
  public final View withdrawWechatV;

  private FragWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout withdrawAlipayLayout,
      @NonNull RadioButton withdrawAlipayRadioButton, @NonNull View withdrawAlipayV,
      @NonNull TextInputEditText withdrawAmountEditText, @NonNull Button withdrawButton,
      @NonNull TextView withdrawErrorTextView,
      @NonNull RadioButton withdrawUsdtAddressRadioButton,
      @NonNull LinearLayout withdrawUsdtLinkLayout, @NonNull View withdrawUsdtV,
      @NonNull LinearLayout withdrawWechatLayout, @NonNull RadioButton withdrawWechatRadioButton,
      @NonNull View withdrawWechatV) {
    this.rootView = rootView;
    this.withdrawAlipayLayout = withdrawAlipayLayout;
    this.withdrawAlipayRadioButton = withdrawAlipayRadioButton;
    this.withdrawAlipayV = withdrawAlipayV;
    this.withdrawAmountEditText = withdrawAmountEditText;
    this.withdrawButton = withdrawButton;
    this.withdrawErrorTextView = withdrawErrorTextView;
    this.withdrawUsdtAddressRadioButton = withdrawUsdtAddressRadioButton;
    this.withdrawUsdtLinkLayout = withdrawUsdtLinkLayout;
    this.withdrawUsdtV = withdrawUsdtV;
    this.withdrawWechatLayout = withdrawWechatLayout;
    this.withdrawWechatRadioButton = withdrawWechatRadioButton;
    this.withdrawWechatV = withdrawWechatV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only provides layout params. Attachment
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWithdrawBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    // Any null lookup breaks here to the shared throw below. The block is left at the first
    // failure, so later lookups never run and only one missing id is reported per call.
    missingId: {
      id = R.id.withdraw_alipay_layout;
      LinearLayout withdrawAlipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAlipayLayout == null) {
        break missingId;
      }

      id = R.id.withdraw_alipay_radio_button;
      RadioButton withdrawAlipayRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAlipayRadioButton == null) {
        break missingId;
      }

      // R.id constants are shared across the module's layouts, so this lookup succeeds for any
      // view under rootView carrying this id. Only its class is checked, by the cast at
      // assignment.
      id = R.id.withdrawAlipayV;
      View withdrawAlipayV = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAlipayV == null) {
        break missingId;
      }

      id = R.id.withdraw_amount_edit_text;
      // If a view with this id exists but is not a TextInputEditText, the cast at this assignment
      // throws ClassCastException rather than reaching the missing-id path.
      TextInputEditText withdrawAmountEditText = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountEditText == null) {
        break missingId;
      }

      id = R.id.withdraw_button;
      Button withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      id = R.id.withdraw_error_text_view;
      TextView withdrawErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawErrorTextView == null) {
        break missingId;
      }

      id = R.id.withdraw_usdt_address_radio_button;
      RadioButton withdrawUsdtAddressRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawUsdtAddressRadioButton == null) {
        break missingId;
      }

      id = R.id.withdraw_usdt_link_layout;
      LinearLayout withdrawUsdtLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawUsdtLinkLayout == null) {
        break missingId;
      }

      id = R.id.withdrawUsdtV;
      View withdrawUsdtV = ViewBindings.findChildViewById(rootView, id);
      if (withdrawUsdtV == null) {
        break missingId;
      }

      id = R.id.withdraw_wechat_layout;
      LinearLayout withdrawWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (withdrawWechatLayout == null) {
        break missingId;
      }

      id = R.id.withdraw_wechat_radio_button;
      RadioButton withdrawWechatRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawWechatRadioButton == null) {
        break missingId;
      }

      id = R.id.withdrawWechatV;
      View withdrawWechatV = ViewBindings.findChildViewById(rootView, id);
      if (withdrawWechatV == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type
      // (three Views, three RadioButtons, three LinearLayouts), so a swap would still type-check
      // and bind the wrong view to a field.
      return new FragWithdrawBinding((LinearLayout) rootView, withdrawAlipayLayout,
          withdrawAlipayRadioButton, withdrawAlipayV, withdrawAmountEditText, withdrawButton,
          withdrawErrorTextView, withdrawUsdtAddressRadioButton, withdrawUsdtLinkLayout,
          withdrawUsdtV, withdrawWechatLayout, withdrawWechatRadioButton, withdrawWechatV);
    }
    // id holds the lookup that failed. For example, if the first four views were found and the
    // button was not, id is withdraw_button, and getResourceName turns it into the
    // package:type/entry text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
