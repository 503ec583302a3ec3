/*
 * Holds the views of act_update_group_name_layout: an edit text for the name and a text view for
 * its length, both under a LinearLayout root. inflate creates the tree from the layout and passes
 * it to bind. bind resolves the two ids in order and either returns the holder or throws, so a
 * caller never gets a partly filled binding.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;

public final class ActUpdateGroupNameLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView lengthTv;

    @NonNull
    public final AppCompatEditText nameEt;

    private ActUpdateGroupNameLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView lengthTv,
            @NonNull AppCompatEditText nameEt) {
        this.rootView = rootView;
        this.lengthTv = lengthTv;
        this.nameEt = nameEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActUpdateGroupNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUpdateGroupNameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_update_group_name_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUpdateGroupNameLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run lengthTv, then nameEt. If both are absent, the error reports lengthTv,
        // because the first failure leaves the block.
        missingId: {
            id = R.id.lengthTv;
            AppCompatTextView lengthTv = ViewBindings.findChildViewById(rootView, id);
            if (lengthTv == null) {
                break missingId;
            }

            id = R.id.nameEt;
            AppCompatEditText nameEt = ViewBindings.findChildViewById(rootView, id);
            if (nameEt == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type makes it
            // throw ClassCastException.
            return new ActUpdateGroupNameLayoutBinding((LinearLayout) rootView, lengthTv, nameEt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
