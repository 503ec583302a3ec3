/*
 * Holds typed references to the children of act_choose_forward_layout: two tab TextViews, their
 * indicator views, a divider, two RecyclerViews and a quick side bar with its tips view. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind looks up each
 * child by ID and either returns a complete binding or throws an exception naming the first ID it
 * could not find.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.views.sidebar.QuickSideBarTipsView;
import com.chat.base.views.sidebar.QuickSideBarView;
import com.chat.uikit.R;

public final class ActChooseForwardLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View indicatorFriend;

  @NonNull
  public final View indicatorGroup;

  @NonNull
  public final QuickSideBarTipsView quickSideBarTipsView;

  @NonNull
  public final QuickSideBarView quickSideBarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView selectUserRecyclerView;

  @NonNull
  public final TextView tabFriend;

  @NonNull
  public final TextView tabGroup;

  /**
   * Private, so instances come only from bind, which passes a found view for every parameter.
   */
  private ActChooseForwardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerTop, @NonNull View indicatorFriend, @NonNull View indicatorGroup,
      @NonNull QuickSideBarTipsView quickSideBarTipsView,
      @NonNull QuickSideBarView quickSideBarView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView selectUserRecyclerView, @NonNull TextView tabFriend,
      @NonNull TextView tabGroup) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.indicatorFriend = indicatorFriend;
    this.indicatorGroup = indicatorGroup;
    this.quickSideBarTipsView = quickSideBarTipsView;
    this.quickSideBarView = quickSideBarView;
    this.recyclerView = recyclerView;
    this.selectUserRecyclerView = selectUserRecyclerView;
    this.tabFriend = tabFriend;
    this.tabGroup = tabGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChooseForwardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChooseForwardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_choose_forward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChooseForwardLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID that was
    // not found. Reaching the return means all nine views were present.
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

      id = R.id.quickSideBarTipsView;
      QuickSideBarTipsView quickSideBarTipsView = ViewBindings.findChildViewById(rootView, id);
      if (quickSideBarTipsView == null) {
        break missingId;
      }

      id = R.id.quickSideBarView;
      QuickSideBarView quickSideBarView = ViewBindings.findChildViewById(rootView, id);
      if (quickSideBarView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectUserRecyclerView;
      RecyclerView selectUserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectUserRecyclerView == null) {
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

      return new ActChooseForwardLayoutBinding((LinearLayout) rootView, dividerTop, indicatorFriend,
          indicatorGroup, quickSideBarTipsView, quickSideBarView, recyclerView, selectUserRecyclerView,
          tabFriend, tabGroup);
    }
    // For example, if divider_top is found but indicator_friend is not, id is
    // R.id.indicator_friend. The message then ends with that ID's full resource name, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
