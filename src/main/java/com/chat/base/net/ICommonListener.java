/*
 * A callback handed a result code and a message text.
 */
package com.chat.base.net;

public interface ICommonListener {
    void onResult(int code, String msg);
}
