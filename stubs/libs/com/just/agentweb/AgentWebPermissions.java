// Stand-in for AgentWeb 4.x (com.just.agentweb.AgentWebPermissions), written from the program's use.
package com.just.agentweb;

import android.Manifest;

/**
 * The groups of permissions a page can ask for.
 */
public class AgentWebPermissions {

    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
