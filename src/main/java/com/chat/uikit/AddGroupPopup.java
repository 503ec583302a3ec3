/*
 * Shows a centered dialog that either displays a fixed message or collects a friend-group name for
 * adding or editing, depending on showType. onCreate picks the title and which views are visible,
 * then wires the buttons. Confirm trims the typed name and, when the field is shown, refuses an
 * empty one. Otherwise it passes the name to the listener and closes. A text watcher keeps the
 * "n/50" counter in step with the field as the user types.
 */
package com.chat.uikit;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.base.utils.StringUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class AddGroupPopup extends CenterPopupView {
    private EditText nameEt;
    private TextView nameLimitTv;
    private OnConfirmListener confirmListener;
    /**
     * Value 1 shows only the content text, value 2 uses the edit title, and any other value uses
     * the add title.
     */
    private int showType = 0;

    public AddGroupPopup(Context context, Integer showType) {
        super(context);
        this.showType = showType;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_add_group;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        nameEt = findViewById(R.id.etGroupName);
        // The 50 given to the filter is the same limit the counter shows as "/50".
        nameEt.setFilters(new InputFilter[]{StringUtils.getInputFilter(50)});
        nameLimitTv = findViewById(R.id.nameLimitTv);
        // In type 1 the name field and counter are hidden, so confirm passes whatever the hidden
        // field holds.
        if (showType == 1) {
            findViewById(R.id.tvContent).setVisibility(View.VISIBLE);
            nameEt.setVisibility(View.GONE);
            nameLimitTv.setVisibility(View.GONE);
        } else if (showType == 2) {
            // 修改
            ((TextView) findViewById(R.id.tvTitle)).setText(getContext().getString(R.string.edit_friend_group));
            findViewById(R.id.tvContent).setVisibility(View.GONE);
            nameEt.setVisibility(View.VISIBLE);
            nameLimitTv.setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.tvTitle)).setText(getContext().getString(R.string.add_friend_group));
            findViewById(R.id.tvContent).setVisibility(View.GONE);
            nameEt.setVisibility(View.VISIBLE);
            nameLimitTv.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            // Trimming makes a name of only spaces count as empty.
            String groupName = nameEt.getText().toString().trim();
            // Where the name field shows, an empty name keeps the dialog open and never reaches the
            // listener.
            if (showType != 1 && groupName.isEmpty()) {
                Toast.makeText(getContext(), getContext().getString(R.string.hint_input_friend_group), Toast.LENGTH_SHORT).show();
                return;
            }
            if (confirmListener != null) {
                confirmListener.onConfirm(groupName);
            }
            dismiss();
        });
        // The counter starts at zero because the field begins empty, and the watcher is attached
        // only after this line.
        nameLimitTv.setText("0/50");
        initListeners();
    }

    private void initListeners() {
        this.nameEt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // The count uses the untrimmed text, so "  ab" shows 4/50 even though confirm
                // would send "ab".
                nameLimitTv.setText(s.toString().length() + "/50");
            }
        });
    }

    /**
     * Returns this so it can be chained after the constructor; with no listener set, confirm only
     * closes the dialog.
     */
    public AddGroupPopup setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirm(String groupName);
    }
}
