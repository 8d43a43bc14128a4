// Stand-in backend: the staff services (USER 9198, WORK 9199, DEV 9196, GIFT 9200) the staff
// app's xUtils services call, answering in the BaseEntity envelope {status "OK"|"ERROR",
// message, data}. Lists are filtered and paged from the store; submissions are stored.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Backend.*;

class StaffRoutes extends Routes {
    static final String A = "/api/1.0";

    StaffRoutes(Backend b) {
        super(b);
    }

    @Override
    void register() {
        // ---- employee / account (USER) ----
        b.any(USER, A + "/employee/login", this::login);
        b.any(USER, A + "/employee/{id}", this::employee);
        b.any(USER, A + "/employee/update", this::employeeUpdate);
        b.any(USER, A + "/employee/changepwd", this::changePwd);
        b.any(USER, A + "/employee/lastLoginArea", r -> {
            JsonObject e = get("employees", r.s("id"));
            if (e == null) return Reply.fail("员工不存在");
            take(e, r, "lastAreaName", "lastLoginArea");
            return Reply.done("切换成功");
        });
        b.any(USER, A + "/employee/byorderid", r -> {
            JsonObject w = get("workorders", r.s("id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : st.all("employees"))
                if (w == null || !Store.eq(s(e, "id"), s(w, "employeeId")))
                    out.add(obj("id", s(e, "id"), "name", s(e, "name"), "mobile", s(e, "mobile"),
                            "positionName", s(e, "positionName")));
            return Reply.ok(page(out, r));
        });
        b.any(USER, A + "/verifycodeinfo/sendCode", r -> sendCode(st, r.s("mtel")));
        b.any(USER, A + "/verifycodeinfo/getCodeInfo", r -> checkCode(st, r.s("mtel"), r.s("captcha"))
                ? Reply.done("验证成功") : Reply.fail("验证码错误或已过期"));
        b.any(USER, A + "/employeesign/add", r -> {
            if (get("employees", r.s("employeeId")) == null) return Reply.fail("签到失败：员工不存在");
            st.insert("employeeSigns", r.params());
            return Reply.done("签到成功");
        });
        // ---- areas (USER) ----
        b.any(USER, A + "/system/area/employeeArea/{id}", r -> {
            JsonObject e = get("employees", r.var("id"));
            if (e == null || s(e, "responsibleCommunity") == null) return Reply.fail("员工没有相关区域信息");
            JsonArray out = new JsonArray();
            for (String code : s(e, "responsibleCommunity").split(",")) {
                JsonObject a = st.first("areas", "code", code.trim());
                if (a != null) out.add(copy(a));
            }
            return Reply.ok(out);
        });
        b.any(USER, A + "/system/area/code", r -> Reply.ok(arr(st.where("areas", "parentCode", r.s("code", "0")))));
        // ---- households (USER) ----
        b.any(USER, A + "/resident/bycode", r -> Reply.ok(page(households(r, "querterState"), r)));
        b.any(USER, A + "/resident/scanCode/{code}", r -> {
            JsonObject h = findHousehold(r.var("code"));
            return h == null ? Reply.fail("未查询到该住户信息") : Reply.ok(scanView(h));
        });
        b.any(USER, A + "/resident/residentDetail", this::householdDetail);
        b.any(USER, A + "/resident/update", r -> {
            JsonObject h = get("households", r.s("id"));
            if (h == null) return Reply.fail("住户不存在");
            take(h, r, "icCode", "detailCode", "evaluation", "remarks");
            return Reply.done("保存成功");
        });
        b.any(USER, A + "/resident/{id}", r -> {
            JsonObject h = get("households", r.var("id"));
            return h == null ? Reply.fail("住户不存在") : Reply.ok(copy(h));
        });
        b.any(USER, A + "/residentappeal/list", r -> Reply.ok(obj("list",
                arr(filter(st.all("appeals"), r, "residentId")))));
        b.any(USER, A + "/residentappeal/verify", r -> {
            JsonObject a = get("appeals", r.s("id"));
            if (a == null) return Reply.fail("申诉不存在");
            take(a, r, "appealRemarks", "appealStatus");
            a.addProperty("verifyDate", Store.now());
            if ("1".equals(r.s("appealStatus"))) {
                JsonObject h = get("households", s(a, "residentId"));
                JsonObject u = get("users", s(a, "userId"));
                if (h != null && u != null) bindUser(h, u);
            }
            return Reply.done("申诉成功");
        });
        b.any(USER, A + "/platformresidentquarters", r -> Reply.ok(obj("list",
                arr(filter(st.all("quarters"), r, "residentId")))));
        // ---- household sub-records (USER) ----
        b.any(USER, A + "/residentmenu/get", this::houseMenus);
        b.any(USER, A + "/residenthouse/insertResidentHouse", r -> saveInfo(r, "house"));
        b.any(USER, A + "/residentpet/insertPet", r -> saveInfo(r, "pet"));
        b.any(USER, A + "/residentmusical/insertMusical", r -> saveInfo(r, "music"));
        b.any(USER, A + "/residentcar/getAll", r -> Reply.ok(arr(filter(st.all("cars"), r, "residentId"))));
        b.any(USER, A + "/residentcar/insertCar", r -> {
            if (r.s("residentId") == null) return need("residentId");
            st.insert("cars", take(new JsonObject(), r, "residentId", "residentCode", "name", "type", "licensePlate",
                    "serviceLife", "createBy"));
            return Reply.done("添加成功");
        });
        b.any(USER, A + "/residentcar/update", r -> {
            JsonObject c = get("cars", r.s("id"));
            if (c == null) return Reply.fail("车辆不存在");
            take(c, r, "name", "type", "licensePlate", "serviceLife");
            return Reply.done("修改成功");
        });
        b.any(USER, A + "/residenthouse/getPertain", r -> labels(get("households", r.s("residentId")), "house", r.i("sign", 1)));
        b.any(USER, A + "/residenthouse/addLabel", r -> addLabels(get("households", r.s("residentId")), "house", r));
        b.any(USER, A + "/residenthouse/delLabel", r -> delLabels(get("households", r.s("residentId")), r));
        b.any(USER, A + "/residentmember/getMember", r -> Reply.ok(arr(filter(st.all("members"), r, "residentId"))));
        b.any(USER, A + "/residentmember/add", r -> {
            if (r.s("residentId") == null || r.s("userName") == null) return need("residentId/userName");
            JsonObject m = r.params();
            m.remove("id");
            st.insert("members", m);
            return Reply.done("添加成功");
        });
        b.any(USER, A + "/residentmember/update", r -> {
            JsonObject m = get("members", r.s("id"));
            if (m == null) return Reply.fail("成员不存在");
            Store.merge(m, r.params());
            return Reply.done("修改成功");
        });
        b.any(USER, A + "/residentmember/getMemberLabel", r -> labels(get("members", r.s("id")), "member", r.i("sign", 1)));
        b.any(USER, A + "/residentmember/addLabel", r -> addLabels(get("members", r.s("id")), "member", r));
        b.any(USER, A + "/residentmember/delLabel", r -> delLabels(get("members", r.s("id")), r));
        // ---- publicity (USER) ----
        b.any(USER, A + "/residentpublicity/list", r -> Reply.ok(page(filter(st.all("publicities"), r,
                "areaCode", "publicityType", "publicityStatus", "residentId"), r)));
        b.any(USER, A + "/residentpublicity/update", r -> {
            JsonObject p = get("publicities", r.s("id"));
            if (p == null) return Reply.fail("宣传任务不存在");
            take(p, r, "residentMasterName", "phone", "address", "publicityFeedback", "feedbackImg", "updateBy");
            p.addProperty("publicityStatus", "1");
            p.addProperty("publicityDate", Store.now());
            finishEvent(r.s("eventId"));
            return Reply.done("宣传成功");
        });
        b.any(USER, A + "/residentpublicity/{id}", r -> detail("publicities", r.var("id")));
        // ---- points / red packets / lucky bags (GIFT) ----
        b.any(GIFT, A + "/pointtransaction", r -> transfer(r, r.i("type", 2)));
        b.any(GIFT, A + "/pointtransaction/freeFedTransation", r -> transfer(r, 3));
        // ---- to-dos (WORK) ----
        b.any(WORK, A + "/event/count/{id}", this::counts);
        b.any(WORK, A + "/event", r -> {
            List<JsonObject> l = filter(st.all("events"), r, "employeeId", "eventState");
            sortDesc(l, "createDate");
            return Reply.ok(page(l, r));
        });
        b.any(WORK, A + "/event/updateEventStatus", r -> {
            JsonObject e = get("events", r.s("id"));
            if (e == null) return Reply.fail("待办不存在");
            if (!"2".equals(s(e, "eventState"))) e.addProperty("eventState", r.s("eventStatus", "1"));
            return Reply.done("状态已更新");
        });
        // ---- inspection (WORK) ----
        b.any(WORK, A + "/amenityinfo/inspect", this::amenityPoints);
        b.any(WORK, A + "/amenityinfo/{id}", r -> {
            JsonObject a = get("amenities", r.var("id"));
            if (a == null) a = st.first("amenities", "amenityCode", r.var("id"));
            return a == null ? Reply.fail("设施不存在") : Reply.ok(copy(a));
        });
        b.any(WORK, A + "/amenityclassgist", r -> Reply.ok(obj("list", arr(filter(st.all("checkItems"), r, "checkType")))));
        b.any(WORK, A + "/inspectionfacilities/add", r -> facilityScore(r));
        b.any(WORK, A + "/inspectionfacilities/list", r -> myList("facilityRecords", r));
        b.any(WORK, A + "/inspectionfacilities/{id}", r -> detail("facilityRecords", r.var("id")));
        b.any(WORK, A + "/inspectionpickup/add", r -> pickupScore(r));
        b.any(WORK, A + "/inspectionpickup/list", r -> myList("pickupRecords", r));
        b.any(WORK, A + "/inspectionpickup/{id}", r -> detail("pickupRecords", r.var("id")));
        b.any(WORK, A + "/inspectiongarbageclassification/scanCodeQuery", r -> {
            JsonObject t = st.first("bagThrows", "barcode", r.s("barcode"));
            if (t == null) return Reply.fail("无法识别此编码");
            JsonObject o = copy(t);
            JsonObject h = get("households", s(t, "residentId"));
            if (h != null) {
                o.addProperty("fullName", s(h, "fullName"));
                o.addProperty("userName", s(h, "customerName"));
            }
            return Reply.ok(o);
        });
        b.any(WORK, A + "/inspectiongarbageclassification/scoreInsert", this::garbageScore);
        b.any(WORK, A + "/inspectiongarbageclassification/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            String date = r.s("date");
            for (JsonObject g : filter(st.all("garbageScores"), r, "employeeId"))
                if (date == null || String.valueOf(s(g, "createDate")).startsWith(date)) l.add(g);
            JsonObject o = page(l, r);
            o.addProperty("total", l.size());
            return Reply.ok(o);
        });
        b.any(WORK, A + "/inspectiongarbageclassification/daysOfInspect", r -> {
            String month = r.s("month", Store.today().substring(0, 7));
            java.util.TreeSet<Integer> days = new java.util.TreeSet<>();
            for (JsonObject g : filter(st.all("garbageScores"), r, "employeeId")) {
                String d = s(g, "createDate");
                if (d != null && d.startsWith(month) && d.length() >= 10) days.add(Integer.parseInt(d.substring(8, 10)));
            }
            JsonArray a = new JsonArray();
            for (Integer d : days) a.add(d);
            return Reply.ok(a);
        });
        b.any(WORK, A + "/inspectiongarbageclassification/{id}", r -> detail("garbageScores", r.var("id")));
        // ---- activities (WORK) ----
        b.any(WORK, A + "/activity/employee", r -> {
            List<JsonObject> l = new ArrayList<>();
            String me = r.s("employeeId");
            for (JsonObject a : filter(st.all("activities"), r, "activityStatus"))
                if (me == null || (","+s(a, "employeeIds")+",").contains("," + me + ",")) l.add(a);
            return Reply.ok(page(l, r));
        });
        b.any(WORK, A + "/activity/activityDetail/{id}", r -> detail("activities", r.var("id")));
        b.any(WORK, A + "/activity/complete", r -> {
            JsonObject a = get("activities", r.s("id"));
            if (a == null) return Reply.fail("活动不存在");
            a.addProperty("remarks", r.s("evaluate", s(a, "remarks")));
            if (r.s("images") != null) a.addProperty("images", join(s(a, "images"), r.s("images")));
            return Reply.done("活动信息录入成功");
        });
        b.any(WORK, A + "/activity/activityGiftDitribution/{id}", r -> {
            JsonObject a = get("activities", r.var("id"));
            if (a == null) return Reply.fail("活动不存在");
            return Reply.ok(obj("totalGift", s(a, "totalGift"), "residueGift", s(a, "residueGift"),
                    "giftResidueCount", arr(st.where("activityGifts", "activityId", r.var("id")))));
        });
        b.any(WORK, A + "/activitygiftgetrecord/add", this::activityGift);
        b.any(WORK, A + "/activitygiftgetrecord/list", r -> {
            List<JsonObject> l = filter(st.all("activityGiftRecords"), r, "activityId");
            sortDesc(l, "getDate");
            return Reply.ok(page(l, r));
        });
        // ---- gifts and shop orders (WORK) ----
        b.any(WORK, A + "/presentconvert/listpresent", r -> Reply.ok(page(st.all("presents"), r)));
        b.any(WORK, A + "/presentconvert/convert", this::convertPresent);
        b.any(WORK, A + "/presentrecord", r -> {
            List<JsonObject> l = filter(st.all("presentRecords"), r, "operator");
            sortDesc(l, "createDate");
            return Reply.ok(page(l, r));
        });
        b.any(WORK, A + "/shopsorders/orderCode", r -> {
            JsonObject o = st.first("shopOrders", "orderCode", r.s("orderCode"));
            if (o == null) return Reply.fail("订单不存在");
            if ("1".equals(s(o, "exchangeState"))) return Reply.fail("该订单已兑换");
            return Reply.ok(copy(o));
        });
        b.any(WORK, A + "/shopsorders/exchange", r -> {
            JsonObject o = st.first("shopOrders", "orderCode", r.s("orderCode"));
            if (o == null) return Reply.fail("订单不存在");
            if ("1".equals(s(o, "exchangeState"))) return Reply.fail("该订单已兑换");
            o.addProperty("exchangeState", "1");
            o.addProperty("employeeId", r.s("employeeId"));
            o.addProperty("exchangeDate", Store.now());
            return Reply.done("兑换成功");
        });
        b.any(WORK, A + "/postexchange", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : filter(st.where("shopOrders", "exchangeState", "1"), r, "employeeId"))
                l.add(Store.merge(copy(o), obj("presentName", s(o, "name"), "userName", s(o, "trueName"),
                        "createDate", s(o, "exchangeDate")))); // exchange records read as gift records
            sortDesc(l, "exchangeDate");
            return Reply.ok(page(l, r));
        });
        // ---- recycling (WORK) ----
        b.any(WORK, A + "/ordercommon", this::recycleOrders);
        b.any(WORK, A + "/ordercommon/recoverybyresidentApp", this::recycleRank);
        b.any(WORK, A + "/ordercommon/{id}", r -> detail("recycleOrders", r.var("id")));
        b.any(WORK, A + "/recyclegarbage/snatchorder", r -> orderState(r, "1", "2", "接单成功"));
        b.any(WORK, A + "/recyclegarbage/cancelordercommon", r -> orderState(r, "2", "1", "取消订单成功"));
        b.any(WORK, A + "/recyclegarbage/localerecycle", this::localeRecycle);
        b.any(WORK, A + "/recyclegarbage/updateordercommon", r -> {
            JsonObject o = get("recycleOrders", r.s("orderId"));
            if (o == null) return Reply.fail("订单不存在");
            take(o, r, "point");
            o.add("recycleDetailList", details(r.arr("recycleDetails")));
            o.addProperty("publishStatue", "3");
            return Reply.ok(new com.google.gson.JsonPrimitive(s(o, "id")), "编辑成功");
        });
        b.any(WORK, A + "/recyclegarbage/garbageinfo/{code}", r -> Reply.ok(garbageTypes(false)));
        b.any(WORK, A + "/recyclegarbage/ordercount/{id}", r -> {
            int[] n = new int[5];
            for (JsonObject o : st.all("recycleOrders")) {
                int k = (int) Store.num(o, "publishStatue");
                boolean mine = Store.eq(s(o, "recycleId"), r.var("id"));
                if (k == 1 || (k >= 2 && k <= 4 && mine)) n[k]++;
            }
            return Reply.ok(obj("initial", n[1], "verified", n[2], "recycle", n[3], "completed", n[4]));
        });
        // ---- bags (DEV + WORK) ----
        b.any(DEV, A + "/manual/bags/receive", r -> {
            JsonObject roll = findRoll(r.s("barcode"));
            if (roll == null) return Reply.fail("无效的垃圾袋编码");
            if ("1".equals(s(roll, "sendState"))) return Reply.fail("该垃圾袋已发放");
            JsonObject o = copy(roll);
            o.addProperty("areaCode", r.s("areaCode", s(roll, "areaCode")));
            o.addProperty("areaName", r.s("areaName", s(roll, "areaName")));
            return Reply.ok(o);
        });
        b.any(DEV, A + "/manual/bags/send", r -> {
            JsonObject roll = findRoll(r.s("startNo"));
            if (roll == null) return Reply.fail("无效的垃圾袋编码");
            if ("1".equals(s(roll, "sendState"))) return Reply.fail("该垃圾袋已发放");
            roll.addProperty("sendState", "1");
            st.insert("bagSends", r.params());
            return Reply.done("发放成功");
        });
        b.any(WORK, A + "/project/bags/provide", this::bagStats);
        // ---- exams (WORK) ----
        b.any(WORK, A + "/exam/examlist", r -> Reply.ok(page(st.all("exams"), r)));
        b.any(WORK, A + "/examrecord/records", r -> {
            List<JsonObject> l = filter(st.all("examRecords"), r, "employeeId");
            sortDesc(l, "examStartTime");
            return Reply.ok(page(l, r));
        });
        b.any(WORK, A + "/examquestionbank/questionbank", r -> {
            List<JsonObject> l = filter(st.all("questions"), r, "typeId");
            int n = r.i("subjectCount", l.size());
            return Reply.ok(arr(l.subList(0, Math.min(n, l.size()))));
        });
        b.any(WORK, A + "/examrecord/add", r -> {
            JsonObject ex = get("exams", r.s("examId"));
            if (ex == null) return Reply.fail("考试不存在");
            JsonObject rec = take(new JsonObject(), r, "employeeId", "examId", "examScore", "examMin");
            rec.addProperty("examTitle", s(ex, "examTitle"));
            rec.addProperty("standardScore", Store.num(ex, "standardScore"));
            rec.addProperty("examStartTime", Store.now());
            st.insert("examRecords", rec);
            return Reply.done("提交成功");
        });
        // ---- work orders (WORK) ----
        b.any(WORK, A + "/workorder", r -> {
            List<JsonObject> l = filter(st.all("workorders"), r, "employeeId", "orderState");
            sortDesc(l, "createDate");
            return Reply.ok(page(l, r));
        });
        b.any(WORK, A + "/workorder/participate", r -> {
            List<JsonObject> l = new ArrayList<>();
            String me = r.s("employeeId");
            for (JsonObject w : st.all("workorders"))
                if (Store.eq(s(w, "employeeId"), me) || Store.eq(s(w, "distributionId"), me)
                        || (","+s(w, "participants")+",").contains("," + me + ",")) l.add(w);
            sortDesc(l, "createDate");
            return Reply.ok(page(l, r));
        });
        b.any(WORK, A + "/workorder/redistribution", r -> {
            JsonObject w = get("workorders", r.s("id"));
            JsonObject to = get("employees", r.s("employeeId"));
            JsonObject me = get("employees", r.s("distributionId"));
            if (w == null || to == null) return Reply.fail("工单或员工不存在");
            w.addProperty("participants", join(s(w, "participants"), s(w, "employeeId")));
            w.addProperty("employeeId", s(to, "id"));
            w.addProperty("empolyeeName", s(to, "name"));
            w.addProperty("distributionId", me == null ? null : s(me, "id"));
            w.addProperty("distributionName", me == null ? null : s(me, "name"));
            for (JsonObject e : st.where("events", "id", r.s("eventId"))) e.addProperty("employeeId", s(to, "id"));
            return Reply.done("指派成功");
        });
        b.any(WORK, A + "/workorder/feedback/employee", r -> {
            JsonObject w = get("workorders", r.s("id"));
            if (w == null) return Reply.fail("工单不存在");
            if (r.s("dealFeedback") == null) return Reply.fail("请填写处理反馈");
            take(w, r, "dealFeedback");
            w.addProperty("orderState", 2);
            w.addProperty("dealTime", Store.now());
            finishEvent(r.s("eventId"));
            return Reply.done("反馈成功");
        });
        b.any(WORK, A + "/workorder/{id}", r -> detail("workorders", r.var("id")));
        // ---- devices (DEV) ----
        b.any(DEV, A + "/terminal/list", r -> {
            JsonObject o = page(filter(st.all("terminals"), r, "areaCode", "terminalType", "terminalState"), r);
            o.addProperty("total", String.valueOf(o.get("total").getAsInt()));
            return Reply.ok(o);
        });
        b.any(DEV, A + "/terminal/update", r -> {
            JsonObject t = st.first("terminals", "terminalNo", r.s("terminalNo"));
            if (t == null) return Reply.fail("设备不存在");
            take(t, r, "terminalState", "remarks");
            if (r.s("goodsNum") != null) t.addProperty("goodsNums", r.i("goodsNum", 0));
            t.addProperty("lastTime", Store.now());
            return Reply.done("提交成功");
        });
        b.any(DEV, A + "/terminal/{id}", r -> detail("terminals", r.var("id")));
    }

    // ================= helpers =================

    Reply detail(String col, String id) {
        JsonObject o = get(col, id);
        return o == null ? Reply.fail("记录不存在") : Reply.ok(copy(o));
    }

    Reply myList(String col, Req r) {
        List<JsonObject> l = filter(st.all(col), r, "employeeId");
        sortDesc(l, "createDate");
        return Reply.ok(page(l, r));
    }

    static String join(String a, String b) {
        if (a == null || a.isEmpty()) return b;
        if (b == null || b.isEmpty()) return a;
        return a + "," + b;
    }

    void finishEvent(String eventId) {
        JsonObject e = get("events", eventId);
        if (e != null) e.addProperty("eventState", 2);
    }

    static Reply sendCode(Store st, String mtel) {
        if (mtel == null || !mtel.matches("1\\d{10}")) return Reply.fail("请输入正确的手机号");
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        JsonObject c = st.first("codes", "mtel", mtel);
        if (c == null) c = st.insert("codes", obj("mtel", mtel));
        c.addProperty("code", code);
        c.addProperty("time", System.currentTimeMillis());
        // The code is only printed to standard error; no text message goes to the phone, though
        // the reply reports it as sent.
        System.err.println("[backend] SMS code for " + mtel + ": " + code);
        return Reply.ok(obj("mtel", mtel, "expire", 600), "验证码已发送");
    }

    static boolean checkCode(Store st, String mtel, String code) {
        JsonObject c = st.first("codes", "mtel", mtel);
        return c != null && code != null && code.equals(s(c, "code"))
                && System.currentTimeMillis() - (long) Store.num(c, "time") < 10 * 60 * 1000;
    }

    /** Employee as the app reads it (UserEntity / UserMsgInfo fields), without the password. */
    JsonObject view(JsonObject e) {
        JsonObject o = copy(e);
        o.remove("pwd");
        o.addProperty("examine", "1");
        o.addProperty("lastAreaNameEmp", s(o, "lastAreaName"));
        o.addProperty("lastAreaCodeEmp", s(o, "lastLoginArea"));
        return o;
    }

    Reply login(Req r) {
        String mobile = r.s("mobile"), pwd = r.s("pwd");
        if (mobile == null || pwd == null) return Reply.fail("请输入手机号和密码");
        JsonObject e = st.first("employees", "mobile", mobile);
        if (e == null) return Reply.fail("该手机号未注册");
        if (!pwd.equals(s(e, "pwd"))) return Reply.fail("密码错误");
        e.addProperty("lastLoginTime", Store.now());
        return Reply.ok(view(e), "登录成功");
    }

    Reply employee(Req r) {
        JsonObject e = get("employees", r.var("id"));
        return e == null ? Reply.fail("员工不存在") : Reply.ok(view(e));
    }

    /** employee/update: a password change when oldPwd is sent, else a profile edit. */
    Reply employeeUpdate(Req r) {
        JsonObject e = get("employees", r.s("id"));
        if (e == null) return Reply.fail("员工不存在");
        if (r.s("oldPwd") != null) {
            if (!r.s("oldPwd").equals(s(e, "pwd"))) return Reply.fail("原密码错误");
            if (r.s("pwd") == null) return Reply.fail("请输入新密码");
            e.addProperty("pwd", r.s("pwd"));
            return Reply.done("修改成功");
        }
        take(e, r, "headImg", "birthday", "gender", "name");
        return Reply.done("修改成功");
    }

    Reply changePwd(Req r) {
        JsonObject e = st.first("employees", "mobile", r.s("mobile"));
        if (e == null) return Reply.fail("该手机号未注册");
        if (!checkCode(st, r.s("mobile"), r.s("verificationCode"))) return Reply.fail("验证码错误或已过期");
        if (r.s("pwd") == null) return Reply.fail("请输入新密码");
        e.addProperty("pwd", r.s("pwd"));
        return Reply.done("修改成功");
    }

    /** Home badges: type 0 propaganda, 1 work orders, 2 inspection, 3 recycling, 4 to-dos, 5 household. */
    Reply counts(Req r) {
        String id = r.var("id");
        JsonObject e = get("employees", id);
        if (e == null) return Reply.fail("员工不存在");
        String area = s(e, "lastLoginArea");
        int[] n = new int[6];
        for (JsonObject p : st.all("publicities"))
            if (Store.eq(s(p, "publicityStatus"), "0") && Store.eq(s(p, "areaCode"), area)) n[0]++;
        for (JsonObject w : st.all("workorders"))
            if (Store.eq(s(w, "orderState"), "1") && Store.eq(s(w, "employeeId"), id)) n[1]++;
        for (JsonObject a : st.all("amenities"))
            if (!"true".equals(s(a, "inspectStatus")) && Store.eq(s(a, "areaCode"), area)) n[2]++;
        for (JsonObject o : st.all("recycleOrders"))
            if (Store.eq(s(o, "publishStatue"), "1")) n[3]++;
        for (JsonObject v : st.all("events"))
            if (Store.eq(s(v, "eventState"), "0") && Store.eq(s(v, "employeeId"), id)) n[4]++;
        for (JsonObject v : st.all("appeals"))
            if (Store.eq(s(v, "appealStatus"), "0") && Store.eq(s(v, "areaCode"), area)) n[5]++;
        JsonArray out = new JsonArray();
        for (int t = 0; t < n.length; t++) out.add(obj("type", t, "num", n[t]));
        return Reply.ok(out);
    }

    // ---- households ----

    /** Households under an area code (prefix), by state (0/absent = all) and keyword. */
    List<JsonObject> households(Req r, String stateParam) {
        String code = r.s("code");
        String state = r.s(stateParam);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : st.all("households")) {
            if (code != null && (s(h, "areaCode") == null || !s(h, "areaCode").startsWith(code))) continue;
            if (state != null && !"0".equals(state) && !Store.eq(state, s(h, "residentQuartersState"))) continue;
            out.add(h);
        }
        return Store.search(out, r.s("param"), "fullName", "customerName", "customerMobile", "residentCode");
    }

    JsonObject findHousehold(String code) {
        for (String f : new String[]{"residentCode", "customerMobile", "houseCodeX"}) {
            JsonObject h = st.first("households", f, code);
            if (h != null) return h;
        }
        JsonObject u = st.first("users", "mobile", code);
        return u == null ? null : get("households", s(u, "residentId"));
    }

    JsonObject scanView(JsonObject h) {
        return obj("id", Store.num(h, "residentId") == 0 ? s(h, "id") : s(h, "residentId"),
                "userId", s(h, "customerId"), "userName", s(h, "customerName"), "userPhone", s(h, "customerMobile"),
                "fullName", s(h, "fullName"), "areaCode", s(h, "areaCode"), "areaName", s(h, "areaName"),
                "residentNumber", s(h, "residentQuartersState"), "residentCode", s(h, "residentCode"));
    }

    void bindUser(JsonObject h, JsonObject u) {
        h.addProperty("customerId", s(u, "id"));
        h.addProperty("customerName", s(u, "trueName"));
        h.addProperty("customerMobile", s(u, "mobile"));
        h.addProperty("residentQuartersState", "2");
        u.addProperty("residentId", s(h, "id"));
        u.addProperty("houseCode", s(h, "residentCode"));
        u.addProperty("isBind", "1");
    }

    Reply householdDetail(Req r) {
        JsonObject h = get("households", r.s("residentId"));
        if (h == null) return Reply.fail("住户不存在");
        JsonObject u = get("users", r.s("customerId", s(h, "customerId")));
        JsonObject o = copy(h);
        o.addProperty("points", u == null ? 0 : (int) Store.num(u, "points"));
        o.addProperty("totalAmounts", u == null ? 0 : (int) Store.num(u, "amount"));
        o.addProperty("freefedNums", u == null ? "0" : String.valueOf((int) Store.num(u, "freefednums")));
        double sum = 0;
        int n = 0;
        for (JsonObject g : st.where("garbageScores", "residentId", s(h, "id"))) {
            sum += Store.num(g, "score");
            n++;
        }
        double avg = n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
        o.addProperty("classificationScore", avg);
        o.addProperty("classificationLevel", avg >= 8 ? "优秀" : avg >= 6 ? "良好" : n == 0 ? "暂无" : "待改进");
        int rank = 1;
        for (JsonObject other : st.where("households", "areaCode", s(h, "areaCode"))) {
            double s2 = 0;
            int n2 = 0;
            for (JsonObject g : st.where("garbageScores", "residentId", s(other, "id"))) {
                s2 += Store.num(g, "score");
                n2++;
            }
            if (n2 > 0 && s2 / n2 > avg) rank++;
        }
        o.addProperty("classificationRank", rank);
        o.addProperty("selfCount", st.where("selfScores", "residentId", s(h, "id")).size());
        boolean appeal = false;
        for (JsonObject a : st.where("appeals", "residentId", s(h, "id")))
            if ("0".equals(s(a, "appealStatus"))) appeal = true;
        o.addProperty("appealStatus", appeal);
        boolean pub = false;
        for (JsonObject p : st.where("publicities", "residentId", s(h, "id")))
            if ("1".equals(s(p, "publicityStatus"))) pub = true;
        o.addProperty("publicityStatus", pub);
        o.addProperty("sendBagStatus", !st.where("bagSends", "residentId", s(h, "id")).isEmpty());
        return Reply.ok(o);
    }

    /** Points (type 2), red packet money (type 1) or lucky bags (type 3) given to a resident. */
    Reply transfer(Req r, int type) {
        JsonObject u = get("users", r.s("userId"));
        if (u == null) u = st.first("users", "mobile", r.s("account"));
        if (u == null) return Reply.fail("该住户未绑定用户，无法赠送");
        int amount = r.i("amount", 0);
        if (amount <= 0) return Reply.fail("输入数值不正确");
        String field = type == 1 ? "amount" : type == 3 ? "freefednums" : "points";
        u.addProperty(field, Store.num(u, field) + amount);
        JsonObject t = take(new JsonObject(), r, "account", "amount", "changeType", "operator", "souceType", "userId",
                "usercompareId");
        t.addProperty("type", type);
        t.addProperty("balance", Store.num(u, field));
        st.insert("pointTransactions", t);
        return Reply.ok(t, type == 1 ? "红包赠送成功" : type == 3 ? "福袋赠送成功" : "积分赠送成功");
    }

    // ---- house / pet / musical situation ----

    static final String[][] INFO_FIELDS = {
            {"房屋来源", "source"}, {"居住情况", "living"}, {"房屋装修情况", "decoration"}, {"房屋面积", "area"},
            {"房屋户型", "type"}, {"宠物数量", "numbers"}, {"宠物类型", "type"}, {"乐器类型", "type"},
            {"乐器使用年限", "serviceLife"}, {"乐器使用平均时长", "frequency"}, {"是否参加过比赛", "game"}};

    static String kind(String parentCode) {
        return "PETSITUATION".equals(parentCode) ? "pet" : "MUSICAL_INSTRUMENTS".equals(parentCode) ? "music" : "house";
    }

    /** Menu groups of a parentCode, with the resident's saved choices marked display "1". */
    Reply houseMenus(Req r) {
        String kind = kind(r.s("parentCode"));
        JsonObject saved = null;
        for (JsonObject i : st.where("houseInfos", "residentId", r.s("residentId")))
            if (kind.equals(s(i, "kind"))) saved = i;
        JsonArray out = new JsonArray();
        for (JsonObject g : st.where("houseMenus", "parentCode", r.s("parentCode"))) {
            String field = null;
            for (String[] f : INFO_FIELDS) if (f[0].equals(s(g, "name"))) field = f[1];
            String chosen = saved == null || field == null ? null : s(saved, field);
            boolean multi = chosen != null && chosen.contains(",");
            boolean spinner = "music".equals(kind) && !"type".equals(field);
            JsonArray menu = new JsonArray();
            JsonArray opts = g.getAsJsonArray("options");
            for (int i = 0; i < opts.size(); i++) {
                boolean on = false;
                if (chosen != null) {
                    if (multi || "type".equals(field) && !"house".equals(kind))
                        on = ("," + chosen + ",").contains("," + (i + 1) + ",");
                    else on = Store.eq(chosen, String.valueOf(spinner ? i + 1 : i));
                }
                menu.add(obj("keyName", opts.get(i).getAsString(), "display", on ? "1" : "0"));
            }
            out.add(obj("id", saved == null ? "" : s(saved, "id"), "name", s(g, "name"),
                    "remarks", saved == null ? "" : s(saved, "remarks"), "menuList", menu));
        }
        return Reply.ok(out);
    }

    Reply saveInfo(Req r, String kind) {
        if (r.s("residentId") == null) return need("residentId");
        JsonObject saved = null;
        for (JsonObject i : st.where("houseInfos", "residentId", r.s("residentId")))
            if (kind.equals(s(i, "kind"))) saved = i;
        JsonObject p = r.params();
        p.remove("id");
        p.addProperty("kind", kind);
        if (saved == null) st.insert("houseInfos", p);
        else Store.merge(saved, p);
        return Reply.done("信息更新成功");
    }

    // ---- labels ----

    Reply labels(JsonObject owner, String kind, int sign) {
        if (owner == null) return Reply.fail("记录不存在");
        String used = "," + (s(owner, "labels") == null ? "" : s(owner, "labels")) + ",";
        JsonArray out = new JsonArray();
        for (JsonObject l : st.where("labels", "kind", kind)) {
            boolean has = used.contains("," + s(l, "id") + ",");
            if (sign == 1 ? has : !has) out.add(copy(l));
        }
        return Reply.ok(out);
    }

    Reply addLabels(JsonObject owner, String kind, Req r) {
        if (owner == null) return Reply.fail("记录不存在");
        List<String> ids = new ArrayList<>();
        if (s(owner, "labels") != null) for (String x : s(owner, "labels").split(",")) if (!x.isEmpty()) ids.add(x);
        for (String x : r.s("usedLabel", "").split(",")) if (!x.trim().isEmpty() && !ids.contains(x.trim())) ids.add(x.trim());
        String[] colors = {"#26c6da", "#ff9800", "#8bc34a", "#e91e63", "#3f51b5"};
        for (String name : r.s("addLabel", "").split(",")) {
            name = name.trim();
            if (name.isEmpty()) continue;
            JsonObject l = null;
            for (JsonObject x : st.where("labels", "kind", kind)) if (name.equals(s(x, "label"))) l = x;
            if (l == null) l = st.insert("labels", obj("label", name, "kind", kind,
                    "color", colors[st.all("labels").size() % colors.length], "createBy", r.s("createBy")));
            if (!ids.contains(s(l, "id"))) ids.add(s(l, "id"));
        }
        if (ids.size() > 10) return Reply.fail("标签最多10个");
        owner.addProperty("labels", String.join(",", ids));
        return Reply.done("添加成功");
    }

    Reply delLabels(JsonObject owner, Req r) {
        if (owner == null) return Reply.fail("记录不存在");
        List<String> del = java.util.Arrays.asList(r.s("usedLabel", "").split(","));
        List<String> keep = new ArrayList<>();
        if (s(owner, "labels") != null) for (String x : s(owner, "labels").split(",")) if (!x.isEmpty() && !del.contains(x)) keep.add(x);
        owner.addProperty("labels", String.join(",", keep));
        return Reply.done("删除成功");
    }

    // ---- inspection ----

    /** Facility points of a community and inspect type, each with its check items. */
    Reply amenityPoints(Req r) {
        Map<String, JsonObject> points = new LinkedHashMap<>();
        for (JsonObject a : filter(st.all("amenities"), r, "areaCode", "inspectType")) {
            String key = s(a, "amenityareaName");
            JsonObject p = points.get(key);
            if (p == null) {
                p = obj("amenityName", key, "inspectStatus", true, "inspectCheckEntities", new JsonArray());
                points.put(key, p);
            }
            JsonObject item = copy(a);
            boolean done = "true".equals(s(a, "inspectStatus"));
            item.addProperty("inspectStatus", done);
            p.getAsJsonArray("inspectCheckEntities").add(item);
            if (!done) p.addProperty("inspectStatus", false);
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : points.values()) out.add(p);
        return Reply.ok(out);
    }

    /** Check items with counts, each worth score points off 100. */
    JsonArray gist(JsonArray dtos, double[] lost) {
        JsonArray out = new JsonArray();
        for (JsonElement e : dtos) {
            if (!e.isJsonObject()) continue;
            JsonObject d = e.getAsJsonObject().deepCopy();
            JsonObject item = get("checkItems", s(d, "id"));
            if (item != null) {
                if (s(d, "checkName") == null) d.addProperty("checkName", s(item, "checkName"));
                if (s(d, "score") == null) d.addProperty("score", Store.num(item, "score"));
            }
            lost[0] += Store.num(d, "score") * Store.num(d, "count");
            out.add(d);
        }
        return out;
    }

    Reply facilityScore(Req r) {
        JsonObject a = null;
        for (JsonObject x : st.where("amenities", "amenityId", r.s("amenityId")))
            if (r.s("amenityAreaCode") == null || Store.eq(s(x, "amenityareaCode"), r.s("amenityAreaCode"))) a = x;
        if (a == null) return Reply.fail("设施不存在");
        double[] lost = {0};
        JsonObject rec = take(new JsonObject(), r, "amenityAreaCode", "amenityId", "employeeId", "inspeImg", "scoreRemak",
                "eventId");
        rec.add("classgistDTOS", gist(r.arr("classgistDTOS"), lost));
        rec.addProperty("inspeScore", (int) Math.max(0, 100 - lost[0]));
        rec.addProperty("amenityAreaName", s(a, "amenityareaName"));
        rec.addProperty("amenityName", s(a, "amenityName"));
        rec.addProperty("areaName", s(a, "areaName"));
        st.insert("facilityRecords", rec);
        a.addProperty("inspectStatus", true);
        a.addProperty("secondId", rec.get("id").getAsLong());
        a.addProperty("inspectTime", Store.now());
        finishEvent(r.s("eventId"));
        return Reply.done("评分成功");
    }

    Reply pickupScore(Req r) {
        JsonObject a = st.first("amenities", "amenityCode", r.s("amenityCode"));
        if (a == null) return Reply.fail("设施不存在");
        double[] lost = {0};
        JsonObject rec = take(new JsonObject(), r, "amenityareaId", "amenityCode", "employeeId", "checkImg", "remarks");
        JsonArray found = new JsonArray(); // the detail lists the problems found (toggled on) as its deductions
        for (JsonElement e : gist(r.arr("classgistDTOS"), lost))
            if (Store.num(e.getAsJsonObject(), "count") > 0) found.add(e);
        rec.add("classgistDTOS", found);
        rec.addProperty("cleanupScore", String.valueOf((int) Math.max(0, 100 - lost[0])));
        rec.addProperty("amenityareaName", s(a, "amenityareaName"));
        rec.addProperty("areaName", s(a, "areaName"));
        st.insert("pickupRecords", rec);
        a.addProperty("inspectStatus", true);
        a.addProperty("secondId", rec.get("id").getAsLong());
        a.addProperty("inspectTime", Store.now());
        return Reply.done("评分成功");
    }

    Reply garbageScore(Req r) {
        JsonObject rec = take(new JsonObject(), r, "residentId", "employeeId", "employeeName", "employeePhone", "barcode",
                "image", "score", "remarks", "tags", "eventId");
        if (r.s("residentId") == null) {
            JsonObject t = st.first("bagThrows", "barcode", r.s("barcode"));
            if (t == null) return Reply.fail("无法识别此编码");
            rec.addProperty("residentId", s(t, "residentId"));
        }
        JsonObject h = get("households", s(rec, "residentId"));
        if (h == null) return Reply.fail("住户不存在");
        rec.addProperty("areaName", s(h, "fullName"));
        rec.addProperty("fullName", s(h, "fullName"));
        rec.addProperty("userName", s(h, "customerName"));
        st.insert("garbageScores", rec);
        finishEvent(r.s("eventId"));
        return Reply.done("评分成功");
    }

    // ---- activities / gifts ----

    Reply activityGift(Req r) {
        JsonObject a = get("activities", r.s("activityId"));
        JsonObject g = get("activityGifts", r.s("giftId"));
        if (a == null || g == null) return Reply.fail("活动或礼品不存在");
        int n = r.i("getCount", 0);
        if (n <= 0) return Reply.fail("请输入发放数量");
        if (n > Store.num(g, "giftCount")) return Reply.fail("礼品剩余数量不足");
        g.addProperty("giftCount", (int) Store.num(g, "giftCount") - n);
        a.addProperty("residueGift", (int) Store.num(a, "residueGift") - n);
        JsonObject rec = take(new JsonObject(), r, "issuer", "giftName", "activityId", "receiverName", "userMobile",
                "giftId", "getDate");
        rec.addProperty("getCount", n);
        if (s(rec, "giftName") == null) rec.addProperty("giftName", s(g, "giftName"));
        if (s(rec, "getDate") == null) rec.addProperty("getDate", Store.now());
        st.insert("activityGiftRecords", rec);
        return Reply.done("礼品发放成功");
    }

    Reply convertPresent(Req r) {
        JsonObject p = get("presents", r.s("presentId"));
        if (p == null) return Reply.fail("礼品不存在");
        JsonObject u = get("users", r.s("userId"));
        if (u == null) u = st.first("users", "mobile", r.s("account"));
        if (u == null) return Reply.fail("用户不存在");
        double price = Store.num(p, "amount");
        if (Store.num(p, "stock") < 1) return Reply.fail("礼品库存不足");
        if (Store.num(u, "points") < price) return Reply.fail("用户积分不足");
        u.addProperty("points", Store.num(u, "points") - price);
        p.addProperty("stock", (int) Store.num(p, "stock") - 1);
        st.insert("presentRecords", obj("operator", r.s("employeeId"), "userId", s(u, "id"), "account", s(u, "mobile"),
                "userName", s(u, "trueName"), "presentId", s(p, "id"), "presentName", s(p, "presentName"),
                "image", s(p, "image"), "amount", price, "createDate", Store.now()));
        return Reply.done("兑换成功");
    }

    // ---- recycling ----

    Reply recycleOrders(Req r) {
        String state = r.s("publishStatue");
        String me = r.s("recycleId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.all("recycleOrders")) {
            if (state != null && !Store.eq(state, s(o, "publishStatue"))) continue;
            if (!"1".equals(s(o, "publishStatue")) && me != null && !Store.eq(me, s(o, "recycleId"))) continue;
            l.add(o);
        }
        sortDesc(l, "createDate");
        return Reply.ok(page(l, r));
    }

    Reply orderState(Req r, String from, String to, String msg) {
        JsonObject o = get("recycleOrders", r.s("orderId"));
        if (o == null) return Reply.fail("订单不存在");
        if (!from.equals(s(o, "publishStatue"))) return Reply.fail("订单状态已变更");
        o.addProperty("publishStatue", to);
        o.addProperty("recycleId", "2".equals(to) ? r.s("recycleId") : null);
        o.addProperty("recycleName", s(o, "publisher")); // the householder, as the app reads it
        return Reply.done(msg);
    }

    JsonArray details(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (!e.isJsonObject()) continue;
            JsonObject i = e.getAsJsonObject();
            String gid = s(i, "garbageId") != null ? s(i, "garbageId") : s(i, "id");
            double q = Store.num(i, "quantity");
            out.add(obj("garbageId", Long.parseLong(gid == null ? "0" : gid.replaceAll("\\..*", "")),
                    "garbage", s(i, "garbage"), "unit", s(i, "unit"), "pic", s(i, "pic"), "point", Store.num(i, "point"),
                    "quantity", s(i, "quantity"), "totalPoint", s(i, "totalPoint") != null ? Store.num(i, "totalPoint")
                            : q * Store.num(i, "point")));
        }
        return out;
    }

    Reply localeRecycle(Req r) {
        JsonObject o = get("recycleOrders", r.s("orderId"));
        JsonObject u = get("users", r.s("userId"));
        if (o == null) {
            o = st.insert("recycleOrders", take(new JsonObject(), r, "address", "mobile", "userId", "publisher", "commcode"));
            o.addProperty("rangeDate", Store.today());
        }
        take(o, r, "cash", "point", "recycleId", "recycleMode", "commcode");
        o.add("recycleDetailList", details(r.arr("recycleDetails")));
        o.addProperty("publishStatue", "3");
        o.addProperty("recycleTime", Store.now());
        if (s(o, "recycleName") == null) o.addProperty("recycleName", s(o, "publisher")); // the householder
        if (u != null) u.addProperty("points", Store.num(u, "points") + Store.num(r.p, "point"));
        finishEvent(r.s("eventId"));
        return Reply.ok(new com.google.gson.JsonPrimitive(s(o, "id")), "回收成功");
    }

    Reply recycleRank(Req r) {
        String start = r.s("startTime"), end = r.s("endTime");
        Map<String, JsonObject> byUser = new LinkedHashMap<>();
        for (JsonObject o : st.all("recycleOrders")) {
            int k = (int) Store.num(o, "publishStatue");
            if (k < 3) continue;
            String day = s(o, "recycleTime") == null ? "" : s(o, "recycleTime").substring(0, 10);
            if (start != null && day.compareTo(start) < 0 || end != null && day.compareTo(end) > 0) continue;
            String area = r.s("areaCode");
            if (area != null && s(o, "commcode") != null && !s(o, "commcode").startsWith(area)) continue;
            String uid = s(o, "userId") == null ? s(o, "mobile") : s(o, "userId");
            JsonObject row = byUser.get(uid);
            if (row == null) {
                JsonObject a = st.first("areas", "code", s(o, "commcode"));
                row = obj("userId", uid, "userName", s(o, "publisher"), "userPhone", s(o, "mobile"),
                        "areaname", a == null ? "" : s(a, "name"), "summoney", 0, "sumpoint", 0, "sumweight", 0);
                byUser.put(uid, row);
            }
            row.addProperty("summoney", Store.num(row, "summoney") + Store.num(o, "cash"));
            row.addProperty("sumpoint", Store.num(row, "sumpoint") + Store.num(o, "point"));
            double w = 0;
            if (o.has("recycleDetailList")) for (JsonElement d : o.getAsJsonArray("recycleDetailList"))
                w += Store.num(d.getAsJsonObject(), "quantity");
            row.addProperty("sumweight", Store.num(row, "sumweight") + w);
        }
        List<JsonObject> l = new ArrayList<>(byUser.values());
        final String key = "1".equals(r.s("sortRule")) ? "summoney" : "2".equals(r.s("sortRule")) ? "sumweight" : "sumpoint";
        l.sort((x, y) -> Double.compare(Store.num(y, key), Store.num(x, key)));
        return Reply.ok(page(l, r));
    }

    /** Recyclable goods by type; resident=true gives the "name(price)" text the resident list splits. */
    JsonArray garbageTypes(boolean resident) {
        JsonArray out = new JsonArray();
        for (JsonObject t : st.all("garbageTypes")) {
            JsonObject o = copy(t);
            JsonArray items = new JsonArray();
            for (JsonObject g : st.where("garbages", "typeId", s(t, "id"))) {
                JsonObject x = copy(g);
                if (resident) x.addProperty("garbage", s(g, "garbage") + "(" + s(g, "point") + "/" + s(g, "unit") + ")");
                items.add(x);
            }
            o.add("recycleGarbageList", items);
            out.add(o);
        }
        return out;
    }

    // ---- bags ----

    JsonObject findRoll(String code) {
        if (code == null) return null;
        JsonObject roll = st.first("bagRolls", "barcode", code);
        return roll != null ? roll : st.first("bagRolls", "startNo", code);
    }

    Reply bagStats(Req r) {
        String area = r.s("areaCode", "");
        String month = r.s("dateTime", "");
        int provide = r.i("provideType", 1);
        List<JsonObject> sent = new ArrayList<>(), notSent = new ArrayList<>();
        int bags = 0;
        for (JsonObject h : st.all("households")) {
            if (s(h, "areaCode") == null || !s(h, "areaCode").startsWith(area)) continue;
            int n = 0;
            for (JsonObject sd : st.where("bagSends", "residentId", s(h, "id")))
                if (monthOf(s(sd, "createDate")).equals(normMonth(month)) || month.isEmpty()) n += (int) Store.num(sd, "sendNum");
            bags += n;
            JsonObject row = obj("residentId", Long.parseLong(s(h, "id")), "fullName", s(h, "fullName"),
                    "residentName", s(h, "customerName"), "residentMtel", s(h, "customerMobile"), "sendNum", n);
            (n > 0 ? sent : notSent).add(row);
        }
        JsonArray bagVos = new JsonArray();
        bagVos.add(obj("count", bags, "value", "已发袋数"));
        bagVos.add(obj("count", notSent.size() * 30, "value", "待发袋数"));
        JsonArray resVos = new JsonArray();
        resVos.add(obj("count", sent.size(), "value", "已发户数"));
        resVos.add(obj("count", notSent.size(), "value", "未发户数"));
        return Reply.ok(obj("countBagVOS", bagVos, "countResidentVOS", resVos,
                "pageInfo", page(provide == 1 ? sent : notSent, r)));
    }

    static String monthOf(String date) {
        return date == null || date.length() < 7 ? "" : normMonth(date.substring(0, 7));
    }

    /** "2024-3" and "2024-03" both become "2024-3". */
    static String normMonth(String m) {
        String[] p = m.split("-");
        if (p.length < 2) return m;
        try {
            return p[0] + "-" + Integer.parseInt(p[1]);
        } catch (NumberFormatException e) {
            return m;
        }
    }
}
