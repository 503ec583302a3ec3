/*
 * Wraps the reset-login-password screen's layout. inflate loads the layout resource, then bind
 * looks up each required child view by id and passes them all to the private constructor. Callers
 * then reach every widget through the final fields and the whole tree through getRoot. Binding
 * either produces an instance with all twelve child views present or throws, so no child field is
 * null after construction.
 */
package com.chat.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.login.R;

public final class ActResetLoginPwdLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the supplied view to RelativeLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout chooseCodeTv;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final Button getVerCodeBtn;

  @NonNull
  public final TextView inviteCodeTv;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final TextView registerAppTv;

  @NonNull
  public final TextView resetLoginPwdTv;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final EditText verfiEt;

  /**
   * Private so that instances come only from bind, which has already checked every child argument
   * for null.
   */
  private ActResetLoginPwdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull CheckBox checkBox,
      @NonNull LinearLayout chooseCodeTv, @NonNull TextView codeTv, @NonNull Button getVerCodeBtn,
      @NonNull TextView inviteCodeTv, @NonNull EditText nameEt, @NonNull EditText pwdEt,
      @NonNull TextView registerAppTv, @NonNull TextView resetLoginPwdTv, @NonNull Button sureBtn,
      @NonNull EditText verfiEt) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.checkBox = checkBox;
    this.chooseCodeTv = chooseCodeTv;
    this.codeTv = codeTv;
    this.getVerCodeBtn = getVerCodeBtn;
    this.inviteCodeTv = inviteCodeTv;
    this.nameEt = nameEt;
    this.pwdEt = pwdEt;
    this.registerAppTv = registerAppTv;
    this.resetLoginPwdTv = resetLoginPwdTv;
    this.sureBtn = sureBtn;
    this.verfiEt = verfiEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActResetLoginPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActResetLoginPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view manually below. This way bind
    // receives the layout root itself rather than the parent that LayoutInflater would return when
    // attaching.
    View root = inflater.inflate(R.layout.act_reset_login_pwd_layout, parent, false);
    // A true flag requires a non-null parent; with a null parent, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActResetLoginPwdLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if checkBox is
    // absent, id still holds R.id.checkBox when the block is left, and the backIv already found is
    // discarded.
    missingId: {
      id = R.id.backIv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.getVerCodeBtn;
      Button getVerCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getVerCodeBtn == null) {
        break missingId;
      }

      id = R.id.inviteCodeTv;
      TextView inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      EditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.pwdEt;
      EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.registerAppTv;
      TextView registerAppTv = ViewBindings.findChildViewById(rootView, id);
      if (registerAppTv == null) {
        break missingId;
      }

      id = R.id.resetLoginPwdTv;
      TextView resetLoginPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (resetLoginPwdTv == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.verfiEt;
      EditText verfiEt = ViewBindings.findChildViewById(rootView, id);
      if (verfiEt == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ActResetLoginPwdLayoutBinding((RelativeLayout) rootView, backIv, checkBox,
          chooseCodeTv, codeTv, getVerCodeBtn, inviteCodeTv, nameEt, pwdEt, registerAppTv,
          resetLoginPwdTv, sureBtn, verfiEt);
    }
    // Turns the numeric id into its resource name so that the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
