/*
 * Binds act_my_info_layout, a LinearLayout root with twenty required descendants: seven
 * LinearLayouts, ten TextViews, an AvatarView, an AppCompatImageView and a SmartRefreshLayout.
 * inflate builds the tree and passes it to bind, which fetches each child by id in the order the
 * fields are declared and stops at the first one it cannot find. The private constructor runs only
 * when all twenty are present, so a returned instance never has a null field. Callers reach the
 * root through getRoot and each child through its public final field.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 自己的详情页面
 */
public final class ActMyInfoLayoutBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * AvatarView is a class from com.chat.base rather than the platform, so the layout must
     * declare that class, or a subclass, under this id.
     */
    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final LinearLayout headLayout;

    @NonNull
    public final TextView idLeftTv;

    @NonNull
    public final TextView idTv;

    @NonNull
    public final AppCompatImageView identityIv;

    @NonNull
    public final LinearLayout identityLayout;

    @NonNull
    public final TextView identityTv;

    @NonNull
    public final LinearLayout nameLayout;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final TextView phoneTv;

    @NonNull
    public final LinearLayout qrLayout;

    /**
     * Like every field here, it is found by searching below the root. It may therefore wrap other
     * bound views without changing how those views are found.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout sexLayout;

    @NonNull
    public final TextView sexTv;

    /**
     * userAddress, userIp and userLastTime are read from the snake_case ids user_address, user_ip
     * and user_last_time. The other fields use ids spelled the same as the field.
     */
    @NonNull
    public final TextView userAddress;

    @NonNull
    public final LinearLayout userIdLayout;

    @NonNull
    public final TextView userIdTv;

    @NonNull
    public final TextView userIp;

    @NonNull
    public final TextView userLastTime;

    /**
     * Parameter order follows field order. Many parameters share the types TextView and
     * LinearLayout, so swapping two arguments at the call in bind would still compile but would
     * bind the wrong views.
     */
    private ActMyInfoLayoutBinding(@NonNull LinearLayout rootView,
                                          @NonNull AvatarView avatarView,
                                          @NonNull LinearLayout headLayout,
                                          @NonNull TextView idLeftTv,
                                          @NonNull TextView idTv,
                                          @NonNull AppCompatImageView identityIv,
                                          @NonNull LinearLayout identityLayout,
                                          @NonNull TextView identityTv,
                                          @NonNull LinearLayout nameLayout,
                                          @NonNull TextView nameTv,
                                          @NonNull LinearLayout phoneLayout,
                                          @NonNull TextView phoneTv,
                                          @NonNull LinearLayout qrLayout,
                                          @NonNull SmartRefreshLayout refreshLayout,
                                          @NonNull LinearLayout sexLayout,
                                          @NonNull TextView sexTv,
                                          @NonNull TextView userAddress,
                                          @NonNull LinearLayout userIdLayout,
                                          @NonNull TextView userIdTv,
                                          @NonNull TextView userIp,
                                          @NonNull TextView userLastTime) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.headLayout = headLayout;
        this.idLeftTv = idLeftTv;
        this.idTv = idTv;
        this.identityIv = identityIv;
        this.identityLayout = identityLayout;
        this.identityTv = identityTv;
        this.nameLayout = nameLayout;
        this.nameTv = nameTv;
        this.phoneLayout = phoneLayout;
        this.phoneTv = phoneTv;
        this.qrLayout = qrLayout;
        this.refreshLayout = refreshLayout;
        this.sexLayout = sexLayout;
        this.sexTv = sexTv;
        this.userAddress = userAddress;
        this.userIdLayout = userIdLayout;
        this.userIdTv = userIdTv;
        this.userIp = userIp;
        this.userLastTime = userLastTime;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActMyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActMyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. When attachToParent is true the root is
        // added afterwards, so a null parent with true throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.act_my_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActMyInfoLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Every step has the same shape: look up by id, and on null store that id and break
            // out of the block. findChildViewById searches the root's children and their
            // descendants, and its result type is inferred from the local variable. A view with
            // the right id but an incompatible class therefore fails with ClassCastException at
            // the assignment, not with the missing-id message.
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, R.id.avatarView);
            if (avatarView == null) {
                id = R.id.avatarView;
                break missingId;
            }

            LinearLayout headLayout = ViewBindings.findChildViewById(rootView, R.id.headLayout);
            if (headLayout == null) {
                id = R.id.headLayout;
                break missingId;
            }

            TextView idLeftTv = ViewBindings.findChildViewById(rootView, R.id.idLeftTv);
            if (idLeftTv == null) {
                id = R.id.idLeftTv;
                break missingId;
            }

            TextView idTv = ViewBindings.findChildViewById(rootView, R.id.idTv);
            if (idTv == null) {
                id = R.id.idTv;
                break missingId;
            }

            AppCompatImageView identityIv = ViewBindings.findChildViewById(rootView, R.id.identityIv);
            if (identityIv == null) {
                id = R.id.identityIv;
                break missingId;
            }

            LinearLayout identityLayout = ViewBindings.findChildViewById(rootView, R.id.identityLayout);
            if (identityLayout == null) {
                id = R.id.identityLayout;
                break missingId;
            }

            TextView identityTv = ViewBindings.findChildViewById(rootView, R.id.identityTv);
            if (identityTv == null) {
                id = R.id.identityTv;
                break missingId;
            }

            // From here the checks alternate between a LinearLayout and a TextView. A layout that
            // drops one of these views stops bind at that view, and the lookups after it never
            // run.
            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, R.id.nameLayout);
            if (nameLayout == null) {
                id = R.id.nameLayout;
                break missingId;
            }

            TextView nameTv = ViewBindings.findChildViewById(rootView, R.id.nameTv);
            if (nameTv == null) {
                id = R.id.nameTv;
                break missingId;
            }

            LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, R.id.phoneLayout);
            if (phoneLayout == null) {
                id = R.id.phoneLayout;
                break missingId;
            }

            TextView phoneTv = ViewBindings.findChildViewById(rootView, R.id.phoneTv);
            if (phoneTv == null) {
                id = R.id.phoneTv;
                break missingId;
            }

            LinearLayout qrLayout = ViewBindings.findChildViewById(rootView, R.id.qrLayout);
            if (qrLayout == null) {
                id = R.id.qrLayout;
                break missingId;
            }

            // If refreshLayout is absent, the error names refreshLayout even when later ids such
            // as sexLayout or user_ip are also missing. The later views are never looked up.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
            if (refreshLayout == null) {
                id = R.id.refreshLayout;
                break missingId;
            }

            LinearLayout sexLayout = ViewBindings.findChildViewById(rootView, R.id.sexLayout);
            if (sexLayout == null) {
                id = R.id.sexLayout;
                break missingId;
            }

            TextView sexTv = ViewBindings.findChildViewById(rootView, R.id.sexTv);
            if (sexTv == null) {
                id = R.id.sexTv;
                break missingId;
            }

            // When this view is missing, the message reads "Missing required view with ID:
            // <package>:id/user_address". It names the resource entry, not the field userAddress.
            TextView userAddress = ViewBindings.findChildViewById(rootView, R.id.user_address);
            if (userAddress == null) {
                id = R.id.user_address;
                break missingId;
            }

            LinearLayout userIdLayout = ViewBindings.findChildViewById(rootView, R.id.userIdLayout);
            if (userIdLayout == null) {
                id = R.id.userIdLayout;
                break missingId;
            }

            TextView userIdTv = ViewBindings.findChildViewById(rootView, R.id.userIdTv);
            if (userIdTv == null) {
                id = R.id.userIdTv;
                break missingId;
            }

            TextView userIp = ViewBindings.findChildViewById(rootView, R.id.user_ip);
            if (userIp == null) {
                id = R.id.user_ip;
                break missingId;
            }

            // This is the last of the twenty checks. Passing it means every earlier lookup
            // succeeded.
            TextView userLastTime = ViewBindings.findChildViewById(rootView, R.id.user_last_time);
            if (userLastTime == null) {
                id = R.id.user_last_time;
                break missingId;
            }

            // The root is cast straight to LinearLayout; any other root class throws
            // ClassCastException. The twenty children are passed by position in constructor order.
            return new ActMyInfoLayoutBinding((LinearLayout) rootView, avatarView, headLayout,
                    idLeftTv, idTv, identityIv, identityLayout, identityTv, nameLayout, nameTv,
                    phoneLayout, phoneTv, qrLayout, refreshLayout, sexLayout, sexTv, userAddress,
                    userIdLayout, userIdTv, userIp, userLastTime);
        }
        // Resolves the id stored by whichever check failed into its full resource name, so the
        // exception points at the layout entry that must be restored.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
