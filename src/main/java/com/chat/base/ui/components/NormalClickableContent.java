package com.chat.base.ui.components;

/**
 * What a clickable span in a text stands for, and its text.
 */
public class NormalClickableContent {
    public enum NormalClickableTypes {
        Other
    }

    public NormalClickableTypes type;
    public String content;

    public NormalClickableContent(NormalClickableTypes type, String content) {
        this.type = type;
        this.content = content;
    }
}
