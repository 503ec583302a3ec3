/*
 * Binds the views of act_global_layout to typed fields. inflate always inflates without attaching,
 * adds the root to the parent itself when asked, then hands the root to bind. bind looks up each
 * required child by id and either builds the binding or throws, naming the first id it could not
 * find. All fields are final and are set once in the private constructor, so a binding exists only
 * when every view was found.
 */
package com.chat.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Binds act_global_layout: the search bar, the friend and group tabs with their indicators, and
 * the paged list of hits, all under a LinearLayout root.
 */
public final class ActGlobalLayoutBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts the given view to LinearLayout, so any
     * other root type fails there.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView searchIv;
    @NonNull
    public final EditText searchEt;
    @NonNull
    public final TextView cancelTv;
    @NonNull
    public final TextView tabFriend;
    @NonNull
    public final TextView tabGroup;
    @NonNull
    public final View indicatorFriend;
    @NonNull
    public final View indicatorGroup;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Reached only from bind, after every argument has been found.
     */
    private ActGlobalLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchIv,
            @NonNull EditText searchEt, @NonNull TextView cancelTv, @NonNull TextView tabFriend,
            @NonNull TextView tabGroup, @NonNull View indicatorFriend, @NonNull View indicatorGroup,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchIv = searchIv;
        this.searchEt = searchEt;
        this.cancelTv = cancelTv;
        this.tabFriend = tabFriend;
        this.tabGroup = tabGroup;
        this.indicatorFriend = indicatorFriend;
        this.indicatorGroup = indicatorGroup;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The same as inflating with no parent and no attaching.
     */
    @NonNull
    public static ActGlobalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActGlobalLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the layout root itself is returned rather than
        // the parent, while a given parent still supplies its layout params.
        View root = inflater.inflate(R.layout.act_global_layout, parent, false);
        // Adding the root by hand needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required child is looked up in turn; the first one missing is named in the exception.
     */
    @NonNull
    public static ActGlobalLayoutBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the missing view.
        int id;
        // Any break leaves this labeled block, skips the return and reaches the throw below.
        missingId: {
            id = R.id.searchIv;
            // A lookup returns null when the id is absent, and each null check below relies on
            // that.
            ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
            if (searchIv == null) {
                break missingId;
            }
            id = R.id.searchEt;
            EditText searchEt = ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }
            id = R.id.cancelTv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }
            id = R.id.tabFriend;
            TextView tabFriend = ViewBindings.findChildViewById(rootView, id);
            if (tabFriend == null) {
                break missingId;
            }
            id = R.id.tabGroup;
            TextView tabGroup = ViewBindings.findChildViewById(rootView, id);
            if (tabGroup == null) {
                break missingId;
            }
            id = R.id.indicatorFriend;
            View indicatorFriend = ViewBindings.findChildViewById(rootView, id);
            if (indicatorFriend == null) {
                break missingId;
            }
            id = R.id.indicatorGroup;
            View indicatorGroup = ViewBindings.findChildViewById(rootView, id);
            if (indicatorGroup == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded.
            return new ActGlobalLayoutBinding((LinearLayout) rootView, searchIv, searchEt, cancelTv,
                    tabFriend, tabGroup, indicatorFriend, indicatorGroup, refreshLayout, recyclerView);
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
