/*
 * Callback that receives a step number together with a map of string data for that step.
 */
package com.miviro.medical.me.interf;

import java.util.Map;

public interface OnStepListener {
    void onStep(int step, Map<String, String> dataMap);
}
