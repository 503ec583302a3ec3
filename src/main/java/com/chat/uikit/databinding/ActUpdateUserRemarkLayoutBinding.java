/*
 * Binds act_update_user_remark_layout, which holds an edit text for the remark content and a text
 * view for its length under a LinearLayout root. Each inflate overload leads to bind. Its ordered
 * id lookups either produce a fully filled holder or throw a NullPointerException naming the first
 * absent view.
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

public final class ActUpdateUserRemarkLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Callers read this field directly; it is non-null whenever bind has returned.
     */
    @NonNull
    public final AppCompatEditText contentEt;

    @NonNull
    public final AppCompatTextView lengthTv;

    private ActUpdateUserRemarkLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatEditText contentEt,
            @NonNull AppCompatTextView lengthTv) {
        this.rootView = rootView;
        this.contentEt = contentEt;
        this.lengthTv = lengthTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActUpdateUserRemarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUpdateUserRemarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_update_user_remark_layout, parent, false);
        // The parent is dereferenced only here. The one-argument overload passes false, so its
        // null parent is never touched.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUpdateUserRemarkLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is contentEt, then lengthTv. If both are missing, id still holds contentEt
        // when the block is left, so the message names that view.
        missingId: {
            id = R.id.contentEt;
            AppCompatEditText contentEt = ViewBindings.findChildViewById(rootView, id);
            if (contentEt == null) {
                break missingId;
            }

            id = R.id.lengthTv;
            AppCompatTextView lengthTv = ViewBindings.findChildViewById(rootView, id);
            if (lengthTv == null) {
                break missingId;
            }

            return new ActUpdateUserRemarkLayoutBinding((LinearLayout) rootView, contentEt, lengthTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
