/*
 * Binds a layout whose root is itself an ImageView, so there are no child fields and getRoot
 * returns that ImageView directly. Both inflate overloads end in bind, which can also be called on
 * a view that has already been inflated.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chat.uikit.R;

public final class FragImageContentBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private FragImageContentBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragImageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragImageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false. The addView below does
    // the attaching, so passing attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.frag_image_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragImageContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens, so any ImageView is accepted, and a root of another class throws
    // ClassCastException at this cast.
    return new FragImageContentBinding((ImageView) rootView);
  }
}
