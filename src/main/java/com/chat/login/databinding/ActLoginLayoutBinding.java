/*
 * Binds the views of the act_login_layout resource to typed, final fields so callers can reach
 * them without their own id lookups. A binding is built only through bind, which both inflate
 * overloads call after inflating the layout. bind looks up each required child by id, and the
 * private constructor stores the results. Lookups run in a fixed order and stop at the first id
 * not found, which becomes a NullPointerException naming that resource. The root must be a
 * RelativeLayout, and it is held both as the private root returned by getRoot and as the public
 * mainView field.
 */
package com.chat.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.login.R;
import com.google.android.material.button.MaterialButton;

public final class ActLoginLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it, and mainView refers to
   * the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView baseUrlTv;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Looked up by R.id.checkbox, a different id from the one used for checkBox above; the two
   * fields differ only in letter case and in type, so check which one a change needs.
   */
  @NonNull
  public final com.chat.base.ui.components.CheckBox checkbox;

  @NonNull
  public final LinearLayout chooseCodeTv;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final AppCompatImageView customerServiceIv;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final MaterialButton inviteBtn;

  @NonNull
  public final AppCompatEditText inviteCodeEt;

  @NonNull
  public final TextView inviteCodeTv;

  @NonNull
  public final LinearLayout llInviteCode;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final TextView loginTitleTv;

  /**
   * Not found by id: bind assigns the root itself here, so this is the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView myTv;

  @NonNull
  public final AppCompatEditText nameEt;

  @NonNull
  public final FrameLayout otherView;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final AppCompatEditText pwdEt;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final TextView testVersionTv;

  @NonNull
  public final TextView userAgreementTv;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final View viewForgotPwd;

  @NonNull
  public final View viewPhone;

  @NonNull
  public final View viewVisitor;

  @NonNull
  public final TextView visitorTv;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * was found and is non-null; the constructor only stores references and does no checking of its
   * own.
   */
  private ActLoginLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView baseUrlTv,
      @NonNull CheckBox checkBox, @NonNull com.chat.base.ui.components.CheckBox checkbox,
      @NonNull LinearLayout chooseCodeTv, @NonNull TextView codeTv,
      @NonNull AppCompatImageView customerServiceIv, @NonNull TextView forgetPwdTv,
      @NonNull MaterialButton inviteBtn, @NonNull AppCompatEditText inviteCodeEt,
      @NonNull TextView inviteCodeTv, @NonNull LinearLayout llInviteCode,
      @NonNull LinearLayout llLogin, @NonNull LinearLayout llRegister,
      @NonNull MaterialButton loginBtn, @NonNull TextView loginTitleTv,
      @NonNull RelativeLayout mainView, @NonNull TextView myTv, @NonNull AppCompatEditText nameEt,
      @NonNull FrameLayout otherView, @NonNull TextView privacyPolicyTv,
      @NonNull AppCompatEditText pwdEt, @NonNull TextView registerTv,
      @NonNull TextView testVersionTv, @NonNull TextView userAgreementTv,
      @NonNull TextView versionTv, @NonNull View viewForgotPwd, @NonNull View viewPhone,
      @NonNull View viewVisitor, @NonNull TextView visitorTv) {
    this.rootView = rootView;
    this.baseUrlTv = baseUrlTv;
    this.checkBox = checkBox;
    this.checkbox = checkbox;
    this.chooseCodeTv = chooseCodeTv;
    this.codeTv = codeTv;
    this.customerServiceIv = customerServiceIv;
    this.forgetPwdTv = forgetPwdTv;
    this.inviteBtn = inviteBtn;
    this.inviteCodeEt = inviteCodeEt;
    this.inviteCodeTv = inviteCodeTv;
    this.llInviteCode = llInviteCode;
    this.llLogin = llLogin;
    this.llRegister = llRegister;
    this.loginBtn = loginBtn;
    this.loginTitleTv = loginTitleTv;
    this.mainView = mainView;
    this.myTv = myTv;
    this.nameEt = nameEt;
    this.otherView = otherView;
    this.privacyPolicyTv = privacyPolicyTv;
    this.pwdEt = pwdEt;
    this.registerTv = registerTv;
    this.testVersionTv = testVersionTv;
    this.userAgreementTv = userAgreementTv;
    this.versionTv = versionTv;
    this.viewForgotPwd = viewForgotPwd;
    this.viewPhone = viewPhone;
    this.viewVisitor = viewVisitor;
    this.visitorTv = visitorTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be generated from it, but attachToRoot
    // is always false and attaching is done by addView below. This keeps the returned View as the
    // layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.act_login_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups on the fresh root, so any required id absent from act_login_layout
    // surfaces here as the exception described in bind.
    return bind(root);
  }

  @NonNull
  public static ActLoginLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block: every failed lookup breaks out of it with id still holding the id that
    // failed, skipping the constructor and falling through to the exception after the block.
    // Lookups go in the order below, so if both codeTv and pwdEt were absent, codeTv is the one
    // reported.
    missingId: {
      id = R.id.baseUrlTv;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has the id.
      TextView baseUrlTv = ViewBindings.findChildViewById(rootView, id);
      if (baseUrlTv == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkbox;
      com.chat.base.ui.components.CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.chooseCodeTv;
      LinearLayout chooseCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseCodeTv == null) {
        break missingId;
      }

      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.customerServiceIv;
      AppCompatImageView customerServiceIv = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceIv == null) {
        break missingId;
      }

      id = R.id.forgetPwdTv;
      TextView forgetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.inviteBtn;
      MaterialButton inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.inviteCodeEt;
      AppCompatEditText inviteCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeEt == null) {
        break missingId;
      }

      id = R.id.inviteCodeTv;
      TextView inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      id = R.id.llInviteCode;
      LinearLayout llInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (llInviteCode == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.llRegister;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginTitleTv;
      TextView loginTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of any other type throws ClassCastException
      // here, before the remaining lookups run.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.myTv;
      TextView myTv = ViewBindings.findChildViewById(rootView, id);
      if (myTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      AppCompatEditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.otherView;
      FrameLayout otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTv;
      TextView privacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.pwdEt;
      AppCompatEditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.registerTv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.testVersionTv;
      TextView testVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (testVersionTv == null) {
        break missingId;
      }

      id = R.id.userAgreementTv;
      TextView userAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTv == null) {
        break missingId;
      }

      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      id = R.id.viewForgotPwd;
      View viewForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (viewForgotPwd == null) {
        break missingId;
      }

      id = R.id.viewPhone;
      View viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }

      id = R.id.viewVisitor;
      View viewVisitor = ViewBindings.findChildViewById(rootView, id);
      if (viewVisitor == null) {
        break missingId;
      }

      id = R.id.visitorTv;
      TextView visitorTv = ViewBindings.findChildViewById(rootView, id);
      if (visitorTv == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again for the rootView
      // parameter, so rootView and mainView are the same object.
      return new ActLoginLayoutBinding((RelativeLayout) rootView, baseUrlTv, checkBox, checkbox,
          chooseCodeTv, codeTv, customerServiceIv, forgetPwdTv, inviteBtn, inviteCodeEt,
          inviteCodeTv, llInviteCode, llLogin, llRegister, loginBtn, loginTitleTv, mainView, myTv,
          nameEt, otherView, privacyPolicyTv, pwdEt, registerTv, testVersionTv, userAgreementTv,
          versionTv, viewForgotPwd, viewPhone, viewVisitor, visitorTv);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // which reads better in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partly filled binding means a layout missing any
    // required view fails at bind time, and every public field can stay @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
