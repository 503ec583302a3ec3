/*
 * Binds act_red_packet_detail to a LinearLayout root with two TextViews, a RecyclerView and a
 * SmartRefreshLayout. inflate builds the view tree and passes it to bind, which resolves the four
 * children in declaration order. bind builds the holder only when all four exist; the first
 * missing one ends bind with a NullPointerException naming its id. The fields are camelCase but
 * their ids are snake_case, so redPacketAmountTextView is found under red_packet_amount_text_view.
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

import com.chat.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds one inflated tree. Its fields are final and set once, so binding a different tree means
 * calling bind again for a new instance.
 */
public final class ActRedPacketDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView redPacketAmountTextView;

    @NonNull
    public final RecyclerView redPacketDetailRecyclerView;

    @NonNull
    public final SmartRefreshLayout redPacketDetailRefreshLayout;

    @NonNull
    public final TextView redPacketQuantityTextView;

    /**
     * Two parameters are TextViews, so the amount and quantity views could be swapped at the call
     * in bind without a compile error. Keep the argument order in step with this signature.
     */
    private ActRedPacketDetailBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView redPacketAmountTextView,
                                      @NonNull RecyclerView redPacketDetailRecyclerView,
                                      @NonNull SmartRefreshLayout redPacketDetailRefreshLayout,
                                      @NonNull TextView redPacketQuantityTextView) {
        this.rootView = rootView;
        this.redPacketAmountTextView = redPacketAmountTextView;
        this.redPacketDetailRecyclerView = redPacketDetailRecyclerView;
        this.redPacketDetailRefreshLayout = redPacketDetailRefreshLayout;
        this.redPacketQuantityTextView = redPacketQuantityTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout parameters only. When attachToParent is true the root is
        // added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.act_red_packet_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActRedPacketDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below that returns null stores its id and breaks here, skipping the return
        // so control falls through to the exception.
        missingId: {
            TextView redPacketAmountTextView = ViewBindings.findChildViewById(rootView, R.id.red_packet_amount_text_view);
            if (redPacketAmountTextView == null) {
                id = R.id.red_packet_amount_text_view;
                break missingId;
            }

            // The result type is inferred from the local variable. A view with this id that is not
            // a RecyclerView throws ClassCastException here rather than taking the missing-id
            // path.
            RecyclerView redPacketDetailRecyclerView = ViewBindings.findChildViewById(rootView, R.id.red_packet_detail_recycler_view);
            if (redPacketDetailRecyclerView == null) {
                id = R.id.red_packet_detail_recycler_view;
                break missingId;
            }

            // If the refresh layout is missing, the amount view and the list have already been
            // found. The quantity view is never looked up, so only
            // red_packet_detail_refresh_layout is reported.
            SmartRefreshLayout redPacketDetailRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.red_packet_detail_refresh_layout);
            if (redPacketDetailRefreshLayout == null) {
                id = R.id.red_packet_detail_refresh_layout;
                break missingId;
            }

            TextView redPacketQuantityTextView = ViewBindings.findChildViewById(rootView, R.id.red_packet_quantity_text_view);
            if (redPacketQuantityTextView == null) {
                id = R.id.red_packet_quantity_text_view;
                break missingId;
            }

            // Reached only after all four lookups succeed. The unchecked cast requires the
            // layout's root element to be a LinearLayout.
            return new ActRedPacketDetailBinding((LinearLayout) rootView, redPacketAmountTextView,
                    redPacketDetailRecyclerView, redPacketDetailRefreshLayout,
                    redPacketQuantityTextView);
        }
        // Turns the stored id into its package:id/entry name, for example an entry of
        // red_packet_quantity_text_view when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
