/*
 * Stands in for the program's backend: its state in memory (users, sessions, SMS codes, labels chosen,
 * purchases and learning, points, orders, topics, comments, follows/likes/collections, meetings,
 * notices, uploads, chats, feedback, membership applications) and the work of each call. The
 * starting content (courses, meetings, labels, hospitals, departments, cities, texts, points rules,
 * images, extra services, banners, experts, and users with their reviewed applications) comes from
 * data.json; nothing is paid here.
 */
package com.miviro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.miviro.server.Server.ApiError;
import com.miviro.server.Server.Req;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Pattern;

final class Store {

    static final String OK = "0000";
    static final String FAIL = "0001";
    static final String PARAM = "0002";
    static final String LOGIN = "0003";
    static final String NOT_FOUND = "0004";
    static final String POINTS = "0005";
    static final String DENIED = "0006";

    static final Pattern PHONE = Pattern.compile("1\\d{10}");
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long CODE_MILLIS = 10 * 60 * 1000L;
    static final Map<String, String> PLATFORMS = Map.of("1", "QQ", "2", "WeChat", "3", "WeiBo");

    final SecureRandom random = new SecureRandom();
    final JsonObject data;
    long nextUser = 10001;
    long seq = 1000;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Code> tempKeys = new HashMap<>();
    final Map<String, JsonObject> courses = new LinkedHashMap<>();
    final Map<String, JsonObject> episodes = new LinkedHashMap<>();
    final Map<String, JsonObject> labels = new LinkedHashMap<>();
    /** who did what to which object: "userId|objectType|objectId|operateType" to the time it was done */
    final Map<String, Long> ops = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<Long, Topic> topics = new LinkedHashMap<>();
    final Map<Long, Meeting> meetings = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Points> ledger = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Ident> idents = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final List<Chat> chats = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();

    static JsonObject loadData() {
        try (InputStream in = Store.class.getResourceAsStream("/data.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Store(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            courses.put(str(c, "id"), c);
            for (JsonElement ep : c.getAsJsonArray("episodes")) {
                ep.getAsJsonObject().addProperty("courseId", str(c, "id"));
                episodes.put(str(ep.getAsJsonObject(), "id"), ep.getAsJsonObject());
            }
        }
        for (Map.Entry<String, JsonElement> kind : data.getAsJsonObject("labels").entrySet()) {
            for (JsonElement e : kind.getValue().getAsJsonArray()) {
                JsonObject l = e.getAsJsonObject();
                l.addProperty("type", kind.getKey());
                labels.put(str(l, "id"), l);
                if (l.has("labelTwo")) {
                    for (JsonElement c : l.getAsJsonArray("labelTwo")) {
                        c.getAsJsonObject().addProperty("type", kind.getKey());
                        c.getAsJsonObject().addProperty("parentId", str(l, "id"));
                        labels.put(str(c.getAsJsonObject(), "id"), c.getAsJsonObject());
                    }
                }
            }
        }
        long start = now();
        for (JsonElement e : data.getAsJsonArray("meetings")) {
            JsonObject o = e.getAsJsonObject();
            Meeting m = new Meeting();
            m.id = o.get("id").getAsLong();
            m.title = str(o, "conferenceTitle");
            m.cover = str(o, "conferenceCover");
            m.desc = str(o, "conferenceDesc");
            m.lecturer = str(o, "lecturerName");
            m.start = start + o.get("startsInMinutes").getAsLong() * 60_000L;
            m.end = m.start + o.get("durationMinutes").getAsLong() * 60_000L;
            m.integrals = o.get("integrals").getAsInt();
            m.typeFlag = o.get("typeFlag").getAsInt();
            m.playUrl = str(o, "playUrl");
            m.replayUrl = str(o, "replayUrl");
            m.audit = "PASSED";
            m.createTime = start;
            meetings.put(m.id, m);
        }
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject o = e.getAsJsonObject();
            Topic t = new Topic();
            t.id = o.get("id").getAsLong();
            t.title = str(o, "topicTitle");
            t.content = str(o, "topicContent");
            t.pic = str(o, "topicPic");
            t.status = "PUBLISHED";
            t.labelIds = new ArrayList<>();
            for (JsonElement l : o.getAsJsonArray("labelIds")) t.labelIds.add(l.getAsString());
            t.createTime = t.updateTime = parseTime(str(o, "createTime"));
            topics.put(t.id, t);
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser();
            u.loginName = u.mobilePhone = str(o, "mobilePhone");
            u.registWay = "PHONE";
            u.nickName = str(o, "nickName");
            u.gender = str(o, "gender");
            u.city = str(o, "city");
            u.department = str(o, "department");
            u.selfDescription = str(o, "selfDescription");
            setPassword(u, str(o, "password"));
            JsonObject a = o.getAsJsonObject("ident");
            Ident i = new Ident();
            i.id = ++seq;
            i.userId = u.id;
            i.identType = str(a, "identType");
            i.organization = str(a, "organization");
            i.department = str(a, "department");
            i.workTitle = str(a, "workTitle");
            i.workJob = str(a, "workJob");
            i.researchField = str(a, "researchField");
            i.userFile = fileList(a.getAsJsonArray("userFile").toString());
            i.otherFile = fileList(a.getAsJsonArray("otherFile").toString());
            i.status = str(a, "identStatus");
            i.refuseReason = str(a, "refuseReason");
            i.createTime = start;
            idents.add(i);
        }
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            Notice n = new Notice();
            n.id = ++seq;
            n.title = str(o, "title");
            n.content = str(o, "content");
            n.type = str(o, "noticeType");
            n.time = parseTime(str(o, "sendTime"));
            notices.add(n);
        }
    }

    // ------------------------------------------------------------------ helpers

    static long now() {
        return System.currentTimeMillis();
    }

    static String fmt(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }

    static long parseTime(String text) {
        return LocalDateTime.parse(text, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long lnum(String text, long fallback) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static ApiError err(String code, String msg) {
        return new ApiError(code, msg);
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static List<String> split(String text) {
        List<String> out = new ArrayList<>();
        for (String s : text.split("[,;]")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    /** A list of file URLs sent as a JSON array or as a comma list. */
    static List<String> fileList(String text) {
        List<String> out = new ArrayList<>();
        if (text.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                if (!e.isJsonNull() && !e.getAsString().isEmpty()) out.add(e.getAsString());
            }
            return out;
        }
        return split(text);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    /** One page of a list: pageNum counts from 0 as the program sends it; the answer's pageNum from 1. */
    static <T> JsonObject page(List<T> items, Req r, Function<T, JsonElement> view) {
        int size = Math.max(1, Math.min(200, num(r.p("pageSize"), 20)));
        int p = Math.max(0, num(r.p("pageNum"), 0));
        int total = items.size();
        int pages = (total + size - 1) / size;
        int from = Math.min(total, p * size);
        int to = Math.min(total, from + size);
        JsonArray list = new JsonArray();
        for (T t : items.subList(from, to)) list.add(view.apply(t));
        return obj("total", total, "pages", pages, "pageNum", p + 1, "pageSize", size, "startRow", from,
                "hasPrePage", p > 0, "hasNextPage", p + 1 < pages, "list", list);
    }

    static boolean matches(String word, String... texts) {
        if (word.isEmpty()) return true;
        String w = word.toLowerCase(Locale.ROOT);
        for (String t : texts) {
            if (t != null && t.toLowerCase(Locale.ROOT).contains(w)) return true;
        }
        return false;
    }

    /** A search word matches a name it is part of, or the start of the name's pinyin. */
    static boolean named(String word, String name, String pinyin) {
        return matches(word, name) || pinyin.startsWith(word.toLowerCase(Locale.ROOT));
    }

    static String plain(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    // ------------------------------------------------------------------ sessions and users

    static final class User {
        long id;
        String loginName = "";
        String salt;
        String hash;
        String nickName = "";
        String img = "";
        String gender = "";
        String birthday = "";
        String city = "";
        String department = "";
        String selfDescription = "";
        String mobilePhone = "";
        String emailAddr = "";
        String alipayAccount = "";
        String registWay;
        String inviteCode;
        String imToken;
        long createTime;
        long invitedBy;
        long associateId;
        boolean assistant;
        final Map<String, String> binds = new HashMap<>();
        final Map<String, List<String>> labels = new HashMap<>();

        String id() {
            return String.valueOf(id);
        }
    }

    static final class Session {
        long userId;
        String way;
    }

    static final class Code {
        String value;
        long expires;
        int tries;
    }

    Session session(Req r) {
        Session s = r.token.isEmpty() ? null : sessions.get(r.token);
        if (s == null) return null;
        if (!r.headerUserIds.isEmpty() && !r.headerUserIds.contains(String.valueOf(s.userId))) return null;
        return users.containsKey(s.userId) ? s : null;
    }

    User viewer(Req r) {
        Session s = session(r);
        return s == null ? null : users.get(s.userId);
    }

    User me(Req r) {
        User u = viewer(r);
        if (u == null) throw err(LOGIN, "请先登录");
        return u;
    }

    /** The user a call acts for: the session's user, or the user its assistant account stands for. */
    User actor(Req r, String field) {
        User me = me(r);
        String id = r.p(field);
        if (id.isEmpty() || id.equals(me.id())) return me;
        if (me.assistant && id.equals(String.valueOf(me.associateId)) && users.containsKey(me.associateId)) {
            return users.get(me.associateId);
        }
        throw err(DENIED, "无权以其他用户身份操作");
    }

    User user(String id) {
        User u = users.get(lnum(id, -1));
        if (u == null) throw err(NOT_FOUND, "用户不存在");
        return u;
    }

    User account(String name) {
        if (name.isEmpty()) return null;
        for (User u : users.values()) {
            if (name.equals(u.loginName) || name.equals(u.mobilePhone) || name.equals(u.emailAddr)) return u;
        }
        return null;
    }

    static void checkAccountName(String name) {
        if (!PHONE.matcher(name).matches() && !EMAIL.matcher(name).matches()) {
            throw err(PARAM, "请输入正确的手机号或邮箱");
        }
    }

    static void checkPassword(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) throw err(PARAM, "密码长度应为6-20位");
    }

    void setPassword(User u, String pwd) {
        checkPassword(pwd);
        u.salt = hex(16);
        u.hash = hash(u.salt, pwd);
    }

    void dropSessions(User u) {
        sessions.values().removeIf(s -> s.userId == u.id);
    }

    JsonObject login(User u, String way) {
        Session s = new Session();
        s.userId = u.id;
        s.way = way;
        String token = hex(24);
        sessions.put(token, s);
        return obj("userId", u.id(), "token", token);
    }

    static String accountWay(String name) {
        return name.contains("@") ? "EMAIL" : "PHONE";
    }

    void checkCode(String name, String value) {
        Code c = codes.get(name);
        if (c == null || c.expires < now()) {
            codes.remove(name);
            throw err(FAIL, "验证码已过期，请重新获取");
        }
        if (!c.value.equals(value)) {
            if (++c.tries >= 5) codes.remove(name);
            throw err(FAIL, "验证码错误");
        }
        codes.remove(name);
    }

    User newUser() {
        User u = new User();
        u.id = nextUser++;
        u.createTime = now();
        do {
            u.inviteCode = hex(3).toUpperCase(Locale.ROOT);
        } while (byInviteCode(u.inviteCode) != null);
        users.put(u.id, u);
        return u;
    }

    User byInviteCode(String code) {
        for (User u : users.values()) {
            if (code.equalsIgnoreCase(u.inviteCode)) return u;
        }
        return null;
    }

    String identStatus(User u) {
        Ident i = latestIdent(u);
        return i == null ? "NOTIDENT" : i.status;
    }

    String userType(User u) {
        if (u.assistant) return "ASSISTANT";
        if (total(u) >= ruleValue("LEVEL_FOT_VIP", 1000)) return "VIPUSER";
        if ("AUDITED".equals(identStatus(u))) return "IDENTUSER";
        return "NORMALUSER";
    }

    boolean follows(User a, User b) {
        return a != null && b != null && ops.containsKey(a.id + "|USER|" + b.id + "|FOLLOW");
    }

    /** "0" not followed, "1" followed, "2" both ways, as the viewer sees the user. */
    String followStatus(User viewer, User u) {
        if (!follows(viewer, u)) return "0";
        return follows(u, viewer) ? "2" : "1";
    }

    JsonObject userView(User u, User viewer, Session s) {
        boolean self = viewer != null && viewer.id == u.id;
        User assoc = users.get(u.associateId);
        JsonObject o = obj("userId", u.id(), "nickName", u.nickName, "img", u.img, "gender", u.gender,
                "city", u.city, "department", u.department, "selfDescription", u.selfDescription,
                "userType", userType(u), "identStatus", identStatus(u), "createTime", fmt(u.createTime),
                "ctime", u.createTime, "myFollow", objects(u.id, "USER", "FOLLOW").size(),
                "myFans", actors("USER", u.id(), "FOLLOW").size(), "registWay", u.registWay,
                "loginWay", self && s != null ? s.way : u.registWay, "followStatus", followStatus(viewer, u),
                "userStatus", 0, "isDelete", 0, "version", 0);
        if (self) {
            o.addProperty("loginName", u.loginName);
            o.addProperty("mobilePhone", u.mobilePhone);
            o.addProperty("emailAddr", u.emailAddr);
            o.addProperty("birthday", u.birthday);
            o.addProperty("hasPwd", u.hash != null);
            o.addProperty("isBindPhone", !u.mobilePhone.isEmpty());
            o.addProperty("isBindEmail", !u.emailAddr.isEmpty());
            o.addProperty("isBindQQ", u.binds.containsKey("1"));
            o.addProperty("isBindWX", u.binds.containsKey("2"));
            o.addProperty("isBindWB", u.binds.containsKey("3"));
            o.addProperty("isBindAli", !u.alipayAccount.isEmpty());
            o.addProperty("alipayAccount", u.alipayAccount);
            o.addProperty("registByPhone", "PHONE".equals(u.registWay));
            o.addProperty("registByEmail", "EMAIL".equals(u.registWay));
            o.addProperty("registByQQ", "QQ".equals(u.registWay));
            o.addProperty("registByWechat", "WeChat".equals(u.registWay));
            o.addProperty("registByWeibo", "WeiBo".equals(u.registWay));
            o.addProperty("haveAssociate", assoc != null);
            if (assoc != null) {
                o.addProperty("associateUserId", assoc.id());
                o.addProperty("associateLoginName", assoc.loginName);
            }
        }
        return o;
    }

    // ------------------------------------------------------------------ register, log in, passwords

    JsonElement sendCode(Req r) {
        String name = r.need("loginName", "手机号");
        String flag = r.p("flag").toUpperCase(Locale.ROOT);
        checkAccountName(name);
        User u = account(name);
        if (("REGIST".equals(flag) || "1".equals(flag)) && u != null) throw err(FAIL, "该账号已注册");
        if ("CHANGE".equals(flag) && u != null) throw err(FAIL, "该账号已被使用");
        if (("FORGET".equals(flag) || "3".equals(flag) || "LOGIN".equals(flag) || "2".equals(flag)) && u == null) {
            throw err(FAIL, "该账号未注册");
        }
        Code c = new Code();
        c.value = String.format("%06d", random.nextInt(1_000_000));
        c.expires = now() + CODE_MILLIS;
        codes.put(name, c);
        // The code is only printed to this server's console and is never sent to the phone or
        // mailbox, so the user must read it from the log. It is still kept in codes for ten
        // minutes, which is where checkCode looks for it.
        System.out.println("[sms] " + name + " (" + (flag.isEmpty() ? "-" : flag) + ") code " + c.value
                + ", valid for 10 minutes");
        r.msg = "验证码已发送";
        return null;
    }

    JsonElement register(Req r) {
        String name = r.need("loginName", "手机号");
        String code = r.need("code", "验证码");
        String pwd = r.need("newPwd", "密码");
        String invite = r.p("inviteCode");
        checkAccountName(name);
        if (account(name) != null) throw err(FAIL, "该账号已注册");
        checkPassword(pwd);
        User inviter = invite.isEmpty() ? null : byInviteCode(invite);
        if (!invite.isEmpty() && inviter == null) throw err(FAIL, "邀请码不存在");
        checkCode(name, code);
        User u = newUser();
        u.loginName = name;
        u.registWay = accountWay(name);
        if (PHONE.matcher(name).matches()) u.mobilePhone = name;
        else u.emailAddr = name;
        u.nickName = "用户" + u.id;
        setPassword(u, pwd);
        notify(u.id, "SYSTEM", "欢迎加入", "<p>欢迎加入！完善个人资料、选择感兴趣的标签，开始学习吧。</p>");
        if (inviter != null) {
            u.invitedBy = inviter.id;
            JsonObject rule = rule("INVITE");
            int invited = invitedCount(inviter);
            if (rule != null && invited <= num(str(rule, "limit"), Integer.MAX_VALUE)) {
                int credits = num(str(rule, "integralOperation").replace("+", ""), 0);
                award(inviter, credits, "邀请注册", "邀请好友 " + mask(name) + " 注册");
            }
        }
        r.msg = "注册成功";
        return login(u, u.registWay);
    }

    static String mask(String name) {
        if (PHONE.matcher(name).matches()) return name.substring(0, 3) + "****" + name.substring(7);
        int at = name.indexOf('@');
        return at > 1 ? name.charAt(0) + "***" + name.substring(at) : name;
    }

    int invitedCount(User inviter) {
        int n = 0;
        for (User u : users.values()) {
            if (u.invitedBy == inviter.id) n++;
        }
        return n;
    }

    JsonElement loginByPwd(Req r) {
        String name = r.need("loginName", "账号");
        String pwd = r.need("password", "密码");
        User u = account(name);
        if (u == null) throw err(FAIL, "该账号未注册");
        if (u.hash == null) throw err(FAIL, "该账号未设置密码，请使用验证码登录");
        if (!u.hash.equals(hash(u.salt, pwd))) throw err(FAIL, "账号或密码错误");
        r.msg = "登录成功";
        return login(u, u.assistant ? "ASSISTANT" : accountWay(name));
    }

    JsonElement loginByCode(Req r) {
        String name = r.need("loginName", "手机号");
        String code = r.need("code", "验证码");
        User u = account(name);
        if (u == null) throw err(FAIL, "该账号未注册");
        checkCode(name, code);
        r.msg = "登录成功";
        return login(u, accountWay(name));
    }

    JsonElement logout(Req r) {
        if (session(r) != null) sessions.remove(r.token);
        r.msg = "已退出登录";
        return null;
    }

    /**
     * Logs in with a third-party account. No outside platform is reached: the code the program sends
     * is kept as the key of that platform's account, and a new user is made for a key not seen before.
     */
    JsonElement thirdLogin(Req r) {
        String type = r.need("type", "登录类型");
        String code = r.need("code", "授权码");
        String platform = PLATFORMS.get(type);
        if (platform == null) throw err(PARAM, "不支持的登录类型");
        for (User u : users.values()) {
            if (code.equals(u.binds.get(type))) return login(u, platform);
        }
        User u = newUser();
        u.registWay = platform;
        u.binds.put(type, code);
        u.nickName = platform + "用户" + u.id;
        notify(u.id, "SYSTEM", "欢迎加入", "<p>欢迎加入！绑定手机号后可使用手机号登录。</p>");
        return login(u, platform);
    }

    JsonElement initPwd(Req r) {
        User u = me(r);
        String pwd = r.need("newPwd", "密码");
        if (!pwd.equals(r.p("secondPwd"))) throw err(FAIL, "两次输入的密码不一致");
        if (u.hash != null) throw err(FAIL, "已设置过密码，请使用修改密码");
        setPassword(u, pwd);
        r.msg = "密码设置成功";
        return null;
    }

    JsonElement updatePwd(Req r) {
        User u = actor(r, "userId");
        String old = r.need("oldPasswd", "原密码");
        String pwd = r.need("newPasswd", "新密码");
        if (!pwd.equals(r.p("secondPasswd"))) throw err(FAIL, "两次输入的密码不一致");
        if (u.hash == null) throw err(FAIL, "尚未设置密码");
        if (!u.hash.equals(hash(u.salt, old))) throw err(FAIL, "原密码错误");
        setPassword(u, pwd);
        r.msg = "密码修改成功";
        return null;
    }

    JsonElement forgetVerify(Req r) {
        String name = r.need("loginName", "账号");
        String code = r.need("code", "验证码");
        if (account(name) == null) throw err(FAIL, "该账号未注册");
        checkCode(name, code);
        Code key = new Code();
        key.value = hex(16);
        key.expires = now() + CODE_MILLIS;
        tempKeys.put(name, key);
        return obj("tempkey", key.value);
    }

    JsonElement forgetUpdatePwd(Req r) {
        String name = r.need("loginName", "账号");
        String pwd = r.need("password", "密码");
        Code key = tempKeys.get(name);
        if (key == null || key.expires < now() || !key.value.equals(r.p(name + "tempkey"))) {
            throw err(FAIL, "校验已失效，请重新获取验证码");
        }
        User u = account(name);
        if (u == null) throw err(FAIL, "该账号未注册");
        setPassword(u, pwd);
        tempKeys.remove(name);
        dropSessions(u);
        r.msg = "密码重置成功";
        return null;
    }

    // ------------------------------------------------------------------ user info and accounts

    JsonElement userInfo(Req r) {
        Session s = session(r);
        User viewer = viewer(r);
        String id = r.p("userId");
        if (id.isEmpty()) {
            if (viewer == null) throw err(LOGIN, "请先登录");
            return userView(viewer, viewer, s);
        }
        return userView(user(id), viewer, s);
    }

    JsonElement updateUser(Req r) {
        User u = actor(r, "userId");
        if (r.params.containsKey("nickName")) {
            String nick = r.p("nickName");
            if (nick.isEmpty() || nick.length() > 20) throw err(PARAM, "昵称应为1-20个字");
            u.nickName = nick;
        }
        if (r.params.containsKey("gender")) {
            // the profile page sends the unset gender as its label "保密"
            String g = "保密".equals(r.p("gender")) ? "" : r.p("gender");
            if (!g.isEmpty() && !g.equals("0") && !g.equals("1") && !g.equals("2")) throw err(PARAM, "性别不正确");
            u.gender = g;
        }
        if (r.params.containsKey("description")) {
            if (r.p("description").length() > 200) throw err(PARAM, "个人简介不能超过200字");
            u.selfDescription = r.p("description");
        }
        if (r.params.containsKey("selfDescription")) u.selfDescription = r.p("selfDescription");
        if (r.params.containsKey("department")) u.department = r.p("department");
        if (r.params.containsKey("city")) u.city = r.p("city");
        if (r.params.containsKey("img")) u.img = r.p("img");
        if (r.params.containsKey("birthday")) u.birthday = r.p("birthday");
        r.msg = "保存成功";
        return null;
    }

    JsonElement thirdPartBind(Req r) {
        User u = actor(r, "userId");
        String type = r.need("type", "绑定类型");
        String code = r.need("code", "授权码");
        if (!PLATFORMS.containsKey(type)) throw err(PARAM, "不支持的绑定类型");
        if (u.binds.containsKey(type)) throw err(FAIL, "已绑定" + PLATFORMS.get(type) + "，请先解绑");
        for (User o : users.values()) {
            if (code.equals(o.binds.get(type))) throw err(FAIL, "该账号已绑定其他用户");
        }
        u.binds.put(type, code);
        r.msg = "绑定成功";
        return null;
    }

    JsonElement updateAli(Req r) {
        User u = actor(r, "userId");
        String account = r.need("alipayAccount", "支付宝账号");
        if (!PHONE.matcher(account).matches() && !EMAIL.matcher(account).matches()) {
            throw err(PARAM, "请输入正确的支付宝账号");
        }
        u.alipayAccount = account;
        r.msg = "绑定成功";
        return null;
    }

    JsonElement changeLoginName(Req r) {
        User u = actor(r, "userId");
        String name = r.need("loginName", "账号");
        String code = r.need("code", "验证码");
        checkAccountName(name);
        User other = account(name);
        if (other != null && other != u) throw err(FAIL, "该账号已被使用");
        checkCode(name, code);
        u.loginName = name;
        if (PHONE.matcher(name).matches()) u.mobilePhone = name;
        else u.emailAddr = name;
        r.msg = "绑定成功";
        return null;
    }

    JsonElement unbind(Req r) {
        User u = actor(r, "userId");
        String field = r.need("unbindFeild", "解绑类型");
        if (field.equals(u.registWay)) throw err(FAIL, "注册方式不能解绑");
        switch (field) {
            case "PHONE":
                if (u.mobilePhone.isEmpty()) throw err(FAIL, "未绑定手机号");
                if (u.loginName.equals(u.mobilePhone)) u.loginName = u.emailAddr;
                u.mobilePhone = "";
                break;
            case "EMAIL":
                if (u.emailAddr.isEmpty()) throw err(FAIL, "未绑定邮箱");
                if (u.loginName.equals(u.emailAddr)) u.loginName = u.mobilePhone;
                u.emailAddr = "";
                break;
            case "AliPay":
                if (u.alipayAccount.isEmpty()) throw err(FAIL, "未绑定支付宝");
                u.alipayAccount = "";
                break;
            default:
                String type = null;
                for (Map.Entry<String, String> e : PLATFORMS.entrySet()) {
                    if (e.getValue().equals(field)) type = e.getKey();
                }
                if (type == null) throw err(PARAM, "不支持的解绑类型");
                if (u.binds.remove(type) == null) throw err(FAIL, "未绑定" + field);
        }
        r.msg = "解绑成功";
        return null;
    }

    JsonElement applyAssistant(Req r) {
        User u = me(r);
        String name = r.need("loginName", "账号");
        String pwd = r.need("password", "密码");
        if (u.assistant) throw err(DENIED, "助理账号不能再申请助理账号");
        if (users.containsKey(u.associateId)) throw err(FAIL, "已有助理账号");
        if (name.length() < 4 || name.length() > 30) throw err(PARAM, "账号长度应为4-30位");
        if (account(name) != null) throw err(FAIL, "该账号已被使用");
        checkPassword(pwd);
        User a = newUser();
        a.loginName = name;
        a.assistant = true;
        a.registWay = "ASSISTANT";
        a.nickName = u.nickName + "的助理";
        a.associateId = u.id;
        setPassword(a, pwd);
        u.associateId = a.id;
        notify(u.id, "SYSTEM", "助理账号已开通", "<p>助理账号 " + name + " 已开通，可用其登录并以你的名义发布话题与评论。</p>");
        r.msg = "申请成功";
        return obj("userId", a.id());
    }

    JsonElement resetAssistantPwd(Req r) {
        User u = actor(r, "userId");
        String assId = r.need("assId", "助理账号");
        User a = users.get(lnum(assId, -1));
        if (a == null || !a.assistant || a.associateId != u.id) throw err(DENIED, "不是你的助理账号");
        setPassword(a, r.need("newPassword", "新密码"));
        dropSessions(a);
        r.msg = "重置成功";
        return null;
    }

    // ------------------------------------------------------------------ follows, likes, collections

    /** Object ids the user did the operation on, the latest first. */
    List<String> objects(long userId, String type, String op) {
        List<Map.Entry<String, Long>> hits = new ArrayList<>();
        for (Map.Entry<String, Long> e : ops.entrySet()) {
            String[] k = e.getKey().split("\\|");
            if (k[0].equals(String.valueOf(userId)) && k[1].equals(type) && k[3].equals(op)) hits.add(e);
        }
        hits.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : hits) out.add(e.getKey().split("\\|")[2]);
        return out;
    }

    /** Ids of the users who did the operation on the object, the latest first. */
    List<String> actors(String type, String objectId, String op) {
        List<Map.Entry<String, Long>> hits = new ArrayList<>();
        for (Map.Entry<String, Long> e : ops.entrySet()) {
            String[] k = e.getKey().split("\\|");
            if (k[1].equals(type) && k[2].equals(objectId) && k[3].equals(op)) hits.add(e);
        }
        hits.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : hits) out.add(e.getKey().split("\\|")[0]);
        return out;
    }

    boolean did(User u, String type, String objectId, String op) {
        return u != null && ops.containsKey(u.id + "|" + type + "|" + objectId + "|" + op);
    }

    Long when(User u, String type, String objectId, String op) {
        return u == null ? null : ops.get(u.id + "|" + type + "|" + objectId + "|" + op);
    }

    void mark(User u, String type, String objectId, String op) {
        ops.put(u.id + "|" + type + "|" + objectId + "|" + op, now());
    }

    JsonElement operate(Req r, boolean add) {
        User u = actor(r, "userId");
        String id = r.need("objectId", "对象");
        String type = r.need("objectType", "对象类型");
        String op = r.need("operateType", "操作类型");
        Set<String> allowed = Set.of("USER:FOLLOW", "TOPIC:COLLECT", "TOPIC:LIKE", "TOPIC:READ", "COURSE:COLLECT",
                "COURSE:LIKE", "CONFERENCE:COLLECT", "CONFERENCE:APPOINTMENT", "COMMENT:LIKE");
        if (!allowed.contains(type + ":" + op)) throw err(PARAM, "不支持的操作");
        String title = checkObject(type, id, u);
        if ("USER".equals(type) && id.equals(u.id())) throw err(FAIL, "不能关注自己");
        String key = u.id + "|" + type + "|" + id + "|" + op;
        if (add) {
            if ("APPOINTMENT".equals(op) && "FINISHED".equals(schedule(meetings.get(lnum(id, -1))))) {
                throw err(FAIL, "会议已结束，无法预约");
            }
            boolean fresh = !ops.containsKey(key);
            mark(u, type, id, op);
            if (fresh && "USER".equals(type)) {
                notify(lnum(id, 0), "FOLLOW", "新的关注", "<p>" + u.nickName + " 关注了你。</p>");
            }
            if (fresh && "APPOINTMENT".equals(op)) {
                notify(u.id, "CONFERENCE", "预约成功", "<p>已预约会议《" + title + "》，开始时间 "
                        + fmt(meetings.get(lnum(id, -1)).start) + "。</p>");
            }
        } else {
            ops.remove(key);
        }
        r.msg = "操作成功";
        return null;
    }

    /** Checks that the object exists; gives its title. */
    String checkObject(String type, String id, User u) {
        switch (type) {
            case "USER":
                return user(id).nickName;
            case "COURSE":
                return str(course(id), "courseTitle");
            case "CONFERENCE":
                return visibleMeeting(id, u).title;
            case "TOPIC":
                Topic t = topics.get(lnum(id, -1));
                if (t == null || !published(t)) throw err(NOT_FOUND, "话题不存在");
                return t.title;
            case "COMMENT":
                for (Comment c : comments) {
                    if (String.valueOf(c.id).equals(id)) return c.content;
                }
                throw err(NOT_FOUND, "评论不存在");
            default:
                throw err(PARAM, "不支持的对象类型");
        }
    }

    JsonElement followStatus(Req r) {
        User u = actor(r, "userId");
        User o = user(r.need("objectId", "用户"));
        return new JsonPrimitive(o.id == u.id ? "3" : followStatus(u, o));
    }

    JsonElement follows(Req r, boolean fans, boolean other) {
        User viewer = other ? viewer(r) : actor(r, "userId");
        User subject = other ? user(r.need("otherId", "用户")) : viewer;
        List<String> ids = fans ? actors("USER", subject.id(), "FOLLOW") : objects(subject.id, "USER", "FOLLOW");
        JsonArray list = new JsonArray();
        for (String id : ids) {
            User u = users.get(lnum(id, -1));
            if (u != null) list.add(userView(u, viewer, null));
        }
        return list;
    }

    // ------------------------------------------------------------------ labels

    JsonObject labelView(JsonObject l, boolean children) {
        JsonObject o = obj("id", str(l, "id"), "labelId", str(l, "id"), "name", str(l, "name"),
                "parentId", num(str(l, "parentId"), 0), "type", str(l, "type"), "delFlag", 0);
        if (children && l.has("labelTwo")) {
            JsonArray a = new JsonArray();
            for (JsonElement c : l.getAsJsonArray("labelTwo")) a.add(labelView(c.getAsJsonObject(), false));
            o.add("labelTwo", a);
        }
        return o;
    }

    JsonElement labels(Req r) {
        String type = r.need("type", "标签类型");
        JsonArray kind = data.getAsJsonObject("labels").getAsJsonArray(type);
        if (kind == null) throw err(NOT_FOUND, "标签类型不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : kind) out.add(labelView(e.getAsJsonObject(), true));
        return out;
    }

    JsonElement saveLabels(Req r) {
        User u = actor(r, "userId");
        String kind = r.p("objectType").isEmpty() ? "USER" : r.p("objectType");
        List<String> ids = split(r.p("labelIds"));
        for (String id : ids) {
            if (!labels.containsKey(id)) throw err(NOT_FOUND, "标签不存在：" + id);
        }
        u.labels.put(kind, new ArrayList<>(new java.util.LinkedHashSet<>(ids)));
        r.msg = "保存成功";
        return null;
    }

    JsonElement userLabels(Req r) {
        User u = actor(r, "userId");
        String kind = r.p("objectType").isEmpty() ? "USER" : r.p("objectType");
        JsonArray out = new JsonArray();
        for (String id : u.labels.getOrDefault(kind, List.of())) out.add(labelView(labels.get(id), false));
        return out;
    }

    List<String> labelNames(List<String> ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids) {
            if (labels.containsKey(id)) names.add(str(labels.get(id), "name"));
        }
        return names;
    }

    // ------------------------------------------------------------------ courses

    JsonObject course(String id) {
        JsonObject c = courses.get(id);
        if (c == null || num(str(c, "courseStatus"), 7) != 7) throw err(NOT_FOUND, "课程不存在");
        return c;
    }

    static List<String> ids(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        }
        return out;
    }

    boolean free(JsonObject c) {
        return num(str(c, "goodFlag"), 0) == 1;
    }

    boolean bought(User u, JsonObject c) {
        return did(u, "COURSE", str(c, "id"), "BUY");
    }

    boolean canWatch(User u, JsonObject c, JsonObject ep) {
        return free(c) || num(str(ep, "freeFlag"), 0) == 1 || bought(u, c);
    }

    int learnRate(User u, JsonObject c) {
        JsonArray eps = c.getAsJsonArray("episodes");
        if (u == null || eps.size() == 0) return 0;
        int learned = 0;
        for (JsonElement e : eps) {
            if (did(u, "SECTION", str(e.getAsJsonObject(), "id"), "LEARN")) learned++;
        }
        return learned * 100 / eps.size();
    }

    /** The price this user pays: the member price for identified and VIP users where the course has one. */
    BigDecimal price(User u, JsonObject c) {
        String type = u == null ? "" : userType(u);
        boolean member = "IDENTUSER".equals(type) || "VIPUSER".equals(type);
        String p = member && num(str(c, "haveVipPrice"), 0) == 1 ? str(c, "vipPrice") : str(c, "price");
        return new BigDecimal(p.isEmpty() ? "0" : p);
    }

    String courseScore(String id) {
        int n = 0;
        int sum = 0;
        for (Comment c : comments) {
            if ("COURSE".equals(c.type) && c.objectId.equals(id) && c.score > 0) {
                n++;
                sum += c.score;
            }
        }
        return n == 0 ? "0" : BigDecimal.valueOf(sum).divide(BigDecimal.valueOf(n), 1, RoundingMode.HALF_UP).toString();
    }

    JsonObject courseView(JsonObject c, User v) {
        String id = str(c, "id");
        JsonObject o = c.deepCopy();
        o.remove("episodes");
        o.remove("labelIds");
        o.remove("recommend");
        int rate = learnRate(v, c);
        o.addProperty("labelName", String.join(",", labelNames(ids(c, "labelIds"))));
        o.addProperty("learnTimes", learners(id).size());
        o.addProperty("buyTimes", String.valueOf(actors("COURSE", id, "BUY").size()));
        o.addProperty("courseScore", courseScore(id));
        o.addProperty("isCollect", did(v, "COURSE", id, "COLLECT") ? 1 : 0);
        o.addProperty("isBuy", bought(v, c) ? 1 : 0);
        o.addProperty("learnRate", rate);
        o.addProperty("learnStatus", rate == 0 ? "NOSTART" : rate == 100 ? "FINISH" : "STARTED");
        return o;
    }

    Set<String> learners(String courseId) {
        return new HashSet<>(actors("COURSE", courseId, "LEARN"));
    }

    /** Courses the user owns: bought, or free ones the user has begun. */
    boolean owns(User u, JsonObject c) {
        return bought(u, c) || (free(c) && did(u, "COURSE", str(c, "id"), "LEARN"));
    }

    JsonElement courses(Req r) {
        String type = r.p("type");
        String searchWord = r.p("searchWord");
        String label = r.p("labelId");
        String order = r.p("orderBy");
        User v = viewer(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (num(str(c, "courseStatus"), 7) == 7) list.add(c);
        }
        User me = type.startsWith("MYCOURSE") || "COLLECTCOURSE".equals(type) ? actor(r, "userId") : v;
        switch (type) {
            case "POPULARCOURSE":
                list.removeIf(c -> !c.has("recommend") || !c.get("recommend").getAsBoolean());
                list.sort(Comparator.comparingInt(this::popularity).reversed());
                break;
            case "FREECOURSE":
                list.removeIf(c -> !free(c));
                break;
            case "EXPERTSEARCH":
                list.removeIf(c -> !str(c, "lecturerName").equals(searchWord));
                break;
            case "COLLECTCOURSE":
                List<String> collected = objects(me.id, "COURSE", "COLLECT");
                list.removeIf(c -> !collected.contains(str(c, "id")));
                list.sort(Comparator.comparingInt(c -> collected.indexOf(str(c, "id"))));
                break;
            case "MYCOURSEALL":
            case "MYCOURSENOSTART":
            case "MYCOURSESTARTED":
            case "MYCOURSEFINISH":
                list.removeIf(c -> !owns(me, c));
                if (type.endsWith("NOSTART")) list.removeIf(c -> learnRate(me, c) != 0);
                if (type.endsWith("STARTED")) list.removeIf(c -> learnRate(me, c) == 0 || learnRate(me, c) == 100);
                if (type.endsWith("FINISH")) list.removeIf(c -> learnRate(me, c) != 100);
                break;
            default:
                break;
        }
        if (!label.isEmpty()) list.removeIf(c -> !ids(c, "labelIds").contains(label));
        String w = "EXPERTSEARCH".equals(type) ? "" : searchWord;
        if (!w.isEmpty()) {
            list.removeIf(c -> !matches(w, str(c, "courseTitle"), plain(str(c, "courseDesc")), str(c, "lecturerName"),
                    String.join(",", labelNames(ids(c, "labelIds")))));
        }
        User owner = me;
        switch (order) {
            case "BUYTIME":
                list.sort(Comparator.comparingLong((JsonObject c) -> since(owner, c)).reversed());
                break;
            case "LEARNTIME":
                list.sort(Comparator.comparingLong((JsonObject c) -> {
                    Long t = when(owner, "COURSE", str(c, "id"), "LEARN");
                    return t == null ? 0 : t;
                }).reversed());
                break;
            case "DIFFICULLTY":
                list.sort(Comparator.comparingInt(c -> num(str(c, "courseDifficulty"), 0)));
                break;
            case "DIFFICULLTYDESC":
                list.sort(Comparator.comparingInt((JsonObject c) -> num(str(c, "courseDifficulty"), 0)).reversed());
                break;
            default:
                break;
        }
        return page(list, r, c -> courseView(c, owner));
    }

    /** When the user got the course: bought, or first learned for a free one. */
    long since(User u, JsonObject c) {
        Long t = when(u, "COURSE", str(c, "id"), "BUY");
        if (t == null) t = when(u, "COURSE", str(c, "id"), "START");
        return t == null ? 0 : t;
    }

    int popularity(JsonObject c) {
        String id = str(c, "id");
        return num(str(c, "learnBaseTimes"), 0) + learners(id).size() + 3 * actors("COURSE", id, "BUY").size();
    }

    JsonElement courseDetail(Req r) {
        return courseView(course(r.need("courseId", "课程")), viewer(r));
    }

    JsonElement courseEpisodes(Req r) {
        JsonObject c = course(r.need("courseId", "课程"));
        User v = viewer(r);
        List<JsonObject> eps = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("episodes")) eps.add(e.getAsJsonObject());
        eps.sort(Comparator.comparingInt(e -> num(str(e, "sectionSort"), 0)));
        JsonArray out = new JsonArray();
        for (JsonObject ep : eps) {
            JsonObject o = ep.deepCopy();
            o.addProperty("isLearn", did(v, "SECTION", str(ep, "id"), "LEARN") ? 1 : 0);
            if (!canWatch(v, c, ep)) {
                o.addProperty("sectionVideo", "");
                o.add("sectionImg", new JsonArray());
            }
            out.add(o);
        }
        return out;
    }

    JsonElement learnCourse(Req r) {
        User u = actor(r, "userId");
        JsonObject c = course(r.need("courseId", "课程"));
        String epId = r.need("sectionId", "章节");
        JsonObject ep = episodes.get(epId);
        if (ep == null || !str(ep, "courseId").equals(str(c, "id"))) throw err(NOT_FOUND, "章节不存在");
        if (!canWatch(u, c, ep)) throw err(DENIED, "请先购买课程");
        if (!did(u, "COURSE", str(c, "id"), "START")) mark(u, "COURSE", str(c, "id"), "START");
        mark(u, "SECTION", epId, "LEARN");
        mark(u, "COURSE", str(c, "id"), "LEARN");
        return obj("learnRate", learnRate(u, c));
    }

    // ------------------------------------------------------------------ comments

    static final class Comment {
        long id;
        String type;
        String objectId;
        long userId;
        String content;
        int score;
        long time;
    }

    static String commentType(String type) {
        switch (type) {
            case "1":
                return "COURSE";
            case "2":
                return "TOPIC";
            default:
                return type;
        }
    }

    JsonElement addComment(Req r) {
        User u = actor(r, "userId");
        String type = commentType(r.need("type", "评论类型"));
        String id = r.need("objectId", "评论对象");
        String content = r.need("content", "评论内容");
        if (content.length() > 500) throw err(PARAM, "评论不能超过500字");
        int score = num(r.p("score"), 0);
        if (!Set.of("COURSE", "TOPIC", "CONFERENCE").contains(type)) throw err(PARAM, "不支持的评论类型");
        String title = checkObject(type, id, u);
        if ("COURSE".equals(type) && (score < 1 || score > 5)) throw err(PARAM, "请为课程评分（1-5分）");
        Comment c = new Comment();
        c.id = ++seq;
        c.type = type;
        c.objectId = id;
        c.userId = u.id;
        c.content = content;
        c.score = "COURSE".equals(type) ? score : 0;
        c.time = now();
        comments.add(c);
        if ("TOPIC".equals(type)) {
            Topic t = topics.get(lnum(id, -1));
            if (t.authorId != 0 && t.authorId != u.id) {
                notify(t.authorId, "COMMENT", "新的评论", "<p>" + u.nickName + " 评论了你的话题《" + title + "》：" + content + "</p>");
            }
        }
        r.msg = "评论成功";
        return null;
    }

    JsonObject commentView(Comment c, User v) {
        User author = users.get(c.userId);
        String id = String.valueOf(c.id);
        // topics and lives show comments through a binder that URL-decodes them; courses show them as they are
        String content = "COURSE".equals(c.type) ? c.content : enc(c.content);
        return obj("id", id, "objectId", c.objectId, "commentContent", content, "score", c.score,
                "objectType", c.type, "createUser", String.valueOf(c.userId), "createTime", fmt(c.time),
                "createUserName", author == null ? "" : author.nickName, "createUserImg", author == null ? "" : author.img,
                "likeTime", actors("COMMENT", id, "LIKE").size(), "isOperate", did(v, "COMMENT", id, "LIKE") ? 1 : 0,
                "isBold", false);
    }

    JsonElement comments(Req r) {
        String type = commentType(r.need("type", "评论类型"));
        String id = r.need("objectId", "评论对象");
        User v = viewer(r);
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.type.equals(type) && c.objectId.equals(id)) list.add(c);
        }
        // live comments read as a chat, the oldest first; the others the latest first
        if (!"CONFERENCE".equals(type)) list.sort(Comparator.comparingLong((Comment c) -> c.time).reversed());
        if ("1".equals(r.p("myCommentFlag")) && v != null) {
            list.sort(Comparator.comparingInt(c -> c.userId == v.id ? 0 : 1));
        }
        return page(list, r, c -> commentView(c, v));
    }

    // ------------------------------------------------------------------ points, orders, payments

    static final class Points {
        long id;
        long userId;
        int credits;
        String orderType;
        String source;
        long time;
    }

    static final class Order {
        long id;
        long userId;
        String productType;
        String productId;
        String orderType;
        String payWay;
        String status;
        int credits;
        BigDecimal money;
        long time;
    }

    int total(User u) {
        int sum = 0;
        for (Points p : ledger) {
            if (p.userId == u.id && p.credits > 0) sum += p.credits;
        }
        return sum;
    }

    int rest(User u) {
        int sum = 0;
        for (Points p : ledger) {
            if (p.userId == u.id) sum += p.credits;
        }
        return sum;
    }

    void award(User u, int credits, String orderType, String source) {
        if (credits == 0) return;
        Points p = new Points();
        p.id = ++seq;
        p.userId = u.id;
        p.credits = credits;
        p.orderType = orderType;
        p.source = source;
        p.time = now();
        ledger.add(p);
        if (credits > 0) notify(u.id, "INTEGRAL", "积分到账", "<p>" + source + "，获得 " + credits + " 积分。</p>");
    }

    /** The points-rule entry with this key among the rules for earning points. */
    JsonObject rule(String key) {
        JsonObject rules = data.getAsJsonObject("integralRules").getAsJsonObject("INTEGRAL_CHANG");
        for (JsonElement e : rules.getAsJsonArray("integralChange")) {
            if (key.equals(str(e.getAsJsonObject(), "key"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The number in the first entry of a rule set, such as the exchange ratio or the VIP threshold. */
    int ruleValue(String type, int fallback) {
        JsonObject rules = data.getAsJsonObject("integralRules").getAsJsonObject(type);
        if (rules == null || rules.getAsJsonArray("integralChange").size() == 0) return fallback;
        return num(str(rules.getAsJsonArray("integralChange").get(0).getAsJsonObject(), "integralOperation"), fallback);
    }

    int ratio() {
        return Math.max(1, ruleValue("INTEGRAL_EXCHANGE_RATE", 100));
    }

    Order order(User u, String productType, String productId, String orderType, String payWay, int credits,
                BigDecimal money, boolean paid) {
        Order o = new Order();
        o.id = ++seq;
        o.userId = u.id;
        o.productType = productType;
        o.productId = productId;
        o.orderType = orderType;
        o.payWay = payWay;
        o.credits = credits;
        o.money = money.setScale(2, RoundingMode.HALF_UP);
        o.status = paid ? "已支付" : "待支付";
        o.time = now();
        orders.add(o);
        return o;
    }

    static int points(String text) {
        try {
            return text.isEmpty() ? 0 : new BigDecimal(text.trim()).intValue();
        } catch (NumberFormatException e) {
            throw err(PARAM, "积分数不正确");
        }
    }

    JsonElement buyCourseWithPoints(Req r) {
        User u = actor(r, "userId");
        JsonObject c = course(r.need("courseId", "课程"));
        if (free(c)) throw err(FAIL, "免费课程无需购买");
        if (bought(u, c)) throw err(FAIL, "已购买该课程");
        int need = price(u, c).multiply(BigDecimal.valueOf(ratio())).setScale(0, RoundingMode.CEILING).intValue();
        String offered = r.p("integrals");
        if (!offered.isEmpty() && points(offered) < need) throw err(POINTS, "积分不足以抵扣课程金额，需要 " + need + " 积分");
        if (rest(u) < need) throw err(POINTS, "积分不足，需要 " + need + " 积分，当前可用 " + rest(u) + " 积分");
        String title = str(c, "courseTitle");
        award(u, -need, "购买课程", "课程《" + title + "》");
        order(u, "COURSE", str(c, "id"), "购买课程", "积分", need, BigDecimal.ZERO, true);
        mark(u, "COURSE", str(c, "id"), "BUY");
        notify(u.id, "ORDER", "购买成功", "<p>已使用 " + need + " 积分购买课程《" + title + "》。</p>");
        r.msg = "支付成功";
        return obj("restIntegrals", rest(u));
    }

    JsonElement buyMeeting(Req r) {
        User u = actor(r, "userId");
        Meeting m = visibleMeeting(r.need("conferenceId", "会议"), u);
        if (m.integrals <= 0) throw err(FAIL, "该会议免费，无需兑换");
        if (did(u, "CONFERENCE", String.valueOf(m.id), "BUY")) throw err(FAIL, "已兑换该会议");
        String offered = r.p("integrals");
        if (!offered.isEmpty() && points(offered) < m.integrals) throw err(POINTS, "兑换该会议需要 " + m.integrals + " 积分");
        if (rest(u) < m.integrals) {
            throw err(POINTS, "积分不足，需要 " + m.integrals + " 积分，当前可用 " + rest(u) + " 积分");
        }
        award(u, -m.integrals, "兑换会议", "会议《" + m.title + "》");
        order(u, "CONFERENCE", String.valueOf(m.id), "兑换会议", "积分", m.integrals, BigDecimal.ZERO, true);
        mark(u, "CONFERENCE", String.valueOf(m.id), "BUY");
        notify(u.id, "ORDER", "兑换成功", "<p>已使用 " + m.integrals + " 积分兑换会议《" + m.title + "》。</p>");
        r.msg = "兑换成功";
        return obj("restIntegrals", rest(u));
    }

    /**
     * Makes an unpaid order for Alipay or WeChat Pay and gives the order data those SDKs take. No
     * payment platform is reached and no key signs it, so the payment never completes and nothing is
     * credited: the order stays "待支付" in the deal records.
     */
    JsonElement charge(Req r, String way) {
        User u = actor(r, "userId");
        String kind = r.p("payType");
        String courseId = r.p("courseId");
        int ratio = ratio();
        Order o;
        String subject;
        if ("BUYCOURSE".equals(kind) || (!courseId.isEmpty() && !"BUYINTEGRALS".equals(kind))) {
            JsonObject c = course(courseId);
            if (free(c)) throw err(FAIL, "免费课程无需购买");
            if (bought(u, c)) throw err(FAIL, "已购买该课程");
            BigDecimal price = price(u, c);
            int use = points(r.p("integrals"));
            if (use < 0) throw err(PARAM, "积分数不正确");
            if (use > rest(u)) throw err(POINTS, "可用积分不足，当前可用 " + rest(u) + " 积分");
            BigDecimal off = BigDecimal.valueOf(use).divide(BigDecimal.valueOf(ratio), 2, RoundingMode.DOWN);
            BigDecimal money = price.subtract(off);
            if (money.signum() <= 0) throw err(FAIL, "积分已足够抵扣，请直接使用积分支付");
            subject = "购买课程《" + str(c, "courseTitle") + "》";
            o = order(u, "COURSE", courseId, "购买课程", "ALIPAY".equals(way) ? "支付宝" : "微信支付", use, money, false);
        } else {
            int credits = points(r.need("integrals", "积分数"));
            BigDecimal money;
            try {
                money = new BigDecimal(r.need("money", "金额"));
            } catch (NumberFormatException e) {
                throw err(PARAM, "金额不正确");
            }
            if (credits <= 0 || money.signum() <= 0) throw err(PARAM, "充值积分与金额须大于0");
            if (money.multiply(BigDecimal.valueOf(ratio)).compareTo(BigDecimal.valueOf(credits)) != 0) {
                throw err(PARAM, "金额与积分不符（" + ratio + "积分=1元）");
            }
            subject = "积分充值" + credits;
            o = order(u, "INTEGRAL", "", "积分充值", "ALIPAY".equals(way) ? "支付宝" : "微信支付", credits, money, false);
        }
        JsonObject pay = data.getAsJsonObject("settings");
        String orderNo = "O" + o.id;
        String stamp = String.valueOf(o.time / 1000);
        if ("ALIPAY".equals(way)) {
            JsonObject biz = obj("out_trade_no", orderNo, "total_amount", o.money.toPlainString(), "subject", subject,
                    "product_code", "QUICK_MSECURITY_PAY");
            String payString = "app_id=" + enc(str(pay, "alipayAppId")) + "&biz_content=" + enc(biz.toString())
                    + "&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + enc(fmt(o.time)) + "&version=1.0";
            return obj("payString", payString, "orderInfoId", o.id);
        }
        // the order's own number stands where WeChat's prepay id would be; there is no key to sign with
        return obj("appid", str(pay, "wechatAppId"), "partnerid", str(pay, "wechatPartnerId"), "prepayid", orderNo,
                "package", "Sign=WXPay", "noncestr", hex(16), "timestamp", stamp, "sign", "", "orderInfoId", o.id);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    JsonElement userPoints(Req r) {
        User u = me(r);
        return obj("userId", u.id(), "totalIntegrals", total(u), "restIntegrals", rest(u));
    }

    JsonElement inviteCode(Req r) {
        User u = actor(r, "userId");
        JsonObject rule = rule("INVITE");
        int limit = rule == null ? 0 : num(str(rule, "limit"), 0);
        int invited = invitedCount(u);
        return obj("integralNum", total(u), "restIntegrals", rest(u), "inviteCode", u.inviteCode,
                "invited_num", invited, "able_invite_num", Math.max(0, limit - invited));
    }

    JsonElement sharePoints(Req r) {
        User u = actor(r, "userId");
        String link = r.need("shareLink", "分享内容");
        JsonObject rule = rule("SHARE");
        if (rule == null) throw err(FAIL, "暂无分享积分规则");
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int shared = 0;
        for (Points p : ledger) {
            if (p.userId == u.id && "分享".equals(p.orderType) && p.time >= today) shared++;
        }
        if (shared >= num(str(rule, "dailyLimit"), Integer.MAX_VALUE)) {
            r.msg = "今日分享积分已达上限";
            return obj("integral", 0);
        }
        int credits = num(str(rule, "integralOperation").replace("+", ""), 0);
        Topic t = topics.get(lnum(link, -1));
        award(u, credits, "分享", t != null ? "分享话题《" + t.title + "》" : "分享内容");
        r.msg = "分享成功，获得" + credits + "积分";
        return obj("integral", credits);
    }

    /** startTime and endTime in milliseconds; the end counts its whole day (the program sends its first instant). */
    static boolean inRange(long time, Req r) {
        long start = lnum(r.p("startTime"), -1);
        long end = lnum(r.p("endTime"), -1);
        return (start <= 0 || time >= start) && (end <= 0 || time < dayAfter(end));
    }

    static long dayAfter(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().plusDays(1)
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    JsonElement pointsFlow(Req r) {
        User u = r.p("userId").isEmpty() ? me(r) : actor(r, "userId");
        String type = r.p("type");
        List<Points> list = new ArrayList<>();
        for (Points p : ledger) {
            if (p.userId != u.id || !inRange(p.time, r)) continue;
            if (("1".equals(type) || "ADD".equals(type)) && p.credits < 0) continue;
            if (("2".equals(type) || "SUB".equals(type)) && p.credits > 0) continue;
            list.add(0, p);
        }
        return page(list, r, p -> obj("id", p.id, "userId", p.userId, "credits", (p.credits > 0 ? "+" : "") + p.credits,
                "operationType", p.credits > 0 ? "ADD" : "SUB", "orderType", p.orderType, "consumerSource", p.source,
                "createTime", p.time));
    }

    JsonElement dealRecords(Req r) {
        User u = r.p("userId").isEmpty() ? me(r) : actor(r, "userId");
        String type = r.p("type");
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.userId == u.id && inRange(o.time, r) && (type.isEmpty() || type.equals(o.productType))) list.add(0, o);
        }
        return page(list, r, o -> obj("id", String.valueOf(o.id), "userId", String.valueOf(o.userId),
                "nickName", u.nickName, "consumerAccount", u.loginName.isEmpty() ? u.nickName : u.loginName,
                "orderStatus", o.status, "credits", String.valueOf(o.credits), "orderType", o.orderType,
                "consumerSource", o.payWay, "createTime", o.time, "productType", o.productType,
                "actualPrice", o.money.toPlainString()));
    }

    JsonElement pointsRule(Req r) {
        String type = r.need("rulesType", "规则类型");
        JsonObject rule = data.getAsJsonObject("integralRules").getAsJsonObject(type);
        if (rule == null) throw err(NOT_FOUND, "规则不存在");
        return rule.deepCopy();
    }

    JsonElement mallUrl(Req r) {
        User u = actor(r, "userId");
        String url = str(data.getAsJsonObject("settings"), "mallUrl");
        if (url.isEmpty()) throw err(FAIL, "积分商城暂未开放");
        return new JsonPrimitive(url + (url.contains("?") ? "&" : "?") + "uid=" + u.id
                + "&credits=" + rest(u));
    }

    JsonElement extraServices(Req r) {
        User v = viewer(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("extraServices")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if ("助理账号".equals(str(o, "title"))) {
                o.addProperty("rights", v == null || v.assistant || users.containsKey(v.associateId) ? 0 : 1);
            }
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ topics

    static final class Topic {
        long id;
        long authorId;
        String title = "";
        String content = "";
        String pic = "";
        String status;
        List<String> labelIds = new ArrayList<>();
        long createTime;
        long updateTime;
        int readTime;
        boolean deleted;
    }

    static boolean published(Topic t) {
        return !t.deleted && ("PUBLISHED".equals(t.status) || "ANONYMOUSPUB".equals(t.status));
    }

    int commentCount(String type, String id) {
        int n = 0;
        for (Comment c : comments) {
            if (c.type.equals(type) && c.objectId.equals(id)) n++;
        }
        return n;
    }

    JsonObject topicView(Topic t, User v) {
        String id = String.valueOf(t.id);
        User author = users.get(t.authorId);
        boolean hide = "ANONYMOUSPUB".equals(t.status) && (v == null || v.id != t.authorId);
        JsonObject o = obj("id", id, "topicTitle", t.title, "topicContent", t.content, "topicPic", t.pic,
                "topicStatus", t.status, "authorType", t.authorId == 0 ? "ADMIN" : "USER",
                "commentTime", commentCount("TOPIC", id), "readTime", t.readTime,
                "collectTime", actors("TOPIC", id, "COLLECT").size(), "isCollected", did(v, "TOPIC", id, "COLLECT") ? 1 : 0,
                "updateTime", fmt(t.updateTime), "createTime", fmt(t.createTime),
                "labelNames", strings(labelNames(t.labelIds)), "labelIds", strings(t.labelIds),
                "createUser", String.valueOf(t.authorId));
        if (author != null && !hide) {
            o.addProperty("authorId", author.id());
            o.addProperty("authorName", author.nickName);
            o.addProperty("authorImg", author.img);
        } else if (author == null) {
            o.addProperty("authorName", str(data.getAsJsonObject("settings"), "adminName"));
        }
        return o;
    }

    Topic ownTopic(User u, String id) {
        Topic t = topics.get(lnum(id, -1));
        if (t == null || t.deleted) throw err(NOT_FOUND, "话题不存在");
        if (t.authorId != u.id) throw err(DENIED, "只能修改自己的话题");
        return t;
    }

    JsonElement saveTopic(Req r, boolean update) {
        User u = actor(r, "userId");
        String status = r.p("topicStatus").isEmpty() ? "PUBLISHED" : r.p("topicStatus");
        if (!Set.of("PUBLISHED", "ANONYMOUSPUB", "DRAFTBOX").contains(status)) throw err(PARAM, "话题状态不正确");
        String title = r.p("topicTitle");
        String content = r.p("content");
        if (title.length() > 50) throw err(PARAM, "标题不能超过50字");
        if (!"DRAFTBOX".equals(status)) {
            if (title.isEmpty()) throw err(PARAM, "请输入标题");
            if (plain(content).length() < 4) throw err(PARAM, "内容不能少于4个字");
        } else if (title.isEmpty() && plain(content).isEmpty()) {
            throw err(PARAM, "草稿内容为空");
        }
        if (content.length() > 20000) throw err(PARAM, "内容过长");
        List<String> labelIds = split(r.p("labelIds"));
        for (String id : labelIds) {
            if (!labels.containsKey(id)) throw err(NOT_FOUND, "标签不存在：" + id);
        }
        Topic t;
        if (update) {
            t = ownTopic(u, r.need("id", "话题"));
        } else {
            t = new Topic();
            t.id = ++seq;
            t.authorId = u.id;
            t.createTime = now();
            topics.put(t.id, t);
        }
        t.title = title;
        t.content = content;
        t.pic = r.p("imgUrl");
        t.labelIds = labelIds;
        t.status = status;
        t.updateTime = now();
        r.msg = "DRAFTBOX".equals(status) ? "已保存到草稿箱" : "发布成功";
        return new JsonPrimitive(String.valueOf(t.id));
    }

    JsonElement deleteTopic(Req r) {
        User me = me(r);
        String id = r.need("id", "话题");
        Topic t = topics.get(lnum(id, -1));
        if (t == null || t.deleted) throw err(NOT_FOUND, "话题不存在");
        if (t.authorId != me.id && !(me.assistant && t.authorId == me.associateId)) throw err(DENIED, "只能删除自己的话题");
        t.deleted = true;
        r.msg = "删除成功";
        return null;
    }

    JsonElement topicDetail(Req r) {
        String id = r.need("topicId", "话题");
        User v = viewer(r);
        Topic t = topics.get(lnum(id, -1));
        boolean own = v != null && t != null && (t.authorId == v.id || (v.assistant && t.authorId == v.associateId));
        if (t == null || t.deleted || (!published(t) && !own)) throw err(NOT_FOUND, "话题不存在");
        if (published(t)) t.readTime++;
        return topicView(t, v);
    }

    int heat(Topic t) {
        String id = String.valueOf(t.id);
        return t.readTime + 3 * commentCount("TOPIC", id) + 2 * actors("TOPIC", id, "COLLECT").size();
    }

    JsonElement topics(Req r) {
        String type = r.p("type");
        String word = r.p("searchWord");
        String label = r.p("labelId");
        User v = viewer(r);
        List<Topic> list = new ArrayList<>();
        for (Topic t : topics.values()) {
            if (!t.deleted) list.add(t);
        }
        switch (type) {
            case "MYPUBLISHED":
            case "MYDRAFTBOX": {
                User me = actor(r, "userId");
                list.removeIf(t -> t.authorId != me.id);
                if ("MYDRAFTBOX".equals(type)) list.removeIf(t -> !"DRAFTBOX".equals(t.status));
                else list.removeIf(t -> !published(t));
                break;
            }
            case "OTHERPUBLISHED": {
                User other = user(r.need("userId", "用户"));
                list.removeIf(t -> t.authorId != other.id || !"PUBLISHED".equals(t.status));
                break;
            }
            case "COLLECTTOPIC": {
                // a user's page lists the topics that user collected, for any viewer
                User me = user(r.need("userId", "用户"));
                List<String> collected = objects(me.id, "TOPIC", "COLLECT");
                list.removeIf(t -> !published(t) || !collected.contains(String.valueOf(t.id)));
                break;
            }
            case "FOLLOWTOPIC": {
                User me = actor(r, "userId");
                List<String> followed = objects(me.id, "USER", "FOLLOW");
                list.removeIf(t -> !"PUBLISHED".equals(t.status) || !followed.contains(String.valueOf(t.authorId)));
                break;
            }
            case "MYCOMMENT": {
                User me = actor(r, "userId");
                Set<String> commented = new HashSet<>();
                for (Comment c : comments) {
                    if ("TOPIC".equals(c.type) && c.userId == me.id) commented.add(c.objectId);
                }
                list.removeIf(t -> !published(t) || !commented.contains(String.valueOf(t.id)));
                break;
            }
            default:
                list.removeIf(t -> !published(t));
        }
        if (!label.isEmpty()) list.removeIf(t -> !t.labelIds.contains(label));
        if (!word.isEmpty()) list.removeIf(t -> !matches(word, t.title, plain(t.content), String.join(",", labelNames(t.labelIds))));
        list.sort(Comparator.comparingLong((Topic t) -> t.updateTime).reversed());
        if ("POPULARTOPIC".equals(type)) list.sort(Comparator.comparingInt(this::heat).reversed());
        return page(list, r, t -> topicView(t, v));
    }

    // ------------------------------------------------------------------ meetings

    static final class Meeting {
        long id;
        String title;
        String cover = "";
        String desc;
        String lecturer;
        String playUrl = "";
        String replayUrl = "";
        String audit;
        long start;
        long end;
        long createTime;
        long createUser;
        int integrals;
        int typeFlag;
    }

    static String schedule(Meeting m) {
        long now = now();
        return m == null || now < m.start ? "NOTSTARTED" : now < m.end ? "STARTED" : "FINISHED";
    }

    Meeting visibleMeeting(String id, User u) {
        Meeting m = meetings.get(lnum(id, -1));
        if (m == null || (!"PASSED".equals(m.audit) && (u == null || u.id != m.createUser))) throw err(NOT_FOUND, "会议不存在");
        return m;
    }

    JsonObject meetingView(Meeting m, User v) {
        String id = String.valueOf(m.id);
        return obj("id", id, "conferenceTitle", m.title, "conferenceCover", m.cover, "conferenceDesc", m.desc,
                "lecturerName", m.lecturer, "integrals", m.integrals, "conferenceStart", fmt(m.start),
                "conferenceEnd", fmt(m.end), "conferenceSchedule", schedule(m), "createTime", fmt(m.createTime),
                "createUser", m.createUser, "typeFlag", m.typeFlag, "auditStatus", m.audit,
                "isCollect", did(v, "CONFERENCE", id, "COLLECT") ? 1 : 0,
                "isAppointment", did(v, "CONFERENCE", id, "APPOINTMENT") ? 1 : 0,
                "isBuy", did(v, "CONFERENCE", id, "BUY") || (v != null && v.id == m.createUser) ? 1 : 0);
    }

    JsonElement meetings(Req r) {
        String type = r.p("type");
        User v = viewer(r);
        List<Meeting> list = new ArrayList<>(meetings.values());
        switch (type) {
            case "COLLECTCONFERENCE":
            case "APPOINTMENTCONFERENCE": {
                User me = actor(r, "userId");
                List<String> ids = objects(me.id, "CONFERENCE", type.startsWith("COLLECT") ? "COLLECT" : "APPOINTMENT");
                list.removeIf(m -> !"PASSED".equals(m.audit) || !ids.contains(String.valueOf(m.id)));
                break;
            }
            case "MYCONFERENCE": {
                User me = actor(r, "userId");
                list.removeIf(m -> m.createUser != me.id && !did(me, "CONFERENCE", String.valueOf(m.id), "BUY"));
                break;
            }
            default:
                list.removeIf(m -> !"PASSED".equals(m.audit));
        }
        Map<String, Integer> rank = Map.of("STARTED", 0, "NOTSTARTED", 1, "FINISHED", 2);
        list.sort(Comparator.comparingInt((Meeting m) -> rank.get(schedule(m)))
                .thenComparingLong(m -> "FINISHED".equals(schedule(m)) ? -m.start : m.start));
        User who = v;
        return page(list, r, m -> meetingView(m, who));
    }

    JsonElement meetingDetail(Req r) {
        User v = viewer(r);
        return meetingView(visibleMeeting(r.need("conferenceId", "会议"), v), v);
    }

    JsonElement addMeeting(Req r) {
        User u = actor(r, "userId");
        String title = r.need("conferenceTitle", "会议主题");
        String lecturer = r.need("lecturerName", "主讲人");
        long start = lnum(r.need("conferenceStart", "开始时间"), -1) * 1000;
        long end = lnum(r.need("conferenceEnd", "结束时间"), -1) * 1000;
        if (title.length() > 50) throw err(PARAM, "会议主题不能超过50字");
        if (start <= 0 || end <= 0) throw err(PARAM, "时间格式不正确");
        if (start < now()) throw err(PARAM, "开始时间不能早于当前时间");
        if (end <= start) throw err(PARAM, "结束时间须晚于开始时间");
        Meeting m = new Meeting();
        m.id = ++seq;
        m.title = title;
        m.lecturer = lecturer;
        m.desc = r.p("conferenceDesc");
        m.start = start;
        m.end = end;
        m.audit = "AUDITING";
        m.createUser = u.id;
        m.createTime = now();
        m.typeFlag = 1;
        meetings.put(m.id, m);
        notify(u.id, "CONFERENCE", "直播申请已提交", "<p>直播《" + title + "》的申请已提交，等待审核。</p>");
        r.msg = "申请已提交，等待审核";
        return null;
    }

    JsonElement liveUrl(Req r) {
        User v = viewer(r);
        Meeting m = visibleMeeting(r.need("id", "会议"), v);
        String state = schedule(m);
        if ("NOTSTARTED".equals(state)) throw err(FAIL, "会议尚未开始");
        if (m.integrals > 0 && (v == null || (v.id != m.createUser && !did(v, "CONFERENCE", String.valueOf(m.id), "BUY")))) {
            throw err(DENIED, v == null ? "请先登录" : "请先兑换该会议");
        }
        String url = "STARTED".equals(state) ? m.playUrl : m.replayUrl;
        if (url.isEmpty()) throw err(NOT_FOUND, "STARTED".equals(state) ? "暂无直播地址" : "暂无回放");
        return new JsonPrimitive(url);
    }

    // ------------------------------------------------------------------ notices

    static final class Notice {
        long id;
        long userId;
        String title;
        String content;
        String type;
        long time;
        final Set<Long> readBy = new HashSet<>();
        final Set<Long> deletedBy = new HashSet<>();
    }

    void notify(long userId, String type, String title, String content) {
        Notice n = new Notice();
        n.id = ++seq;
        n.userId = userId;
        n.type = type;
        n.title = title;
        n.content = content;
        n.time = now();
        notices.add(n);
    }

    List<Notice> noticesFor(User u) {
        List<Notice> list = new ArrayList<>();
        for (Notice n : notices) {
            if ((n.userId == 0 || n.userId == u.id) && !n.deletedBy.contains(u.id)) list.add(n);
        }
        list.sort(Comparator.comparingLong((Notice n) -> n.time).reversed().thenComparing(n -> -n.id));
        return list;
    }

    JsonObject noticeView(Notice n, User u) {
        return obj("id", String.valueOf(n.id), "title", n.title, "content", n.content, "sendTime", fmt(n.time),
                "noticeType", n.type, "readFlag", n.readBy.contains(u.id) ? "1" : "0", "sendClient", "APP",
                "pushObject", n.userId == 0 ? "ALL" : "USER", "sendStatus", "SENT", "delFlag", "0", "createUser", "0");
    }

    JsonElement unreadNotices(Req r) {
        User u = actor(r, "userId");
        int n = 0;
        for (Notice notice : noticesFor(u)) {
            if (!notice.readBy.contains(u.id)) n++;
        }
        return new JsonPrimitive(n);
    }

    JsonElement notices(Req r) {
        User u = actor(r, "userId");
        return page(noticesFor(u), r, n -> noticeView(n, u));
    }

    JsonElement noticeDetail(Req r) {
        User u = actor(r, "userId");
        String id = r.need("noticeId", "消息");
        List<Notice> list = noticesFor(u);
        for (int i = 0; i < list.size(); i++) {
            Notice n = list.get(i);
            if (!String.valueOf(n.id).equals(id)) continue;
            n.readBy.add(u.id);
            JsonObject o = noticeView(n, u);
            if (i > 0) o.addProperty("preId", String.valueOf(list.get(i - 1).id));
            if (i + 1 < list.size()) o.addProperty("nextId", String.valueOf(list.get(i + 1).id));
            return o;
        }
        throw err(NOT_FOUND, "消息不存在");
    }

    JsonElement removeNotice(Req r) {
        User u = actor(r, "userId");
        String id = r.need("noticeId", "消息");
        for (Notice n : noticesFor(u)) {
            if (String.valueOf(n.id).equals(id)) {
                n.deletedBy.add(u.id);
                r.msg = "删除成功";
                return null;
            }
        }
        throw err(NOT_FOUND, "消息不存在");
    }

    JsonElement readAllNotices(Req r) {
        User u = actor(r, "userId");
        for (Notice n : noticesFor(u)) n.readBy.add(u.id);
        r.msg = "已全部标记为已读";
        return null;
    }

    // ------------------------------------------------------------------ membership, feedback

    static final class Ident {
        long id;
        long userId;
        String identType;
        String organization;
        String department;
        String workTitle;
        String workJob;
        String researchField;
        String status;
        String refuseReason = "";
        List<String> userFile;
        List<String> otherFile;
        long createTime;
    }

    Ident latestIdent(User u) {
        Ident last = null;
        for (Ident i : idents) {
            if (i.userId == u.id) last = i;
        }
        return last;
    }

    JsonElement applyIdent(Req r) {
        User u = actor(r, "userId");
        if (u.assistant) throw err(DENIED, "助理账号不能申请会员");
        String type = r.need("identType", "认证类型");
        if (!Set.of("MEDICALPERSON", "STUDENT", "OTHER").contains(type)) throw err(PARAM, "认证类型不正确");
        String state = identStatus(u);
        if ("AUDITING".equals(state)) throw err(FAIL, "认证审核中，请勿重复提交");
        if ("AUDITED".equals(state)) throw err(FAIL, "已通过认证");
        Ident i = new Ident();
        i.id = ++seq;
        i.userId = u.id;
        i.identType = type;
        i.organization = r.need("organization", "MEDICALPERSON".equals(type) ? "单位" : "学校");
        i.department = r.p("department");
        i.workTitle = r.p("workTitle");
        i.workJob = r.p("workJob");
        i.researchField = r.p("researchField");
        i.userFile = fileList(r.p("userFile"));
        i.otherFile = fileList(r.p("otherFile"));
        if (i.userFile.isEmpty()) throw err(PARAM, "请上传证件照片");
        i.status = "AUDITING";
        i.createTime = now();
        idents.add(i);
        notify(u.id, "SYSTEM", "会员申请已提交", "<p>你的会员认证申请已提交，请等待审核。</p>");
        r.msg = "提交成功，等待审核";
        return null;
    }

    JsonElement latestIdent(Req r) {
        User u = actor(r, "userId");
        Ident i = latestIdent(u);
        if (i == null) return null;
        return obj("id", String.valueOf(i.id), "userId", u.id(), "identType", i.identType, "organization", i.organization,
                "department", i.department, "workTitle", i.workTitle, "workJob", i.workJob, "researchField", i.researchField,
                "identStatus", i.status, "createUser", u.id(), "createTime", fmt(i.createTime), "updateTime", fmt(i.createTime),
                "delFlag", 0, "nickName", u.nickName, "loginName", u.loginName, "userFile", strings(i.userFile),
                "otherFile", strings(i.otherFile), "refuseReason", i.refuseReason);
    }

    static final class Feedback {
        long id;
        long userId;
        String content;
        List<String> images;
        long time;
    }

    JsonElement feedback(Req r) {
        User u = actor(r, "userId");
        String content = r.need("feedbackContent", "反馈内容");
        if (content.length() > 500) throw err(PARAM, "反馈内容不能超过500字");
        Feedback f = new Feedback();
        f.id = ++seq;
        f.userId = u.id;
        f.content = content;
        f.images = split(r.p("feedbackImg"));
        f.time = now();
        feedbacks.add(f);
        System.out.println("[feedback] user " + u.id + ": " + content + (f.images.isEmpty() ? "" : " " + f.images));
        r.msg = "感谢你的反馈";
        return null;
    }

    // ------------------------------------------------------------------ uploads, IM

    static final class Upload {
        String type;
        byte[] bytes;
    }

    Upload file(String path) {
        return uploads.get(path);
    }

    JsonElement upload(Req r) {
        if (r.file == null) throw err(PARAM, "请选择要上传的文件");
        if (r.file.length == 0) throw err(PARAM, "文件为空");
        String name = r.fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty() || name.startsWith(".")) name = "file" + name;
        Upload up = new Upload();
        up.bytes = r.file;
        up.type = r.fileType == null || r.fileType.isEmpty() || r.fileType.contains("octet")
                || r.fileType.contains("otcet") ? contentType(name) : r.fileType;
        String path = "/files/" + (++seq) + "/" + name;
        uploads.put(path, up);
        r.msg = "上传成功";
        return new JsonPrimitive(path);
    }

    static final class Chat {
        long id;
        long from;
        long to;
        String content;
        long time;
    }

    JsonElement imInfo(Req r) {
        User v = viewer(r);
        String id = r.p("userId");
        String accid = r.p("accid");
        User u = !id.isEmpty() ? user(id) : null;
        if (u == null && accid.startsWith("lingou")) u = user(accid.substring(6));
        if (u == null) {
            if (v == null) throw err(LOGIN, "请先登录");
            u = v;
        }
        boolean mine = v != null && v.id == u.id;
        if (mine && u.imToken == null) u.imToken = hex(16);
        return obj("id", u.id(), "userId", u.id(), "accid", "lingou" + u.id, "token", mine ? u.imToken : null,
                "isFollow", follows(v, u) ? 1 : 0, "createTime", u.createTime, "isMine", mine ? 1 : 0);
    }

    JsonElement chat(Req r) {
        User u = actor(r, "fromUser");
        User to = user(r.need("toUser", "接收人"));
        if (to.id == u.id) throw err(FAIL, "不能给自己发消息");
        Chat c = new Chat();
        c.id = ++seq;
        c.from = u.id;
        c.to = to.id;
        c.content = r.need("content", "消息内容");
        if (c.content.length() > 1000) throw err(PARAM, "消息过长");
        c.time = now();
        chats.add(c);
        r.msg = "发送成功";
        return obj("id", String.valueOf(c.id), "fromUser", u.id(), "toUser", to.id(), "content", c.content,
                "createTime", fmt(c.time));
    }

    // ------------------------------------------------------------------ reference content

    JsonElement hospitals(Req r) {
        String word = r.p("searchWord");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("hospitals")) {
            JsonObject h = e.getAsJsonObject();
            if (matches(word, str(h, "hospitalName"), str(h, "province"), str(h, "city"), str(h, "district"))) list.add(h);
        }
        return page(list, r, JsonObject::deepCopy);
    }

    /** Entries grouped by the first letter of their pinyin, A to Z. */
    static JsonArray byLetter(List<JsonObject> entries, String pinyinKey) {
        TreeMap<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject e : entries) {
            String py = str(e, pinyinKey);
            String letter = py.isEmpty() ? "#" : py.substring(0, 1).toUpperCase(Locale.ROOT);
            groups.computeIfAbsent(letter, k -> new JsonArray()).add(e);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            out.add(obj("firstCharacter", g.getKey(), "object", g.getValue()));
        }
        return out;
    }

    JsonElement sections(Req r) {
        String type = r.need("type", "类型");
        String parent = r.p("parentId");
        String word = r.p("searchWord");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject();
            boolean hit;
            if ("DEPARTMENTTWO".equals(type)) hit = str(s, "type").equals(type) && (parent.isEmpty() || str(s, "parentId").equals(parent));
            else if ("DEPARTMENTONE".equals(type) && !word.isEmpty()) hit = str(s, "type").startsWith("DEPARTMENT");
            else hit = str(s, "type").equals(type);
            if (hit && named(word, str(s, "departmentName"), str(s, "departmentPinyin"))) list.add(s.deepCopy());
        }
        return byLetter(list, "departmentPinyin");
    }

    JsonElement cities(Req r) {
        String word = r.p("searchWord");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (!named(word, str(c, "shortName"), str(c, "pinyin"))) continue;
            String py = str(c, "pinyin");
            list.add(obj("shortName", str(c, "shortName"), "pinyin", py,
                    "firstCharacter", py.substring(0, 1).toUpperCase(Locale.ROOT)));
        }
        JsonArray groups = byLetter(list, "pinyin");
        for (JsonElement g : groups) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("object")) c.getAsJsonObject().remove("pinyin");
        }
        return groups;
    }

    JsonElement protocols(Req r) {
        String type = r.need("type", "类型");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("generalSetup")) {
            if (type.equals(str(e.getAsJsonObject(), "type"))) out.add(e.deepCopy());
        }
        if (out.size() == 0) throw err(NOT_FOUND, "内容不存在");
        return out;
    }

    JsonElement appImages(Req r) {
        String type = r.p("fileType");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("appSetup")) {
            if (type.isEmpty() || type.equals(str(e.getAsJsonObject(), "fileType"))) out.add(e.deepCopy());
        }
        return out;
    }

    JsonElement banners(Req r) {
        String type = r.need("type", "类型");
        JsonArray list = data.getAsJsonObject("objectSetup").getAsJsonArray(type);
        if (list == null) throw err(NOT_FOUND, "类型不存在");
        return list.deepCopy();
    }
}
