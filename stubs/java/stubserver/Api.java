// Part of the stand-in for the app's server (see AppServer), written for this app: not the real server.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Base of the endpoint groups: the route type and the helpers that shape the app's beans. */
abstract class Api {

    interface Route {
        Reply handle(Request r) throws Exception;
    }

    final Store store;

    Api(Store store) {
        this.store = store;
    }

    /** Adds this group's endpoints, keyed by lower-case path without the leading '/'. */
    abstract void register(Map<String, Route> routes);

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < keysAndValues.length; k += 2) {
            m.put((String) keysAndValues[k], keysAndValues[k + 1]);
        }
        return m;
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    Store.User me(Request r) {
        return store.userByToken(r.token());
    }

    /** The item that the request's News_id names, or null. */
    Store.Item itemParam(Request r) {
        return store.item(r.getInt("News_id", -1));
    }

    /** Starts a session: the token goes in data.token, at the top level and in the token header. */
    Reply session(Store.User u, String msg, Map<String, Object> data) {
        String token = store.newToken(u);
        data.put("token", token);
        Reply reply = Reply.ok(msg, data).top("token", token);
        reply.token = token;
        return reply;
    }

    /** One page of a list: page is 1-based, limit defaults to 10. */
    static <T> List<T> page(List<T> all, Request r) {
        int page = Math.max(1, r.getInt("page", 1));
        int limit = r.getInt("limit", 10);
        if (limit <= 0) {
            limit = 10;
        }
        long from = (long) (page - 1) * limit;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + limit)));
    }

    static boolean contains(String haystack, String needle) {
        return needle == null || needle.isEmpty() || (haystack != null && haystack.contains(needle));
    }

    static String nick(Store.User u) {
        return u == null ? "已注销用户" : text(u.nick);
    }

    static String pic(Store.User u) {
        return u == null ? "" : text(u.pic);
    }

    int commentCount(Store.Item i) {
        return store.commentsOf(i.id).size();
    }

    static String statusName(int status) {
        return status == 0 ? "审核中" : status == 2 ? "未通过" : "已发布";
    }

    /** An item as the app's MDInfo. */
    Map<String, Object> md(Store.Item i) {
        return obj("News_id", i.id, "News_title", i.title, "News_pic", i.pic, "News_time", i.time,
                "News_infor", text(i.infor), "Video_link", i.video,
                "look_num", i.look, "comment_num", commentCount(i), "share_num", i.share,
                "is_video", Store.isVideo(i), "Sort_id", Store.sortId(i),
                "News_status", i.status, "News_status_name", statusName(i.status));
    }

    List<Map<String, Object>> mds(List<Store.Item> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Item i : items) {
            out.add(md(i));
        }
        return out;
    }

    static Map<String, Object> module(String heading, List<?> data) {
        return obj("msg", heading, "data", data);
    }

    /** IndexInfo with every module present and empty; callers fill the ones they serve. */
    static Map<String, Object> indexInfo() {
        Map<String, Object> m = new LinkedHashMap<>();
        String[][] names = {{"banner", "轮播"}, {"show", "名师秀"}, {"news", "菁粹推荐"}, {"recommend", "推荐技法"},
                {"lession", "好课推荐"}, {"vr", "VR全景"}, {"live", "热门直播"}, {"like", "猜你喜欢"},
                {"history", "浏览记录"}, {"study", "学生预约"}};
        for (String[] n : names) {
            m.put(n[0], module(n[1], new ArrayList<Object>()));
        }
        return m;
    }

    List<Map<String, Object>> banner(String section) {
        List<Store.Item> out = new ArrayList<>();
        List<Integer> ids = store.seed.banners == null ? null : store.seed.banners.get(section);
        if (ids != null) {
            for (Integer id : ids) {
                Store.Item i = store.item(id);
                if (i != null) {
                    out.add(i);
                }
            }
        }
        return mds(out);
    }

    /** A comment as the app's CommentInfo, with the item it belongs to. */
    Map<String, Object> commentInfo(Store.Comment c) {
        Store.User author = store.user(c.user);
        Store.Item item = store.item(c.item);
        Map<String, Object> m = obj("Comment_id", c.id, "User_id", String.valueOf(c.user),
                "Nick_name", nick(author), "User_pic", pic(author),
                "Comment_content", text(c.content), "Comment_time", c.time);
        if (c.replyTo != 0) {
            Store.Comment target = store.comment(c.replyTo);
            if (target != null) {
                m.put("reply_id", target.user);
                m.put("reply_name", nick(store.user(target.user)));
            }
        }
        if (item != null) {
            m.put("News_id", String.valueOf(item.id));
            m.put("News_title", item.title);
            m.put("News_pic", item.pic);
            m.put("News_time", item.time);
        }
        return m;
    }

    /** The author a comment answers: of the reply it names, else of its parent; 0 for none. */
    int answeredUser(Store.Comment c) {
        Store.Comment target = store.comment(c.replyTo != 0 ? c.replyTo : c.parent);
        return target == null ? 0 : target.user;
    }
}
