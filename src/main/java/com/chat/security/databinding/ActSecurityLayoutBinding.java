/*
 * Holds typed references to the views of the act_security_layout resource, so callers can reach
 * each row, label and switch without their own lookups. Either inflate overload inflates the
 * layout and hands its root to bind. bind finds each of the 19 required children by ID under that
 * root and passes them, with the root cast to LinearLayout, to the private constructor. If any
 * child is absent, no binding is built and a NullPointerException names the missing ID. The object
 * keeps no other state, and all its fields are final once bind returns.
 */
package com.chat.security.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.SwitchView;
import com.chat.security.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding, whose contract is the single getRoot method.
 */
public final class ActSecurityLayoutBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blackListLayout;

  @NonNull
  public final LinearLayout chatPwdLayout;

  @NonNull
  public final LinearLayout commonPrivacyLayout;

  @NonNull
  public final LinearLayout destroyAccountLayout;

  @NonNull
  public final LinearLayout deviceLayout;

  @NonNull
  public final TextView deviceStatusTv;

  @NonNull
  public final LinearLayout disconnectedScreenSaverLayout;

  /**
   * SwitchView comes from the app's base UI module; bind requires each of the four switch fields
   * to be present just like the plain layouts.
   */
  @NonNull
  public final SwitchView disconnectedSwitch;

  @NonNull
  public final SwitchView idSwitch;

  @NonNull
  public final LinearLayout lockScreenPasswordLayout;

  @NonNull
  public final TextView lockScreenTv;

  @NonNull
  public final LinearLayout loginPwdLayout;

  @NonNull
  public final SwitchView phoneSwitch;

  /**
   * Like every other public field, this container is found by ID below the root rather than being
   * the root itself.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout screenshotSwitchLl;

  @NonNull
  public final TextView screenshotSwitchTv;

  @NonNull
  public final SwitchView screenshotSwitchView;

  @NonNull
  public final TextView searchIdTv;

  @NonNull
  public final LinearLayout searchWithPhoneLayout;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * at the end of bind, because many parameters share a type and a swapped pair would still
   * compile.
   */
  private ActSecurityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blackListLayout, @NonNull LinearLayout chatPwdLayout,
      @NonNull LinearLayout commonPrivacyLayout, @NonNull LinearLayout destroyAccountLayout,
      @NonNull LinearLayout deviceLayout, @NonNull TextView deviceStatusTv,
      @NonNull LinearLayout disconnectedScreenSaverLayout, @NonNull SwitchView disconnectedSwitch,
      @NonNull SwitchView idSwitch, @NonNull LinearLayout lockScreenPasswordLayout,
      @NonNull TextView lockScreenTv, @NonNull LinearLayout loginPwdLayout,
      @NonNull SwitchView phoneSwitch, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout screenshotSwitchLl, @NonNull TextView screenshotSwitchTv,
      @NonNull SwitchView screenshotSwitchView, @NonNull TextView searchIdTv,
      @NonNull LinearLayout searchWithPhoneLayout) {
    this.rootView = rootView;
    this.blackListLayout = blackListLayout;
    this.chatPwdLayout = chatPwdLayout;
    this.commonPrivacyLayout = commonPrivacyLayout;
    this.destroyAccountLayout = destroyAccountLayout;
    this.deviceLayout = deviceLayout;
    this.deviceStatusTv = deviceStatusTv;
    this.disconnectedScreenSaverLayout = disconnectedScreenSaverLayout;
    this.disconnectedSwitch = disconnectedSwitch;
    this.idSwitch = idSwitch;
    this.lockScreenPasswordLayout = lockScreenPasswordLayout;
    this.lockScreenTv = lockScreenTv;
    this.loginPwdLayout = loginPwdLayout;
    this.phoneSwitch = phoneSwitch;
    this.refreshLayout = refreshLayout;
    this.screenshotSwitchLl = screenshotSwitchLl;
    this.screenshotSwitchTv = screenshotSwitchTv;
    this.screenshotSwitchView = screenshotSwitchView;
    this.searchIdTv = searchIdTv;
    this.searchWithPhoneLayout = searchWithPhoneLayout;
  }

  /**
   * Returns the same root view that bind received, already typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's own layout attributes get no params
    // from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching. LayoutInflater returns the parent instead of
    // the new view when asked to attach, and bind needs the layout's own root. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.act_security_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSecurityLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A labeled block: each failed lookup breaks out past the return, leaving id set to the view
    // that was not found, so a single error path serves all 19 checks.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the first in
      // this sequence is reported. For example, with both chatPwdLayout and searchIdTv absent, the
      // error names chatPwdLayout.
      id = R.id.blackListLayout;
      LinearLayout blackListLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackListLayout == null) {
        break missingId;
      }

      id = R.id.chatPwdLayout;
      LinearLayout chatPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatPwdLayout == null) {
        break missingId;
      }

      id = R.id.commonPrivacyLayout;
      LinearLayout commonPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.destroyAccountLayout;
      LinearLayout destroyAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (destroyAccountLayout == null) {
        break missingId;
      }

      id = R.id.deviceLayout;
      LinearLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.deviceStatusTv;
      TextView deviceStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusTv == null) {
        break missingId;
      }

      id = R.id.disconnectedScreenSaverLayout;
      LinearLayout disconnectedScreenSaverLayout = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedScreenSaverLayout == null) {
        break missingId;
      }

      id = R.id.disconnectedSwitch;
      SwitchView disconnectedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedSwitch == null) {
        break missingId;
      }

      id = R.id.idSwitch;
      SwitchView idSwitch = ViewBindings.findChildViewById(rootView, id);
      if (idSwitch == null) {
        break missingId;
      }

      id = R.id.lockScreenPasswordLayout;
      LinearLayout lockScreenPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenPasswordLayout == null) {
        break missingId;
      }

      id = R.id.lockScreenTv;
      TextView lockScreenTv = ViewBindings.findChildViewById(rootView, id);
      if (lockScreenTv == null) {
        break missingId;
      }

      id = R.id.loginPwdLayout;
      LinearLayout loginPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdLayout == null) {
        break missingId;
      }

      id = R.id.phoneSwitch;
      SwitchView phoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (phoneSwitch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.screenshotSwitchLl;
      LinearLayout screenshotSwitchLl = ViewBindings.findChildViewById(rootView, id);
      if (screenshotSwitchLl == null) {
        break missingId;
      }

      id = R.id.screenshotSwitchTv;
      TextView screenshotSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (screenshotSwitchTv == null) {
        break missingId;
      }

      id = R.id.screenshotSwitchView;
      SwitchView screenshotSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (screenshotSwitchView == null) {
        break missingId;
      }

      id = R.id.searchIdTv;
      TextView searchIdTv = ViewBindings.findChildViewById(rootView, id);
      if (searchIdTv == null) {
        break missingId;
      }

      id = R.id.searchWithPhoneLayout;
      LinearLayout searchWithPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchWithPhoneLayout == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeeded. The cast throws ClassCastException rather than
      // the missing-view error if the root is not a LinearLayout.
      return new ActSecurityLayoutBinding((LinearLayout) rootView, blackListLayout, chatPwdLayout,
          commonPrivacyLayout, destroyAccountLayout, deviceLayout, deviceStatusTv,
          disconnectedScreenSaverLayout, disconnectedSwitch, idSwitch, lockScreenPasswordLayout,
          lockScreenTv, loginPwdLayout, phoneSwitch, refreshLayout, screenshotSwitchLl,
          screenshotSwitchTv, screenshotSwitchView, searchIdTv, searchWithPhoneLayout);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into the full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
