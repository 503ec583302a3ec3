package com.chat.base.ui.components;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chat.base.config.WKApiConfig;

/**
 * A round avatar: {@link #imageView} holds the picture, clipped to a circle of {@link #setSize} dp.
 */
public class AvatarView extends FrameLayout {
    public final ImageView imageView;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        imageView.setClipToOutline(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setSize(45f);
    }

    /** Width and height of the avatar, in dp. */
    public void setSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density + 0.5f);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setMinimumWidth(px);
            setMinimumHeight(px);
        } else {
            params.width = px;
            params.height = px;
            setLayoutParams(params);
        }
        imageView.setLayoutParams(new LayoutParams(px, px));
    }

    /** Loads the avatar of a user (channel type 1) or a group (2) from the server. */
    public void showAvatar(String channelID, byte channelType) {
        String url = WKApiConfig.baseUrl + (channelType == 2 ? "groups/" : "users/") + channelID + "/avatar";
        Glide.with(this).load(url).into(imageView);
    }
}
