// Stand-in for the app's backend, which can't be had here: resources, dynamics, comments, likes, shares, moments.
package stubserver;

import static stubserver.AccountApi.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.ApiServer.ApiError;
import stubserver.ApiServer.Call;
import stubserver.Store.Comment;
import stubserver.Store.Dyn;
import stubserver.Store.Home;
import stubserver.Store.Moment;
import stubserver.Store.Praise;
import stubserver.Store.Resource;
import stubserver.Store.Share;
import stubserver.Store.Topic;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class ContentApi {

    /** functionId of comments and likes on a dynamic; moments use "2". */
    static final String DYN = "1";
    static final String MOMENT = "2";

    private ContentApi() {
    }

    static void register(ApiServer s) {
        s.route("/api/resource/notify", true, ContentApi::notifyUpload);
        s.route("/api/dyn/add", true, ContentApi::addDyn);
        s.route("/api/dyn/del", true, c -> {
            List<String> ids = dynIds(c);
            if (!c.str("dynId").isEmpty()) ids.add(c.str("dynId"));
            for (String id : ids) deleteDyn(c, c.store.dyn(id));
            return map();
        });
        s.route("/api/dyn/delPersonalDate", true, c -> {
            for (JsonElement e : c.list("perSpaceList", "PersonalSpaceInfo")) {
                String id = e.isJsonObject() ? e.getAsJsonObject().get("perSpaceId").getAsString() : e.getAsString();
                Dyn d = c.store.dyn(id);
                if (!d.homeId.isEmpty()) throw new ApiError(ApiServer.PARAM, "not a personal space item: " + id);
                deleteDyn(c, d);
            }
            return map();
        });
        s.route("/api/home/setPhotoAuth", true, c -> {
            List<String> ids = dynIds(c);
            if (!c.str("dynId").isEmpty()) ids.add(c.str("dynId"));
            for (String id : ids) ownDyn(c, id).visitType = c.str("visitType");
            return map();
        });
        s.route("/api/dyn/getInteractList", true, ContentApi::interactList);
        s.route("/api/dyn/getUploaderList", true, c -> {
            Home h = c.store.memberHome(c.str("homeId"), c.me());
            Map<String, Object> users = new LinkedHashMap<>();
            for (Dyn d : c.store.dyns.values()) {
                if (h.id.equals(d.homeId)) {
                    User u = c.store.user(d.userId);
                    users.put(u.id, map("userId", u.id, "userName", u.name, "alias",
                            c.me().aliases.getOrDefault(u.id, ""), "avatar", u.avatar));
                }
            }
            return map("uploaderList", new ArrayList<>(users.values()));
        });
        s.route("/api/dyn/list", true, c -> {
            List<Object> list = dyns(c, d -> visible(c.store, d, c.me()) && !d.homeId.isEmpty()
                    && (!"1".equals(c.str("queryType")) || d.userId.equals(c.me().id)));
            List<Object> page = page(list, c);
            return map("dynamicList", page, "lastId", page.isEmpty() ? "" : ((Map<?, ?>) page.get(page.size() - 1)).get("dynId"));
        });
        s.route("/api/resource/getAlbumDetailsList", true, c -> {
            Home h = viewableHome(c, c.str("homeId"));
            return map("dynamicList", page(dyns(c, d -> h.id.equals(d.homeId) && visible(c.store, d, c.me())), c));
        });
        s.route("/api/resource/listaxis", true, c -> {
            String homeId = c.str("homeId");
            String userId = c.str("userId");
            String type = c.str("type");
            if (!homeId.isEmpty()) viewableHome(c, homeId);
            return map("dynamicList", page(dyns(c, d -> visible(c.store, d, c.me())
                    && (homeId.isEmpty() ? !d.homeId.isEmpty() : homeId.equals(d.homeId))
                    && (userId.isEmpty() || userId.equals(d.userId))
                    && (type.isEmpty() || "0".equals(type) || !"2".equals(type) || isVideo(c.store, d))), c));
        });
        s.route("/api/resource/listByCategory", true, c -> {
            Home h = viewableHome(c, c.str("homeId"));
            int size = c.num("loadSize", 20);
            List<Object> videos = new ArrayList<>();
            for (Dyn d : c.store.dyns.values()) {
                if (h.id.equals(d.homeId) && isVideo(c.store, d) && videos.size() < size) videos.add(resJson(c.store, d));
            }
            return map("personLabList", new ArrayList<>(), "placeLabList", places(c.store, h.id),
                    "otherLabList", new ArrayList<>(), "videoList", videos);
        });
        s.route("/api/resource/listToMoreCategory", true, c -> {
            Home h = viewableHome(c, c.str("homeId"));
            return map("labelList", "2".equals(c.str("labelType")) ? places(c.store, h.id) : new ArrayList<>());
        });
        s.route("/api/resource/listToDetailCategory", true, c -> {
            // The app asks by label only; without a homeId the label covers the homes the caller can see.
            Home h = c.str("homeId").isEmpty() ? null : viewableHome(c, c.str("homeId"));
            String place = c.str("labelId").replaceFirst("^place:", "");
            List<Object> list = dyns(c, d -> (h == null ? !d.homeId.isEmpty() && visible(c.store, d, c.me()) : h.id.equals(d.homeId))
                    && c.store.resources.containsKey(d.resId)
                    && place.equals(c.store.resources.get(d.resId).location));
            String start = list.isEmpty() ? "" : (String) ((Map<?, ?>) list.get(list.size() - 1)).get("createTime");
            String end = list.isEmpty() ? "" : (String) ((Map<?, ?>) list.get(0)).get("createTime");
            return map("startTime", start, "endTime", end, "labelInfo", map("labelId", c.str("labelId"),
                    "labelName", place, "labelCover", "", "createTime", end), "dynDtoList", page(list, c));
        });
        s.route("/api/resource/listByMoreVideo", true, c -> {
            Home h = viewableHome(c, c.str("homeId"));
            return map("videoList", page(dyns(c, d -> h.id.equals(d.homeId) && isVideo(c.store, d)), c));
        });
        s.route("/api/resource/listToPersonalSpace", true, c -> {
            List<Object> list = dyns(c, d -> d.homeId.isEmpty() && d.userId.equals(c.me().id));
            for (Object o : list) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
                m.put("perSpaceId", m.get("dynId"));
                Object voice = m.get("voiceInfo");
                m.put("voiceInfo", ((Map<?, ?>) voice).get("resId").toString().isEmpty() ? new ArrayList<>() : List.of(voice));
            }
            return map("perSpaceList", page(list, c));
        });
        s.route("/api/resource/detail", true, c -> map("dynamicDto", dynJson(c.store, readable(c, c.str("dynId")), c.me())));
        s.route("/api/resource/get", true, c -> {
            Dyn d = readable(c, c.str("dynId"));
            d.browse++;
            return map("resource", dynJson(c.store, d, c.me()));
        });
        s.route("/api/resource/getAllPhotoSign", true, c -> {
            List<Object> signs = new ArrayList<>();
            for (Resource r : c.store.resources.values()) {
                if (r.ownerId.equals(c.me().id) && !r.photoSign.isEmpty()) signs.add(r.photoSign);
            }
            return map("photoSignList", signs);
        });

        s.route("/api/comment/post", true, ContentApi::postComment);
        s.route("/api/comment/list", true, c -> {
            target(c, c.str("functionId"), c.str("contentId"));
            List<Object> list = new ArrayList<>();
            for (Comment m : c.store.comments.values()) {
                if (m.functionId.equals(c.str("functionId")) && m.contentId.equals(c.str("contentId"))) {
                    list.add(0, commentJson(c.store, m));
                }
            }
            return map("commentList", page(list, c));
        });
        s.route("/api/comment/del", true, c -> {
            Comment m = c.store.comments.get(c.str("commentId"));
            if (m == null) throw new ApiError(ApiServer.PARAM, "no such comment");
            if (!m.userId.equals(c.me().id) && !c.me().id.equals(ownerOf(c.store, m.functionId, m.contentId))) {
                throw new ApiError(ApiServer.STATE, "not your comment");
            }
            c.store.comments.remove(m.id);
            return map();
        });
        s.route("/api/praise/set", true, ContentApi::praise);
        s.route("/api/praise/list", true, c -> {
            target(c, c.str("functionId"), c.str("contentId"));
            List<Object> list = new ArrayList<>();
            for (Praise p : c.store.praises.values()) {
                if (p.functionId.equals(c.str("functionId")) && p.contentId.equals(c.str("contentId"))) {
                    list.add(0, praiseJson(c.store, p));
                }
            }
            return map("praiseList", page(list, c));
        });
        s.route("/api/share/url", true, c -> {
            target(c, c.str("functionId"), c.str("contentId"));
            return map("shareUrl", shareUrl(c.store, c.str("functionId"), c.str("contentId")),
                    "shareCount", shareCount(c.store, c.str("functionId"), c.str("contentId")));
        });
        s.route("/api/share/back", true, c -> {
            target(c, c.str("functionId"), c.str("contentId"));
            Share sh = new Share();
            sh.id = c.store.newId();
            sh.functionId = c.str("functionId");
            sh.contentId = c.str("contentId");
            sh.userId = c.me().id;
            sh.platformType = c.str("platformType");
            sh.url = c.str("shareUrl");
            sh.time = Store.now();
            c.store.shares.put(sh.id, sh);
            return map("shareId", sh.id, "shareCount", shareCount(c.store, sh.functionId, sh.contentId));
        });
        s.route("/api/share/getShareTips", true, c -> {
            Home h = c.str("homeId").isEmpty() ? null : c.store.home(c.str("homeId"));
            return map("title", h == null ? "Homebox" : h.name, "description", "Shared from Homebox");
        });
        s.route("/api/activity/progress", true, c -> map("activity", map("score", c.me().score,
                "scoreRequired", 100, "scoreDifference", Math.max(0, 100 - c.me().score),
                "stateCompleted", c.me().score >= 100)));

        s.route("/api/moment/add", true, c -> {
            Moment m = new Moment();
            m.id = c.store.newId();
            m.userId = c.me().id;
            m.desc = c.str("momentDesc");
            m.voiceResId = c.str("voiceResId");
            m.topicId = c.str("topicId");
            if (!m.topicId.isEmpty() && !c.store.topics.containsKey(m.topicId)) throw new ApiError(ApiServer.PARAM, "no such topic");
            for (JsonElement e : c.list("resourceList")) {
                String id = e.isJsonObject() ? e.getAsJsonObject().get("resId").getAsString() : e.getAsString();
                m.resIds.add(c.store.resource(id).id);
            }
            m.createTime = Store.now();
            c.store.moments.put(m.id, m);
            return map("momentId", m.id);
        });
        s.route("/api/moment/delete", true, c -> {
            Moment m = c.store.moments.get(c.str("momentId"));
            if (m == null || !m.userId.equals(c.me().id)) throw new ApiError(ApiServer.PARAM, "no such moment of yours");
            c.store.moments.remove(m.id);
            return map();
        });
        s.route("/api/moment/query", true, ContentApi::moments);
        s.route("/api/moment/topic/create", true, c -> {
            if (c.str("label").isEmpty()) throw new ApiError(ApiServer.PARAM, "topic label missing");
            Topic t = new Topic();
            t.id = c.store.newId();
            t.label = c.str("label");
            t.userId = c.me().id;
            c.store.topics.put(t.id, t);
            return map("topicId", t.id);
        });
        s.route("/api/moment/topic/query", true, c -> {
            List<Object> list = new ArrayList<>();
            for (Topic t : c.store.topics.values()) {
                if (c.str("userId").isEmpty() || t.userId.equals(c.str("userId"))) list.add(topicJson(t));
            }
            return map("topicList", list);
        });
    }

    private static Map<String, Object> notifyUpload(Call c) {
        if (c.str("resUrl").isEmpty()) throw new ApiError(ApiServer.PARAM, "resUrl (object key) missing");
        Resource r = new Resource();
        r.id = c.store.newId();
        r.ownerId = c.me().id;
        r.name = c.str("resName");
        r.desc = c.str("resDesc");
        r.type = c.str("resType");
        r.key = c.str("resUrl");
        r.url = c.store.objectUrl(r.key);
        r.mimeType = c.str("mimeType");
        r.format = c.str("format");
        r.size = (long) c.num("size", 0);
        r.width = c.num("width", 0);
        r.height = c.num("height", 0);
        r.duration = c.num("duration", 0);
        r.buildTime = c.str("buildTime", "dateTime");
        r.photoSign = c.str("photoSign");
        r.mobileSign = c.str("mobileSign");
        r.location = c.str("location");
        r.createTime = Store.now();
        c.store.resources.put(r.id, r);
        return map("resId", r.id, "resType", r.type, "resUrl", r.url, "resPreviewUrl", r.url, "resBPreviewUrl", r.url);
    }

    /** Posts each resource to each home named (and to the personal space when asked). */
    private static Map<String, Object> addDyn(Call c) {
        List<JsonElement> items = c.list("list", "resList", "resourceList", "dynList");
        List<String> homeIds = c.strings("listHomeId", "homeList", "homeIds", "homeIdList");
        boolean personal = "1".equals(c.str("personalSpace"));
        if (items.isEmpty()) throw new ApiError(ApiServer.PARAM, "no resources to post");
        if (homeIds.isEmpty() && !personal) throw new ApiError(ApiServer.PARAM, "no home to post to");
        for (String homeId : homeIds) c.store.memberHome(homeId, c.me());
        List<String> targets = new ArrayList<>(homeIds);
        if (personal) targets.add("");
        List<Object> ids = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            Resource r = c.store.resource(o.get("resId").getAsString());
            if (!r.ownerId.equals(c.me().id) && !anyVisible(c.store, r.id, c.me())) {
                throw new ApiError(ApiServer.STATE, "resource not yours: " + r.id);
            }
            for (String homeId : targets) {
                Dyn d = new Dyn();
                d.id = c.store.newId();
                d.userId = c.me().id;
                d.homeId = homeId;
                d.resId = r.id;
                d.seq = o.has("resSeq") ? o.get("resSeq").getAsString() : "1";
                d.visitType = o.has("visitType") ? o.get("visitType").getAsString() : "0";
                d.desc = c.str("dynDesc");
                d.voiceResId = c.str("voiceResId");
                d.createTime = Store.now();
                c.store.dyns.put(d.id, d);
                ids.add(d.id);
            }
        }
        c.me().score += ids.size();
        return map("score", ids.size(), "dynIdList", ids);
    }

    private static void deleteDyn(Call c, Dyn d) {
        boolean admin = !d.homeId.isEmpty() && c.store.homes.containsKey(d.homeId)
                && c.store.home(d.homeId).members.containsKey(c.me().id) && c.store.home(d.homeId).members.get(c.me().id).admin;
        if (!d.userId.equals(c.me().id) && !admin) throw new ApiError(ApiServer.STATE, "not your post");
        c.store.dyns.remove(d.id);
        c.store.comments.values().removeIf(m -> DYN.equals(m.functionId) && d.id.equals(m.contentId));
        c.store.praises.values().removeIf(p -> DYN.equals(p.functionId) && d.id.equals(p.contentId));
    }

    /** The dynamic ids of "dynList", sent as plain ids or as {"dynId": ...} objects. */
    private static List<String> dynIds(Call c) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : c.list("dynList")) {
            ids.add(e.isJsonObject() ? e.getAsJsonObject().get("dynId").getAsString() : e.getAsString());
        }
        return ids;
    }

    private static Dyn ownDyn(Call c, String id) {
        Dyn d = c.store.dyn(id);
        if (!d.userId.equals(c.me().id)) throw new ApiError(ApiServer.STATE, "not your post");
        return d;
    }

    private static Dyn readable(Call c, String id) {
        Dyn d = c.store.dyn(id);
        if (!visible(c.store, d, c.me())) throw new ApiError(ApiServer.STATE, "no access to this post");
        return d;
    }

    private static Home viewableHome(Call c, String homeId) {
        Home h = c.store.home(homeId);
        if (!h.members.containsKey(c.me().id) && !FamilyApi.friendHomes(c.store, c.me()).contains(h)) {
            throw new ApiError(ApiServer.STATE, "no access to home " + homeId);
        }
        return h;
    }

    /** Members see all of a home's posts, friends of members those with visitType "0"; one's own always. */
    static boolean visible(Store store, Dyn d, User viewer) {
        if (d.userId.equals(viewer.id)) return true;
        Home h = store.homes.get(d.homeId);
        if (h == null) return false;
        if (h.members.containsKey(viewer.id)) return true;
        if (!"0".equals(d.visitType)) return false;
        for (String id : h.members.keySet()) if (store.areFriends(id, viewer.id)) return true;
        return false;
    }

    private static boolean anyVisible(Store store, String resId, User viewer) {
        for (Dyn d : store.dyns.values()) if (d.resId.equals(resId) && visible(store, d, viewer)) return true;
        return false;
    }

    static boolean isVideo(Store store, Dyn d) {
        Resource r = store.resources.get(d.resId);
        return r != null && "2".equals(r.type);
    }

    static int countRes(Store store, String homeId, boolean video) {
        int n = 0;
        for (Dyn d : store.dyns.values()) if (homeId.equals(d.homeId) && isVideo(store, d) == video) n++;
        return n;
    }

    /** Newest first, those test accepts, as dynamic JSON. */
    private static List<Object> dyns(Call c, Predicate<Dyn> test) {
        List<Object> list = new ArrayList<>();
        for (Dyn d : c.store.dyns.values()) if (test.test(d)) list.add(0, dynJson(c.store, d, c.me()));
        return list;
    }

    /** The loadSize items after the one whose id is lastId (from the start when lastId is empty). */
    static List<Object> page(List<Object> list, Call c) {
        String lastId = c.str("lastId", "noticeId");
        int start = 0;
        if (!lastId.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                Map<?, ?> m = (Map<?, ?>) list.get(i);
                for (String key : new String[]{"dynId", "commentId", "praiseId", "msgId", "momentId", "userId"}) {
                    if (lastId.equals(String.valueOf(m.get(key)))) start = i + 1;
                }
                if (start > 0) break;
            }
        }
        int size = c.num("loadSize", 20);
        return new ArrayList<>(list.subList(Math.min(start, list.size()), Math.min(list.size(), start + Math.max(size, 0))));
    }

    static Map<String, Object> resJson(Store store, Dyn d) {
        Resource r = store.resources.get(d.resId);
        if (r == null) r = new Resource();
        return map("resId", r.id, "resName", r.name, "resDesc", d.desc, "resType", r.type, "resSeq", d.seq,
                "resExIf", r.exif, "resUrl", r.url, "resPreviewUrl", r.url, "resBPreviewUrl", r.url,
                "createTime", d.createTime, "dynId", d.id);
    }

    static Map<String, Object> voiceJson(Store store, String resId) {
        Resource v = store.resources.get(resId);
        return map("resId", v == null ? "" : v.id, "resUrl", v == null ? "" : v.url, "resExIf", "");
    }

    static Map<String, Object> dynJson(Store store, Dyn d, User viewer) {
        Resource r = store.resources.get(d.resId);
        if (r == null) r = new Resource();
        User u = store.user(d.userId);
        Home h = store.homes.get(d.homeId);
        Map<String, Object> m = resJson(store, d);
        m.putAll(map("pubId", d.id, "sortId", d.id, "contentId", d.id, "functionId", DYN, "homeId", d.homeId,
                "homeName", h == null ? "" : h.name, "visitType", d.visitType,
                "commentCount", count(store.comments.values(), d.id), "praiseCount", count(store.praises.values(), d.id),
                "browseCount", d.browse, "shareCount", shareCount(store, DYN, d.id),
                "isPraised", store.praises.containsKey(DYN + "|" + d.id + "|" + viewer.id) ? "1" : "0",
                "userId", u.id, "userName", u.name, "userAvatar", u.avatar, "avatar", u.avatar,
                "alias", viewer.aliases.getOrDefault(u.id, ""), "voiceInfo", voiceJson(store, d.voiceResId),
                "voiceDesc", d.voiceResId, "dynDesc", d.desc, "releaseTime", d.createTime, "thumbnailHD", r.url,
                "fileSize", r.size, "buildTime", r.buildTime, "photoSign", r.photoSign, "mobileSign", r.mobileSign,
                "width", r.width, "height", r.height, "duration", r.duration));
        List<Object> interacts = new ArrayList<>();
        for (Comment c : store.comments.values()) {
            if (!DYN.equals(c.functionId) || !d.id.equals(c.contentId)) continue;
            Resource voice = store.resources.get(c.resId);
            interacts.add(map("userId", c.userId, "userName", store.user(c.userId).name, "pUserName", c.puserName,
                    "content", c.content, "time", c.createTime, "resType", voice == null ? "" : voice.type,
                    "resUrl", voice == null ? "" : voice.url));
        }
        m.put("interacts", interacts);
        return m;
    }

    private static int count(Iterable<?> items, String dynId) {
        int n = 0;
        for (Object o : items) {
            if (o instanceof Comment && DYN.equals(((Comment) o).functionId) && dynId.equals(((Comment) o).contentId)) n++;
            if (o instanceof Praise && DYN.equals(((Praise) o).functionId) && dynId.equals(((Praise) o).contentId)) n++;
        }
        return n;
    }

    /** Up to limit resources of a home's (or one dynamic's) posts, newest first. */
    static List<Object> albumOf(Store store, String homeId, String dynId, int limit) {
        List<Object> list = new ArrayList<>();
        List<Dyn> all = new ArrayList<>(store.dyns.values());
        for (int i = all.size() - 1; i >= 0 && list.size() < limit; i--) {
            Dyn d = all.get(i);
            if ((homeId != null && homeId.equals(d.homeId)) || (dynId != null && dynId.equals(d.id))) {
                list.add(resJson(store, d));
            }
        }
        return list;
    }

    static List<Object> albumOfUser(Store store, User u, User viewer, int limit) {
        List<Object> list = new ArrayList<>();
        List<Dyn> all = new ArrayList<>(store.dyns.values());
        for (int i = all.size() - 1; i >= 0 && list.size() < limit; i--) {
            Dyn d = all.get(i);
            if (d.userId.equals(u.id) && visible(store, d, viewer)) list.add(resJson(store, d));
        }
        return list;
    }

    private static List<Object> places(Store store, String homeId) {
        Map<String, Object> labels = new LinkedHashMap<>();
        for (Dyn d : store.dyns.values()) {
            Resource r = store.resources.get(d.resId);
            if (homeId.equals(d.homeId) && r != null && !r.location.isEmpty()) {
                labels.put(r.location, map("labelId", "place:" + r.location, "labelName", r.location,
                        "labelCover", r.url, "createTime", d.createTime));
            }
        }
        return new ArrayList<>(labels.values());
    }

    /** The owner of the dynamic or moment a comment, like or share is about; refuses one the caller can't see. */
    private static String target(Call c, String functionId, String contentId) {
        if (MOMENT.equals(functionId)) {
            Moment m = c.store.moments.get(contentId);
            if (m == null) throw new ApiError(ApiServer.PARAM, "no such moment: " + contentId);
            return m.userId;
        }
        return readable(c, contentId).userId;
    }

    private static String ownerOf(Store store, String functionId, String contentId) {
        if (MOMENT.equals(functionId)) return store.moments.containsKey(contentId) ? store.moments.get(contentId).userId : "";
        return store.dyns.containsKey(contentId) ? store.dyns.get(contentId).userId : "";
    }

    private static Map<String, Object> postComment(Call c) {
        String owner = target(c, c.str("functionId"), c.str("contentId"));
        if (c.str("content").isEmpty() && c.str("resId").isEmpty()) throw new ApiError(ApiServer.PARAM, "empty comment");
        Comment m = new Comment();
        m.id = c.store.newId();
        m.functionId = c.str("functionId");
        m.contentId = c.str("contentId");
        m.userId = c.me().id;
        m.content = c.str("content");
        m.resId = c.str("resId");
        m.pid = c.str("pid");
        m.puserId = c.str("puserId");
        m.puserName = c.str("puserName");
        m.pcontent = c.str("pcontent");
        m.presId = c.str("presId");
        m.createTime = Store.now();
        c.store.comments.put(m.id, m);
        c.me().score++;
        MessageApi.notify(c.store, "3001", owner, c.me().id, m.contentId, m.id);
        if (!m.puserId.isEmpty() && !m.puserId.equals(owner) && c.store.users.containsKey(m.puserId)) {
            MessageApi.notify(c.store, "3003", m.puserId, c.me().id, m.contentId, m.id);
        }
        return map("commentId", m.id, "score", 1);
    }

    private static Map<String, Object> praise(Call c) {
        String fn = c.str("functionId");
        String contentId = c.str("contentId");
        String owner = target(c, fn, contentId);
        String key = fn + "|" + contentId + "|" + c.me().id;
        Praise p = c.store.praises.get(key);
        int score = 0;
        if ("1".equals(c.str("type"))) {
            if (p != null) c.store.praises.remove(key);
        } else if (p == null) {
            p = new Praise();
            p.id = c.store.newId();
            p.functionId = fn;
            p.contentId = contentId;
            p.userId = c.me().id;
            p.createTime = Store.now();
            c.store.praises.put(key, p);
            c.me().score++;
            score = 1;
            MessageApi.notify(c.store, "3002", owner, c.me().id, contentId, p.id);
        }
        int n = 0;
        for (Praise x : c.store.praises.values()) if (x.functionId.equals(fn) && x.contentId.equals(contentId)) n++;
        return map("praiseId", p == null ? "" : p.id, "praiseCount", n, "score", score);
    }

    private static Map<String, Object> interactList(Call c) {
        List<String> dynIds = new ArrayList<>();
        if (!c.str("dynId").isEmpty()) dynIds.add(readable(c, c.str("dynId")).id);
        else for (Dyn d : c.store.dyns.values()) if (d.userId.equals(c.me().id)) dynIds.add(d.id);
        List<Object> comments = new ArrayList<>();
        List<Object> praises = new ArrayList<>();
        List<Object> seq = new ArrayList<>();
        for (Comment m : c.store.comments.values()) {
            if (DYN.equals(m.functionId) && dynIds.contains(m.contentId)) {
                Map<String, Object> j = commentJson(c.store, m);
                j.putAll(dynRes(c.store, m.contentId));
                comments.add(0, j);
                seq.add(0, map("functionId", "12", "contentId", m.id, "sequence", m.createTime));
            }
        }
        for (Praise p : c.store.praises.values()) {
            if (DYN.equals(p.functionId) && dynIds.contains(p.contentId)) {
                Map<String, Object> j = praiseJson(c.store, p);
                j.putAll(dynRes(c.store, p.contentId));
                praises.add(0, j);
                seq.add(0, map("functionId", "11", "contentId", p.id, "sequence", p.createTime));
            }
        }
        String isPraised = dynIds.size() == 1 && c.store.praises.containsKey(DYN + "|" + dynIds.get(0) + "|" + c.me().id) ? "1" : "0";
        int size = c.num("loadSize", 20);
        return map("requestTime", Store.now(), "commentList", after(comments, c.str("commentLastId"), "commentId", size),
                "praiseList", after(praises, c.str("praiseLastId"), "praiseId", size), "contentSeqList", seq,
                "isPraised", isPraised);
    }

    private static List<Object> after(List<Object> list, String lastId, String key, int size) {
        int start = 0;
        for (int i = 0; i < list.size(); i++) if (lastId.equals(((Map<?, ?>) list.get(i)).get(key))) start = i + 1;
        return new ArrayList<>(list.subList(Math.min(start, list.size()), Math.min(list.size(), start + size)));
    }

    private static Map<String, Object> dynRes(Store store, String dynId) {
        Dyn d = store.dyns.get(dynId);
        Resource r = d == null ? null : store.resources.get(d.resId);
        String url = r == null ? "" : r.url;
        return map("dynId", dynId, "dynResType", r == null ? "" : r.type, "dynResUrl", url, "dynResPreviewUrl", url,
                "dynResBPreviewUrl", url);
    }

    static Map<String, Object> commentJson(Store store, Comment m) {
        User u = store.user(m.userId);
        Resource voice = store.resources.get(m.resId);
        Resource pVoice = store.resources.get(m.presId);
        return map("commentId", m.id, "functionId", m.functionId, "contentId", m.contentId, "userId", u.id,
                "userName", u.name, "userAvatar", u.avatar, "content", m.content,
                "resInfo", voice == null ? map() : resInfo(voice), "pId", m.pid, "pUserId", m.puserId,
                "pUserName", m.puserName, "pContent", m.pcontent, "pResInfo", pVoice == null ? map() : resInfo(pVoice),
                "commentTime", m.createTime, "createTime", m.createTime);
    }

    static Map<String, Object> resInfo(Resource r) {
        return map("resId", r.id, "resName", r.name, "resDesc", r.desc, "resType", r.type, "resExIf", r.exif,
                "resUrl", r.url, "resPreviewUrl", r.url, "resBPreviewUrl", r.url, "createTime", r.createTime);
    }

    private static Map<String, Object> praiseJson(Store store, Praise p) {
        User u = store.user(p.userId);
        return map("praiseId", p.id, "functionId", p.functionId, "contentId", p.contentId, "userId", u.id,
                "userName", u.name, "userAvatar", u.avatar, "avatar", u.avatar, "praiseTime", p.createTime,
                "createTime", p.createTime);
    }

    private static String shareUrl(Store store, String functionId, String contentId) {
        return store.baseUrl + "/h5/share?functionId=" + functionId + "&contentId=" + contentId;
    }

    private static int shareCount(Store store, String functionId, String contentId) {
        int n = 0;
        for (Share s : store.shares.values()) if (s.functionId.equals(functionId) && s.contentId.equals(contentId)) n++;
        return n;
    }

    private static Map<String, Object> topicJson(Topic t) {
        return map("topicId", t.id, "lable", t.label, "label", t.label, "ownerType", t.ownerType, "userId", t.userId);
    }

    private static Map<String, Object> moments(Call c) {
        User me = c.me();
        List<Object> list = new ArrayList<>();
        for (Moment m : c.store.moments.values()) {
            boolean mine = m.userId.equals(me.id);
            boolean near = c.store.areFriends(me.id, m.userId) || c.store.relativesOf(me.id).contains(m.userId);
            if (!(mine || ("1".equals(c.str("type")) ? false : near))) continue;
            User u = c.store.user(m.userId);
            List<Object> res = new ArrayList<>();
            int videos = 0;
            for (String id : m.resIds) {
                Resource r = c.store.resources.get(id);
                if (r == null) continue;
                res.add(resInfo(r));
                if ("2".equals(r.type)) videos++;
            }
            List<Object> comments = new ArrayList<>();
            for (Comment x : c.store.comments.values()) {
                if (MOMENT.equals(x.functionId) && m.id.equals(x.contentId)) comments.add(commentJson(c.store, x));
            }
            List<Object> praises = new ArrayList<>();
            for (Praise p : c.store.praises.values()) {
                if (MOMENT.equals(p.functionId) && m.id.equals(p.contentId)) praises.add(praiseJson(c.store, p));
            }
            List<Object> homes = new ArrayList<>();
            for (Home h : c.store.homesOf(u.id)) homes.add(FamilyApi.homeJson(c.store, h));
            Topic t = c.store.topics.get(m.topicId);
            list.add(0, map("momentId", m.id, "commentCount", comments.size(), "praiseCount", praises.size(),
                    "browseCount", 0, "shareCount", shareCount(c.store, MOMENT, m.id), "imageCount", res.size() - videos,
                    "videoCount", videos, "isPraised", c.store.praises.containsKey(MOMENT + "|" + m.id + "|" + me.id) ? "1" : "0",
                    "userId", u.id, "userName", u.name, "userAvatar", u.avatar, "homeList", homes, "functionId", MOMENT,
                    "contentId", m.id, "voiceInfo", voiceJson(c.store, m.voiceResId), "momentDesc", m.desc,
                    "createTime", m.createTime, "topicInfo", t == null ? map() : topicJson(t), "resList", res,
                    "commentList", comments, "praiseList", praises));
        }
        return map("momentList", page(list, c));
    }
}
