// Stand-in for the app's backend, which can't be had here: the in-memory state it keeps.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the server knows; callers hold its monitor while they read or change it. */
final class Store {

    static final class User {
        String id, mobile = "", name = "", avatar = "", birthday = "", sex = "", openId = "", createTime;
        String loginName = "";
        final List<String> tokens = new ArrayList<>();
        /** Friends this user turned "visible updates" off for (setContactPower, read back as status "4"). */
        final Set<String> updatesHidden = new HashSet<>();
        String lastLoginDay = "";
        final Map<String, String> aliases = new HashMap<>();
        final Set<String> hiddenRecommends = new HashSet<>();
        String pushRegId = "";
        /** Points earned by posting, commenting and liking. */
        int score;
    }

    static final class Member {
        String userId, joinTime;
        boolean admin;
    }

    static final class Home {
        String id, name = "", avatar = "", background = "", imGroupId, adminId, createTime, updateTime;
        final Map<String, Member> members = new LinkedHashMap<>();
        /** Friends kept out of this home's gallery (setHomeContactPower, operationType 2). */
        final Set<String> contactHidden = new HashSet<>();
        String photoVisitType = "0";
    }

    /** A friend or home application: type "1" friend, "2" home; status "1" open, "3" refused, "4" agreed. */
    static final class Invite {
        String id, fromId, toId, toMobile, type, homeId, desc = "", status = "1", createTime;
    }

    static final class Device {
        String id, sn, name = "", avatar = "", homeId = "", bindUserId = "", status = "0", createTime, updateTime;
    }

    static final class Resource {
        String id, ownerId, name = "", desc = "", type = "0", key = "", url = "", mimeType = "", format = "";
        String buildTime = "", photoSign = "", mobileSign = "", location = "", exif = "", createTime;
        long size;
        int width, height, duration;
    }

    /** One resource posted to a home (homeId set) or to the user's personal space (homeId ""). */
    static final class Dyn {
        String id, userId, homeId = "", resId, seq = "1", visitType = "0", desc = "", voiceResId = "", createTime;
        int browse, shares;
    }

    static final class Comment {
        String id, functionId, contentId, userId, content = "", resId = "", pid = "", puserId = "", puserName = "";
        String pcontent = "", presId = "", createTime;
    }

    static final class Praise {
        String id, functionId, contentId, userId, createTime;
    }

    static final class Visit {
        String homeId, userId, albumType, time;
    }

    /** kind "dyn" (comments and likes on one's posts), "home" (applications), "notice" (others). */
    static final class Message {
        String id, kind, msgType, toId, fromId, dynId = "", commentId = "", homeId = "", inviteId = "";
        String content = "", readFlag = "0", createTime;
    }

    static final class Topic {
        String id, label, userId, ownerType = "1";
    }

    static final class Moment {
        String id, userId, desc = "", voiceResId = "", topicId = "", createTime;
        final List<String> resIds = new ArrayList<>();
    }

    static final class Share {
        String id, functionId, contentId, userId, platformType, url, time;
    }

    static final class ChatGroup {
        String id, imGroupId, ownerId, name = "";
        final Set<String> members = new LinkedHashSet<>();
    }

    String baseUrl = "http://127.0.0.1";
    final String bucket = "homebox";
    final String obsAccessKey = "stub-access-key";
    final String obsSecretKey = "stub-secret-key";
    /** The newest app version the server offers. */
    String versionId = "1", versionName = "1.0.0", versionDesc = "", versionUrl = "", compatible = "1";
    /** The pop-ups the home page is asked to show ("recommend", "downloadScore"), as the operator set them. */
    final List<String> popList = new ArrayList<>();

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<String> smsLog = new ArrayList<>();
    final Map<String, Home> homes = new LinkedHashMap<>();
    /** Friend pairs as "a|b" with a < b. */
    final Set<String> friends = new HashSet<>();
    final Map<String, Invite> invites = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, Resource> resources = new LinkedHashMap<>();
    final Map<String, Dyn> dyns = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Praise> praises = new LinkedHashMap<>();
    final List<Visit> visits = new ArrayList<>();
    final Map<String, Message> messages = new LinkedHashMap<>();
    final Map<String, Topic> topics = new LinkedHashMap<>();
    final Map<String, Moment> moments = new LinkedHashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final Map<String, ChatGroup> groups = new LinkedHashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> objectTypes = new HashMap<>();

    private long seq = 100000;

    String newId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    User user(String id) {
        User u = users.get(id);
        if (u == null) throw new ApiServer.ApiError(ApiServer.NO_USER, "no such user: " + id);
        return u;
    }

    User byLogin(String loginName) {
        if (loginName == null || loginName.isEmpty()) return null;
        for (User u : users.values()) {
            if (loginName.equals(u.loginName) || loginName.equals(u.mobile)) return u;
        }
        return null;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = newId();
        u.mobile = mobile;
        u.loginName = mobile;
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String token = ApiServer.md5(u.id + ":" + System.nanoTime() + ":" + Math.random());
        u.tokens.add(token);
        return token;
    }

    Home home(String id) {
        Home h = homes.get(id);
        if (h == null) throw new ApiServer.ApiError(ApiServer.PARAM, "no such home: " + id);
        return h;
    }

    /** The home, which u must belong to. */
    Home memberHome(String id, User u) {
        Home h = home(id);
        if (!h.members.containsKey(u.id)) throw new ApiServer.ApiError(ApiServer.STATE, "not a member of home " + id);
        return h;
    }

    List<Home> homesOf(String userId) {
        List<Home> list = new ArrayList<>();
        for (Home h : homes.values()) if (h.members.containsKey(userId)) list.add(h);
        return list;
    }

    void addMember(Home h, String userId, boolean admin) {
        if (h.members.containsKey(userId)) return;
        Member m = new Member();
        m.userId = userId;
        m.admin = admin;
        m.joinTime = now();
        h.members.put(userId, m);
    }

    static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    boolean areFriends(String a, String b) {
        return friends.contains(pair(a, b));
    }

    List<User> friendsOf(String userId) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (!u.id.equals(userId) && areFriends(userId, u.id)) list.add(u);
        return list;
    }

    /** Users sharing a home with userId. */
    Set<String> relativesOf(String userId) {
        Set<String> ids = new LinkedHashSet<>();
        for (Home h : homesOf(userId)) ids.addAll(h.members.keySet());
        ids.remove(userId);
        return ids;
    }

    Resource resource(String id) {
        Resource r = resources.get(id);
        if (r == null) throw new ApiServer.ApiError(ApiServer.PARAM, "no such resource: " + id);
        return r;
    }

    Dyn dyn(String id) {
        Dyn d = dyns.get(id);
        if (d == null) throw new ApiServer.ApiError(ApiServer.PARAM, "no such dynamic: " + id);
        return d;
    }

    /** The URL the object stored under key is served from. */
    String objectUrl(String key) {
        if (key.startsWith("http://") || key.startsWith("https://")) return key;
        return baseUrl + "/" + bucket + "/" + (key.startsWith("/") ? key.substring(1) : key);
    }

    Message message(String kind, String msgType, String toId, String fromId) {
        Message m = new Message();
        m.id = newId();
        m.kind = kind;
        m.msgType = msgType;
        m.toId = toId;
        m.fromId = fromId;
        m.createTime = now();
        messages.put(m.id, m);
        return m;
    }

    int unreadCount(String userId, String kind) {
        int n = 0;
        for (Message m : messages.values()) {
            if (m.toId.equals(userId) && m.kind.equals(kind) && "0".equals(m.readFlag)) n++;
        }
        return n;
    }
}
