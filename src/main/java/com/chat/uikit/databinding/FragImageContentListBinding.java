/*
 * Binds a layout with a FrameLayout root that holds a TextView and a ViewPager2, and exposes both
 * next to the root. inflate builds the view tree and hands it to bind. bind looks each child up by
 * id and builds the binding only when both are found; otherwise it throws, naming the first id it
 * could not find.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.uikit.R;

public final class FragImageContentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView imageContentListTextView;

  @NonNull
  public final ViewPager2 imageContentListViewPager;

  private FragImageContentListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView imageContentListTextView, @NonNull ViewPager2 imageContentListViewPager) {
    this.rootView = rootView;
    this.imageContentListTextView = imageContentListTextView;
    this.imageContentListViewPager = imageContentListViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragImageContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragImageContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_image_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragImageContentListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the error can name the missing one.
    int id;
    // The labelled block lets any failed lookup jump past the return to the shared error path
    // below, with id still set to that lookup. Example: if the text view is found but the pager is
    // not, id is image_content_list_view_pager, and only that name is reported.
    missingId: {
      id = R.id.image_content_list_text_view;
      TextView imageContentListTextView = ViewBindings.findChildViewById(rootView, id);
      if (imageContentListTextView == null) {
        break missingId;
      }

      id = R.id.image_content_list_view_pager;
      ViewPager2 imageContentListViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageContentListViewPager == null) {
        break missingId;
      }

      // The root is cast only after both child lookups, so a missing child is reported before a
      // root of the wrong type can raise ClassCastException.
      return new FragImageContentListBinding((FrameLayout) rootView, imageContentListTextView,
          imageContentListViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
