// Stand-in for the NetEase NIM SDK: the device-side store behind the stand-in's services (no class of the SDK itself).
package com.netease.nimlib.sdk;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the IM data on the device, as there is no IM server here: the logged-in account in the
 * preferences, and messages and profiles in an SQLite database. A P2P message is stored twice,
 * once for each of its two accounts, so both see it when they log in on this device; the copy of
 * the account that receives it stays unread until that account opens the conversation.
 */
public final class LocalStore extends SQLiteOpenHelper {

    private static final String DATABASE = "nim_local.db";
    private static final String PREFERENCES = "nim_local";
    private static final String MESSAGE_COLUMNS = "uuid, session_id, session_type, from_account, msg_type, content, time";

    @SuppressLint("StaticFieldLeak")
    private static LocalStore instance;

    private final Context application;
    private final SharedPreferences preferences;

    private LocalStore(Context application) {
        super(application, DATABASE, null, 1);
        this.application = application;
        preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The store of the running application, opened on first use (and again if another
     * application object has started since, as between tests).
     */
    public static synchronized LocalStore get() {
        Context application = application();
        if (instance == null || instance.application != application) {
            if (instance != null) instance.close();
            instance = new LocalStore(application);
        }
        return instance;
    }

    /**
     * The SDK is called without a context, so the running application is asked of the system.
     */
    private static Context application() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (application == null) throw new IllegalStateException("no application is running");
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot find the running application", e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE msg (owner TEXT NOT NULL, uuid TEXT NOT NULL, session_id TEXT NOT NULL,"
                + " session_type TEXT NOT NULL, from_account TEXT NOT NULL, msg_type TEXT NOT NULL, content TEXT,"
                + " time INTEGER NOT NULL, read INTEGER NOT NULL, PRIMARY KEY (owner, uuid))");
        db.execSQL("CREATE INDEX msg_session ON msg (owner, session_id, session_type, time)");
        db.execSQL("CREATE TABLE user (account TEXT PRIMARY KEY, name TEXT, avatar TEXT, extension TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- login

    public void setLogin(LoginInfo info) {
        preferences.edit().putString("account", info.getAccount()).putString("token", info.getToken()).apply();
    }

    public void clearLogin() {
        preferences.edit().remove("account").remove("token").apply();
    }

    /**
     * @return the logged-in account, or null
     */
    public String account() {
        return preferences.getString("account", null);
    }

    // ---- messages

    public static IMMessage newMessage(String sessionId, SessionTypeEnum sessionType, String fromAccount,
                                       MsgTypeEnum msgType, String content, long time) {
        return new Message(UUID.randomUUID().toString(), sessionId, sessionType, fromAccount, msgType, content, time);
    }

    /**
     * Stores a message the logged-in account sends.
     */
    public synchronized void insertSent(IMMessage message) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            insert(db, message.getFromAccount(), message, message.getSessionId(), true);
            if (message.getSessionType() == SessionTypeEnum.P2P && !message.getSessionId().equals(message.getFromAccount())) {
                // The receiver's copy: its conversation is the one with the sender.
                insert(db, message.getSessionId(), message, message.getFromAccount(), false);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void insert(SQLiteDatabase db, String owner, IMMessage message, String sessionId, boolean read) {
        ContentValues values = new ContentValues();
        values.put("owner", owner);
        values.put("uuid", message.getUuid());
        values.put("session_id", sessionId);
        values.put("session_type", message.getSessionType().name());
        values.put("from_account", message.getFromAccount());
        values.put("msg_type", message.getMsgType().name());
        values.put("content", message.getContent());
        values.put("time", message.getTime());
        values.put("read", read ? 1 : 0);
        db.insertWithOnConflict("msg", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Up to limit messages of owner's conversation sent before time, the latest first.
     */
    public synchronized List<IMMessage> messagesBefore(String owner, String sessionId, SessionTypeEnum sessionType,
                                                       long time, int limit) {
        return messages("SELECT " + MESSAGE_COLUMNS + " FROM msg WHERE owner = ? AND session_id = ? AND session_type = ?"
                        + " AND time < ? ORDER BY time DESC, rowid DESC LIMIT ?",
                owner, sessionId, sessionType.name(), String.valueOf(time), String.valueOf(Math.max(0, limit)));
    }

    public synchronized List<IMMessage> messagesByUuid(String owner, List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (String uuid : uuids) {
            found.addAll(messages("SELECT " + MESSAGE_COLUMNS + " FROM msg WHERE owner = ? AND uuid = ?", owner, uuid));
        }
        return found;
    }

    private List<IMMessage> messages(String sql, String... args) {
        List<IMMessage> messages = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) messages.add(message(cursor));
        }
        return messages;
    }

    private static Message message(Cursor cursor) {
        return new Message(cursor.getString(0), cursor.getString(1), SessionTypeEnum.valueOf(cursor.getString(2)),
                cursor.getString(3), MsgTypeEnum.valueOf(cursor.getString(4)), cursor.getString(5), cursor.getLong(6));
    }

    /**
     * owner's conversations, the one with the latest message first.
     */
    public synchronized List<RecentContact> recentContacts(String owner) {
        Map<String, Contact> contacts = new LinkedHashMap<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT " + MESSAGE_COLUMNS + ", read FROM msg WHERE owner = ?"
                + " ORDER BY time DESC, rowid DESC", new String[]{owner})) {
            while (cursor.moveToNext()) {
                Message message = message(cursor);
                String key = message.sessionType.name() + "/" + message.sessionId;
                Contact contact = contacts.get(key);
                if (contact == null) {
                    NimUserInfo sender = user(message.fromAccount);
                    String nick = sender != null && !TextUtils.isEmpty(sender.getName()) ? sender.getName() : message.fromAccount;
                    contact = new Contact(message, nick);
                    contacts.put(key, contact);
                }
                if (cursor.getInt(7) == 0) contact.unreadCount++;
            }
        }
        return new ArrayList<>(contacts.values());
    }

    public synchronized void markRead(String owner, String sessionId, SessionTypeEnum sessionType) {
        ContentValues values = new ContentValues();
        values.put("read", 1);
        getWritableDatabase().update("msg", values, "owner = ? AND session_id = ? AND session_type = ?",
                new String[]{owner, sessionId, sessionType.name()});
    }

    // ---- profiles

    public synchronized void updateUser(String account, Map<UserInfoFieldEnum, Object> fields) {
        ContentValues values = new ContentValues();
        values.put("account", account);
        NimUserInfo old = user(account);
        values.put("name", old == null ? null : old.getName());
        values.put("avatar", old == null ? null : old.getAvatar());
        values.put("extension", old == null ? null : old.getExtension());
        for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
            String value = field.getValue() == null ? null : String.valueOf(field.getValue());
            switch (field.getKey()) {
                case Name:
                    values.put("name", value);
                    break;
                case AVATAR:
                    values.put("avatar", value);
                    break;
                case EXTEND:
                    values.put("extension", value);
                    break;
            }
        }
        getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * @return null when the account never saved a profile on this device
     */
    public synchronized NimUserInfo user(String account) {
        if (account == null) return null;
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT account, name, avatar, extension FROM user WHERE account = ?",
                new String[]{account})) {
            return cursor.moveToFirst()
                    ? new User(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)) : null;
        }
    }

    private static final class Message implements IMMessage {

        private final String uuid;
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private final String fromAccount;
        private final MsgTypeEnum msgType;
        private final String content;
        private final long time;

        Message(String uuid, String sessionId, SessionTypeEnum sessionType, String fromAccount, MsgTypeEnum msgType,
                String content, long time) {
            this.uuid = uuid;
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.fromAccount = fromAccount;
            this.msgType = msgType;
            this.content = content;
            this.time = time;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IMMessage && uuid.equals(((IMMessage) o).getUuid());
        }

        @Override
        public int hashCode() {
            return uuid.hashCode();
        }
    }

    private static final class Contact implements RecentContact {

        private final Message latest;
        private final String fromNick;
        private int unreadCount;

        Contact(Message latest, String fromNick) {
            this.latest = latest;
            this.fromNick = fromNick;
        }

        @Override
        public String getContactId() {
            return latest.sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return latest.sessionType;
        }

        @Override
        public long getTime() {
            return latest.time;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public String getFromNick() {
            return fromNick;
        }

        @Override
        public String getFromAccount() {
            return latest.fromAccount;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return latest.msgType;
        }

        @Override
        public String getContent() {
            return latest.content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return null;
        }

        @Override
        public String getRecentMessageId() {
            return latest.uuid;
        }
    }

    private static final class User implements NimUserInfo {

        private final String account;
        private final String name;
        private final String avatar;
        private final String extension;

        User(String account, String name, String avatar, String extension) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
            this.extension = extension;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getExtension() {
            return extension;
        }
    }
}
