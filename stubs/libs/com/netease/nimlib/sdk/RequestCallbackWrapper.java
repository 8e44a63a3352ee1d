// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.RequestCallbackWrapper), written from the program's use.
package com.netease.nimlib.sdk;

/**
 * A callback that hears every ending of a request in one method.
 */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    /**
     * @param code      {@link ResponseCode#RES_SUCCESS} when result is set, else the failure
     * @param exception set when the request threw, with code {@link ResponseCode#RES_EXCEPTION}
     */
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(ResponseCode.RES_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(ResponseCode.RES_EXCEPTION, null, exception);
    }
}
