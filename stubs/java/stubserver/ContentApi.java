// Part of the stand-in for the app's server (see AppServer), written for this app: not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Public content: the home page, the lists, categories, details with comments, pages and version. */
final class ContentApi extends Api {

    ContentApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, Route> routes) {
        routes.put("api/index", this::home);
        routes.put("api/index/information", this::information);
        routes.put("api/index/famous", this::information);
        routes.put("api/index/active", r -> sectionList(r, "show"));
        routes.put("api/index/study", r -> sectionList(r, "study"));
        routes.put("api/index/short_video", r -> sectionList(r, "short"));
        routes.put("api/index/subscribe", r -> sectionList(r, "subscribe"));
        routes.put("api/index/vr", this::vrList);
        routes.put("api/index/search", this::search);
        routes.put("api/config/citys", r -> Reply.ok(store.seed.cities));
        routes.put("api/config/myvideo", r -> Reply.ok(store.seed.myvideo));
        routes.put("api/config/revision", r -> Reply.ok(store.seed.version));
        for (String name : new String[] {"information_type", "famous_type_small", "active_type", "study_type",
                "short_video_type", "subscribe_type"}) {
            routes.put("api/config/" + name, r -> Reply.ok(types(name)));
        }
        routes.put("api/config/information_big_type", r -> Reply.ok(obj("type", types("information_big_type"))));
        routes.put("api/config/famous_type", r -> Reply.ok(obj("type", types("famous_type"))));
        routes.put("api/config/agreement", r -> page("agreement"));
        routes.put("api/config/privacy", r -> page("privacy"));
        routes.put("api/userinfo/about_us", r -> page("about_us"));
        routes.put("api/details/video", this::details);
        routes.put("api/details/subscribe_details", this::details);
        routes.put("api/details/information", this::details);
        routes.put("api/details/vr", this::details);
        routes.put("api/details/share", this::share);
    }

    private JsonElement types(String name) {
        JsonElement list = store.seed.types == null ? null : store.seed.types.get(name);
        return list == null ? new JsonArray() : list;
    }

    /** Items of the sections that fit the city (items without a city fit every city). */
    private List<Store.Item> inCity(String city, String... sections) {
        List<Store.Item> out = new ArrayList<>();
        for (Store.Item i : store.published(sections)) {
            if (city.isEmpty() || text(i.city).isEmpty() || city.equals(i.city)) {
                out.add(i);
            }
        }
        return out;
    }

    private static <T> List<T> first(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    private Reply home(Request r) {
        String city = r.get("City_name");
        Map<String, Object> info = indexInfo();
        info.put("banner", module("轮播", banner("index")));
        info.put("show", module("活动演出", mds(first(inCity(city, "show"), 4))));
        info.put("news", module("菁粹推荐", mds(first(inCity(city, "news"), 4))));
        List<Store.Item> recommended = new ArrayList<>();
        for (Store.Item i : inCity(city, "show", "study", "short", "subscribe")) {
            if (i.recommend) {
                recommended.add(i);
            }
        }
        info.put("recommend", module("推荐技法", mds(recommended)));
        info.put("lession", module("好课推荐", mds(first(inCity(city, "study"), 4))));
        info.put("vr", module("VR全景", mds(first(inCity(city, "vr"), 4))));
        info.put("live", module("热门直播", first(LiveApi.openRooms(this, ""), 4)));
        List<Store.Item> liked = inCity(city, "show", "study", "short");
        Collections.sort(liked, (a, b) -> b.look - a.look);
        info.put("like", module("猜你喜欢", mds(first(liked, 4))));
        Store.User me = me(r);
        List<Store.Item> seen = new ArrayList<>();
        if (me != null) {
            for (Store.Mark m : Store.marksOf(store.history, me.id)) {
                if (store.item(m.item) != null && seen.size() < 4) {
                    seen.add(store.item(m.item));
                }
            }
        }
        info.put("history", module("浏览记录", mds(seen)));
        info.put("study", module("学生预约", mds(first(inCity(city, "subscribe"), 4))));
        return Reply.ok(info);
    }

    private List<Store.Item> filtered(Request r, List<Store.Item> from) {
        List<Store.Item> out = new ArrayList<>();
        String typesId = r.get("typesid");
        String title = r.get("News_title");
        for (Store.Item i : from) {
            if (store.typeMatches(i, typesId) && contains(i.title, title)) {
                out.add(i);
            }
        }
        return out;
    }

    private Reply information(Request r) {
        List<Store.Item> list = filtered(r, store.published("news", "famous"));
        return Reply.ok(obj("information", mds(page(list, r))));
    }

    /** Activity, teaching, short video and course lists: one page in both show and study. */
    private Reply sectionList(Request r, String section) {
        List<Map<String, Object>> list = mds(page(filtered(r, inCity(r.get("City_name"), section)), r));
        Map<String, Object> info = indexInfo();
        info.put("banner", module("轮播", banner(section)));
        info.put("show", module("列表", list));
        info.put("study", module("列表", list));
        return Reply.ok(info);
    }

    private Reply vrList(Request r) {
        Map<String, Object> info = indexInfo();
        info.put("banner", module("轮播", banner("vr")));
        info.put("vr", module("VR全景", mds(page(filtered(r, store.published("vr")), r))));
        return Reply.ok(info);
    }

    private Reply search(Request r) {
        List<Store.Item> all = inCity(r.get("City_name"), "show", "study", "short", "subscribe", "news", "famous", "vr");
        return Reply.ok(mds(page(filtered(r, all), r)));
    }

    /** A text page, as HTML for the web views that load it. */
    private Reply page(String name) {
        JsonObject p = store.seed.pages == null ? null : store.seed.pages.get(name);
        String title = p != null && p.has("title") ? p.get("title").getAsString() : name;
        String content = p != null && p.has("content") ? p.get("content").getAsString() : "";
        return Reply.html(title, content);
    }

    /** One comment thread: a top-level comment and its replies, oldest reply first. */
    private Map<String, Object> thread(Store.Comment top) {
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (c.parent == top.id) {
                replies.add(commentInfo(c));
            }
        }
        return obj("send", commentInfo(top), "get", replies);
    }

    /** VideoDetailsInfo for any item; opening it counts a view and, with a login, a history entry. */
    private Reply details(Request r) {
        Store.Item item = itemParam(r);
        if (item == null) {
            return Reply.fail("内容不存在");
        }
        Store.User me = me(r);
        item.look++;
        if (me != null) {
            store.addMark(store.history, me.id, item.id);
        }
        boolean course = "subscribe".equals(item.section);
        List<Store.Item> series = new ArrayList<>();
        if (item.series != null) {
            for (Store.Item i : store.items) {
                if (item.series.equals(i.series) && (i.status == 1 || i.id == item.id)) {
                    series.add(i);
                }
            }
        }
        Map<String, Object> details = obj("News_id", item.id, "News_title", item.title, "News_time", item.time,
                "News_infor", text(item.infor), "News_content", text(item.content), "Video_link", item.video,
                "collect", me != null && store.mark(store.collects, me.id, item.id) != null ? 1 : 0,
                "Is_appointment", course ? 1 : 0,
                "appointment", me != null && store.mark(store.appointments, me.id, item.id) != null ? 1 : 0,
                "Is_multiple", series.size() > 1 ? 1 : 0, "Real_size", text(item.realSize),
                "News_pic", item.pic, "look_num", item.look, "share_num", item.share);
        if (course) {
            details.put("Report_pic", item.reportPic != null ? item.reportPic : item.pic);
        }
        try {
            details.put("Types_id", Integer.valueOf(item.type));
        } catch (NumberFormatException e) {
            details.put("Types_id", null);
        }
        List<Map<String, Object>> threads = new ArrayList<>();
        List<Store.Comment> all = store.commentsOf(item.id);
        for (int k = all.size() - 1; k >= 0; k--) {
            if (all.get(k).parent == 0) {
                threads.add(thread(all.get(k)));
            }
        }
        List<Store.Item> about = new ArrayList<>();
        for (Store.Item i : store.published(item.section)) {
            if (i.id != item.id && about.size() < 4) {
                about.add(i);
            }
        }
        return Reply.ok(obj("details", details, "comment", threads, "about", mds(about), "more", mds(series)));
    }

    private Reply share(Request r) {
        Store.Item item = itemParam(r);
        if (item == null) {
            return Reply.fail("内容不存在");
        }
        return Reply.ok(obj("Share_pic", item.pic, "Share_title", item.title,
                "Share_content", text(item.infor), "Share_link", store.base + "api/Details/share_page?News_id=" + item.id));
    }
}
