package com.chat.base.glide;

/** What the picker offers. */
public enum ChooseMimeType {
    img, video, all
}
