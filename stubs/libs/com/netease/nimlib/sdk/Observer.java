// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.Observer), written from the program's use.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Hears events of the IM service.
 */
public interface Observer<T> extends Serializable {

    void onEvent(T event);
}
