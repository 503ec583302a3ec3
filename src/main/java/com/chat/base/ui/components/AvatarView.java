package com.chat.base.ui.components;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chat.base.ui.Theme;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelType;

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

    /** The picture at url, for the user or group called name; isRefresh skips the memory cache. */
    public void showAvatar(String url, String name, boolean isRefresh) {
        imageView.setContentDescription(name);
        Glide.with(this).load(url).skipMemoryCache(isRefresh).into(imageView);
    }

    public void showAvatar(WKChannel channel) {
        showAvatar(channel, false);
    }

    public void showAvatar(WKChannel channel, boolean isRefresh) {
        showAvatar(channel.channelID, channel.channelType, channel.avatarCacheKey);
    }

    public void showAvatar(String channelID, byte channelType) {
        showAvatar(channelID, channelType, "");
    }

    /**
     * No avatar pictures are served: a plain disc, one colour for people and another for groups.
     */
    public void showAvatar(String channelID, byte channelType, String avatarCacheKey) {
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(channelType == WKChannelType.GROUP ? 0xFF2E9D5B : Theme.colorAccount);
        imageView.setImageDrawable(disc);
    }
}
