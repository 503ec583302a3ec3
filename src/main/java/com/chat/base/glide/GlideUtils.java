package com.chat.base.glide;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.chat.base.ui.Theme;

/**
 * Shows pictures and avatars through Glide.
 */
public class GlideUtils {
    private GlideUtils() {
    }

    private static class GlideUtilsBinder {
        final static GlideUtils utils = new GlideUtils();
    }

    public static GlideUtils getInstance() {
        return GlideUtilsBinder.utils;
    }

    /**
     * The avatar of someone who has no picture: a plain disc in the accent colour.
     */
    public void displayAvatar(Context context, String name, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(Theme.colorAccount));
    }

    /**
     * The avatar at url; key tells a changed picture at the same url from the cached one.
     */
    public void showAvatarImg(Context context, String url, String key, ImageView imageView) {
        Glide.with(context).load(url).signature(new ObjectKey(key == null ? "" : key)).into(imageView);
    }
}
