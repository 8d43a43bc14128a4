// Stand-in backend: the Qiniu upload host. Takes form uploads (multipart POST with fields token,
// key, file, as the Qiniu Android SDK sends them), keeps the bytes in memory, answers as Qiniu
// does ({"hash", "key"}) and serves each upload back at GET http://127.0.0.1:9300/<key>.
package stub.backend;

import com.google.gson.JsonObject;

import java.security.MessageDigest;

class QiniuRoutes {
    private final Backend b;

    QiniuRoutes(Backend b) {
        this.b = b;
    }

    void register() {
        b.on(Backend.QINIU, "POST", "**", new Backend.Handler() {
            @Override
            public Reply handle(Req r) throws Exception {
                return upload(r);
            }
        });
        b.on(Backend.QINIU, "GET", "**", new Backend.Handler() {
            @Override
            public Reply handle(Req r) {
                String key = r.path.startsWith("/") ? r.path.substring(1) : r.path;
                try {
                    key = java.net.URLDecoder.decode(key, "UTF-8");
                } catch (Exception ignore) {
                }
                byte[] data = b.store.uploads.get(key);
                if (data == null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("error", "Document not found");
                    return Reply.json(404, o);
                }
                return new Reply(200, b.store.uploadTypes.get(key), data);
            }
        });
    }

    private Reply upload(Req r) throws Exception {
        JsonObject o = new JsonObject();
        if (r.s("token") == null) {
            o.addProperty("error", "token not specified");
            return Reply.json(401, o);
        }
        byte[] data = r.files.get("file");
        if (data == null) {
            o.addProperty("error", "file not specified");
            return Reply.json(400, o);
        }
        String hash = hex(MessageDigest.getInstance("SHA-1").digest(data));
        String key = r.s("key", hash);
        if (b.store.uploads.containsKey(key) && !java.util.Arrays.equals(b.store.uploads.get(key), data)) {
            o.addProperty("error", "file exists");
            return Reply.json(614, o);
        }
        b.store.uploads.put(key, data);
        String type = r.fileTypes.get("file");
        if (type == null || type.startsWith("application/octet")) type = guess(key);
        b.store.uploadTypes.put(key, type);
        o.addProperty("hash", "F" + hash.substring(0, 27));
        o.addProperty("key", key);
        return Reply.json(200, o);
    }

    static String guess(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    static String hex(byte[] d) {
        StringBuilder sb = new StringBuilder();
        for (byte x : d) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
