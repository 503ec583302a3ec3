// Stand-in for the install-attribution SDK (com.fm.openinstall): the result of a report.
package com.fm.openinstall.listener;

public interface ResultCallback<T> {
    void onResult(T result, Error error);
}
