package com.chat.base.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
     * A colour of 0 keeps the theme's button colour, an empty label the default (cancel, OK). Links (ClickableSpans) in the content are live.
     */
    public AlertDialog showDialog(Context context, String title, CharSequence content, boolean cancelable,
                                  String leftStr, String rightStr, int leftColor, int rightColor,
                                  IClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(cancelable)
                .setNegativeButton(TextUtils.isEmpty(leftStr) ? context.getString(R.string.cancel) : leftStr, (d, w) -> listener.onClick(0))
                .setPositiveButton(TextUtils.isEmpty(rightStr) ? context.getString(R.string.sure) : rightStr, (d, w) -> listener.onClick(1));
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

    public interface IUSDTDialog {
        /** OK was tapped with the address typed; the dialog stays open until the caller dismisses it. */
        void onResult(String usdtAddress, com.chat.base.ui.components.AlertDialog dialog);

        /** The code image was tapped: the caller picks and uploads one and shows it in btnIv. */
        void onUpload(ImageView btnIv);
    }

    /**
     * Asks for a USDT address and the image of its code.
     */
    public void showUSDTDialog(Context context, IUSDTDialog back) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_usdt_address, null);
        EditText addressEt = view.findViewById(R.id.usdtAddressEt);
        ImageView codeIv = view.findViewById(R.id.usdtCodeIv);
        codeIv.setOnClickListener(v -> back.onUpload(codeIv));
        com.chat.base.ui.components.AlertDialog dialog = new com.chat.base.ui.components.AlertDialog(context);
        dialog.setTitle(R.string.withdraw_code_usdt);
        dialog.setView(view);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.sure), (DialogInterface.OnClickListener) null);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> back.onResult(addressEt.getText().toString().trim(), dialog));
    }
}
