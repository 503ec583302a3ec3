/*
 * Binds the item_single_group_menu layout: a top divider, two indicator views and two tab labels
 * inside a ConstraintLayout. bind finds the five children by id, or fails naming the first one
 * missing. The inflate overloads only create the view tree and pass it to bind.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;

public final class ItemSingleGroupMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a plain View, since bind asks for no narrower type for the divider and the two
   * indicators.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View indicatorFriend;

  @NonNull
  public final View indicatorGroup;

  @NonNull
  public final TextView tabFriend;

  @NonNull
  public final TextView tabGroup;

  private ItemSingleGroupMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerTop, @NonNull View indicatorFriend, @NonNull View indicatorGroup,
      @NonNull TextView tabFriend, @NonNull TextView tabGroup) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.indicatorFriend = indicatorFriend;
    this.indicatorGroup = indicatorGroup;
    this.tabFriend = tabFriend;
    this.tabGroup = tabGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleGroupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; when attachToParent is true the root is added with
   * addView, so a null parent with true ends in a NullPointerException.
   */
  @NonNull
  public static ItemSingleGroupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_group_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleGroupMenuBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the throw below, with id
    // left at the failed lookup.
    missingId: {
      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.indicator_friend;
      View indicatorFriend = ViewBindings.findChildViewById(rootView, id);
      if (indicatorFriend == null) {
        break missingId;
      }

      id = R.id.indicator_group;
      View indicatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGroup == null) {
        break missingId;
      }

      id = R.id.tab_friend;
      TextView tabFriend = ViewBindings.findChildViewById(rootView, id);
      if (tabFriend == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TextView tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the root itself must be a
      // ConstraintLayout or the cast throws.
      return new ItemSingleGroupMenuBinding((ConstraintLayout) rootView, dividerTop,
          indicatorFriend, indicatorGroup, tabFriend, tabGroup);
    }
    // If tab_friend were absent, the first three lookups pass and the exception names the
    // tab_friend resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
