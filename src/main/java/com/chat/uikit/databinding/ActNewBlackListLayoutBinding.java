/*
 * Binds act_new_black_list_layout, whose LinearLayout root must contain a RecyclerView with id
 * recyclerView. inflate produces the tree, and bind checks that single child before building the
 * holder. When the child is absent, bind throws a NullPointerException naming the id.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;

/**
 * 黑名单
 */
public final class ActNewBlackListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActNewBlackListLayoutBinding(@NonNull LinearLayout rootView,
                                                @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActNewBlackListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActNewBlackListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply the root's layout parameters.
        // Attaching is left to the check below, which needs a non-null parent when the flag is
        // true.
        View root = inflater.inflate(R.layout.act_new_black_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActNewBlackListLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With only one required view, this null check is the sole route to the exception
            // after the block.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                id = R.id.recyclerView;
                break missingId;
            }

            // Requires the root element to be a LinearLayout. Otherwise a ClassCastException is
            // thrown here rather than the missing-id error.
            return new ActNewBlackListLayoutBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id here can only be R.id.recyclerView, so the message always names that entry.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
