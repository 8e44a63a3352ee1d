// Stand-in for AgentWeb 4.x (com.just.agentweb.IUrlLoader), written from the program's use.
package com.just.agentweb;

/**
 * Loads pages into the web view of an {@link AgentWeb}.
 */
public interface IUrlLoader {

    void loadUrl(String url);

    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
}
