/*
 * View binding for history_setting: inflates the layout and resolves its two SwitchView children,
 * returning a binding only when both are found. bind looks up the message switch and then the
 * media switch, reusing one id variable, so the exception names the first view that is absent.
 * Both inflate overloads end in bind, so every binding passes the same check.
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
 * Wraps history_setting's LinearLayout root with its two history switches.
 */
public final class HistorySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchView viewHistoryMsgSwitch;

  @NonNull
  public final SwitchView viewHistoryMediaSwitch;

  private HistorySettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchView viewHistoryMsgSwitch,
      @NonNull SwitchView viewHistoryMediaSwitch) {
    this.rootView = rootView;
    this.viewHistoryMsgSwitch = viewHistoryMsgSwitch;
    this.viewHistoryMediaSwitch = viewHistoryMediaSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; attachToParent true
    // adds the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.history_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup first stores its id, and a null result breaks out with that id;
    // if viewHistoryMsgSwitch is absent, the media switch is never searched.
    missingId: {
      id = R.id.viewHistoryMsgSwitch;
      SwitchView viewHistoryMsgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewHistoryMsgSwitch == null) {
        break missingId;
      }

      id = R.id.viewHistoryMediaSwitch;
      SwitchView viewHistoryMediaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (viewHistoryMediaSwitch == null) {
        break missingId;
      }

      // Reached only when both switches exist; a root that is not a LinearLayout makes this cast
      // throw ClassCastException.
      return new HistorySettingBinding((LinearLayout) rootView, viewHistoryMsgSwitch, viewHistoryMediaSwitch);
    }
    // The failing id is turned into its package:type/name string, and a NullPointerException is
    // thrown rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
