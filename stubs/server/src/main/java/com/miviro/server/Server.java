/*
 * Stands in for the program's backend (the server at the api.host setting): it answers the calls of
 * com.miviro.medical.api.Api from state kept in memory, starting from the data file data.json.
 *
 * Build:  mvn -q -f stubs/server/pom.xml package
 * Start:  java -jar stubs/server/target/server.jar http://127.0.0.1:8080/
 *         (the argument is the api.host URL or host:port; default 127.0.0.1:8080)
 * The SMS codes that /sms/send "sends" are printed on this console.
 */
package com.miviro.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class Server {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int MAX_BODY = 20 * 1024 * 1024;
    static final String API = "/api/app/";

    final Store store;
    final String defaultBase;
    final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();

    Server(Store store, String defaultBase) {
        this.store = store;
        this.defaultBase = defaultBase;
        Store s = store;
        route("regist/registWithPword", s::register);
        route("user/forgetVerify", s::forgetVerify);
        route("user/alterPwd", s::forgetUpdatePwd);
        route("login/loginByPwd", s::loginByPwd);
        route("login/loginByCode", s::loginByCode);
        route("sms/send", s::sendCode);
        route("login/logout", s::logout);
        route("login/thirdPartLogin", s::thirdLogin);
        route("user/resetPwdForThirdPartLogin", s::initPwd);
        route("user/thirdPartBinding", s::thirdPartBind);
        route("user/getUserInfo/v2", s::userInfo);
        route("user/updateUserInfo", s::updateUser);
        route("user/updatePassword", s::updatePwd);
        route("user/getUserFollow", r -> s.follows(r, false, false));
        route("user/getUserFans", r -> s.follows(r, true, false));
        route("user/getOtherFollow", r -> s.follows(r, false, true));
        route("user/getOtherFans", r -> s.follows(r, true, true));
        route("objectOperate/getFollowStatus", s::followStatus);
        route("objectOperate/addObjectOperate", r -> s.operate(r, true));
        route("objectOperate/delteObjectOperate", r -> s.operate(r, false));
        route("hospitalArea/getHospitalAreaList", s::hospitals);
        route("hospitalDepartment/getHospitalDepartmentList", s::sections);
        route("userIdent/getLeastUserIdent", s::latestIdent);
        route("feedback/addFeedback", s::feedback);
        route("userIdent/addUserIdent", s::applyIdent);
        route("user/updateAli", s::updateAli);
        route("user/assistant/apply", s::applyAssistant);
        route("user/assistant/resetPwd", s::resetAssistantPwd);
        route("user/changeLoginName", s::changeLoginName);
        route("user/unbind", s::unbind);
        route("objectSetup/getObjectSetupList", s::banners);
        route("appSetup/v2/getAppSetup", s::appImages);
        route("relationLabel/addRelationLabel", s::saveLabels);
        route("relationLabel/updateRelationLabel", s::saveLabels);
        route("keyword/getKeyword", s::labels);
        route("relationLabel/getRelationLabel", s::userLabels);
        route("course/getCoursePageList", s::courses);
        route("course/learnCourse", s::learnCourse);
        route("course/getCourseDetail", s::courseDetail);
        route("course/getCourseSection", s::courseEpisodes);
        route("comment/addComment", s::addComment);
        route("comment/getCommentPageList", s::comments);
        route("pay/byIntegral", s::buyCourseWithPoints);
        route("pay/accountChargeByAlipay", r -> s.charge(r, "ALIPAY"));
        route("pay/accountChargeByWxpay", r -> s.charge(r, "WECHAT"));
        route("file/imgUpload", s::upload);
        route("generalSetup/getGeneralSetupList", s::protocols);
        route("credit/autoLogin", s::mallUrl);
        route("integral/rules/getList", s::pointsRule);
        route("live/getPlayUrl", s::liveUrl);
        route("integral/share", s::sharePoints);
        route("integral/getInviteCode", s::inviteCode);
        route("integral/get", s::userPoints);
        route("integral/order/getList", s::pointsFlow);
        route("integral/operation/getList", s::dealRecords);
        route("valueAddedService/getList", s::extraServices);
        route("conference/userIntegrals", s::buyMeeting);
        route("topic/addTopic", r -> s.saveTopic(r, false));
        route("topic/updateTopic", r -> s.saveTopic(r, true));
        route("topic/getTopicPageList", s::topics);
        route("topic/getTopicDetail", s::topicDetail);
        route("topic/deleteTopic", s::deleteTopic);
        route("area/getAreaList", s::cities);
        route("notice/getNotReadNoticeNum", s::unreadNotices);
        route("notice/getNoticePageList", s::notices);
        route("notice/removeNotice", s::removeNotice);
        route("notice/getNoticeDetail", s::noticeDetail);
        route("notice/readAll", s::readAllNotices);
        route("conference/getConferenceList", s::meetings);
        route("conference/getConferenceDetail", s::meetingDetail);
        route("conference/addConference", s::addMeeting);
        route("user/im/get", s::imInfo);
        route("user/im/sendMsg", s::chat);
    }

    void route(String path, Function<Req, JsonElement> handler) {
        routes.put(path, handler);
    }

    public static void main(String[] args) throws IOException {
        String arg = args.length > 0 ? args[0] : "127.0.0.1:8080";
        String host;
        int port;
        if (arg.contains("://")) {
            URI uri = URI.create(arg);
            host = uri.getHost();
            port = uri.getPort() > 0 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        } else if (arg.lastIndexOf(':') > 0) {
            host = arg.substring(0, arg.lastIndexOf(':'));
            port = Integer.parseInt(arg.substring(arg.lastIndexOf(':') + 1));
        } else {
            host = "127.0.0.1";
            port = Integer.parseInt(arg);
        }
        Server server = new Server(new Store(Store.loadData()), "http://" + host + ":" + port);
        HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
        System.out.println("server listening on " + server.defaultBase + "/");
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith(API) && path.endsWith(".do")) {
                api(ex, path.substring(API.length(), path.length() - 3));
            } else if (("GET".equals(method) || "HEAD".equals(method)) && path.startsWith("/files/")) {
                Store.Upload up;
                synchronized (store) {
                    up = store.file(path);
                }
                if (up == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, up.type, up.bytes);
            } else if (("GET".equals(method) || "HEAD".equals(method)) && path.startsWith("/static/")
                    && !path.contains("..")) {
                InputStream in = Server.class.getResourceAsStream(path);
                if (in == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else try (in) {
                    send(ex, 200, Store.contentType(path), in.readAllBytes());
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", "server error".getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    void api(HttpExchange ex, String path) throws IOException {
        Function<Req, JsonElement> handler = routes.get(path);
        JsonObject env = new JsonObject();
        JsonElement data = null;
        String base = base(ex.getRequestHeaders());
        try {
            if (handler == null) throw new ApiError("0004", "接口不存在：" + path);
            Req req = parse(ex, base);
            synchronized (store) {
                data = handler.apply(req);
            }
            env.addProperty("returnCode", Store.OK);
            env.addProperty("returnMsg", req.msg);
        } catch (ApiError e) {
            data = null;
            env.addProperty("returnCode", e.code);
            env.addProperty("returnMsg", e.getMessage());
        }
        if (data != null) env.add("data", absolute(data, base));
        env.addProperty("sysdate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        boolean isEnd = data != null && data.isJsonObject() && data.getAsJsonObject().has("pages")
                && data.getAsJsonObject().get("pageNum").getAsInt() >= data.getAsJsonObject().get("pages").getAsInt();
        env.addProperty("isEnd", isEnd);
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + env.get("returnCode").getAsString()
                + " " + env.get("returnMsg").getAsString());
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** The address the client used for this server, so that stored paths become URLs it can open. */
    String base(Headers headers) {
        String host = headers.getFirst("Host");
        return host == null || host.isEmpty() ? defaultBase : "http://" + host;
    }

    Req parse(HttpExchange ex, String base) throws IOException {
        Req req = new Req();
        req.base = base;
        Headers h = ex.getRequestHeaders();
        if (h.get("userId") != null) req.headerUserIds.addAll(h.get("userId"));
        req.token = h.getFirst("token") == null ? "" : h.getFirst("token").trim();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, req.params);
        String length = h.getFirst("Content-Length");
        if (length != null && Long.parseLong(length.trim()) > MAX_BODY) throw new ApiError("0002", "上传内容过大");
        byte[] body = ex.getRequestBody().readNBytes(MAX_BODY + 1);
        if (body.length > MAX_BODY) throw new ApiError("0002", "上传内容过大");
        String multipartType = null;
        for (String type : h.getOrDefault("Content-Type", List.of())) {
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) multipartType = type;
        }
        if (multipartType != null) multipart(multipartType, body, req);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), req.params);
        req.params.replaceAll((k, v) -> relative(v.trim(), base));
        return req;
    }

    static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** multipart/form-data: text parts become params; a part with a file name becomes the upload. */
    static void multipart(String type, byte[] body, Req req) {
        int b = type.indexOf("boundary=");
        if (b < 0) throw new ApiError("0002", "缺少上传内容");
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the boundary
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, contentEnd));
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (fileName != null) {
                req.fileName = fileName;
                req.fileType = null;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) req.fileType = line.substring(13).trim();
                }
                req.file = content;
                req.filePart = name;
            } else if (name != null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
            for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A URL of this server that the client sends back is kept as its path. */
    static String relative(String value, String base) {
        return value.replace(base + "/files/", "/files/").replace(base + "/static/", "/static/");
    }

    /** Paths of this server in the answer become URLs on the address the client used. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/files/") || s.startsWith("/static/")) return new JsonPrimitive(base + s);
            if (s.contains("\"/files/") || s.contains("\"/static/")) {
                return new JsonPrimitive(s.replace("\"/files/", "\"" + base + "/files/")
                        .replace("\"/static/", "\"" + base + "/static/"));
            }
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                entry.setValue(absolute(entry.getValue(), base));
            }
        }
        return e;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** One API call: its fields (form body and query), the session headers and any uploaded file. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final List<String> headerUserIds = new ArrayList<>();
        String token = "";
        String base;
        String msg = "成功";
        String filePart;
        String fileName;
        String fileType;
        byte[] file;

        /** The field's value, trimmed; "" when it was not sent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The field's value; an error when it is missing or empty. */
        String need(String name, String label) {
            String v = p(name);
            if (v.isEmpty()) throw new ApiError("0002", "缺少参数：" + label);
            return v;
        }
    }

    /** A refused call: its returnCode and returnMsg. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
