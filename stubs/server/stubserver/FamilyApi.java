// Stand-in for the app's backend, which can't be had here: homes, members, friends, applications, homeboxes, chat groups.
package stubserver;

import static stubserver.AccountApi.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.ApiServer.ApiError;
import stubserver.ApiServer.Call;
import stubserver.Store.ChatGroup;
import stubserver.Store.Device;
import stubserver.Store.Dyn;
import stubserver.Store.Home;
import stubserver.Store.Invite;
import stubserver.Store.Member;
import stubserver.Store.User;
import stubserver.Store.Visit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FamilyApi {

    private FamilyApi() {
    }

    static void register(ApiServer s) {
        s.route("/api/home/create", true, c -> {
            if (c.str("homeName").isEmpty()) throw new ApiError(ApiServer.PARAM, "home name missing");
            Home h = new Home();
            h.id = c.store.newId();
            h.name = c.str("homeName");
            h.avatar = c.str("homeAvatar");
            h.imGroupId = "g" + h.id;
            h.adminId = c.me().id;
            h.createTime = h.updateTime = Store.now();
            c.store.homes.put(h.id, h);
            c.store.addMember(h, c.me().id, true);
            return map("homeId", h.id);
        });
        s.route("/api/home/query", true, c -> {
            Home h = c.store.home(c.str("homeId"));
            return map("homeId", h.id, "homeName", h.name, "homeAvatar", h.avatar, "background", h.background,
                    "imGroupId", h.imGroupId, "createTime", h.createTime, "updateTime", h.updateTime);
        });
        s.route("/api/home/getFamilyList", true, FamilyApi::familyList);
        s.route("/api/home/mod", true, c -> {
            Home h = c.store.memberHome(c.str("homeId"), c.me());
            if (c.body.has("homeName")) h.name = c.str("homeName");
            if (c.body.has("homeAvatar")) h.avatar = c.str("homeAvatar");
            if (c.body.has("background")) h.background = c.str("background");
            h.updateTime = Store.now();
            return map();
        });
        s.route("/api/home/del", true, c -> {
            deleteHome(c.store, adminHome(c, c.str("homeId")));
            return map();
        });
        s.route("/api/home/getContactRange", true, FamilyApi::contactRange);
        s.route("/api/home/getAlbumInfo", true, FamilyApi::albumInfo);
        s.route("/api/album/getVisitorCount", true, c -> {
            Home h = c.store.home(c.str("contentId", "homeId"));
            int total = 0;
            int today = 0;
            for (Visit v : c.store.visits) {
                if (v.homeId.equals(h.id)) {
                    total++;
                    if (v.time.startsWith(Store.now().substring(0, 10))) today++;
                }
            }
            return map("lastVisitCount", total, "updateCount", today);
        });
        s.route("/api/resource/recordVisitor", true, c -> {
            Visit v = new Visit();
            v.homeId = c.store.home(c.str("homeId")).id;
            v.userId = c.me().id;
            v.albumType = c.str("albumType");
            v.time = Store.now();
            c.store.visits.add(v);
            return map();
        });

        s.route("/api/contacts/phonebook/list", true, FamilyApi::phoneBook);
        s.route("/api/contacts/phonebook/updateAlias", true, c -> {
            c.me().aliases.put(c.store.user(c.str("userId")).id, c.str("alias"));
            return map();
        });
        s.route("/api/contacts/phonebook/getAlias", true, c -> map("userId", c.str("userId"),
                "alias", c.me().aliases.getOrDefault(c.str("userId"), "")));
        s.route("/api/contacts/phonebook/setInvite", true, c -> {
            for (JsonElement e : c.list("friendInviteList")) {
                JsonObject o = e.getAsJsonObject();
                invite(c, "1", "", str(o, "pUserId"), str(o, "pMobile"), str(o, "inviteDesc"));
            }
            return map();
        });
        s.route("/api/contacts/phonebook/setHomeInvite", true, c -> {
            for (JsonElement e : c.list("homeInviteList")) {
                JsonObject o = e.getAsJsonObject();
                String homeId = c.store.home(str(o, "homeId")).id;
                invite(c, "2", homeId, str(o, "pUserId"), str(o, "pMobile"), str(o, "inviteDesc"));
            }
            return map();
        });
        s.route("/api/contacts/phonebook/delHomeMember", true, c -> {
            Home h = adminHome(c, c.str("homeId"));
            for (String id : c.strings("userIds")) {
                if (!id.equals(h.adminId)) h.members.remove(id);
            }
            return map();
        });
        s.route("/api/contacts/newfriend/getRecommendFriends", true, FamilyApi::recommend);
        s.route("/api/contacts/newfriend/getApplicationList", true, FamilyApi::applications);
        s.route("/api/contacts/newfriend/getApplicationDetails", true, FamilyApi::applicationDetails);
        s.route("/api/contacts/newfriend/verification", true, c -> {
            accept(c.store, c.me(), invite(c.store, c.str("inviteId")));
            return map();
        });
        s.route("/api/contacts/newfriend/application/delete", true, c -> {
            Invite i = invite(c.store, c.str("inviteId"));
            if (!c.me().id.equals(i.toId) && !c.me().id.equals(i.fromId)) throw new ApiError(ApiServer.STATE, "not yours");
            c.store.invites.remove(i.id);
            return map();
        });
        s.route("/api/contacts/newfriend/delRecommendFriends", true, c -> {
            c.me().hiddenRecommends.add(c.str("removeUserId"));
            return map();
        });
        s.route("/api/contacts/homeContacts/getHomeContactList", true, FamilyApi::homeContacts);
        s.route("/api/contacts/homeContacts/getFriendHomeList", true, c -> {
            List<Object> list = new ArrayList<>();
            for (Home h : friendHomes(c.store, c.me())) {
                Map<String, Object> m = homeJson(c.store, h);
                m.put("photoCount", ContentApi.countRes(c.store, h.id, false));
                list.add(m);
            }
            return map("friendHomeList", list);
        });
        s.route("/api/contacts/homeContacts/getHomeMemberInfo", true, FamilyApi::memberInfo);
        s.route("/api/contacts/homeContacts/getPersonalHomepage", true, FamilyApi::personalPage);
        s.route("/api/contacts/homeContacts/getMyHomeInfoList", true, c -> {
            List<Object> list = new ArrayList<>();
            for (Home h : c.store.homesOf(c.me().id)) list.add(homeJson(c.store, h));
            return map("homeBaseInfoList", list);
        });
        s.route("/api/contacts/homeContacts/setHomeContactPower", true, c -> {
            Home h = c.store.memberHome(c.str("homeId"), c.me());
            String friend = c.store.user(c.str("userId")).id;
            if ("1".equals(c.str("operationType"))) h.contactHidden.remove(friend);
            else h.contactHidden.add(friend);
            return map();
        });
        s.route("/api/contacts/homeContacts/getHomeContactPowerList", true, c -> {
            User u = c.str("userId").isEmpty() ? c.me() : c.store.user(c.str("userId"));
            List<Object> list = new ArrayList<>();
            for (Home h : c.store.homesOf(c.me().id)) {
                Map<String, Object> m = homeJson(c.store, h);
                m.put("status", h.contactHidden.contains(u.id) ? "0" : "1");
                list.add(m);
            }
            return map("status", c.me().updatesHidden.contains(u.id) ? "4" : "1", "homeContactPowerList", list);
        });
        s.route("/api/contacts/homeContacts/setContactPower", true, c -> {
            String friend = c.store.user(c.str("userId")).id;
            if ("1".equals(c.str("operationType"))) c.me().updatesHidden.remove(friend);
            else c.me().updatesHidden.add(friend);
            return map();
        });
        s.route("/api/contacts/homeContacts/updateDevName", true, c -> {
            Device d = memberDevice(c, c.str("devId"));
            d.name = c.str("devName");
            d.updateTime = Store.now();
            return map();
        });
        s.route("/api/contacts/homeContacts/delContact", true, c -> {
            for (String id : c.strings("userIds")) c.store.friends.remove(Store.pair(c.me().id, id));
            return map();
        });
        s.route("/api/contacts/homeContacts/unbindHomeBox", true, c -> {
            Device d = memberDevice(c, c.str("devId"));
            d.homeId = "";
            d.bindUserId = "";
            d.status = "0";
            return map();
        });
        s.route("/api/contacts/homeContacts/quitHome", true, c -> {
            quit(c.store, c.store.memberHome(c.str("homeId"), c.me()), c.me().id);
            return map();
        });
        s.route("/api/family/addFamilyMember", true, c -> {
            Home h = adminHome(c, c.str("homeId"));
            String applicant = c.str("applyUserId", "pUserId", "inviteUserId", "memberId");
            for (Invite i : c.store.invites.values()) {
                if ("2".equals(i.type) && h.id.equals(i.homeId) && "1".equals(i.status)
                        && (applicant.isEmpty() || applicant.equals(i.fromId))) {
                    if ("0".equals(c.str("status", "operationType", "agree"))) i.status = "3";
                    else accept(c.store, c.me(), i);
                    c.store.messages.values().removeIf(m -> "notice".equals(m.kind) && i.id.equals(m.inviteId));
                    return map();
                }
            }
            throw new ApiError(ApiServer.STATE, "no application to join this home");
        });
        s.route("/api/family/member/contribution", true, c -> {
            Home h = c.store.memberHome(c.str("homeId"), c.me());
            List<Object> list = new ArrayList<>();
            for (Member m : h.members.values()) {
                int n = 0;
                for (Dyn d : c.store.dyns.values()) if (h.id.equals(d.homeId) && m.userId.equals(d.userId)) n++;
                User u = c.store.user(m.userId);
                list.add(map("userId", u.id, "userName", u.name, "avatar", u.avatar, "contribution", n));
            }
            // ranked: most posts first
            list.sort((a, b) -> (Integer) ((Map<?, ?>) b).get("contribution") - (Integer) ((Map<?, ?>) a).get("contribution"));
            return map("contributions", list);
        });

        s.route("/api/homebox/add", true, c -> {
            Home h = c.store.memberHome(c.str("homeId"), c.me());
            String sn = c.str("devSn");
            if (sn.isEmpty()) throw new ApiError(ApiServer.PARAM, "device serial missing");
            Device d = bySn(c.store, sn);
            if (d != null && !d.homeId.isEmpty()) throw new ApiError(ApiServer.STATE, "device already bound");
            if (d == null) {
                d = new Device();
                d.id = c.store.newId();
                d.sn = sn;
                d.createTime = Store.now();
                c.store.devices.put(d.id, d);
            }
            d.name = c.str("devName");
            d.avatar = c.str("devAvatar");
            bind(d, h, c.me());
            return map("devId", d.id);
        });
        s.route("/api/homebox/getList", true, c -> {
            Home h = c.store.memberHome(c.str("homeId"), c.me());
            List<Object> list = new ArrayList<>();
            for (Device d : devicesOf(c.store, h.id)) list.add(deviceJson(c.store, d));
            return map("homeboxList", list);
        });
        s.route("/api/homebox/getInfo", true, c -> deviceJson(c.store, memberDevice(c, c.str("devId"))));
        s.route("/api/homebox/update", true, c -> {
            Device d = memberDevice(c, c.str("devId"));
            if (c.body.has("devName")) d.name = c.str("devName");
            if (c.body.has("devAvatar")) d.avatar = c.str("devAvatar");
            if (c.body.has("status")) d.status = c.str("status");
            d.updateTime = Store.now();
            return map();
        });
        s.route("/api/homebox/delete", true, c -> {
            c.store.devices.remove(memberDevice(c, c.str("devId")).id);
            return map();
        });
        s.route("/api/homebox/scanning", true, c -> {
            Device d = bySn(c.store, c.str("devSn"));
            if (d == null) throw new ApiError(ApiServer.PARAM, "unknown device " + c.str("devSn"));
            Map<String, Object> m = deviceJson(c.store, d);
            m.put("isFamilyMember", !d.homeId.isEmpty() && c.store.home(d.homeId).members.containsKey(c.me().id) ? "1" : "0");
            List<Object> homes = new ArrayList<>();
            for (Home h : c.store.homesOf(c.me().id)) homes.add(homeJson(c.store, h));
            m.put("userHomeList", homes);
            return m;
        });
        s.route("/api/homebox/binding", true, c -> {
            Device d = c.store.devices.get(c.str("devId"));
            if (d == null) throw new ApiError(ApiServer.PARAM, "unknown device");
            if (!d.homeId.isEmpty()) throw new ApiError(ApiServer.STATE, "device already bound");
            bind(d, c.store.memberHome(c.str("homeId"), c.me()), c.me());
            return map();
        });
        s.route("/api/homebox/getByDevSn", true, c -> {
            Device d = bySn(c.store, c.str("devSn"));
            if (d == null) throw new ApiError(ApiServer.PARAM, "unknown device " + c.str("devSn"));
            return map("homeBoxInfo", deviceJson(c.store, d));
        });

        s.route("/api/chatgroup/create", true, c -> {
            ChatGroup g = new ChatGroup();
            g.id = c.store.newId();
            g.imGroupId = "g" + g.id;
            g.ownerId = c.me().id;
            g.name = c.str("groupName");
            g.members.add(c.me().id);
            for (String id : c.strings("members")) g.members.add(c.store.user(id).id);
            c.store.groups.put(g.id, g);
            return map("groupId", g.id, "imGroupId", g.imGroupId);
        });
        s.route("/api/chatgroup/addUsers", true, c -> {
            ChatGroup g = group(c);
            for (String id : c.strings("members")) g.members.add(c.store.user(id).id);
            return map();
        });
        s.route("/api/chatgroup/delUsers", true, c -> {
            ChatGroup g = group(c);
            if (!g.ownerId.equals(c.me().id)) throw new ApiError(ApiServer.STATE, "only the owner removes members");
            for (String id : c.strings("members")) if (!id.equals(g.ownerId)) g.members.remove(id);
            return map();
        });
        s.route("/api/chatgroup/modifyName", true, c -> {
            group(c).name = c.str("groupName");
            return map();
        });
        s.route("/api/chatgroup/exit", true, c -> {
            ChatGroup g = group(c);
            g.members.remove(c.me().id);
            if (g.ownerId.equals(c.me().id)) {
                if (g.members.isEmpty()) c.store.groups.remove(g.id);
                else g.ownerId = g.members.iterator().next();
            }
            return map("ownerId", g.ownerId);
        });
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Home adminHome(Call c, String homeId) {
        Home h = c.store.memberHome(homeId, c.me());
        if (!h.members.get(c.me().id).admin) throw new ApiError(ApiServer.STATE, "only the home's admin may do this");
        return h;
    }

    private static void deleteHome(Store store, Home h) {
        store.homes.remove(h.id);
        store.dyns.values().removeIf(d -> h.id.equals(d.homeId));
        for (Device d : devicesOf(store, h.id)) {
            d.homeId = "";
            d.status = "0";
        }
    }

    private static void quit(Store store, Home h, String userId) {
        Member gone = h.members.remove(userId);
        if (h.members.isEmpty()) {
            deleteHome(store, h);
        } else if (gone != null && gone.admin) {
            Member next = h.members.values().iterator().next();
            next.admin = true;
            h.adminId = next.userId;
        }
    }

    static Map<String, Object> homeJson(Store store, Home h) {
        return map("homeId", h.id, "homeName", h.name, "homeAvatar", h.avatar, "createTime", h.createTime,
                "imGroupId", h.imGroupId, "background", h.background);
    }

    static List<Home> friendHomes(Store store, User me) {
        List<Home> list = new ArrayList<>();
        for (Home h : store.homes.values()) {
            if (h.members.containsKey(me.id)) continue;
            for (String id : h.members.keySet()) {
                if (store.areFriends(me.id, id)) {
                    list.add(h);
                    break;
                }
            }
        }
        return list;
    }

    private static Map<String, Object> familyList(Call c) {
        User u = c.str("userId").isEmpty() ? c.me() : c.store.user(c.str("userId"));
        List<Object> mine = new ArrayList<>();
        for (Home h : c.store.homesOf(u.id)) {
            Map<String, Object> m = homeJson(c.store, h);
            m.putAll(map("photoCount", ContentApi.countRes(c.store, h.id, false),
                    "videoCount", ContentApi.countRes(c.store, h.id, true), "memberCount", h.members.size(),
                    "devCount", devicesOf(c.store, h.id).size(), "isAdmin", h.members.get(u.id).admin ? "1" : "0"));
            mine.add(m);
        }
        List<Object> friends = new ArrayList<>();
        for (Home h : friendHomes(c.store, u)) {
            User admin = c.store.users.get(h.adminId);
            Map<String, Object> m = homeJson(c.store, h);
            m.putAll(map("homeDesc", "", "userId", admin == null ? "" : admin.id, "userName", admin == null ? "" : admin.name,
                    "photoCount", ContentApi.countRes(c.store, h.id, false),
                    "videoCount", ContentApi.countRes(c.store, h.id, true), "memberCount", h.members.size(),
                    "devCount", devicesOf(c.store, h.id).size(), "isAlbumPower", "1"));
            friends.add(m);
        }
        return map("homeBaseInfoList", mine, "friendHomeList", friends);
    }

    private static Map<String, Object> contactRange(Call c) {
        Home h = c.store.memberHome(c.str("homeId"), c.me());
        List<Object> auth = new ArrayList<>();
        List<Object> noAuth = new ArrayList<>();
        for (User f : c.store.friendsOf(c.me().id)) {
            Map<String, Object> m = map("userId", f.id, "userName", f.name, "avatar", f.avatar, "friendDesc", "");
            (h.contactHidden.contains(f.id) || c.me().updatesHidden.contains(f.id) ? noAuth : auth).add(m);
        }
        return map("friendAuthList", auth, "friendAuthCount", auth.size(), "friendNoAuthList", noAuth,
                "friendNoAuthCount", noAuth.size());
    }

    private static Map<String, Object> albumInfo(Call c) {
        Home h = c.store.home(c.str("contentId", "homeId"));
        List<Object> vis = new ArrayList<>();
        for (int i = c.store.visits.size() - 1; i >= 0; i--) {
            Visit v = c.store.visits.get(i);
            if (!v.homeId.equals(h.id)) continue;
            User u = c.store.user(v.userId);
            vis.add(map("userName", u.name, "visitorDesc", "", "avatar", u.avatar, "visitTime", v.time));
        }
        long used = 0;
        for (Dyn d : c.store.dyns.values()) {
            if (h.id.equals(d.homeId) && c.store.resources.containsKey(d.resId)) used += c.store.resources.get(d.resId).size;
        }
        User admin = c.store.users.get(h.adminId);
        int friends = 0;
        for (String id : h.members.keySet()) friends += c.store.friendsOf(id).size();
        return map("visList", ContentApi.page(vis, c), "homeName", h.name, "homeAvatar", h.avatar,
                "homeAdminName", admin == null ? "" : admin.name, "totalCapacity", 10L * 1024 * 1024 * 1024,
                "usedCapacity", used, "friendCount", friends, "visitorCount", vis.size());
    }

    /** Registered users among the mobiles sent, with how they stand to the caller. */
    private static Map<String, Object> phoneBook(Call c) {
        List<Object> known = new ArrayList<>();
        List<Object> unknown = new ArrayList<>();
        Home home = c.str("homeId").isEmpty() ? null : c.store.home(c.str("homeId"));
        for (JsonElement e : c.list("mobileList")) {
            String mobile = e.isJsonObject() ? str(e.getAsJsonObject(), "mobile") : e.getAsString();
            String name = e.isJsonObject() ? str(e.getAsJsonObject(), "mobileName") : "";
            User u = c.store.byMobile(mobile);
            if (u == null) {
                unknown.add(map("mobile", mobile, "mobileName", name, "status", "0"));
                continue;
            }
            boolean friend = c.store.areFriends(c.me().id, u.id);
            String status = friend ? "4" : pendingInvite(c.store, c.me().id, u.id) ? "1" : "0";
            Map<String, Object> row = map("userId", u.id, "userName", u.name, "avatar", u.avatar, "userType", "1", "mobile", mobile,
                    "mobileName", name, "sex", u.sex, "status", status,
                    "homeType", home != null && home.members.containsKey(u.id) ? "0" : "1");
            if (friend) row.put("friendType", "1"); // the app reads a missing friendType as "not a friend"
            known.add(row);
        }
        return map("phoneBookList", known, "unregisteredList", unknown);
    }

    private static boolean pendingInvite(Store store, String from, String to) {
        for (Invite i : store.invites.values()) if (from.equals(i.fromId) && to.equals(i.toId) && "1".equals(i.status)) return true;
        return false;
    }

    private static void invite(Call c, String type, String homeId, String toId, String mobile, String desc) {
        User to = !toId.isEmpty() ? c.store.user(toId) : c.store.byMobile(mobile);
        if (to == null) throw new ApiError(ApiServer.NO_USER, "no user with mobile " + mobile);
        if (to == c.me()) throw new ApiError(ApiServer.PARAM, "cannot invite oneself");
        Invite i = new Invite();
        i.id = c.store.newId();
        i.fromId = c.me().id;
        i.toId = to.id;
        i.toMobile = to.mobile;
        i.type = type;
        i.homeId = homeId;
        i.desc = desc;
        i.status = "1";
        i.createTime = Store.now();
        c.store.invites.put(i.id, i);
        Store.Message m = c.store.message("home", type, to.id, c.me().id);
        m.inviteId = i.id;
        m.homeId = homeId;
        m.content = desc;
        if ("2".equals(type) && !c.store.home(homeId).members.containsKey(c.me().id)) {
            // an application to join: the home's side answers it from its notices
            Store.Message n = c.store.message("notice", type, to.id, c.me().id);
            n.inviteId = i.id;
            n.homeId = homeId;
            n.content = desc;
        }
    }

    private static Invite invite(Store store, String id) {
        Invite i = store.invites.get(id);
        if (i == null) throw new ApiError(ApiServer.PARAM, "no such application: " + id);
        return i;
    }

    /** Agrees to an application: friends become friends, a home invite adds its invitee. */
    private static void accept(Store store, User me, Invite i) {
        if (!"1".equals(i.status)) throw new ApiError(ApiServer.STATE, "application is no longer open");
        if ("2".equals(i.type)) {
            Home h = store.home(i.homeId);
            boolean inviterIn = h.members.containsKey(i.fromId);
            String joiner = inviterIn ? i.toId : i.fromId;
            if (!me.id.equals(i.toId) && !(h.members.containsKey(me.id) && h.members.get(me.id).admin)) {
                throw new ApiError(ApiServer.STATE, "not yours to agree");
            }
            store.addMember(h, joiner, false);
        } else {
            if (!me.id.equals(i.toId)) throw new ApiError(ApiServer.STATE, "not yours to agree");
            store.friends.add(Store.pair(i.fromId, i.toId));
        }
        i.status = "4";
        store.message("home", i.type, i.fromId, me.id).inviteId = i.id;
    }

    private static Map<String, Object> recommend(Call c) {
        User me = c.me();
        List<Object> list = new ArrayList<>();
        for (User u : c.store.users.values()) {
            if (u == me || c.store.areFriends(me.id, u.id) || me.hiddenRecommends.contains(u.id)) continue;
            int mutual = 0;
            for (User f : c.store.friendsOf(me.id)) if (c.store.areFriends(f.id, u.id)) mutual++;
            boolean relative = c.store.relativesOf(me.id).contains(u.id);
            if (mutual == 0 && !relative) continue;
            list.add(map("userId", u.id, "userName", u.name, "avatar", u.avatar, "mobile", u.mobile,
                    "count", mutual, "desc", relative ? "family" : mutual + " mutual friends",
                    "status", pendingInvite(c.store, me.id, u.id) ? "1" : "0", "friendType", "0",
                    "homeType", relative ? "0" : "1", "createTime", u.createTime));
        }
        return map("recommendFriends", ContentApi.page(list, c));
    }

    private static Map<String, Object> applicationJson(Store store, Invite i, User me) {
        User other = store.user(me.id.equals(i.toId) ? i.fromId : i.toId);
        Home h = i.homeId.isEmpty() ? null : store.homes.get(i.homeId);
        return map("inviteId", i.id, "inviteType", i.type, "status", i.status, "userId", other.id,
                "userName", other.name, "avatar", other.avatar, "mobile", other.mobile, "homeId", i.homeId,
                "homeName", h == null ? "" : h.name, "inviteDesc", i.desc, "createTime", i.createTime,
                "pUserId", i.fromId, "pUserName", store.user(i.fromId).name);
    }

    private static Map<String, Object> applications(Call c) {
        List<Object> list = new ArrayList<>();
        String type = c.str("inviteType");
        for (Invite i : c.store.invites.values()) {
            boolean mine = c.me().id.equals(i.toId) || c.me().id.equals(i.fromId);
            if (mine && (type.isEmpty() || type.equals(i.type))) list.add(0, applicationJson(c.store, i, c.me()));
        }
        return map("applicationList", list);
    }

    private static Map<String, Object> applicationDetails(Call c) {
        Invite i = invite(c.store, c.str("inviteId"));
        Map<String, Object> m = applicationJson(c.store, i, c.me());
        String other = (String) m.get("userId");
        m.put("alias", c.me().aliases.getOrDefault(other, ""));
        List<Object> mutual = new ArrayList<>();
        for (User f : c.store.friendsOf(c.me().id)) {
            if (c.store.areFriends(f.id, other)) mutual.add(map("userId", f.id, "userName", f.name, "avatar", f.avatar));
        }
        m.put("mutualFriends", mutual);
        return m;
    }

    private static Map<String, Object> contactJson(Call c, User u) {
        return map("userId", u.id, "userName", u.name, "avatar", u.avatar, "mobile", u.mobile, "sex", u.sex,
                "alias", c.me().aliases.getOrDefault(u.id, ""));
    }

    /** A contact with homeType "0" when in the given home (or, without one, a relative), else "1",
     *  and status "1" while an application from the caller to them is open, else "0". */
    private static Map<String, Object> homeContactJson(Call c, User u, Home home) {
        Map<String, Object> m = contactJson(c, u);
        boolean in = home != null ? home.members.containsKey(u.id) : c.store.relativesOf(c.me().id).contains(u.id);
        m.put("homeType", in ? "0" : "1");
        m.put("status", pendingInvite(c.store, c.me().id, u.id) ? "1" : "0");
        return m;
    }

    private static Map<String, Object> homeContacts(Call c) {
        String filter = c.str("userName");
        List<Object> family = new ArrayList<>();
        Iterable<String> ids = c.str("homeId").isEmpty() ? c.store.relativesOf(c.me().id)
                : c.store.memberHome(c.str("homeId"), c.me()).members.keySet();
        Home home = c.str("homeId").isEmpty() ? null : c.store.home(c.str("homeId"));
        for (String id : ids) {
            User u = c.store.user(id);
            if (u != c.me() && u.name.contains(filter)) family.add(homeContactJson(c, u, home));
        }
        List<Object> friends = new ArrayList<>();
        for (User u : c.store.friendsOf(c.me().id)) if (u.name.contains(filter)) friends.add(homeContactJson(c, u, home));
        return map("familyList", family, "friendList", friends);
    }

    private static Map<String, Object> memberInfo(Call c) {
        Home h = c.store.home(c.str("homeId"));
        boolean member = h.members.containsKey(c.me().id);
        if (!member && friendHomes(c.store, c.me()).stream().noneMatch(x -> x == h)) {
            throw new ApiError(ApiServer.STATE, "not a member of home " + h.id);
        }
        List<Object> members = new ArrayList<>();
        for (Member m : h.members.values()) {
            User u = c.store.user(m.userId);
            Map<String, Object> j = contactJson(c, u);
            j.put("isAdmin", m.admin ? "1" : "0");
            j.put("memberType", "1");
            members.add(j);
        }
        for (Device d : devicesOf(c.store, h.id)) {
            members.add(map("userId", d.id, "userName", d.name, "avatar", d.avatar, "isAdmin", "0", "memberType", "2"));
        }
        List<Object> boxes = new ArrayList<>();
        for (Device d : devicesOf(c.store, h.id)) {
            boxes.add(map("devId", d.id, "devSn", d.sn, "devName", d.name, "status", d.status, "devAvatar", d.avatar));
        }
        return map("homeMemberInfoList", members, "homeBoxInfoList", boxes,
                "homeAlbumInfoList", ContentApi.albumOf(c.store, h.id, null, 9));
    }

    private static Map<String, Object> personalPage(Call c) {
        User u = !c.str("userId").isEmpty() ? c.store.user(c.str("userId")) : c.store.byMobile(c.str("mobile"));
        if (u == null) throw new ApiError(ApiServer.NO_USER, "no such user");
        String relation = u == c.me() ? "0" : c.store.relativesOf(c.me().id).contains(u.id) ? "1"
                : c.store.areFriends(c.me().id, u.id) ? "0" : "2";
        List<Object> homes = new ArrayList<>();
        for (Home h : c.store.homesOf(u.id)) homes.add(homeJson(c.store, h));
        Map<String, Object> latest = map();
        for (Dyn d : c.store.dyns.values()) {
            if (u.id.equals(d.userId) && ContentApi.visible(c.store, d, c.me())) {
                latest = map("pubId", d.id, "voiceDesc", d.voiceResId, "dynDesc", d.desc, "createTime", d.createTime,
                        "resList", ContentApi.albumOf(c.store, null, d.id, 9));
            }
        }
        List<Home> shared = c.store.homesOf(u.id);
        shared.retainAll(c.store.homesOf(c.me().id));
        return map("userId", u.id, "userName", u.name, "avatar", u.avatar, "avatarPreviewUrl", u.avatar,
                "avatarBPreviewUrl", u.avatar, "alias", c.me().aliases.getOrDefault(u.id, ""), "sex", u.sex,
                "mobile", u.mobile, "relationship", relation, "jumpHomeId", shared.isEmpty() ? "" : shared.get(0).id,
                "dynamicBaseInfo", latest, "homeBaseInfoList", homes,
                "homeAlbumInfoList", ContentApi.albumOfUser(c.store, u, c.me(), 9));
    }

    static List<Device> devicesOf(Store store, String homeId) {
        List<Device> list = new ArrayList<>();
        for (Device d : store.devices.values()) if (homeId.equals(d.homeId)) list.add(d);
        return list;
    }

    private static Device bySn(Store store, String sn) {
        for (Device d : store.devices.values()) if (d.sn.equals(sn)) return d;
        return null;
    }

    private static void bind(Device d, Home h, User u) {
        d.homeId = h.id;
        d.bindUserId = u.id;
        d.status = "1";
        d.updateTime = Store.now();
    }

    /** A device of one of the caller's homes. */
    private static Device memberDevice(Call c, String devId) {
        Device d = c.store.devices.get(devId);
        if (d == null) throw new ApiError(ApiServer.PARAM, "no such device: " + devId);
        if (!d.homeId.isEmpty()) c.store.memberHome(d.homeId, c.me());
        return d;
    }

    private static Map<String, Object> deviceJson(Store store, Device d) {
        Home h = d.homeId.isEmpty() ? null : store.homes.get(d.homeId);
        User b = store.users.get(d.bindUserId);
        return map("devId", d.id, "devSn", d.sn, "devName", d.name, "devAvatar", d.avatar,
                "bindUserId", b == null ? "" : b.id, "bindUserName", b == null ? "" : b.name,
                "homeId", h == null ? "" : h.id, "homeName", h == null ? "" : h.name,
                "homeAvatar", h == null ? "" : h.avatar, "userId", b == null ? "" : b.id,
                "userName", b == null ? "" : b.name, "userAvatar", b == null ? "" : b.avatar,
                "status", d.status, "createTime", d.createTime, "updateTime", d.updateTime);
    }

    private static ChatGroup group(Call c) {
        String key = c.str("groupId", "groupName");
        for (ChatGroup g : c.store.groups.values()) {
            if (g.id.equals(key) || g.imGroupId.equals(key)) {
                if (!g.members.contains(c.me().id)) throw new ApiError(ApiServer.STATE, "not in this group");
                return g;
            }
        }
        throw new ApiError(ApiServer.PARAM, "no such group: " + key);
    }
}
