// Part of the stand-in for the app's server (see AppServer), written for this app: not the real server.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request with its parameters merged from the query string and a form, multipart or JSON
 * body. Parameter names are matched without regard to case. The first file part of a multipart body is kept, whatever its field name.
 */
final class Request {

    final String method;
    final String path;
    final Headers headers;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    byte[] fileData;
    String fileName;
    String fileType;

    private Request(String method, String path, Headers headers) {
        this.method = method;
        this.path = path;
        this.headers = headers;
    }

    static Request read(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        path = decode(path).replaceAll("/+", "/");
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Request r = new Request(ex.getRequestMethod(), path, ex.getRequestHeaders());
        r.addForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0) {
            r.addBody(body, r.header("Content-Type"));
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void addBody(byte[] body, String contentType) {
        String type = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            addMultipart(body, contentType);
        } else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            addJson(text);
        } else if (type.isEmpty() || type.contains("x-www-form-urlencoded") || type.startsWith("text/")) {
            addForm(text);
        } else {
            fileData = body;
            fileType = contentType;
        }
    }

    private void addForm(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(key), decode(value));
        }
    }

    private void addJson(String text) {
        JsonElement root;
        try {
            root = new JsonParser().parse(text);
        } catch (RuntimeException e) {
            addForm(text);
            return;
        }
        if (!root.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonNull()) {
                continue;
            }
            if (v.isJsonArray()) {
                for (JsonElement x : v.getAsJsonArray()) {
                    add(e.getKey(), x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
            } else {
                add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
    }

    private void addMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        // ISO-8859-1 maps every byte to one char, so offsets in the text are offsets in the body.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf("\r\n" + delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            if (headEnd > 0 && headEnd < next) {
                addPart(all.substring(start, headEnd), all.substring(headEnd + 4, next));
            }
            pos = next + 2;
        }
    }

    private void addPart(String head, String content) {
        String name = null;
        String file = null;
        String type = null;
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                file = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
        if (file != null || (type != null && !type.startsWith("text/"))) {
            if (fileData == null) {
                fileData = bytes;
                fileName = file == null ? null : new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                fileType = type;
            }
        } else if (name != null) {
            add(new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                    new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String line, String attr) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith(attr + "=")) {
                return piece.substring(attr.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private void add(String key, String value) {
        String k = key.trim().toLowerCase();
        List<String> list = params.get(k);
        if (list == null) {
            list = new ArrayList<>();
            params.put(k, list);
        }
        list.add(value);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    /** The first value of the first name given that is present, trimmed, or "" if none is. */
    String get(String... names) {
        for (String name : names) {
            List<String> list = params.get(name.toLowerCase());
            if (list != null && !list.isEmpty()) {
                return list.get(0).trim();
            }
        }
        return "";
    }

    int getInt(String name, int fallback) {
        String v = get(name);
        try {
            return v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A list parameter sent as "[1, 2]" (a list's text). */
    List<Integer> getIds(String name) {
        List<String> raw = params.get(name.toLowerCase());
        if (raw == null) {
            return Collections.emptyList();
        }
        List<Integer> out = new ArrayList<>();
        for (String value : raw) {
            for (String piece : value.replaceAll("[\\[\\]\"' ]", "").split(",")) {
                try {
                    if (!piece.isEmpty()) {
                        out.add((int) Double.parseDouble(piece));
                    }
                } catch (NumberFormatException e) {
                    // not an id: skipped
                }
            }
        }
        return out;
    }

    /** A list parameter sent as "a,b". */
    List<String> getList(String name) {
        List<String> out = new ArrayList<>();
        for (String piece : get(name).split(",")) {
            if (!piece.trim().isEmpty()) {
                out.add(piece.trim());
            }
        }
        return out;
    }

    /**
     * The session token from a token header (ApiClient), an Authorization header (the Retrofit
     * layer) or a token parameter (a WeChat sign-in that binds its phone).
     */
    String token() {
        String t = header("token");
        if (t != null && !t.trim().isEmpty()) {
            return t.trim();
        }
        t = header("Authorization");
        if (t != null && !t.trim().isEmpty()) {
            t = t.trim();
            return t.toLowerCase().startsWith("bearer ") ? t.substring(7).trim() : t;
        }
        t = get("token");
        return t.isEmpty() ? null : t;
    }
}
