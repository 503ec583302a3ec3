package com.chat.base.config;

public class WKConstants {
    /** The label of what the app puts on the clipboard. */
    public static final String CLIPDATA_LABEL = "wk_clip";
    /** The quality of pictures compressed to WEBP for upload. */
    public static final int WEBP_QUALITY = 80;
}
