/*
 * Binds a ConstraintLayout-rooted layout with six required children: three plain Views, two
 * TextViews and a Guideline. The inflate overloads build the tree and defer to bind. bind looks up
 * every child by id and either returns a binding holding all of them or throws, naming the first
 * id it could not find. Nothing here sets listeners or text; callers work through the public
 * fields.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;

public final class FragRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as setting a click listener or visibility are
   * available without a cast. The same holds for redPacketFooter and redPacketSnatchButton.
   */
  @NonNull
  public final View redPacketCover;

  @NonNull
  public final TextView redPacketDetailButton;

  @NonNull
  public final View redPacketFooter;

  /**
   * A Guideline is a ConstraintLayout positioning helper that is not drawn. It is still a required
   * lookup, so a layout without it makes bind throw.
   */
  @NonNull
  public final Guideline redPacketGuideline;

  @NonNull
  public final TextView redPacketInfoTextView;

  @NonNull
  public final View redPacketSnatchButton;

  private FragRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull View redPacketCover,
      @NonNull TextView redPacketDetailButton, @NonNull View redPacketFooter,
      @NonNull Guideline redPacketGuideline, @NonNull TextView redPacketInfoTextView,
      @NonNull View redPacketSnatchButton) {
    this.rootView = rootView;
    this.redPacketCover = redPacketCover;
    this.redPacketDetailButton = redPacketDetailButton;
    this.redPacketFooter = redPacketFooter;
    this.redPacketGuideline = redPacketGuideline;
    this.redPacketInfoTextView = redPacketInfoTextView;
    this.redPacketSnatchButton = redPacketSnatchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. A true attachToParent with
    // a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.frag_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRedPacketBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.red_packet_cover;
      // Each lookup reassigns id before searching. When this or any later lookup returns null, the
      // break leaves id naming the view that failed.
      View redPacketCover = ViewBindings.findChildViewById(rootView, id);
      if (redPacketCover == null) {
        break missingId;
      }

      id = R.id.red_packet_detail_button;
      TextView redPacketDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (redPacketDetailButton == null) {
        break missingId;
      }

      id = R.id.red_packet_footer;
      View redPacketFooter = ViewBindings.findChildViewById(rootView, id);
      if (redPacketFooter == null) {
        break missingId;
      }

      id = R.id.red_packet_guideline;
      // If a view under this id is not a Guideline, the cast at this assignment throws
      // ClassCastException instead of taking the missing-id path.
      Guideline redPacketGuideline = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGuideline == null) {
        break missingId;
      }

      id = R.id.red_packet_info_text_view;
      TextView redPacketInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketInfoTextView == null) {
        break missingId;
      }

      id = R.id.red_packet_snatch_button;
      View redPacketSnatchButton = ViewBindings.findChildViewById(rootView, id);
      if (redPacketSnatchButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all six children resolve; a root of another
      // type still throws ClassCastException here.
      return new FragRedPacketBinding((ConstraintLayout) rootView, redPacketCover,
          redPacketDetailButton, redPacketFooter, redPacketGuideline, redPacketInfoTextView,
          redPacketSnatchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
