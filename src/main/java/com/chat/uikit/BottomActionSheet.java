/*
 * Shows a bottom sheet with edit, delete and cancel buttons, where each action button calls the
 * listener and then closes the sheet. showType 1 relabels the edit button and turns the delete
 * button red. Whether delete is visible depends only on showDelete.
 */
package com.chat.uikit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.BottomPopupView;

public class BottomActionSheet extends BottomPopupView {
    private OnActionListener listener;
    /**
     * Only the value 1 changes the labels; any other value keeps the layout's own text.
     */
    private int showType = 0;
    private boolean showDelete = false;

    public BottomActionSheet(Context context, Integer showType, boolean showDelete) {
        super(context);
        this.showType = showType;
        this.showDelete = showDelete;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_action_sheet;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView delBtn = findViewById(R.id.btnDelete);
        if (showType == 1) {
            ((TextView) findViewById(R.id.btnEdit)).setText(getContext().getString(R.string.change));
            delBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            delBtn.setText(getContext().getString(R.string.delete));
        }
        // This check runs after the showType styling, so a hidden delete button keeps its red text
        // if it is shown again.
        if (this.showDelete) {
            delBtn.setVisibility(View.VISIBLE);
        } else {
            delBtn.setVisibility(View.GONE);
        }
        // The listener runs before dismiss, and a null listener just closes the sheet.
        findViewById(R.id.btnEdit).setOnClickListener(v -> {
            if (listener != null) listener.onEdit();
            dismiss();
        });
        delBtn.setOnClickListener(v -> {
            if (listener != null) listener.onDelete();
            dismiss();
        });
        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Returns this so the listener can be set in the same chain that builds the sheet.
     */
    public BottomActionSheet setActionListener(OnActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnActionListener {
        void onEdit();
        void onDelete();
    }
}
