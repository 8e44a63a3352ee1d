/*
 * Callback that receives a numbered step along with its string key-value data.
 */
package com.welsatix.technology.me.interf;

import java.util.Map;

public interface OnStepListener {
    void onStep(int step, Map<String, String> data);
}
