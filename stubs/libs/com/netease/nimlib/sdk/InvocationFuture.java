// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.InvocationFuture), written from the program's use.
package com.netease.nimlib.sdk;

/**
 * The outcome of a request, told to a callback. Requests here run on the device at once, so the
 * callback hears the outcome as soon as it is set.
 */
public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
