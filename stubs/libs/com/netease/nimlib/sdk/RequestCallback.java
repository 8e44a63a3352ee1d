// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.RequestCallback), written from the program's use.
package com.netease.nimlib.sdk;

/**
 * Hears how a request to the IM service ended.
 */
public interface RequestCallback<T> {

    void onSuccess(T param);

    /**
     * @param code one of {@link ResponseCode}
     */
    void onFailed(int code);

    void onException(Throwable exception);
}
