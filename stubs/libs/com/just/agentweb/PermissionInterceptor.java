// Stand-in for AgentWeb 4.x (com.just.agentweb.PermissionInterceptor), written from the program's use.
package com.just.agentweb;

/**
 * Sees the permissions a page asks for before they are requested.
 */
public interface PermissionInterceptor {

    /**
     * @return true to refuse the page the permissions, false to let the request go on
     */
    boolean intercept(String url, String[] permissions, String action);
}
