/*
 * Holds typed references to the views of the item_multi_media_item layout, so callers can reach
 * them without repeated id lookups. Both inflate variants hand the inflated root to bind. bind can
 * also be called directly on a root that is already inflated. bind resolves nine child views by id
 * and only then builds the instance through the private constructor, so each instance stays tied
 * to the one view tree it was built from.
 */
package com.chat.uikit.databinding;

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

import com.chat.base.views.CircularProgressView;
import com.chat.uikit.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMultiMediaItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as ConstraintLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatMultiFileFailureImageView;

  @NonNull
  public final LinearLayout chatMultiFileFailureLayout;

  @NonNull
  public final TextView chatMultiFileFailureTextView;

  @NonNull
  public final TextView mediaItemFileView;

  @NonNull
  public final ShapeableImageView mediaItemImageView;

  @NonNull
  public final TextView mediaItemVideoDurationView;

  @NonNull
  public final ImageView mediaItemVideoView;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final CircularProgressView progressView;

  private ItemMultiMediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatMultiFileFailureImageView,
      @NonNull LinearLayout chatMultiFileFailureLayout,
      @NonNull TextView chatMultiFileFailureTextView, @NonNull TextView mediaItemFileView,
      @NonNull ShapeableImageView mediaItemImageView,
      @NonNull TextView mediaItemVideoDurationView, @NonNull ImageView mediaItemVideoView,
      @NonNull TextView progressTv, @NonNull CircularProgressView progressView) {
    this.rootView = rootView;
    this.chatMultiFileFailureImageView = chatMultiFileFailureImageView;
    this.chatMultiFileFailureLayout = chatMultiFileFailureLayout;
    this.chatMultiFileFailureTextView = chatMultiFileFailureTextView;
    this.mediaItemFileView = mediaItemFileView;
    this.mediaItemImageView = mediaItemImageView;
    this.mediaItemVideoDurationView = mediaItemVideoDurationView;
    this.mediaItemVideoView = mediaItemVideoView;
    this.progressTv = progressTv;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemMultiMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so its layout params are applied to
   * the root, and addView then does the attaching; attachToParent true therefore needs a non-null
   * parent.
   */
  @NonNull
  public static ItemMultiMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_multi_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiMediaItemBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a lookup fails and control leaves the block, it still
    // holds the id that was not found.
    int id;
    // A null lookup breaks out of this labeled block to the error path; the return inside it runs
    // only when all nine lookups succeed.
    missingId: {
      id = R.id.chat_multi_file_failure_image_view;
      ImageView chatMultiFileFailureImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatMultiFileFailureImageView == null) {
        break missingId;
      }

      id = R.id.chat_multi_file_failure_layout;
      LinearLayout chatMultiFileFailureLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMultiFileFailureLayout == null) {
        break missingId;
      }

      id = R.id.chat_multi_file_failure_text_view;
      TextView chatMultiFileFailureTextView = ViewBindings.findChildViewById(rootView, id);
      if (chatMultiFileFailureTextView == null) {
        break missingId;
      }

      id = R.id.media_item_file_view;
      TextView mediaItemFileView = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemFileView == null) {
        break missingId;
      }

      id = R.id.media_item_image_view;
      ShapeableImageView mediaItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemImageView == null) {
        break missingId;
      }

      id = R.id.media_item_video_duration_view;
      TextView mediaItemVideoDurationView = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemVideoDurationView == null) {
        break missingId;
      }

      id = R.id.media_item_video_view;
      ImageView mediaItemVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemVideoView == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new ItemMultiMediaItemBinding((ConstraintLayout) rootView,
          chatMultiFileFailureImageView, chatMultiFileFailureLayout, chatMultiFileFailureTextView,
          mediaItemFileView, mediaItemImageView, mediaItemVideoDurationView, mediaItemVideoView,
          progressTv, progressView);
    }
    // Worked case: the first four lookups succeed and media_item_image_view is absent, so id still
    // holds that id and the message ends with its full name, of the form
    // package:id/media_item_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
