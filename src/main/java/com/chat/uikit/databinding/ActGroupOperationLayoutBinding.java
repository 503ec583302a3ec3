/*
 * Binds act_group_operation_layout to a LinearLayout root holding a TextView and a RecyclerView.
 * inflate builds the view tree and hands it to bind, which checks that both children exist before
 * it constructs the holder, so neither field is null on a returned instance.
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

/**
 * ActGroupOperationLayoutBinding
 */
public final class ActGroupOperationLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nodataTv;
    @NonNull
    public final RecyclerView recyclerView;

    private ActGroupOperationLayoutBinding(@NonNull LinearLayout rootView,
                                                  @NonNull TextView nodataTv,
                                                  @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.nodataTv = nodataTv;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActGroupOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActGroupOperationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation rather than by the inflater. With
        // attachToParent false the root stays detached, and the caller must add it.
        View root = inflater.inflate(R.layout.act_group_operation_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActGroupOperationLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // nodataTv is checked before recyclerView, so a layout missing both reports only
            // nodataTv.
            TextView nodataTv = ViewBindings.findChildViewById(rootView, R.id.nodataTv);
            if (nodataTv == null) {
                id = R.id.nodataTv;
                break missingId;
            }

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                id = R.id.recyclerView;
                break missingId;
            }

            // The unchecked cast requires the layout's root element to be a LinearLayout. Any
            // other root throws ClassCastException here instead of the missing-id error.
            return new ActGroupOperationLayoutBinding((LinearLayout) rootView, nodataTv, recyclerView);
        }
        // Reached only through a break. id then holds the one resource that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
