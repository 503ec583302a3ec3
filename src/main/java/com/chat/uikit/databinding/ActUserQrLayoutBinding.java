/*
 * Gives typed access to seven views of act_user_qr_layout, all under a LinearLayout root: an
 * AvatarView, four TextViews, an AppCompatImageView and a nested LinearLayout named shadowLayout.
 * inflate builds the tree and passes it to bind. bind checks each id in declaration order and
 * stops at the first one that is absent, so a returned binding has every field set.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.base.ui.components.AvatarView;
import com.chat.uikit.R;

public final class ActUserQrLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView idTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView qrCodeSave;

    @NonNull
    public final TextView qrDescTv;

    @NonNull
    public final AppCompatImageView qrIv;

    /**
     * A LinearLayout distinct from the root: it is found by id beneath the root, while the root
     * itself is the view handed to bind.
     */
    @NonNull
    public final LinearLayout shadowLayout;

    private ActUserQrLayoutBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
            @NonNull TextView idTv, @NonNull TextView nameTv, @NonNull TextView qrCodeSave, @NonNull TextView qrDescTv,
            @NonNull AppCompatImageView qrIv, @NonNull LinearLayout shadowLayout) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.idTv = idTv;
        this.nameTv = nameTv;
        this.qrCodeSave = qrCodeSave;
        this.qrDescTv = qrDescTv;
        this.qrIv = qrIv;
        this.shadowLayout = shadowLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActUserQrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActUserQrLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always starts detached. attachToParent then decides whether addView places the
        // root in parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.act_user_qr_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActUserQrLayoutBinding bind(@NonNull View rootView) {
        int id;
        // All seven lookups share one exit. Each assigns id before searching, so a break leaves id
        // naming the view that was not found. For example, if qrDescTv is absent, avatarView
        // through qrCodeSave succeed, id is R.id.qrDescTv, and qrIv and shadowLayout are never
        // searched.
        missingId: {
            id = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.idTv;
            TextView idTv = ViewBindings.findChildViewById(rootView, id);
            if (idTv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.qrCodeSave;
            TextView qrCodeSave = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeSave == null) {
                break missingId;
            }

            id = R.id.qrDescTv;
            TextView qrDescTv = ViewBindings.findChildViewById(rootView, id);
            if (qrDescTv == null) {
                break missingId;
            }

            id = R.id.qrIv;
            AppCompatImageView qrIv = ViewBindings.findChildViewById(rootView, id);
            if (qrIv == null) {
                break missingId;
            }

            id = R.id.shadowLayout;
            LinearLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayout == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned non-null. The cast of rootView throws
            // ClassCastException if the layout root is some other view type.
            return new ActUserQrLayoutBinding((LinearLayout) rootView, avatarView, idTv, nameTv, qrCodeSave,
                    qrDescTv, qrIv, shadowLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
