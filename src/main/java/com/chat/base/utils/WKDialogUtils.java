package com.chat.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chat.base.R;
import com.chat.base.entity.PopupMenuItem;

import java.util.List;

/**
 * The app's two-button dialog: the left button answers 0, the right one 1.
 */
public class WKDialogUtils {
    public interface IClickListener {
        void onClick(int index);
    }

    private WKDialogUtils() {
    }

    private static class DialogUtilsBinder {
        final static WKDialogUtils utils = new WKDialogUtils();
    }

    public static WKDialogUtils getInstance() {
        return DialogUtilsBinder.utils;
    }

    /**
     * A colour of 0 keeps the theme's button colour. Links (ClickableSpans) in the content are live.
     */
    public AlertDialog showDialog(Context context, String title, CharSequence content, boolean cancelable,
                                  String leftStr, String rightStr, int leftColor, int rightColor,
                                  IClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(cancelable)
                .setNegativeButton(leftStr, (d, w) -> listener.onClick(0))
                .setPositiveButton(rightStr, (d, w) -> listener.onClick(1));
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        AlertDialog dialog = builder.show();
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) message.setMovementMethod(LinkMovementMethod.getInstance());
        if (leftColor != 0) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(leftColor);
        if (rightColor != 0) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(rightColor);
        return dialog;
    }

    /**
     * One button (btnStr, else OK) that closes the dialog and answers 0 to a listener, if any.
     */
    public AlertDialog showSingleBtnDialog(Context context, String title, CharSequence content,
                                           String btnStr, IClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton(TextUtils.isEmpty(btnStr) ? context.getString(R.string.sure) : btnStr, (d, w) -> {
                    if (listener != null) listener.onClick(0);
                });
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        return builder.show();
    }

    /**
     * A long press on the view opens a menu of the items at it; choosing one runs its action.
     */
    public void setViewLongClickPopup(View view, List<PopupMenuItem> items) {
        view.setOnLongClickListener(v -> {
            showPopup(v, items);
            return true;
        });
    }

    /**
     * A menu of the items at the view; choosing one runs its action.
     */
    public void showPopup(View view, List<PopupMenuItem> items) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        for (int i = 0; i < items.size(); i++) {
            menu.getMenu().add(0, i, i, items.get(i).text).setIcon(items.get(i).iconResourceID);
        }
        menu.setOnMenuItemClickListener(item -> {
            items.get(item.getItemId()).iClick.onClick();
            return true;
        });
        menu.show();
    }
}
