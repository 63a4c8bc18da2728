// Part of the stand-in for the app's server (see AppServer), written for this app: not the real server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All state of one server instance, kept in memory. It starts from the seed file and is changed
 * only by requests. Callers hold the instance's lock (AppServer synchronizes on it).
 */
final class Store {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static final class User {
        int id;
        String phone;
        String password;
        String nick;
        String pic;
        String sex;
        String realName;
        String idCard;
        String sortId = "0";
        String wxAccount;
        String livePic;
        List<String> tags = new ArrayList<>();
    }

    static final class Item {
        int id;
        String section;
        String type;
        String city;
        String title;
        String pic;
        String time;
        String infor;
        String content;
        String video;
        String series;
        String reportPic;
        String realSize;
        int look;
        int share;
        int status = 1;
        int owner;
        boolean recommend;
    }

    static final class Comment {
        int id;
        int item;
        int user;
        int parent;
        int replyTo;
        String content;
        String time;
    }

    static final class Live {
        int user;
        String title;
        String pic;
        String infor;
        String time;
        int playing;
        String stream;
    }

    static final class LiveComment {
        int room;
        int user;
        String content;
        String time;
    }

    static final class Notice {
        int id;
        int user;
        String title;
        String content;
        String time;
    }

    /** A collection, a history entry or an appointment: one user, one item. */
    static final class Mark {
        int id;
        int user;
        int item;
        String time;
    }

    static final class Feedback {
        int user;
        String content;
        String time;
    }

    static final class Upload {
        final byte[] data;
        final String type;

        Upload(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    /** The seed file's layout; the lists hold the classes above. */
    static final class Seed {
        JsonObject version;
        JsonArray cities;
        JsonArray tags;
        Map<String, JsonElement> types;
        JsonObject myvideo;
        Map<String, List<Integer>> banners;
        Map<String, JsonObject> pages;
        List<User> users;
        List<Item> items;
        List<Comment> comments;
        List<Live> lives;
        List<LiveComment> live_comments;
        List<Notice> notices;
    }

    final String base;
    final Seed seed;
    final Map<String, String> parents = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final List<Item> items = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Live> lives = new ArrayList<>();
    final List<LiveComment> liveComments = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Mark> collects = new ArrayList<>();
    final List<Mark> history = new ArrayList<>();
    final List<Mark> appointments = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Store(String seedText, String base) {
        this.base = base;
        this.seed = new Gson().fromJson(seedText.replace("{base}", base), Seed.class);
        addAll(users, seed.users);
        addAll(items, seed.items);
        addAll(comments, seed.comments);
        addAll(lives, seed.lives);
        addAll(liveComments, seed.live_comments);
        addAll(notices, seed.notices);
        for (User u : users) {
            nextId = Math.max(nextId, u.id + 1);
        }
        for (Item i : items) {
            nextId = Math.max(nextId, i.id + 1);
        }
        for (Comment c : comments) {
            nextId = Math.max(nextId, c.id + 1);
        }
        for (Notice n : notices) {
            nextId = Math.max(nextId, n.id + 1);
        }
        findParents();
    }

    private static <T> void addAll(List<T> to, List<T> from) {
        if (from != null) {
            to.addAll(from);
        }
    }

    /**
     * In a category group the first entry stands for the whole group (the app switches to the tab
     * whose id equals it), so the group's other entries are its sub-categories.
     */
    private void findParents() {
        if (seed.types == null) {
            return;
        }
        for (JsonElement list : seed.types.values()) {
            if (!list.isJsonArray()) {
                continue;
            }
            for (JsonElement group : list.getAsJsonArray()) {
                JsonObject g = group.getAsJsonObject();
                if (!g.has("data")) {
                    continue;
                }
                JsonArray data = g.getAsJsonArray("data");
                if (data.size() == 0) {
                    continue;
                }
                String head = data.get(0).getAsJsonObject().get("Types_id").getAsString();
                for (int k = 1; k < data.size() && !head.isEmpty(); k++) {
                    parents.put(data.get(k).getAsJsonObject().get("Types_id").getAsString(), head);
                }
            }
        }
    }

    int newId() {
        return nextId++;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    String newToken(User u) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < 16; k++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        sessions.put(sb.toString(), u.id);
        return sb.toString();
    }

    /** Keeps a new SMS code for the phone; no phone exists here, so it is printed too. */
    String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the SMS code sent to the phone; null when it matches, else the error. */
    Reply useCode(String phone, String code) {
        if (code.isEmpty()) {
            return Reply.fail("验证码不能为空");
        }
        String sent = smsCodes.get(phone);
        if (sent == null) {
            return Reply.fail("请先获取验证码");
        }
        if (!sent.equals(code)) {
            return Reply.fail("验证码错误");
        }
        smsCodes.remove(phone);
        return null;
    }

    /** A new user of the phone and password, with a default nickname and avatar. */
    User newUser(String phone, String password) {
        User u = newUser();
        u.phone = phone;
        u.password = password;
        u.nick = "用户" + phone.substring(7);
        return u;
    }

    /**
     * The user of the WeChat account that a sign-in code stands for (the WeChat stand-in's codes
     * are "<account>.<n>"), made without a phone the first time the account is seen.
     */
    User wechatUser(String wxCode) {
        String account = wxCode.replaceAll("\\.\\d+$", "");
        for (User u : users) {
            if (account.equals(u.wxAccount)) {
                return u;
            }
        }
        User u = newUser();
        u.wxAccount = account;
        u.nick = "微信用户" + u.id;
        return u;
    }

    private User newUser() {
        User u = new User();
        u.id = newId();
        u.sex = "";
        u.pic = base + "files/avatar0.png";
        users.add(u);
        return u;
    }

    String saveUpload(byte[] data, String fileName, String type) {
        String ext = "";
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            ext = fileName.substring(fileName.lastIndexOf('.')).toLowerCase().replaceAll("[^a-z0-9.]", "");
        }
        if (type == null || type.startsWith("application/octet-stream")) {
            type = guessType(data, ext);
        }
        String name = "u" + newId() + ext;
        uploads.put(name, new Upload(data, type));
        return base + "files/upload/" + name;
    }

    /** A content type from the first bytes (PNG, JPEG, GIF, MP4) or else the file extension. */
    static String guessType(byte[] data, String ext) {
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "image/png";
        }
        if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return "image/gif";
        }
        if (data.length > 7 && data[4] == 'f' && data[5] == 't' && data[6] == 'y' && data[7] == 'p') {
            return "video/mp4";
        }
        return ext.equals(".png") ? "image/png" : ext.equals(".jpg") || ext.equals(".jpeg") ? "image/jpeg"
                : ext.equals(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Integer id = sessions.get(token);
        return id == null ? null : user(id);
    }

    User user(int id) {
        for (User u : users) {
            if (u.id == id) {
                return u;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    Item item(int id) {
        for (Item i : items) {
            if (i.id == id) {
                return i;
            }
        }
        return null;
    }

    Comment comment(int id) {
        for (Comment c : comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Live live(int userId) {
        for (Live l : lives) {
            if (l.user == userId) {
                return l;
            }
        }
        return null;
    }

    /** Sort_id as the app reads it: 0 video, 1 article, 2 VR, 3 course with appointments. */
    static int sortId(Item i) {
        if ("news".equals(i.section) || "famous".equals(i.section)) {
            return 1;
        }
        if ("vr".equals(i.section)) {
            return 2;
        }
        return "subscribe".equals(i.section) ? 3 : 0;
    }

    /** is_video as search reads it: 1 video, 2 course, 3 VR, 0 article. */
    static int isVideo(Item i) {
        int sort = sortId(i);
        return sort == 0 ? 1 : sort == 1 ? 0 : sort == 2 ? 3 : 2;
    }

    boolean typeMatches(Item i, String typesId) {
        if (typesId == null || typesId.isEmpty()) {
            return true;
        }
        for (String t = i.type; t != null; t = parents.get(t)) {
            if (t.equals(typesId)) {
                return true;
            }
        }
        return false;
    }

    /** Published items of the given sections, newest first. */
    List<Item> published(String... sections) {
        List<Item> out = new ArrayList<>();
        for (Item i : items) {
            if (i.status != 1) {
                continue;
            }
            for (String s : sections) {
                if (s.equals(i.section)) {
                    out.add(i);
                }
            }
        }
        sortNewest(out);
        return out;
    }

    static void sortNewest(List<Item> list) {
        Collections.sort(list, (a, b) -> {
            int c = String.valueOf(b.time).compareTo(String.valueOf(a.time));
            return c != 0 ? c : b.id - a.id;
        });
    }

    List<Comment> commentsOf(int itemId) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) {
            if (c.item == itemId) {
                out.add(c);
            }
        }
        return out;
    }

    Mark mark(List<Mark> list, int userId, int itemId) {
        for (Mark m : list) {
            if (m.user == userId && m.item == itemId) {
                return m;
            }
        }
        return null;
    }

    Mark addMark(List<Mark> list, int userId, int itemId) {
        Mark m = mark(list, userId, itemId);
        if (m == null) {
            m = new Mark();
            m.id = newId();
            m.user = userId;
            m.item = itemId;
            list.add(m);
        }
        m.time = now();
        return m;
    }

    /** The user's marks, most recent first. */
    static List<Mark> marksOf(List<Mark> list, int userId) {
        List<Mark> out = new ArrayList<>();
        for (Mark m : list) {
            if (m.user == userId) {
                out.add(m);
            }
        }
        Collections.sort(out, (a, b) -> {
            int c = b.time.compareTo(a.time);
            return c != 0 ? c : b.id - a.id;
        });
        return out;
    }

    void notify(int userId, String title, String content) {
        Notice n = new Notice();
        n.id = newId();
        n.user = userId;
        n.title = title;
        n.content = content;
        n.time = now();
        notices.add(n);
    }

    List<Notice> noticesFor(User u) {
        List<Notice> out = new ArrayList<>();
        for (Notice n : notices) {
            if (n.user == 0 || n.user == u.id) {
                out.add(n);
            }
        }
        Collections.sort(out, (a, b) -> {
            int c = b.time.compareTo(a.time);
            return c != 0 ? c : b.id - a.id;
        });
        return out;
    }
}
