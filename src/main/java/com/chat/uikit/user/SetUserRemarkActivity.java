/*
 * Edits a friend's remark in one field capped at MAX_LENGTH, with a live length label. The trimmed
 * text is sent through FriendModel.updateUserRemark when the keyboard's done action fires.
 */
package com.chat.uikit.user;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.utils.StringUtils;
import com.chat.uikit.contacts.service.FriendModel;
import com.chat.uikit.databinding.ActUpdateUserRemarkLayoutBinding;

/**
 * Sets a friend's remark (extras uid, oldStr); the keyboard's done action saves it.
 */
public class SetUserRemarkActivity extends WKBaseActivity<ActUpdateUserRemarkLayoutBinding> {
    private static final int MAX_LENGTH = 20;

    @Override
    protected ActUpdateUserRemarkLayoutBinding getViewBinding() {
        return ActUpdateUserRemarkLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Filters also apply to setText, so the prefilled oldStr is held to the same limit as
        // typed text.
        wkVBinding.contentEt.setFilters(new InputFilter[]{StringUtils.getInputFilter(MAX_LENGTH)});
        // Added before the prefill below so that the label is set from it: oldStr "Tom" shows
        // "3/20", and a null oldStr shows "0/20".
        wkVBinding.contentEt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                wkVBinding.lengthTv.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        String oldStr = getIntent().getStringExtra("oldStr");
        wkVBinding.contentEt.setText(oldStr == null ? "" : oldStr);
    }

    @Override
    protected void initListener() {
        wkVBinding.contentEt.setOnEditorActionListener((v, actionId, event) -> {
            // Other editor actions return false and keep their default handling.
            if (actionId != EditorInfo.IME_ACTION_DONE) return false;
            // Surrounding spaces are dropped, so "  Tom " is sent as "Tom" and an all-space entry
            // is sent empty.
            String remark = wkVBinding.contentEt.getText().toString().trim();
            FriendModel.getInstance().updateUserRemark(getIntent().getStringExtra("uid"), remark, (code, msg) -> {
                if (code == 200) finish();
                else showToast(msg);
            });
            // The action is consumed at once; the activity closes only when the reply is 200.
            return true;
        });
    }
}
