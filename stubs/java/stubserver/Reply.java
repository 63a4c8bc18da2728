// Part of the stand-in for the app's server (see AppServer), written for this app: not the real server.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An answer: the envelope {"code","msg","data"} with optional extra top-level keys, or a raw body
 * (an HTML page or a file).
 */
final class Reply {

    static final int OK = 200;
    static final int NOT_LOGGED_IN = 1;
    static final int BAD_REQUEST = 400;

    final int code;
    final String msg;
    final Object data;
    final Map<String, Object> top = new LinkedHashMap<>();
    byte[] raw;
    String rawType;
    int httpStatus = 200;
    /** A new session's token, sent in the answer's token header. */
    String token;

    private Reply(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    static Reply ok(String msg, Object data) {
        return new Reply(OK, msg, data);
    }

    static Reply ok(Object data) {
        return new Reply(OK, "获取成功", data);
    }

    static Reply fail(String msg) {
        return new Reply(BAD_REQUEST, msg, null);
    }

    static Reply login() {
        return new Reply(NOT_LOGGED_IN, "请先登录", null);
    }

    static Reply status(int code, String msg) {
        return new Reply(code, msg, null);
    }

    static Reply raw(byte[] body, String type) {
        Reply r = new Reply(OK, "", null);
        r.raw = body;
        r.rawType = type;
        return r;
    }

    static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** Puts a key at the top level of the envelope, for callers that parse the whole answer as a bean. */
    Reply top(String key, Object value) {
        top.put(key, value);
        return this;
    }

    Map<String, Object> envelope() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        m.putAll(top);
        return m;
    }
}
