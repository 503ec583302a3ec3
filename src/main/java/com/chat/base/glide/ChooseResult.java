/*
 * Wraps the path of one picked file; the path never changes.
 */
package com.chat.base.glide;

/** A picked file. */
public class ChooseResult {
    public final String path;

    public ChooseResult(String path) {
        this.path = path;
    }
}
