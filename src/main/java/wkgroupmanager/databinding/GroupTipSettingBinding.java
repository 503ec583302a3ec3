/*
 * View binding for group_tip_setting: inflates the layout and resolves its two SwitchView
 * children, returning a binding only when both are found. bind checks the ids in order through one
 * shared id variable, so the exception names the first view that is missing. inflate goes through
 * bind, so both ways of getting a binding run the same check.
 */
package wkgroupmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.groupmanage.R;
import com.chat.base.ui.components.SwitchView;

/**
 * Wraps group_tip_setting's LinearLayout root with its two tip switches.
 */
public final class GroupTipSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchView hideGroupHintSwitch;

  @NonNull
  public final SwitchView showGroupInviteHintSwitch;

  private GroupTipSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchView hideGroupHintSwitch,
      @NonNull SwitchView showGroupInviteHintSwitch) {
    this.rootView = rootView;
    this.hideGroupHintSwitch = hideGroupHintSwitch;
    this.showGroupInviteHintSwitch = showGroupInviteHintSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTipSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTipSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when asked, the view is attached after
    // inflation, and then the parent must not be null.
    View root = inflater.inflate(R.layout.group_tip_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTipSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break id names the view that was not found;
    // when hideGroupHintSwitch is absent the second lookup never runs.
    missingId: {
      id = R.id.hideGroupHintSwitch;
      SwitchView hideGroupHintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideGroupHintSwitch == null) {
        break missingId;
      }

      id = R.id.showGroupInviteHintSwitch;
      SwitchView showGroupInviteHintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showGroupInviteHintSwitch == null) {
        break missingId;
      }

      // Built only after both switches are found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new GroupTipSettingBinding((LinearLayout) rootView, hideGroupHintSwitch, showGroupInviteHintSwitch);
    }
    // The missing id becomes its resource name for the message, and a NullPointerException is
    // thrown instead of returning a binding with a missing switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
