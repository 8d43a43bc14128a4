// Stand-in backend (replaces the app's real servers): base of the route files — short names for
// the store, request and reply helpers the staff and resident routes use.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

abstract class Routes {
    final Backend b;
    final Store st;

    Routes(Backend b) {
        this.b = b;
        this.st = b.store;
    }

    abstract void register();

    static String s(JsonObject o, String k) {
        return Store.str(o, k);
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static JsonArray arr(List<JsonObject> items) {
        return Store.arr(items);
    }

    static JsonObject page(List<JsonObject> items, Req r) {
        return Store.page(items, r);
    }

    static List<JsonObject> filter(List<JsonObject> items, Req r, String... keys) {
        return Store.filter(items, r, keys);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, com.google.gson.JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.add(k, new JsonPrimitive((Number) v));
        else if (v instanceof Boolean) o.add(k, new JsonPrimitive((Boolean) v));
        else o.addProperty(k, v.toString());
    }

    /** Copies the request parameters named into o (only those present). */
    static JsonObject take(JsonObject o, Req r, String... keys) {
        for (String k : keys) {
            JsonElement e = r.p.get(k);
            if (e != null && !e.isJsonNull()) o.add(k, e.deepCopy());
            else if (r.vars.containsKey(k)) o.addProperty(k, r.vars.get(k));
        }
        return o;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(Req.UTF8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Reply need(String what) {
        return Reply.fail("缺少参数：" + what);
    }

    /** Finds by id in a collection; null when absent. */
    JsonObject get(String col, String id) {
        return st.byId(col, id);
    }

    static void sortDesc(List<JsonObject> items, final String field) {
        java.util.Collections.sort(items, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject c) {
                String x = s(a, field), y = s(c, field);
                return (y == null ? "" : y).compareTo(x == null ? "" : x);
            }
        });
    }
}
