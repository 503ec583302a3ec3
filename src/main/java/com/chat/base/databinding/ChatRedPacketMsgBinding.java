/*
 * Binds the chat_red_packet_msg layout, a LinearLayout root containing a BubbleLayout, a
 * ConstraintLayout, an ImageView and four TextViews. Callers get an instance either from inflate,
 * which creates the tree and then delegates to bind, or from bind on a view that is already
 * inflated. bind resolves the seven child views in declaration order and stops at the first absent
 * one, so each public field of a returned binding is non-null.
 */
package com.chat.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.R;
import com.chat.base.views.BubbleLayout;

public final class ChatRedPacketMsgBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final ConstraintLayout msgRedPacketConstraintLayout;

  @NonNull
  public final ImageView msgRedPacketImageView;

  @NonNull
  public final TextView msgRedPacketNameTextView;

  @NonNull
  public final TextView msgRedPacketSenderTextView;

  @NonNull
  public final TextView msgRedPacketStatusTextView;

  @NonNull
  public final TextView msgRedPacketTimeTextView;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ChatRedPacketMsgBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleLayout bubbleLayout,
      @NonNull ConstraintLayout msgRedPacketConstraintLayout,
      @NonNull ImageView msgRedPacketImageView, @NonNull TextView msgRedPacketNameTextView,
      @NonNull TextView msgRedPacketSenderTextView, @NonNull TextView msgRedPacketStatusTextView,
      @NonNull TextView msgRedPacketTimeTextView) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.msgRedPacketConstraintLayout = msgRedPacketConstraintLayout;
    this.msgRedPacketImageView = msgRedPacketImageView;
    this.msgRedPacketNameTextView = msgRedPacketNameTextView;
    this.msgRedPacketSenderTextView = msgRedPacketSenderTextView;
    this.msgRedPacketStatusTextView = msgRedPacketStatusTextView;
    this.msgRedPacketTimeTextView = msgRedPacketTimeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRedPacketMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRedPacketMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params matching that
    // parent. The following branch attaches it only on request, and then parent must be non-null
    // or addView cannot be called.
    View root = inflater.inflate(R.layout.chat_red_packet_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRedPacketMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // All seven lookups sit in one labeled block, so any null can break to the shared error path
    // below it, with id holding the last id tried. Since lookups run in order, if both the image
    // view and the status view are absent, only the image view's resource name is reported.
    missingId: {
      id = R.id.bubbleLayout;
      BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.msg_red_packet_constraint_layout;
      ConstraintLayout msgRedPacketConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgRedPacketConstraintLayout == null) {
        break missingId;
      }

      id = R.id.msg_red_packet_image_view;
      ImageView msgRedPacketImageView = ViewBindings.findChildViewById(rootView, id);
      if (msgRedPacketImageView == null) {
        break missingId;
      }

      id = R.id.msg_red_packet_name_text_view;
      TextView msgRedPacketNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgRedPacketNameTextView == null) {
        break missingId;
      }

      id = R.id.msg_red_packet_sender_text_view;
      TextView msgRedPacketSenderTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgRedPacketSenderTextView == null) {
        break missingId;
      }

      id = R.id.msg_red_packet_status_text_view;
      TextView msgRedPacketStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgRedPacketStatusTextView == null) {
        break missingId;
      }

      id = R.id.msg_red_packet_time_text_view;
      TextView msgRedPacketTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgRedPacketTimeTextView == null) {
        break missingId;
      }

      return new ChatRedPacketMsgBinding((LinearLayout) rootView, bubbleLayout,
          msgRedPacketConstraintLayout, msgRedPacketImageView, msgRedPacketNameTextView,
          msgRedPacketSenderTextView, msgRedPacketStatusTextView, msgRedPacketTimeTextView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If the id
    // is unknown to these resources, that call throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
