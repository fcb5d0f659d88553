// Stand-in for the app's backend, which can't be had here: interaction and home messages, notices, unread counts.
package stubserver;

import static stubserver.AccountApi.map;

import stubserver.ApiServer.ApiError;
import stubserver.ApiServer.Call;
import stubserver.Store.Comment;
import stubserver.Store.Dyn;
import stubserver.Store.Home;
import stubserver.Store.Message;
import stubserver.Store.Resource;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MessageApi {

    private MessageApi() {
    }

    static void register(ApiServer s) {
        s.route("/api/function/updateCount", true, c -> map("functionUpdateList", List.of(
                map("functionId", "dynamic", "count", c.store.unreadCount(c.me().id, "dyn")),
                map("functionId", "home", "count", c.store.unreadCount(c.me().id, "home")),
                map("functionId", "notice", "count", c.store.unreadCount(c.me().id, "notice")))));
        s.route("/api/message/dynamic/getList", true, c -> map("messageList", list(c, "dyn", c.str("readFlag"))));
        s.route("/api/message/dynamic/markedRead", true, c -> mark(c, "dyn"));
        s.route("/api/message/dynamic/delMessage", true, c -> delete(c, "dyn"));
        s.route("/api/message/home/getList", true, c -> map("messageList", list(c, "home", c.str("readFlag"))));
        s.route("/api/message/home/markedRead", true, c -> mark(c, "home"));
        s.route("/api/message/home/delMessage", true, c -> delete(c, "home"));
        s.route("/api/message/notice/getList", true, c -> map("noticeList", list(c, "notice", "")));
    }

    /** Tells toId that fromId commented on ("3001"), liked ("3002") or replied in ("3003") dynamic dynId. */
    static void notify(Store store, String msgType, String toId, String fromId, String dynId, String itemId) {
        if (toId.equals(fromId)) return;
        Message m = store.message("dyn", msgType, toId, fromId);
        m.dynId = dynId;
        m.commentId = itemId;
    }

    private static List<Object> list(Call c, String kind, String readFlag) {
        List<String> types = c.strings("msgTypes");
        List<Object> out = new ArrayList<>();
        for (Message m : c.store.messages.values()) {
            if (!m.toId.equals(c.me().id) || !m.kind.equals(kind)) continue;
            if (!readFlag.isEmpty() && !readFlag.equals(m.readFlag)) continue;
            if (!types.isEmpty() && !types.contains(m.msgType)) continue;
            out.add(0, json(c.store, m));
        }
        return ContentApi.page(out, c);
    }

    private static Map<String, Object> json(Store store, Message m) {
        User from = store.users.get(m.fromId);
        Map<String, Object> j = map("msgId", m.id, "msgType", m.msgType, "readFlag", m.readFlag,
                "createTime", m.createTime, "userId", m.fromId, "userName", from == null ? "" : from.name,
                "userAvatar", from == null ? "" : from.avatar, "content", m.content);
        if ("dyn".equals(m.kind)) {
            Dyn d = store.dyns.get(m.dynId);
            Resource r = d == null ? null : store.resources.get(d.resId);
            String url = r == null ? "" : r.url;
            j.put("dynInfo", map("dynId", m.dynId, "resType", r == null ? "" : r.type, "resUrl", url,
                    "resPreviewUrl", url, "resBPreviewUrl", url));
            Comment cm = store.comments.get(m.commentId);
            if (cm != null) j.put("commentInfo", ContentApi.commentJson(store, cm));
            else j.put("praiseId", m.commentId);
        } else {
            Home h = store.homes.get(m.homeId);
            j.putAll(map("inviteId", m.inviteId, "homeId", m.homeId, "homeName", h == null ? "" : h.name,
                    "noticeId", m.id, "noticeExIf", new com.google.gson.Gson().toJson(map("homeId", m.homeId,
                            "userId", m.fromId, "inviteId", m.inviteId))));
        }
        return j;
    }

    private static Map<String, Object> mark(Call c, String kind) {
        for (String id : c.strings("msgIds")) own(c, id, kind).readFlag = "1";
        return map();
    }

    private static Map<String, Object> delete(Call c, String kind) {
        for (String id : c.strings("msgIds")) c.store.messages.remove(own(c, id, kind).id);
        return map();
    }

    private static Message own(Call c, String id, String kind) {
        Message m = c.store.messages.get(id);
        if (m == null || !m.toId.equals(c.me().id) || !m.kind.equals(kind)) {
            throw new ApiError(ApiServer.PARAM, "no such message: " + id);
        }
        return m;
    }
}
