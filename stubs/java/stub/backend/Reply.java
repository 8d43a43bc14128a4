// Stand-in backend (replaces the app's real servers): one HTTP reply. JSON replies use the
// envelope both apps parse: {status "OK"|"ERROR", code (10000 ok, 99999 login expired), message,
// data, date} — the staff BaseEntity, the resident legacy envelope and RequestResult share it.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int http;
    final String type;
    final byte[] body;

    Reply(int http, String type, byte[] body) {
        this.http = http;
        this.type = type;
        this.body = body;
    }

    static Reply json(int http, JsonElement e) {
        return new Reply(http, "application/json;charset=UTF-8", GSON.toJson(whole(e)).getBytes(Req.UTF8));
    }

    /** Writes whole-valued numbers as integers (138 rather than 138.0), so int fields parse. */
    static JsonElement whole(JsonElement e) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), whole(x.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(whole(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) return new JsonPrimitive((long) d);
        }
        return e;
    }

    static Reply envelope(boolean ok, int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok ? "OK" : "ERROR");
        o.addProperty("code", code);
        o.addProperty("message", message == null ? "" : message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.addProperty("date", System.currentTimeMillis());
        return json(200, o);
    }

    /** Success carrying data. */
    public static Reply ok(JsonElement data) {
        return envelope(true, 10000, "成功", data);
    }

    public static Reply ok(JsonElement data, String message) {
        return envelope(true, 10000, message, data);
    }

    /** Success with text data (resident callers that need non-null data). */
    public static Reply okText(String text) {
        return envelope(true, 10000, text, new JsonPrimitive(text));
    }

    /** Success without data: the staff BaseService hands the message to OnSuccess. */
    public static Reply done(String message) {
        return envelope(true, 10000, message, null);
    }

    public static Reply fail(String message) {
        return envelope(false, 10001, message, null);
    }

    public static Reply expired() {
        return envelope(false, 99999, "登录已失效，请重新登录", null);
    }
}
