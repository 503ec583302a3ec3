/*
 * Binds item_media_item, a ConstraintLayout with a file label, an image, a remove control and a
 * video image, to typed fields. bind resolves the four ids in order, leaving the labeled block at
 * the first null so the NullPointerException names that view. Otherwise it builds the binding from
 * the root and all four children. The inflate overloads create the tree and delegate to bind.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMediaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so text setters apply to it, not image setters.
   */
  @NonNull
  public final TextView mediaItemFileView;

  @NonNull
  public final ShapeableImageView mediaItemImageView;

  /**
   * A ShapeableImageView, so it takes the same shape and image settings as mediaItemImageView.
   */
  @NonNull
  public final ShapeableImageView mediaItemRemoveButton;

  @NonNull
  public final ImageView mediaItemVideoView;

  private ItemMediaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mediaItemFileView, @NonNull ShapeableImageView mediaItemImageView,
      @NonNull ShapeableImageView mediaItemRemoveButton, @NonNull ImageView mediaItemVideoView) {
    this.rootView = rootView;
    this.mediaItemFileView = mediaItemFileView;
    this.mediaItemImageView = mediaItemImageView;
    this.mediaItemRemoveButton = mediaItemRemoveButton;
    this.mediaItemVideoView = mediaItemVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; attaching, when requested, is done by the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a failure can report which one is missing.
    int id;
    missingId: {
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

      id = R.id.media_item_remove_button;
      // Two ids resolve to ShapeableImageView; if either layout entry were another class, this
      // assignment would throw ClassCastException instead of reaching the null check.
      ShapeableImageView mediaItemRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemRemoveButton == null) {
        break missingId;
      }

      id = R.id.media_item_video_view;
      ImageView mediaItemVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemVideoView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root cast to ConstraintLayout is
      // the last step that can fail.
      return new ItemMediaItemBinding((ConstraintLayout) rootView, mediaItemFileView,
          mediaItemImageView, mediaItemRemoveButton, mediaItemVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
