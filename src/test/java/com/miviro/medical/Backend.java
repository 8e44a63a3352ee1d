package com.miviro.medical;

import android.net.Uri;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The backend for tests: a MockWebServer at the program's api.host that answers each path
 * ("/user/getUserInfo/v2") with the JSON "data" a test gives it, in the backend's envelope.
 */
public class Backend extends Dispatcher {

    public final MockWebServer server = new MockWebServer();
    /**
     * Written by tests and read by dispatch on the server's threads, hence a concurrent map.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Drained requests that no sent() call has taken yet, each as {path, decoded form}.
     */
    private final List<String[]> seen = new ArrayList<>();

    public Backend() throws IOException {
        HttpUrl host = HttpUrl.parse(BuildConfig.API_HOST);
        server.setDispatcher(this);
        // Binds the same host and port the build points the program at, so each test must stop()
        // it before the next one binds them again.
        server.start(InetAddress.getByName(host.host()), host.port());
    }

    /**
     * Answers path with success and data (JSON).
     */
    public Backend answer(String path, String data) {
        // data goes in as raw JSON, so a string answer must carry its own quotes.
        answers.put(path, "{\"returnCode\":\"0000\",\"returnMsg\":\"\",\"data\":" + data + "}");
        return this;
    }

    public Backend fail(String path, String msg) {
        // msg goes in unescaped, so it must not hold a quote or a backslash.
        answers.put(path, "{\"returnCode\":\"9999\",\"returnMsg\":\"" + msg + "\"}");
        return this;
    }

    /**
     * The next request to path (waits up to 5 s); the form body is in getBody().readUtf8().
     */
    public RecordedRequest request(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        RecordedRequest request;
        // Requests to other paths are taken and dropped while waiting. The wait shrinks as time
        // passes: after 3 s spent on other requests, the next wait is 2 s.
        while ((request = server.takeRequest(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            // The comparison is against the full server path, so callers give path without
            // /api/app and .do.
            if (request.getPath().equals(pathOf(path))) return request;
        }
        throw new AssertionError("no request to " + path);
    }

    /**
     * The decoded form (or query) of a request to path that holds each of parts, waited for while
     * the main thread runs. It is taken: one request answers one call.
     */
    public String sent(String path, String... parts) {
        String[] found = new String[1];
        Phone.waitFor(() -> {
            // Requests arrive on the server's threads, and only drain() moves them into seen.
            drain();
            for (String[] request : seen) {
                if (!request[0].equals(pathOf(path))) continue;
                boolean all = true;
                // A plain substring match on the decoded form: "pageNum=1" also matches
                // "pageNum=10".
                for (String part : parts) all &= request[1].contains(part);
                if (all) {
                    // Once taken, a request is gone, so a later sent() for the same path waits for
                    // a newer one.
                    seen.remove(request);
                    found[0] = request[1];
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Whether a request to path has come that no {@link #sent} call has taken.
     */
    public boolean wasSent(String path) {
        // Looks only at what has arrived by now; it does not wait.
        drain();
        for (String[] request : seen) {
            if (request[0].equals(pathOf(path))) return true;
        }
        return false;
    }

    private void drain() {
        try {
            RecordedRequest request;
            // Takes at most 50 requests per call, waiting 10 ms for each, so an empty queue costs
            // 10 ms.
            for (int i = 0; i < 50 && (request = server.takeRequest(10, TimeUnit.MILLISECONDS)) != null; i++) {
                // Keeps a GET's query, or else a POST's form body, URL-decoded so that tests can
                // match Chinese text as written.
                String[] at = request.getPath().split("\\?", 2);
                seen.add(new String[]{at[0], Uri.decode(at.length > 1 ? at[1] : request.getBody().readUtf8())});
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // "/api/app/user/getUserInfo/v2.do" is looked up as "/user/getUserInfo/v2".
        String path = request.getPath().replaceFirst("^/api/app", "").replaceFirst("\\.do$", "");
        String body = answers.get(path);
        // A path with no answer gets a 404 with no body.
        return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
    }

    private static String pathOf(String path) {
        return "/api/app" + path + ".do";
    }

    public void stop() throws IOException {
        server.shutdown();
    }
}
