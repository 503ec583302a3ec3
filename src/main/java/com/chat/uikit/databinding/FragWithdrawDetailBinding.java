/*
 * Wraps the inflated frag_withdraw_detail layout as typed references; its root is a
 * SmartRefreshLayout holding one RecyclerView. Both inflate overloads funnel into bind, which
 * finds the RecyclerView by id and throws, naming that id, if it is absent. A caller therefore
 * gets either a complete binding or an exception.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragWithdrawDetailBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView withdrawRecyclerView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by looking it up.
   */
  @NonNull
  public final SmartRefreshLayout withdrawRefreshLayout;

  private FragWithdrawDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView withdrawRecyclerView,
      @NonNull SmartRefreshLayout withdrawRefreshLayout) {
    this.rootView = rootView;
    this.withdrawRecyclerView = withdrawRecyclerView;
    this.withdrawRefreshLayout = withdrawRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from the parent
    // without being added to it. With attachToParent true, parent must be non-null because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.frag_withdraw_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWithdrawDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a failure can report which one is missing.
    int id;
    missingId: {
      id = R.id.withdraw_recycler_view;
      RecyclerView withdrawRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawRecyclerView == null) {
        break missingId;
      }

      // A root of any other class fails here with ClassCastException, not with the missing-view
      // exception.
      SmartRefreshLayout withdrawRefreshLayout = (SmartRefreshLayout) rootView;

      return new FragWithdrawDetailBinding((SmartRefreshLayout) rootView, withdrawRecyclerView,
          withdrawRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
