// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.api.model.session.SessionCustomization), written from the program's use.
package com.netease.nim.uikit.api.model.session;

import java.io.Serializable;

/**
 * How a conversation screen differs from the usual one; the program changes nothing, so it has
 * nothing to set.
 */
public class SessionCustomization implements Serializable {
}
