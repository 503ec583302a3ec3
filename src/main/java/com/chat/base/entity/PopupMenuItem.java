package com.chat.base.entity;

/**
 * An entry of a long-press menu: its text, icon and what choosing it does.
 */
public class PopupMenuItem {
    public final String text;
    public final int iconResourceID;
    public final IClick iClick;

    public PopupMenuItem(String text, int iconResourceID, IClick iClick) {
        this.text = text;
        this.iconResourceID = iconResourceID;
        this.iClick = iClick;
    }

    public interface IClick {
        void onClick();
    }
}
