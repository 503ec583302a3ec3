/*
 * Loads images from a URL into an ImageView through Glide, and opens PictureSelector's gallery so
 * the user can pick images, videos or both. The picker draws its own thumbnails with the nested
 * engine, which hands every load to Glide as well. Picked media come back as a list of
 * ChooseResult paths through an ISelectBack callback. Avatars either load with a cache key, so a
 * changed picture at the same URL is fetched again, or are filled with Theme.colorAccount.
 */
package com.chat.base.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.chat.base.ui.Theme;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures: shown with Glide, picked with PictureSelector.
 */
public class GlideUtils {
    /**
     * Private, so other code can only take the single instance from getInstance().
     */
    private GlideUtils() {
    }

    private static class GlideUtilsBinder {
        /**
         * Built the first time getInstance() touches this holder class; the JVM does that once and
         * thread-safely.
         */
        final static GlideUtils utils = new GlideUtils();
    }

    public static GlideUtils getInstance() {
        return GlideUtilsBinder.utils;
    }

    /**
     * The picker's answer: onBack with the picked files, or onCancel when the user leaves without
     * picking.
     */
    public interface ISelectBack {
        void onBack(List<ChooseResult> paths);

        void onCancel();
    }

    public void showImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Opens the picker for at most maxSelectNum files of the type, with a camera entry and a preview
     * of a picked image as asked; answers the picked files' paths.
     */
    public void chooseIMG(Activity activity, int maxSelectNum, boolean isDisplayCamera, ChooseMimeType mimeType,
                          boolean isPreviewImage, ISelectBack back) {
        // img maps to images and video to videos; all, and also a null mimeType, fall through to
        // every type.
        int type = mimeType == ChooseMimeType.img ? SelectMimeType.ofImage()
                : mimeType == ChooseMimeType.video ? SelectMimeType.ofVideo() : SelectMimeType.ofAll();
        // The listener runs when the picker closes, and both outcomes call back, so back must not
        // be null.
        PictureSelector.create(activity).openGallery(type)
                .setImageEngine(new GlideEngine())
                .setMaxSelectNum(maxSelectNum)
                .isDisplayCamera(isDisplayCamera)
                .isPreviewImage(isPreviewImage)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        List<ChooseResult> paths = new ArrayList<>();
                        // One ChooseResult per picked item, in the order the picker returns them.
                        for (LocalMedia media : result) paths.add(new ChooseResult(media.getAvailablePath()));
                        back.onBack(paths);
                    }

                    @Override
                    public void onCancel() {
                        back.onCancel();
                    }
                });
    }

    /** How the picker draws its pictures. */
    private static class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // override() makes Glide decode the picture no larger than maxWidth by maxHeight,
            // which keeps large files small in memory.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Album covers and grid cells load through the plain loader, without a size limit.
            loadImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            loadImage(context, url, imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Forwarded to Glide's request manager for this context; resumeRequests below undoes
            // it.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }

    /**
     * The avatar of someone who has no picture: a plain disc in the accent colour.
     */
    public void displayAvatar(Context context, String name, ImageView imageView) {
        // Replaces whatever drawable the view held; no network load is made.
        imageView.setImageDrawable(new ColorDrawable(Theme.colorAccount));
    }

    /**
     * The avatar at url; key tells a changed picture at the same url from the cached one.
     */
    public void showAvatarImg(Context context, String url, String key, ImageView imageView) {
        // A null key counts as an empty one, so every null-key load of a URL shares one cache
        // entry; a new key makes Glide fetch again instead of reusing the cached picture.
        Glide.with(context).load(url).signature(new ObjectKey(key == null ? "" : key)).into(imageView);
    }
}
