// Part of the stand-in for the app's server (see AppServer), written for this app: not the real server.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Live rooms: one per broadcaster, keyed by the broadcaster's User_id. */
final class LiveApi extends Api {

    LiveApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, Route> routes) {
        routes.put("api/live/live", this::rooms);
        routes.put("api/live/look_commont", this::comments);
        routes.put("api/live/add_commont", this::addComment);
        routes.put("api/live/live_status", this::status);
        routes.put("api/live/apply_for_live", this::apply);
        routes.put("api/live/liveuploads", this::uploadCover);
    }

    /**
     * Stream addresses of a room: 01 push, 02 RTMP play, 03 FLV play, 04 the play URL the app opens;
     * none for a room whose stream is "" (one not given a stream yet).
     */
    static Map<String, Object> liveData(Api api, Store.Live l) {
        Store.User u = api.store.user(l.user);
        String stream = l.stream == null ? "room" + l.user : l.stream;
        String push = stream.isEmpty() ? null : "rtmp://127.0.0.1:1935/live/" + stream;
        String play = stream.isEmpty() ? null : api.store.base + "files/video.mp4?room=" + stream;
        return obj("User_id", l.user, "Nick_name", nick(u), "User_pic", pic(u),
                "Live_title", l.title, "Live_pic", l.pic, "Live_infor", text(l.infor), "Live_time", l.time,
                "Live_01", push, "Live_02", push, "Live_03", play, "Live_04", play,
                "is_play", l.playing, "update_time", l.time);
    }

    /** Rooms now on air whose title fits, most recently opened first. */
    static List<Map<String, Object>> openRooms(Api api, String title) {
        List<Store.Live> open = new ArrayList<>();
        for (Store.Live l : api.store.lives) {
            if (l.playing == 1 && contains(l.title, title)) {
                open.add(l);
            }
        }
        Collections.sort(open, (a, b) -> b.time.compareTo(a.time));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Live l : open) {
            out.add(liveData(api, l));
        }
        return out;
    }

    private Reply rooms(Request r) {
        Map<String, Object> info = indexInfo();
        info.put("banner", module("轮播", banner("live")));
        info.put("live", module("热门直播", page(openRooms(this, r.get("Live_title")), r)));
        return Reply.ok(info);
    }

    /** The room's comments, newest first. */
    private Reply comments(Request r) {
        int room = r.getInt("User_id", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.LiveComment c : store.liveComments) {
            if (c.room == room) {
                Store.User u = store.user(c.user);
                list.add(0, obj("Comment_content", c.content, "Nick_name", nick(u), "User_pic", pic(u),
                        "Comment_time", c.time));
            }
        }
        return Reply.ok(list);
    }

    private Reply addComment(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        Store.Live l = store.live(r.getInt("User_id", -1));
        if (l == null) {
            return Reply.fail("直播间不存在");
        }
        String content = r.get("Comment_content");
        if (content.isEmpty()) {
            return Reply.fail("弹幕内容不能为空");
        }
        Store.LiveComment c = new Store.LiveComment();
        c.room = l.user;
        c.user = me.id;
        c.content = content;
        c.time = Store.now();
        store.liveComments.add(c);
        return Reply.ok("发送成功", obj("Comment_content", content, "Nick_name", nick(me), "User_pic", pic(me)));
    }

    private Reply status(Request r) {
        Store.Live l = store.live(r.getInt("User_id", -1));
        int playing = l == null ? 0 : l.playing;
        return Reply.ok(playing == 1 ? "直播中" : "当前直播已结束", obj("is_play", playing)).top("is_play", playing);
    }

    /** Opens (or with is_play=0 closes) the room of User_id, the user's own, and answers its stream addresses. */
    private Reply apply(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        if (r.getInt("User_id", -1) != me.id) {
            return Reply.fail("只能开启自己的直播间");
        }
        Store.Live l = store.live(me.id);
        if (r.get("is_play").equals("0")) {
            if (l != null) {
                l.playing = 0;
            }
            return Reply.ok("直播已结束", obj("is_play", 0)).top("is_play", 0);
        }
        if (l == null) {
            l = new Store.Live();
            l.user = me.id;
            l.title = text(me.nick) + "的直播间";
            l.pic = me.livePic != null ? me.livePic : store.base + "files/live1.png";
            store.lives.add(l);
        }
        l.playing = 1;
        l.time = Store.now();
        Map<String, Object> data = liveData(this, l);
        return Reply.ok("直播间已开启", data).top("Live_01", data.get("Live_01"));
    }

    private Reply uploadCover(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        if (r.fileData == null || r.fileData.length == 0) {
            return Reply.fail("请选择封面图片");
        }
        String url = store.saveUpload(r.fileData, r.fileName, r.fileType);
        me.livePic = url;
        Store.Live l = store.live(me.id);
        if (l != null) {
            l.pic = url;
        }
        return Reply.ok("上传成功", obj("Live_pic", url));
    }
}
