/*
 * Wraps the act_group_notice_layout view tree in a typed holder whose root is a LinearLayout
 * holding a LinearLayout, an AppCompatEditText and a TextView. Both inflate overloads build the
 * tree and pass it to bind. bind looks up each required child by id and calls the private
 * constructor only after all are found, so every public field is non-null on a returned instance.
 * A missing child ends bind with a NullPointerException naming its id, and a root that is not a
 * LinearLayout fails at the cast.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.uikit.R;

/**
 * ActGroupNoticeLayoutBinding
 */
public final class ActGroupNoticeLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomView;
    @NonNull
    public final AppCompatEditText contentEt;
    @NonNull
    public final TextView edNoticeCountTxt;

    /**
     * Private, so bind is the only way to build an instance, and it passes only views it has
     * already checked.
     */
    private ActGroupNoticeLayoutBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout bottomView,
                                        @NonNull AppCompatEditText contentEt,
                                        @NonNull TextView edNoticeCountTxt) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.contentEt = contentEt;
        this.edNoticeCountTxt = edNoticeCountTxt;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActGroupNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActGroupNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout parameters apply to the root. Attaching happens
        // below and only on request, so calling this with attachToParent true and a null parent
        // throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.act_group_notice_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActGroupNoticeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is the failure path: any lookup that returns null stores its id and
        // breaks out, which skips the return. Lookups run in field order, so if both contentEt and
        // edNoticeCountTxt are absent, only contentEt is reported.
        missingId:
        {
            LinearLayout bottomView = ViewBindings.findChildViewById(rootView, R.id.bottomView);
            if (bottomView == null) {
                id = R.id.bottomView;
                break missingId;
            }

            AppCompatEditText contentEt = ViewBindings.findChildViewById(rootView, R.id.contentEt);
            if (contentEt == null) {
                id = R.id.contentEt;
                break missingId;
            }

            TextView edNoticeCountTxt = ViewBindings.findChildViewById(rootView, R.id.edNoticeCountTxt);
            if (edNoticeCountTxt == null) {
                id = R.id.edNoticeCountTxt;
                break missingId;
            }

            return new ActGroupNoticeLayoutBinding((LinearLayout) rootView, bottomView, contentEt,
                    edNoticeCountTxt);
        }
        // The local String may share the label's name because labels live in their own namespace.
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
