/*
 * A STAND-IN for the app's backend server, NOT the real one. It was written from what the app's
 * own code sends and reads, keeps everything in memory and starts from
 * stubs/data/seed.json each time. It listens on 127.0.0.1 only and is meant for running and
 * testing the app without its real server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in server. Several may run in one JVM; each has its own state. Paths are matched
 * without regard to case; every endpoint takes GET query and POST form, multipart or JSON
 * parameters alike, and answers {"code","msg","data"} (200 ok, 1 not logged in, 400 other errors).
 */
public final class AppServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final File filesDir;
    private final Map<String, Api.Route> routes = new HashMap<>();
    private final AtomicInteger apiCalls = new AtomicInteger();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private AppServer(HttpServer http, Store store, File filesDir) {
        this.http = http;
        this.store = store;
        this.filesDir = filesDir;
        this.pool = Executors.newCachedThreadPool();
        new AccountApi(store).register(routes);
        new ContentApi(store).register(routes);
        new MineApi(store).register(routes);
        new LiveApi(store).register(routes);
        new MallApi(store).register(routes);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1 at the port (0 picks a free one), with fresh seed data. */
    public static AppServer start(int port) {
        try {
            File seed = findSeed();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
            File files = new File(seed.getAbsoluteFile().getParentFile().getParentFile(), "files");
            AppServer server = new AppServer(http, new Store(text, base), files);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start: " + e.getMessage(), e);
        }
    }

    /** The seed file: system property stub.data, else stubs/data/seed.json here or above the code. */
    private static File findSeed() throws IOException {
        String configured = System.getProperty("stub.data");
        if (configured != null && !configured.isEmpty()) {
            File f = new File(configured);
            if (f.isFile()) {
                return f;
            }
            throw new IOException("stub.data names no file: " + configured);
        }
        String relative = "stubs" + File.separator + "data" + File.separator + "seed.json";
        File f = new File(relative);
        if (f.isFile()) {
            return f;
        }
        try {
            File dir = new File(AppServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                if (new File(dir, relative).isFile()) {
                    return new File(dir, relative);
                }
            }
        } catch (URISyntaxException | SecurityException | NullPointerException e) {
            // no usable code source: fall through
        }
        throw new IOException("seed file not found: " + f.getAbsolutePath() + " (set -Dstub.data=...)");
    }

    public String baseUrl() {
        return store.base;
    }

    /** How many endpoint calls (not file fetches) this server has answered or is answering. */
    public int requestCount() {
        return apiCalls.get();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        AppServer server = start(port);
        System.out.println("stub server listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request req = Request.read(ex);
            String path = req.path.toLowerCase();
            Reply reply;
            if (path.startsWith("files/")) {
                reply = file(req.path.substring(6));
            } else {
                apiCalls.incrementAndGet();
                Api.Route route = routes.get(path);
                if (route == null) {
                    reply = Reply.status(404, "接口不存在: /" + req.path);
                    reply.httpStatus = 404;
                } else {
                    synchronized (store) {
                        reply = run(route, req);
                    }
                }
            }
            send(ex, reply);
        } finally {
            ex.close();
        }
    }

    private Reply run(Api.Route route, Request req) {
        try {
            return route.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.status(500, "服务器错误: " + e);
        }
    }

    /** Placeholder media from stubs/files, and uploads under upload/. */
    private Reply file(String name) throws IOException {
        if (name.startsWith("upload/")) {
            Store.Upload u;
            synchronized (store) {
                u = store.uploads.get(name.substring(7));
            }
            if (u != null) {
                return Reply.raw(u.data, u.type);
            }
        } else if (name.matches("[A-Za-z0-9._-]+") && new File(filesDir, name).isFile()) {
            File f = new File(filesDir, name);
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4"
                    : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
            return Reply.raw(Files.readAllBytes(f.toPath()), type);
        }
        Reply missing = Reply.status(404, "文件不存在");
        missing.httpStatus = 404;
        return missing;
    }

    private void send(HttpExchange ex, Reply reply) throws IOException {
        byte[] body;
        String type;
        if (reply.raw != null) {
            body = reply.raw;
            type = reply.rawType;
        } else {
            String json;
            synchronized (store) {
                json = gson.toJson(reply.envelope());
            }
            body = json.getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (reply.token != null) {
            ex.getResponseHeaders().set("token", reply.token);
        }
        ex.sendResponseHeaders(reply.httpStatus, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.flush();
    }
}
