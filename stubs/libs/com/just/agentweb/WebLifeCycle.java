// Stand-in for AgentWeb 4.x (com.just.agentweb.WebLifeCycle), written from the program's use.
package com.just.agentweb;

/**
 * Passes the page's pause, resume and destroy on to the web view of an {@link AgentWeb}.
 */
public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
