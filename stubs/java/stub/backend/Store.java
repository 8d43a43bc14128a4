// Stand-in backend (replaces the app's real servers): the in-memory data store — named
// collections of JSON objects seeded from stubs/data/seed.json, with lookup, filtering, paging
// and insertion helpers the route files share.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    private final Map<String, JsonArray> cols = new LinkedHashMap<String, JsonArray>();
    /** Resident login tokens: token -> user id. */
    final Map<String, String> tokens = new HashMap<String, String>();
    /** Qiniu uploads: key -> bytes / content type. */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    final Map<String, String> uploadTypes = new HashMap<String, String>();
    private long nextId = 1000;

    void load(File f) throws IOException {
        String text = new String(Files.readAllBytes(f.toPath()), Req.UTF8);
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            JsonArray a = e.getValue().getAsJsonArray();
            cols.put(e.getKey(), a);
            for (JsonElement x : a) {
                if (!x.isJsonObject()) continue;
                JsonElement id = x.getAsJsonObject().get("id");
                if (id != null && id.isJsonPrimitive()) {
                    try {
                        nextId = Math.max(nextId, Long.parseLong(id.getAsString()) + 1);
                    } catch (NumberFormatException ignore) {
                    }
                }
            }
        }
    }

    public synchronized JsonArray col(String name) {
        JsonArray a = cols.get(name);
        if (a == null) {
            a = new JsonArray();
            cols.put(name, a);
        }
        return a;
    }

    public List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : col(name)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    public List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : all(name)) if (eq(str(o, field), value)) out.add(o);
        return out;
    }

    public JsonObject first(String name, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : all(name)) if (eq(str(o, field), value)) return o;
        return null;
    }

    public JsonObject byId(String name, String id) {
        return first(name, "id", id);
    }

    public synchronized long newId() {
        return nextId++;
    }

    /** Stores obj (assigning a numeric id and createDate when missing) and returns it. */
    public JsonObject insert(String name, JsonObject obj) {
        if (str(obj, "id") == null) obj.addProperty("id", newId());
        if (str(obj, "createDate") == null) obj.addProperty("createDate", now());
        col(name).add(obj);
        return obj;
    }

    public boolean remove(String name, JsonObject obj) {
        return col(name).remove(obj);
    }

    /** Copies every key of src into dst (src values win). */
    public static JsonObject merge(JsonObject dst, JsonObject src) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) dst.add(e.getKey(), e.getValue().deepCopy());
        return dst;
    }

    public static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return v.isEmpty() ? null : v;
    }

    public static double num(JsonObject o, String k) {
        String v = str(o, k);
        if (v == null) return 0;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Equal as text, numbers compared by value ("3" == "3.0"). */
    public static boolean eq(String a, String b) {
        if (a == null || b == null) return a == b;
        if (a.equals(b)) return true;
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Keeps items matching each request parameter that is present and meaningful. A key is either
     * "name" (same name in request and item) or "param=field".
     */
    public static List<JsonObject> filter(List<JsonObject> items, Req r, String... keys) {
        List<JsonObject> out = new ArrayList<JsonObject>(items);
        for (String k : keys) {
            String pk = k, fk = k;
            int i = k.indexOf('=');
            if (i > 0) {
                pk = k.substring(0, i);
                fk = k.substring(i + 1);
            }
            final String v = r.s(pk);
            if (v == null || "-1".equals(v) || "all".equalsIgnoreCase(v)) continue;
            List<JsonObject> keep = new ArrayList<JsonObject>();
            for (JsonObject o : out) if (eq(str(o, fk), v)) keep.add(o);
            out = keep;
        }
        return out;
    }

    /** Keeps items whose field text contains the keyword (when given). */
    public static List<JsonObject> search(List<JsonObject> items, String keyword, String... fields) {
        if (keyword == null) return items;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : items)
            for (String f : fields) {
                String v = str(o, f);
                if (v != null && v.contains(keyword)) {
                    out.add(o);
                    break;
                }
            }
        return out;
    }

    /** PageHelper-style page of items, by the request's pageNum/pageSize (or page/pageNo/rows). */
    public static JsonObject page(List<JsonObject> items, Req r) {
        int num = r.i("pageNum", r.i("pageNo", r.i("page", 1)));
        int size = r.i("pageSize", r.i("rows", r.i("limit", 20)));
        if (num < 1) num = 1;
        if (size < 1) size = 20;
        int total = items.size();
        int pages = (total + size - 1) / size;
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(total, num * size); i++) list.add(items.get(i).deepCopy());
        // Unlike PageHelper's PageInfo, this result has no startRow, endRow or navigation fields
        // (navigatePages, navigatepageNums, navigateFirstPage, navigateLastPage), only the counts,
        // flags and list set below.
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", num);
        o.addProperty("pageSize", size);
        o.addProperty("size", list.size());
        o.addProperty("total", total);
        o.addProperty("pages", pages);
        o.addProperty("prePage", num > 1 ? num - 1 : 0);
        o.addProperty("nextPage", num < pages ? num + 1 : 0);
        o.addProperty("isFirstPage", num == 1);
        o.addProperty("isLastPage", num >= pages);
        o.addProperty("hasPreviousPage", num > 1);
        o.addProperty("hasNextPage", num < pages);
        o.add("list", list);
        return o;
    }

    public static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        return a;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public String newToken(String userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }
}
