// Stand-in backend: one small server standing in for the app's real back ends — the resident
// service (port 9194), the staff services DEV/QUEARTER/USER/WORK/GIFT (9196-9200) and the Qiniu
// upload host (9300). Data lives in memory, seeded from stubs/data/seed.json (or the file named
// by the system property galnevan.seed); every reply is computed from that data and the request.
package stub.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Backend {
    public static final int RESIDENT = 9194, DEV = 9196, QUEARTER = 9197, USER = 9198, WORK = 9199, GIFT = 9200,
            QINIU = 9300;
    static final int[] PORTS = {RESIDENT, DEV, QUEARTER, USER, WORK, GIFT, QINIU};

    /** A route handler: computes the reply from the store and the request. */
    public interface Handler {
        Reply handle(Req r) throws Exception;
    }

    static class Route {
        final int port;
        final String method;
        final String[] segs;
        final Handler h;

        Route(int port, String method, String template, Handler h) {
            this.port = port;
            this.method = method;
            this.segs = split(template);
            this.h = h;
        }

        /** Number of variables used when matching, or -1 when the path does not match. */
        int match(Req r, String[] path) {
            if (r.port != port) return -1;
            if (!"*".equals(method) && !method.equals(r.method)) return -1;
            if (segs.length == 1 && "**".equals(segs[0])) return 1000; // catch-all, lowest priority
            if (path.length != segs.length) return -1;
            int vars = 0;
            for (int i = 0; i < segs.length; i++) {
                if (segs[i].startsWith("{")) vars++;
                else if (!segs[i].equals(path[i])) return -1;
            }
            return vars;
        }

        void bind(Req r, String[] path) {
            for (int i = 0; i < segs.length; i++)
                if (segs[i].startsWith("{")) r.vars.put(segs[i].substring(1, segs[i].length() - 1), path[i]);
        }
    }

    static String[] split(String p) {
        p = p.replaceAll("/{2,}", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    final Store store = new Store();
    private final List<Route> routes = new ArrayList<Route>();
    private final List<HttpServer> servers = new ArrayList<HttpServer>();
    private ExecutorService pool;

    /** Registers a route; method "*" accepts any method. Templates may hold {name} segments. */
    public void on(int port, String method, String template, Handler h) {
        routes.add(new Route(port, method, template, h));
    }

    /** Same handler on any method. */
    public void any(int port, String template, Handler h) {
        on(port, "*", template, h);
    }

    public static Backend start() throws IOException {
        Backend b = new Backend();
        File seed = new File(System.getProperty("galnevan.seed", "stubs/data/seed.json"));
        b.store.load(seed);
        new StaffRoutes(b).register();
        new ResidentRoutes(b).register();
        new QiniuRoutes(b).register();
        b.pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            }
        });
        try {
            for (final int port : PORTS) {
                HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                s.createContext("/", new HttpHandler() {
                    @Override
                    public void handle(HttpExchange ex) throws IOException {
                        b.serve(port, ex);
                    }
                });
                s.setExecutor(b.pool);
                s.start();
                b.servers.add(s);
            }
        } catch (IOException e) {
            b.stop();
            throw e;
        }
        return b;
    }

    public void stop() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        if (pool != null) pool.shutdownNow();
    }

    void serve(int port, HttpExchange ex) throws IOException {
        Reply reply;
        Req r = null;
        try {
            r = new Req(port, ex);
            System.err.println("[backend] " + r.method + " :" + port + r.path + " content-type=" + r.contentType
                    + (r.p.size() > 0 ? " params=" + r.p : "") + (r.rawJson != null ? " body=" + r.rawJson : ""));
            String[] path = split(r.path);
            Route best = null;
            int bestVars = Integer.MAX_VALUE;
            for (Route rt : routes) {
                int v = rt.match(r, path);
                if (v >= 0 && v < bestVars) {
                    best = rt;
                    bestVars = v;
                }
            }
            if (best == null) {
                reply = Reply.envelope(false, 404, "接口不存在：" + r.path, null);
                reply = new Reply(404, reply.type, reply.body);
            } else {
                best.bind(r, path);
                synchronized (store) {
                    reply = best.h.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("服务器错误：" + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.http, head ? -1 : reply.body.length);
        OutputStream os = ex.getResponseBody();
        if (!head) os.write(reply.body);
        os.close();
    }

    // ---- shared helpers for the route files ----

    /** The resident user the request's token names (Authorization / token header or param), else null. */
    public JsonObject residentUser(Req r) {
        String[] cands = {r.header("Authorization"), r.header("token"), r.header("accessToken"), r.s("token"),
                r.s("accessToken")};
        for (String t : cands) {
            if (t == null) continue;
            t = t.trim();
            if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
            String id = store.tokens.get(t);
            if (id != null) return store.byId("users", id);
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        Backend b = start();
        StringBuilder sb = new StringBuilder("stand-in backend listening on 127.0.0.1 ports:");
        for (int p : PORTS) sb.append(' ').append(p);
        System.out.println(sb);
        Thread.currentThread().join();
    }
}
