/*
 * Binds the views of act_register_layout to typed, final fields by the same path as the login
 * binding. An inflate overload inflates the layout and hands the root to bind, which finds each
 * required child by id and passes them all to a private constructor. Lookups run in a fixed order
 * and end at the first id not found, which is reported as a NullPointerException carrying that
 * resource's name. The root must be a RelativeLayout and is exposed both through getRoot and as
 * mainView.
 */
package com.chat.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.CheckBox;
import com.chat.login.R;
import com.google.android.material.button.MaterialButton;

public final class ActRegisterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field holds the component from com.chat.base.ui.components, imported as CheckBox. The
   * checkBox field below is the framework android.widget.CheckBox, written fully qualified because
   * the short name is already taken.
   */
  @NonNull
  public final CheckBox authCheckBox;

  @NonNull
  public final android.widget.CheckBox checkBox;

  @NonNull
  public final LinearLayout chooseCodeTv;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final MaterialButton getVCodeBtn;

  @NonNull
  public final TextView inviteCodeTv;

  @NonNull
  public final AppCompatEditText inviteEt;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView loginTv;

  /**
   * Not looked up by id; bind assigns the root itself, so this is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView myTv;

  @NonNull
  public final AppCompatEditText nameEt;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final AppCompatEditText pwdEt;

  @NonNull
  public final TextView registerAppTv;

  @NonNull
  public final MaterialButton registerBtn;

  @NonNull
  public final TextView userAgreementTv;

  @NonNull
  public final AppCompatEditText userNameEt;

  @NonNull
  public final AppCompatEditText verfiEt;

  @NonNull
  public final View viewPhoneLine;

  /**
   * Private; only bind calls it, after confirming every argument is non-null, and it just stores
   * the references.
   */
  private ActRegisterLayoutBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox authCheckBox,
      @NonNull android.widget.CheckBox checkBox, @NonNull LinearLayout chooseCodeTv,
      @NonNull TextView codeTv, @NonNull MaterialButton getVCodeBtn,
      @NonNull TextView inviteCodeTv, @NonNull AppCompatEditText inviteEt,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llInvite, @NonNull LinearLayout llName,
      @NonNull LinearLayout llPhone, @NonNull TextView loginTv, @NonNull RelativeLayout mainView,
      @NonNull TextView myTv, @NonNull AppCompatEditText nameEt, @NonNull TextView privacyPolicyTv,
      @NonNull AppCompatEditText pwdEt, @NonNull TextView registerAppTv,
      @NonNull MaterialButton registerBtn, @NonNull TextView userAgreementTv,
      @NonNull AppCompatEditText userNameEt, @NonNull AppCompatEditText verfiEt,
      @NonNull View viewPhoneLine) {
    this.rootView = rootView;
    this.authCheckBox = authCheckBox;
    this.checkBox = checkBox;
    this.chooseCodeTv = chooseCodeTv;
    this.codeTv = codeTv;
    this.getVCodeBtn = getVCodeBtn;
    this.inviteCodeTv = inviteCodeTv;
    this.inviteEt = inviteEt;
    this.llCode = llCode;
    this.llInvite = llInvite;
    this.llName = llName;
    this.llPhone = llPhone;
    this.loginTv = loginTv;
    this.mainView = mainView;
    this.myTv = myTv;
    this.nameEt = nameEt;
    this.privacyPolicyTv = privacyPolicyTv;
    this.pwdEt = pwdEt;
    this.registerAppTv = registerAppTv;
    this.registerBtn = registerBtn;
    this.userAgreementTv = userAgreementTv;
    this.userNameEt = userNameEt;
    this.verfiEt = verfiEt;
    this.viewPhoneLine = viewPhoneLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither given container layout params nor attached, leaving placement
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind requires.
    // The parent, when given, only supplies layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.act_register_layout, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the lookups on the freshly inflated root, so a layout lacking any required id fails
    // here.
    return bind(root);
  }

  @NonNull
  public static ActRegisterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each failed check breaks out of this labeled block with id left on the failing lookup,
    // skipping the constructor. For example, if llName is absent, the checks after it never run
    // and llName is the id the message names.
    missingId: {
      id = R.id.authCheckBox;
      // findChildViewById searches the root's descendants and returns null if none carries the id;
      // the root itself is not matched.
      CheckBox authCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (authCheckBox == null) {
        break missingId;
      }

      id = R.id.checkBox;
      android.widget.CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      id = R.id.getVCodeBtn;
      MaterialButton getVCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getVCodeBtn == null) {
        break missingId;
      }

      id = R.id.inviteCodeTv;
      TextView inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      id = R.id.inviteEt;
      AppCompatEditText inviteEt = ViewBindings.findChildViewById(rootView, id);
      if (inviteEt == null) {
        break missingId;
      }

      id = R.id.llCode;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llInvite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      // Cast instead of looked up; a root that is not a RelativeLayout throws ClassCastException
      // here, partway through the lookups.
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

      id = R.id.registerAppTv;
      TextView registerAppTv = ViewBindings.findChildViewById(rootView, id);
      if (registerAppTv == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      MaterialButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.userAgreementTv;
      TextView userAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTv == null) {
        break missingId;
      }

      id = R.id.userNameEt;
      AppCompatEditText userNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.verfiEt;
      AppCompatEditText verfiEt = ViewBindings.findChildViewById(rootView, id);
      if (verfiEt == null) {
        break missingId;
      }

      id = R.id.viewPhoneLine;
      View viewPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneLine == null) {
        break missingId;
      }

      // Only reached when every lookup found its view; mainView and the cast rootView are the same
      // object.
      return new ActRegisterLayoutBinding((RelativeLayout) rootView, authCheckBox, checkBox,
          chooseCodeTv, codeTv, getVCodeBtn, inviteCodeTv, inviteEt, llCode, llInvite, llName,
          llPhone, loginTv, mainView, myTv, nameEt, privacyPolicyTv, pwdEt, registerAppTv,
          registerBtn, userAgreementTv, userNameEt, verfiEt, viewPhoneLine);
    }
    // Converts the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning a binding with null fields, is what lets every public
    // field be declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
