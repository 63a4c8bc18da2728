// Part of the stand-in for the app's server (see AppServer), written for this app: not the real server.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What a logged-in user writes and reads about themselves: comments, collections, history,
 * appointments, notices and their own videos. Every endpoint here needs a login.
 */
final class MineApi extends Api {

    MineApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, Route> routes) {
        routes.put("api/details/video_send_comment", r -> comment(r, false));
        routes.put("api/details/information_send_comment", r -> comment(r, false));
        routes.put("api/details/reply_comment", r -> comment(r, true));
        routes.put("api/details/person_comment", r -> comment(r, true));
        routes.put("api/details/videocollect", this::collect);
        routes.put("api/details/informationcollect", this::collect);
        routes.put("api/details/appointment", this::appointment);
        routes.put("api/userinfo/mycollect", this::myCollect);
        routes.put("api/userinfo/collect_manage", r -> removeMarks(r, store.collects, "Collect_ids", "收藏"));
        routes.put("api/userinfo/history", this::history);
        routes.put("api/userinfo/history_manage", r -> removeMarks(r, store.history, "History_ids", "浏览记录"));
        routes.put("api/userinfo/mysubscribe", this::mySubscribe);
        routes.put("api/userinfo/mycomment", this::myComments);
        routes.put("api/userinfo/reply", this::replies);
        routes.put("api/userinfo/system_information", this::notices);
        routes.put("api/userinfo/myvideo", this::myVideos);
        routes.put("api/userinfo/upload_video", r -> upload(r, "Video_link"));
        routes.put("api/userinfo/upload_video_img", r -> upload(r, "News_pic"));
        routes.put("api/userinfo/add_video", this::addVideo);
    }

    /** Section filter of the two-tab screens: Sort_id 1 = articles, anything else = the rest. */
    private static boolean inTab(Store.Item i, Request r) {
        boolean articles = r.get("Sort_id").equals("1");
        return articles == (Store.sortId(i) == 1);
    }

    /**
     * A top-level comment (send_comment) or a reply (reply_comment names the answered reply in
     * commentid; person_comment answers the top-level comment Comment_id itself).
     */
    private Reply comment(Request r, boolean reply) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        String content = r.get("Comment_content");
        if (content.isEmpty()) {
            return Reply.fail("评论内容不能为空");
        }
        Store.Comment c = new Store.Comment();
        Store.Item item = itemParam(r);
        if (reply) {
            Store.Comment parent = store.comment(r.getInt("Comment_id", -1));
            if (parent == null) {
                return Reply.fail("评论不存在");
            }
            while (parent.parent != 0 && store.comment(parent.parent) != null) {
                parent = store.comment(parent.parent);
            }
            c.parent = parent.id;
            c.item = parent.item;
            Store.Comment answered = store.comment(r.getInt("commentid", -1));
            if (answered != null && answered.id != parent.id) {
                c.replyTo = answered.id;
            }
        } else {
            if (item == null) {
                return Reply.fail("内容不存在");
            }
            c.item = item.id;
        }
        c.id = store.newId();
        c.user = me.id;
        c.content = content;
        c.time = Store.now();
        store.comments.add(c);
        return Reply.ok(reply ? "回复成功" : "评论成功", commentInfo(c));
    }

    /** collect=0 (what the app sends while not collected) collects, collect=1 removes, none toggles. */
    private Reply collect(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        Store.Item item = itemParam(r);
        if (item == null) {
            return Reply.fail("内容不存在");
        }
        Store.Mark m = store.mark(store.collects, me.id, item.id);
        String wanted = r.get("collect");
        boolean add = wanted.isEmpty() ? m == null : wanted.equals("0");
        if (add) {
            store.addMark(store.collects, me.id, item.id);
            return Reply.ok("收藏成功", obj("collect", 1));
        }
        if (m != null) {
            store.collects.remove(m);
        }
        return Reply.ok("已取消收藏", obj("collect", 0));
    }

    /** Answers data null on success, so that the app's result check shows the message. */
    private Reply appointment(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        Store.Item item = itemParam(r);
        if (item == null) {
            return Reply.fail("内容不存在");
        }
        if (!"subscribe".equals(item.section)) {
            return Reply.fail("该内容无需预约");
        }
        if (store.mark(store.appointments, me.id, item.id) != null) {
            return Reply.ok("您已预约过该课程", null);
        }
        store.addMark(store.appointments, me.id, item.id);
        store.notify(me.id, "预约成功", "您已成功预约《" + item.title + "》");
        return Reply.ok("预约成功", null);
    }

    private Map<String, Object> markInfo(Store.Mark m, Store.Item i, String idKey, String timeKey) {
        return obj(idKey, m.id, "News_id", i.id, "News_title", i.title, "News_pic", i.pic,
                "News_infor", text(i.infor), timeKey, m.time, "Sort_id", Store.sortId(i),
                "look_num", i.look, "comment_num", commentCount(i), "share_num", i.share);
    }

    private Reply myCollect(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Mark m : Store.marksOf(store.collects, me.id)) {
            Store.Item i = store.item(m.item);
            if (i != null && inTab(i, r) && contains(i.title, r.get("News_title"))) {
                list.add(markInfo(m, i, "Collect_id", "Collect_time"));
            }
        }
        return Reply.ok(page(list, r));
    }

    private Reply history(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Mark m : Store.marksOf(store.history, me.id)) {
            Store.Item i = store.item(m.item);
            if (i != null && inTab(i, r)) {
                Map<String, Object> info = markInfo(m, i, "History_id", "History_time");
                info.put("News_id", String.valueOf(i.id));
                list.add(info);
            }
        }
        return Reply.ok(page(list, r));
    }

    private Reply removeMarks(Request r, List<Store.Mark> marks, String param, String what) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        List<Integer> ids = r.getIds(param);
        if (ids.isEmpty()) {
            return Reply.fail("请选择要删除的" + what);
        }
        int removed = 0;
        for (Store.Mark m : new ArrayList<>(marks)) {
            if (m.user == me.id && ids.contains(m.id)) {
                marks.remove(m);
                removed++;
            }
        }
        return Reply.ok("已删除" + removed + "条" + what, obj("removed", removed));
    }

    private Reply mySubscribe(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Mark m : Store.marksOf(store.appointments, me.id)) {
            Store.Item i = store.item(m.item);
            if (i != null) {
                Map<String, Object> info = md(i);
                info.put("Appoint_id", String.valueOf(m.id));
                info.put("Appoint_time", m.time);
                list.add(info);
            }
        }
        return Reply.ok(page(list, r));
    }

    private static List<Store.Comment> newestFirst(List<Store.Comment> list) {
        Collections.sort(list, (a, b) -> {
            int c = b.time.compareTo(a.time);
            return c != 0 ? c : b.id - a.id;
        });
        return list;
    }

    private Reply myComments(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        List<Store.Comment> mine = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            Store.Item i = store.item(c.item);
            if (c.user == me.id && i != null && inTab(i, r)) {
                mine.add(c);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Comment c : page(newestFirst(mine), r)) {
            list.add(commentInfo(c));
        }
        return Reply.ok(list);
    }

    /** Replies by others to the user's comments; reply_name is the user being answered. */
    private Reply replies(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        List<Store.Comment> found = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (c.user != me.id && c.parent != 0 && answeredUser(c) == me.id) {
                found.add(c);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Comment c : page(newestFirst(found), r)) {
            Map<String, Object> info = commentInfo(c);
            info.put("reply_id", me.id);
            info.put("reply_name", text(me.nick));
            list.add(info);
        }
        return Reply.ok(list);
    }

    private Reply notices(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Notice n : page(store.noticesFor(me), r)) {
            list.add(obj("information_id", String.valueOf(n.id), "information_title", n.title,
                    "information_content", n.content, "create_time", n.time));
        }
        return Reply.ok(list);
    }

    /** The user's videos, by News_status ("" all) and rank_type (1 newest, 2 most seen, 3 most discussed). */
    private Reply myVideos(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        String status = r.get("News_status");
        List<Store.Item> list = new ArrayList<>();
        for (Store.Item i : store.items) {
            if (i.owner == me.id && (status.isEmpty() || status.equals(String.valueOf(i.status)))
                    && contains(i.title, r.get("News_title"))) {
                list.add(i);
            }
        }
        Store.sortNewest(list);
        String rank = r.get("rank_type");
        if (rank.equals("2") || rank.equals("3")) {
            Collections.sort(list, (a, b) -> rank.equals("2") ? b.look - a.look : commentCount(b) - commentCount(a));
        }
        return Reply.ok(mds(page(list, r)));
    }

    private Reply upload(Request r, String key) {
        if (me(r) == null) {
            return Reply.login();
        }
        if (r.fileData == null || r.fileData.length == 0) {
            return Reply.fail("请选择要上传的文件");
        }
        String url = store.saveUpload(r.fileData, r.fileName, r.fileType);
        return Reply.ok("上传成功", obj(key, url));
    }

    /** A new video of the user's; it waits for review (News_status 0) and lists in my videos. */
    private Reply addVideo(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        String title = r.get("News_title");
        String video = r.get("Video_link");
        if (title.isEmpty()) {
            return Reply.fail("标题不能为空");
        }
        if (video.isEmpty()) {
            return Reply.fail("请先上传视频");
        }
        Store.Item i = new Store.Item();
        i.id = store.newId();
        i.section = "short";
        i.title = title;
        i.infor = r.get("News_infor");
        i.video = video;
        i.pic = r.get("News_pic");
        if (i.pic.isEmpty()) {
            i.pic = store.base + "files/cover1.png";
        }
        i.time = Store.now();
        i.owner = me.id;
        i.status = 0;
        store.items.add(i);
        store.notify(me.id, "视频已提交", "您的视频《" + title + "》已提交，正在审核中");
        return Reply.ok("发布成功，等待审核", md(i));
    }
}
