/*
 * Binds act_wallet, giving callers a TextView for the amount, a TabLayout and a ViewPager2 beneath
 * a LinearLayout root. inflate produces the tree, and bind finds the three views by their
 * snake_case resource ids and stores them in camelCase fields. Any missing view stops binding with
 * a NullPointerException that names it. Nothing here links the TabLayout to the ViewPager2.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.chat.uikit.R;
import com.google.android.material.tabs.TabLayout;

public final class ActWalletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView walletAmount;

    @NonNull
    public final TabLayout walletTabLayout;

    @NonNull
    public final ViewPager2 walletViewPager;

    private ActWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView walletAmount,
            @NonNull TabLayout walletTabLayout, @NonNull ViewPager2 walletViewPager) {
        this.rootView = rootView;
        this.walletAmount = walletAmount;
        this.walletTabLayout = walletTabLayout;
        this.walletViewPager = walletViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the root carries no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActWalletBinding bind(@NonNull View rootView) {
        int id;
        // Ids are checked in the order wallet_amount, wallet_tab_layout, wallet_view_pager. If
        // only wallet_tab_layout is missing, the first lookup succeeds, id becomes
        // R.id.wallet_tab_layout and the pager is never searched.
        missingId: {
            id = R.id.wallet_amount;
            TextView walletAmount = ViewBindings.findChildViewById(rootView, id);
            if (walletAmount == null) {
                break missingId;
            }

            id = R.id.wallet_tab_layout;
            TabLayout walletTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (walletTabLayout == null) {
                break missingId;
            }

            id = R.id.wallet_view_pager;
            ViewPager2 walletViewPager = ViewBindings.findChildViewById(rootView, id);
            if (walletViewPager == null) {
                break missingId;
            }

            return new ActWalletBinding((LinearLayout) rootView, walletAmount, walletTabLayout, walletViewPager);
        }
        // The message is built from the resource name of the id that failed, since the view itself
        // is null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
