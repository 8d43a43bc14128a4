// Stand-in backend: the resident service on port 9194 (user/, project/, hardware/, system/
// prefixes, the bare api/1.0 auth calls and the prefix-less credit calls), answering the legacy
// {status, code, message, data} and Retrofit RequestResult envelopes. Calls tied to a user are
// identified by the login token (Authorization/token header or token parameter); a missing or
// unknown token gets code 99999.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static stub.backend.Backend.*;

class ResidentRoutes extends Routes {
    static final String U = "/user/api/1.0", P = "/project/api/1.0", H = "/hardware/api/1.0",
            S = "/system/api/1.0", T = "/system/api/1.0/system";
    private final StaffRoutes staff;

    ResidentRoutes(Backend b) {
        super(b);
        staff = new StaffRoutes(b);
    }

    interface UserHandler {
        Reply handle(Req r, JsonObject user) throws Exception;
    }

    /** A route that needs a logged-in resident: no or unknown token -> code 99999. */
    void user(String path, UserHandler h) {
        b.any(RESIDENT, path, r -> {
            JsonObject u = b.residentUser(r);
            return u == null ? Reply.expired() : h.handle(r, u);
        });
    }

    void open(String path, Backend.Handler h) {
        b.any(RESIDENT, path, h);
    }

    @Override
    void register() {
        // ---- account ----
        open("/api/1.0/auth/login", this::login);
        user("/api/1.0/auth/logout", (r, u) -> {
            st.tokens.values().removeIf(s(u, "id")::equals);
            return Reply.okText("退出成功");
        });
        open(U + "/verify/code/send", r -> StaffRoutes.sendCode(st, r.s("mtel")));
        open(U + "/verify/code/pic", r -> {
            String code = String.format("%04d", new java.util.Random().nextInt(10000));
            JsonObject v = st.insert("picCodes", obj("code", code));
            System.err.println("[backend] picture code " + s(v, "id") + ": " + code);
            return Reply.ok(obj("key", s(v, "id"), "image", png(code)));
        });
        open(U + "/user/register", this::register);
        open(U + "/user/retrieveassword", r -> {
            JsonObject u = st.first("users", "mobile", r.s("phone"));
            if (u == null) return Reply.fail("该手机号未注册");
            if (!StaffRoutes.checkCode(st, r.s("phone"), r.s("code"))) return Reply.fail("验证码错误或已过期");
            if (r.s("newPassword") == null) return Reply.fail("请输入新密码");
            u.addProperty("password", r.s("newPassword"));
            return Reply.okText("密码已重置");
        });
        user(U + "/user/changepassword", (r, u) -> {
            String old = r.s("oldPassword");
            if (old == null || !old.equalsIgnoreCase(s(u, "password"))) return Reply.fail("原密码错误");
            if (r.s("newPassword") == null) return Reply.fail("请输入新密码");
            u.addProperty("password", r.s("newPassword"));
            return Reply.okText("修改成功");
        });
        user(U + "/user/modifyaccount", (r, u) -> {
            take(u, r, "nickName", "trueName", "headImgUrl", "gender", "birthday", "address");
            return Reply.ok(view(u), "修改成功");
        });
        user(U + "/user/userInfo", (r, u) -> Reply.ok(view(u)));
        user(U + "/user/toShare", (r, u) -> {
            u.addProperty("points", Store.num(u, "points") + 2);
            return Reply.okText("分享成功，获得2积分");
        });
        user(U + "/usersigninfo/userSign", this::sign);
        user(U + "/usersigninfo/list", (r, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : st.where("signs", "userId", s(u, "id"))) a.add((long) Store.num(x, "time"));
            return Reply.ok(a);
        });
        user(U + "/employee/appAdd", (r, u) -> {
            JsonObject e = get("employees", s(u, "employeeId"));
            if (e != null) return Reply.fail("您已是服务人员");
            JsonObject app = st.first("staffApplications", "userId", s(u, "id"));
            if (app == null) app = st.insert("staffApplications", obj("userId", s(u, "id"), "name", s(u, "trueName"),
                    "mobile", s(u, "mobile"), "headImg", s(u, "headImgUrl"), "gender", s(u, "gender"),
                    "birthday", s(u, "birthday"), "examine", "0"));
            Store.merge(app, r.params());
            return Reply.ok(copy(app), "申请已提交");
        });
        // ---- messages / member level (credit paths have no module prefix) ----
        user(U + "/sysnoticeinfo", (r, u) -> Reply.ok(page(st.all("notices"), r)));
        user(U + "/customercriticisminfo/mail", (r, u) -> Reply.ok(page(st.where("mails", "userId", s(u, "id")), r)));
        open("/memberlevelinfo/list", r -> Reply.ok(arr(st.all("memberLevels"))));
        open("/memberlevelinfo/queryScoreContent", r -> Reply.ok(arr(st.all("growthRules"))));
        user("/customeraccountdetail/getAccountDetail", (r, u) -> Reply.ok(page(st.where("pointTransactions", "userId", s(u, "id")), r)));
        // ---- merchant deduction of a user's points (deleteType 2) or time bank (deleteType 1) ----
        user("/point/api/1.0/customeraccountdetail/deduct", (r, u) -> {
            String code = r.s("userCode");
            JsonObject t = code == null ? null : get("users", code);
            if (t == null && code != null) t = st.first("users", "houseCode", code);
            if (t == null && code != null) t = st.first("users", "mobile", code);
            if (t == null) return Reply.fail("用户不存在");
            double n;
            try {
                n = Double.parseDouble(r.s("amount", ""));
            } catch (NumberFormatException e) {
                return Reply.fail("请输入正确的数量");
            }
            if (n <= 0) return Reply.fail("请输入正确的数量");
            String field = "1".equals(r.s("deleteType")) ? "amount" : "points";
            if (Store.num(t, field) < n) return Reply.fail("1".equals(r.s("deleteType")) ? "该用户时间银行数不足！" : "该用户积分数不足！");
            t.addProperty(field, Store.num(t, field) - n);
            st.insert("deductions", obj("merchantId", s(u, "id"), "userId", s(t, "id"), "userName", s(t, "trueName"),
                    "amount", r.s("amount"), "deleteType", "1".equals(r.s("deleteType")) ? "1" : "2",
                    "status", r.s("status"), "remark", r.s("remark", ""), "createDate", Store.now()));
            return Reply.okText("扣除成功");
        });
        user("/point/api/1.0/customeraccountdetail/deductList", (r, u) -> {
            String month = r.s("datetime", "");
            List<JsonObject> l = new ArrayList<>();
            double total = 0;
            for (JsonObject d : st.where("deductions", "merchantId", s(u, "id")))
                if (Store.eq(s(d, "deleteType"), r.s("deleteType")) && s(d, "createDate") != null
                        && s(d, "createDate").startsWith(month)) {
                    l.add(copy(d));
                    total += Store.num(d, "amount");
                }
            sortDesc(l, "createDate");
            int size = 10, pageNo = Math.max(0, (int) Store.num(r.p, "page"));
            JsonArray list = new JsonArray();
            for (int i = pageNo * size; i < Math.min(l.size(), (pageNo + 1) * size); i++) list.add(l.get(i));
            return Reply.ok(obj("list", list, "total", (int) total, "current_page", pageNo,
                    "max_page", (l.size() + size - 1) / size));
        });
        // ---- household binding ----
        user(U + "/residentappeal/isBind/{userId}", (r, u) -> Reply.ok(bindState(u)));
        user(U + "/platformresidentquarters/updateResidentQuarters", this::bind);
        user(U + "/resident/residentInfo/{userCode}", (r, u) -> {
            JsonArray a = new JsonArray();
            for (JsonObject h : st.all("households")) {
                boolean mine = Store.eq(s(h, "customerId"), s(u, "id"));
                for (JsonObject q : st.where("quarters", "residentId", s(h, "id")))
                    if (Store.eq(s(q, "customerId"), s(u, "id")) && "2".equals(s(q, "residentQuartersState"))) mine = true;
                if (mine) a.add(obj("residentId", s(h, "id"), "userName", s(h, "customerName"), "userPhone",
                        s(h, "customerMobile"), "detailAddress", s(h, "fullName"), "residentCode", s(h, "residentCode"),
                        "customerType", Store.eq(s(h, "customerId"), s(u, "id")) ? 1 : 2));
            }
            return Reply.ok(a);
        });
        user(U + "/residentappeal/add", (r, u) -> {
            JsonObject h = get("households", r.s("residentId"));
            if (h == null) return Reply.fail("住户不存在");
            JsonObject a = r.params();
            a.remove("token");
            a.addProperty("userId", s(u, "id"));
            a.addProperty("appealStatus", "0");
            a.addProperty("areaCode", s(h, "areaCode"));
            st.insert("appeals", a);
            return Reply.ok(copy(a), "申诉已提交");
        });
        user(U + "/residentappeal/delete/{id}", (r, u) -> removeOwn("appeals", r.var("id"), u, "撤销成功"));
        user(U + "/platformresidentquarters/getList", (r, u) -> Reply.ok(arr(filter(st.all("quarters"), r,
                "residentId", "residentQuartersState", "customerType"))));
        user(U + "/platformresidentquarters/addResidentQuartersByMember", (r, u) -> {
            JsonObject h = get("households", r.s("residentId"));
            if (h == null) return Reply.fail("住户不存在");
            st.insert("quarters", obj("residentId", s(h, "id"), "customerId", s(u, "id"), "customerName",
                    r.s("newName", s(u, "trueName")), "customerMobile", s(u, "mobile"), "customerType", 2,
                    "residentQuartersState", "3"));
            return Reply.okText("申请已提交，等待户主审核");
        });
        user(U + "/platformresidentquarters/addResidentQuartersByMaster", (r, u) -> {
            JsonObject h = get("households", r.s("residentId"));
            if (h == null || !Store.eq(s(h, "customerId"), s(u, "id"))) return Reply.fail("只有户主可以添加成员");
            JsonObject m = st.first("users", "mobile", r.s("customerMobile"));
            st.insert("quarters", obj("residentId", s(h, "id"), "customerId", m == null ? null : s(m, "id"),
                    "customerName", r.s("customerName"), "customerMobile", r.s("customerMobile"), "customerType", 2,
                    "residentQuartersState", "2"));
            return Reply.ok(obj("msg", "添加成功"));
        });
        user(U + "/platformresidentquarters/householderExamine", (r, u) -> {
            JsonObject q = get("quarters", r.s("id"));
            if (q == null) return Reply.fail("申请不存在");
            boolean pass = "1".equals(r.s("status"));
            if ("4".equals(s(q, "residentQuartersState")) && pass) st.remove("quarters", q);
            else q.addProperty("residentQuartersState", pass ? "2" : "0");
            return Reply.ok(new JsonPrimitive(pass ? 1 : 0), pass ? "已同意" : "已拒绝");
        });
        user(U + "/platformresidentquarters/deleteByCondition", (r, u) -> {
            for (JsonObject q : st.where("quarters", "residentId", r.s("residentId")))
                if (Store.eq(s(q, "customerId"), s(u, "id"))) q.addProperty("residentQuartersState", "4");
            return Reply.okText("退户申请已提交");
        });
        user(U + "/platformresidentquarters/delete/{customerId}", (r, u) -> {
            for (JsonObject q : st.all("quarters"))
                if (Store.eq(s(q, "customerId"), r.var("customerId")) || Store.eq(s(q, "id"), r.var("customerId"))) {
                    JsonObject h = get("households", s(q, "residentId"));
                    if (h == null || !Store.eq(s(h, "customerId"), s(u, "id"))) return Reply.fail("只有户主可以删除成员");
                    st.remove("quarters", q);
                    return Reply.okText("删除成功");
                }
            return Reply.fail("成员不存在");
        });
        user(U + "/residentcancel/add", (r, u) -> {
            JsonObject c = r.params();
            c.addProperty("userId", s(u, "id"));
            c.addProperty("status", "0");
            st.insert("cancels", c);
            return Reply.okText("解绑申请已提交");
        });
        user(U + "/residentcancel/getList", (r, u) -> {
            List<JsonObject> l = filter(st.where("cancels", "userId", s(u, "id")), r, "residentId");
            return Reply.ok(arr(l));
        });
        user(U + "/residentcancel/delete/{id}", (r, u) -> removeOwn("cancels", r.var("id"), u, "已取消解绑申请"));
        open(U + "/system/area/code", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : st.where("areas", "parentCode", r.s("code", "0"))) {
                JsonObject o = copy(x);
                o.addProperty("hasSon", st.where("areas", "parentCode", s(x, "code")).size());
                a.add(o);
            }
            return Reply.ok(a);
        });
        open(U + "/resident/allResidents", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : staff.households(r, "querterState")) {
                JsonObject o = copy(h);
                o.addProperty("customerAccount", s(h, "customerMobile"));
                l.add(o);
            }
            return Reply.ok(page(l, r));
        });
        // ---- mailing addresses ----
        user(U + "/useraddress/list", (r, u) -> {
            List<JsonObject> l = st.where("addresses", "userId", s(u, "id"));
            sortDesc(l, "sortField");
            return Reply.ok(page(l, r));
        });
        user(U + "/useraddress/add", (r, u) -> {
            if (r.s("contacter") == null || r.s("contacttel") == null || r.s("address") == null) return need("contacter/contacttel/address");
            JsonObject a = take(new JsonObject(), r, "contacter", "contacttel", "address");
            a.addProperty("userId", s(u, "id"));
            a.addProperty("sortField", st.where("addresses", "userId", s(u, "id")).isEmpty() ? 1 : 0);
            st.insert("addresses", a);
            return Reply.ok(copy(a), "添加成功");
        });
        user(U + "/useraddress/update", (r, u) -> {
            JsonObject a = own("addresses", r.s("id"), u);
            if (a == null) return Reply.fail("地址不存在");
            take(a, r, "contacter", "contacttel", "address");
            if ("1".equals(r.s("sortField"))) makeDefault(a, u);
            return Reply.ok(copy(a), "修改成功");
        });
        user(U + "/useraddress/updateSort", (r, u) -> {
            JsonObject a = own("addresses", r.s("id"), u);
            if (a == null) return Reply.fail("地址不存在");
            makeDefault(a, u);
            return Reply.okText("设置成功");
        });
        user(U + "/useraddress/del/{id}", (r, u) -> removeOwn("addresses", r.var("id"), u, "删除成功"));
        // ---- home: ads, goods, community services ----
        open(P + "/basicinfo/plate", r -> Reply.ok(obj("list", arr(filter(st.all("ads"), r, "adType")))));
        open(P + "/basicinfo/plateByApp", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : filter(st.all("ads"), r, "adType"))
                if (s(a, "areaCode") == null || r.s("areaCode") == null || Store.eq(s(a, "areaCode"), r.s("areaCode"))) l.add(a);
            return Reply.ok(obj("list", arr(l)));
        });
        open(P + "/machinegoods/lists", r -> Reply.ok(page(filter(st.all("machineGoods"), r, "status", "goodType"), r)));
        open(P + "/machinegoods/getDetail", r -> {
            JsonObject g = get("machineGoods", r.s("id"));
            return g == null ? Reply.fail("商品不存在") : Reply.ok(copy(g));
        });
        open(P + "/presentconvert/list", r -> Reply.ok(page(st.all("presents"), r)));
        open(P + "/commserviceinfo/city", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : st.where("areas", "isVillage", "1"))
                if (r.s("code") == null || Store.eq(s(a, "code"), r.s("code"))) l.add(a);
            return Reply.ok(obj("list", arr(l)));
        });
        open(P + "/commserviceinfo/hotline/{code}", r -> Reply.ok(obj("list", arr(st.where("hotlines", "areaCode", r.var("code"))))));
        open(P + "/peoplemanage/convenience", r -> Reply.ok(obj("peoplemanageList",
                arr(filter(st.all("convenienceStaff"), r, "areaCode")))));
        open(S + "/appversioninfo/versionValidation", r -> {
            JsonObject v = st.all("appVersions").isEmpty() ? null : st.all("appVersions").get(0);
            if (v == null) return Reply.fail("暂无版本信息");
            JsonObject o = copy(v);
            o.addProperty("currentVersion", r.s("appVersion", ""));
            return Reply.ok(o);
        });
        // ---- recycling ----
        open(P + "/recyclegarbage/userGetGarbageInfo", r -> Reply.ok(staff.garbageTypes(true)));
        open(P + "/recyclableclassinfo/useType", r -> Reply.ok(arr(filter(st.all("recyclableClasses"), r, "useType"))));
        user(P + "/recyclegarbage/insertOrderInfo", (r, u) -> {
            if (r.s("address") == null || r.s("rangeDate") == null) return need("address/rangeDate");
            JsonObject o = take(new JsonObject(), r, "publisher", "rangeDate", "rangeTime", "address", "mobile", "memo", "pic");
            o.addProperty("userId", s(u, "id"));
            o.addProperty("commcode", s(u, "lastAreaCode"));
            o.addProperty("publishStatue", "1");
            st.insert("recycleOrders", o);
            return Reply.ok(new JsonPrimitive(s(o, "id")), "预约成功");
        });
        user(P + "/ordercommon/list", (r, u) -> {
            List<JsonObject> l = filter(st.where("recycleOrders", "userId", s(u, "id")), r, "publishStatue");
            sortDesc(l, "createDate");
            return Reply.ok(page(l, r));
        });
        user(P + "/ordercommon/{id}", (r, u) -> {
            JsonObject o = own("recycleOrders", r.var("id"), u);
            return o == null ? Reply.fail("订单不存在") : Reply.ok(copy(o));
        });
        user(P + "/recyclegarbage/userCancelOrder", (r, u) -> {
            JsonObject o = own("recycleOrders", r.s("orderId"), u);
            if (o == null) return Reply.fail("订单不存在");
            if (Store.num(o, "publishStatue") > 2) return Reply.fail("订单已回收，无法取消");
            o.addProperty("publishStatue", "7");
            return Reply.okText("取消成功");
        });
        user(P + "/recyclegarbage/completeOrder", (r, u) -> {
            JsonObject o = own("recycleOrders", r.s("id"), u);
            if (o == null) return Reply.fail("订单不存在");
            o.addProperty("publishStatue", r.s("publishStatue", "4"));
            return Reply.okText("操作成功");
        });
        user(P + "/recyclegarbage/deleteorder/{id}", (r, u) -> removeOwn("recycleOrders", r.var("id"), u, "删除成功"));
        open(H + "/terminal/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : filter(st.all("terminals"), r, "areaCode", "terminalType")) {
                JsonObject o = copy(t);
                o.addProperty("terminalStateInfo", Store.num(t, "terminalState") == 0 ? "正常" : "故障");
                l.add(o);
            }
            return Reply.ok(page(l, r));
        });
        open(H + "/hardwaregarbagethrowrecordinfo/commCode/{code}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : st.all("throwRecords"))
                if (s(t, "areaCode") != null && s(t, "areaCode").startsWith(r.var("code"))) {
                    String acc = s(t, "account") == null ? "" : s(t, "account");
                    a.add(obj("account", acc.length() == 11 ? acc.substring(0, 3) + "****" + acc.substring(7) : acc,
                            "points", Store.num(t, "points")));
                }
            return Reply.ok(a);
        });
        user(H + "/hardwaregarbagethrowrecordinfo/appThrow", (r, u) -> {
            if (r.s("garbageType") == null) return need("garbageType");
            String code = "GT" + s(u, "id") + "-" + r.s("garbageType") + "-" + Long.toString(System.currentTimeMillis(), 36).toUpperCase();
            st.insert("throwCodes", obj("code", code, "userId", s(u, "id"), "garbageType", r.s("garbageType"),
                    "garbagName", r.s("garbagName"), "terminalType", r.s("terminalType")));
            return Reply.ok(new JsonPrimitive(code), "获取成功");
        });
        user(H + "/hardwaregarbagethrowrecordinfo/list", (r, u) -> Reply.ok(page(filter(st.where("throwRecords",
                "userId", s(u, "id")), r, "terminalType"), r)));
        // ---- garbage-sorting knowledge and the quiz ----
        open(P + "/sharearticleclass", r -> Reply.ok(page(st.all("articles"), r)));
        open(P + "/question/random", r -> {
            List<JsonObject> l = st.all("quizQuestions");
            return Reply.ok(l.isEmpty() ? null : copy(l.get(new java.util.Random().nextInt(l.size()))));
        });
        user(P + "/answerrecordinfo/increase", (r, u) -> {
            JsonObject q = st.byId("quizQuestions", r.s("questionId"));
            if (q == null) return Reply.fail("题目不存在");
            u.addProperty("points", Store.num(u, "points") + Store.num(q, "score"));
            st.insert("answerRecords", obj("userId", s(u, "id"), "questionId", s(q, "id"), "score", Store.num(q, "score")));
            return Reply.okText("积分已发放");
        });
        // ---- garbage-sorting self score / ranking ----
        user(P + "/projectgarbagescoringrecord/selfScore", (r, u) -> {
            if (s(u, "residentId") == null) return Reply.fail("请先绑定住户");
            JsonObject x = take(new JsonObject(), r, "score", "image");
            x.addProperty("residentId", s(u, "residentId"));
            x.addProperty("userId", s(u, "id"));
            st.insert("selfScores", x);
            return Reply.ok(copy(x), "自评成功");
        });
        user(P + "/projectgarbagescoringrecord/garbageScoreRecord", (r, u) -> {
            List<JsonObject> l = new ArrayList<>(st.where("garbageScores", "residentId", s(u, "residentId")));
            l.addAll(st.where("selfScores", "residentId", s(u, "residentId")));
            sortDesc(l, "createDate");
            return Reply.ok(page(l, r));
        });
        user(P + "/classificationranking/rankList", (r, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : st.where("households", "areaCode", s(u, "lastAreaCode"))) {
                double sum = 0;
                int n = 0;
                for (JsonObject g : st.where("garbageScores", "residentId", s(h, "id"))) {
                    sum += Store.num(g, "score");
                    n++;
                }
                l.add(obj("residentId", s(h, "id"), "fullName", s(h, "fullName"), "customerName", s(h, "customerName"),
                        "score", n == 0 ? 0 : Math.round(sum / n * 10) / 10.0));
            }
            l.sort((x, y) -> Double.compare(Store.num(y, "score"), Store.num(x, "score")));
            for (int i = 0; i < l.size(); i++) l.get(i).addProperty("rank", i + 1);
            return Reply.ok(obj("commScoreRankEntities", arr(l), "createDate", r.s("createDate", Store.today())));
        });
        // ---- unused goods (second-hand) ----
        open(P + "/goodsinfoclass/getlist", r -> Reply.ok(obj("list", arr(st.all("goodsClasses")))));
        open(P + "/goodsinfomanage", r -> {
            List<JsonObject> l = filter(st.all("unusedGoods"), r, "classId", "userId", "verifyFlag", "status");
            l = Store.search(l, r.s("keyWord", r.s("title")), "title", "description");
            sortDesc(l, "createDate");
            return Reply.ok(page(l, r));
        });
        open(P + "/goodsinfomanage/getInfoApp", r -> {
            JsonObject g = get("unusedGoods", r.s("id"));
            return g == null ? Reply.fail("物品不存在") : Reply.ok(copy(g));
        });
        open(P + "/goodsinfomanage/getInfoShare/{id}", r -> {
            JsonObject g = get("unusedGoods", r.var("id"));
            return g == null ? Reply.fail("物品不存在") : Reply.ok(copy(g));
        });
        user(P + "/goodsinfomanage/add", (r, u) -> {
            if (r.s("title") == null) return need("title");
            JsonObject g = take(new JsonObject(), r, "title", "description", "image", "goodsType", "price", "classId",
                    "className", "recency", "contacter", "contacttel");
            g.addProperty("userId", s(u, "id"));
            g.addProperty("status", "0");
            g.addProperty("verifyFlag", "1");
            st.insert("unusedGoods", g);
            return Reply.ok(copy(g), "发布成功");
        });
        user(P + "/goodsinfomanage/update", (r, u) -> {
            JsonObject g = own("unusedGoods", r.s("id"), u);
            if (g == null) return Reply.fail("物品不存在");
            JsonObject p = r.params();
            p.remove("token");
            Store.merge(g, p);
            return Reply.ok(copy(g), "修改成功");
        });
        user(P + "/goodsinfomanage/delete", (r, u) -> removeOwn("unusedGoods", r.s("id"), u, "删除成功"));
        user(P + "/goodscollectioninfo/addApp", (r, u) -> {
            st.insert("collections", obj("userId", s(u, "id"), "goodsId", r.s("goodsId", r.s("id"))));
            return Reply.okText("收藏成功");
        });
        user(P + "/goodscollectioninfo/delete", (r, u) -> {
            for (JsonObject c : st.where("collections", "userId", s(u, "id")))
                if (Store.eq(s(c, "goodsId"), r.s("goodsId", r.s("id")))) st.remove("collections", c);
            return Reply.okText("已取消收藏");
        });
        user(P + "/goodsinfomanage/getAll", (r, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.where("collections", "userId", s(u, "id"))) {
                JsonObject g = get("unusedGoods", s(c, "goodsId"));
                if (g != null) l.add(g);
            }
            return Reply.ok(page(l, r));
        });
        open(U + "/customercriticisminfo", r -> Reply.ok(page(filter(st.all("comments"), r, "goodsId"), r)));
        user(U + "/customercriticisminfo/addAppShops", (r, u) -> {
            JsonObject c = r.params();
            c.addProperty("userId", s(u, "id"));
            c.addProperty("nickName", s(u, "nickName"));
            st.insert("comments", c);
            return Reply.ok(copy(c), "评论成功");
        });
        user(U + "/customercriticisminfo/delete", (r, u) -> removeOwn("comments", r.s("id"), u, "删除成功"));
        // ---- red-envelope tasks (Retrofit, system/api/1.0/system/...) ----
        open(T + "/platformTaskorderModel/appList", r -> Reply.ok(arr(filter(st.all("taskTypes"), r, "category"))));
        open(T + "/platformTaskorderDetail/appList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : st.all("taskOrders"))
                if (r.s("areaCode") == null || s(t, "areaCode") == null || r.s("areaCode").contains(s(t, "areaCode"))) l.add(t);
            sortDesc(l, "createDate");
            return Reply.ok(arr(l));
        });
        open(T + "/platformTaskorderDetail/getAppTaskDetail", r -> {
            JsonObject t = get("taskOrders", r.s("id"));
            if (t == null) {
                JsonObject ut = get("userTasks", r.s("id"));
                if (ut != null) t = get("taskOrders", s(ut, "taskId"));
                if (t != null) {
                    t = copy(t);
                    Store.merge(t, ut);
                }
            }
            return t == null ? Reply.fail("任务不存在") : Reply.ok(copy(t));
        });
        open(T + "/platformTaskorderDetail/receiveTask", r -> {
            JsonObject t = get("taskOrders", r.s("id"));
            if (t == null) return Reply.fail("任务不存在");
            if (!"1".equals(s(t, "status"))) return Reply.fail("任务已结束");
            String who = r.s("empId") != null ? r.s("empId") : r.s("userId");
            for (JsonObject x : st.where("userTasks", "taskId", s(t, "id")))
                if (Store.eq(s(x, "userId"), who)) return Reply.fail("您已领取过该任务");
            int taken = (int) Store.num(t, "validOrderNum") + 1;
            if (taken > Store.num(t, "taskNum")) return Reply.fail("任务已被领完");
            t.addProperty("validOrderNum", taken);
            if (taken >= Store.num(t, "taskNum")) t.addProperty("status", 2);
            st.insert("userTasks", obj("taskId", s(t, "id"), "taskName", s(t, "ordermodelName"), "orderContent",
                    s(t, "orderContent"), "rewardway", s(t, "rewardway"), "rewardPoint", s(t, "rewardPoint"), "rewardBank",
                    s(t, "rewardBank"), "userId", who, "userName", r.s("empName", r.s("userName")), "userPhone",
                    r.s("account"), "status", 1, "checkStatus", 0));
            return Reply.okText("领取成功");
        });
        open(T + "/platformTaskorderDetail/bidDing", r -> {
            JsonObject t = get("taskOrders", r.s("id"));
            if (t == null) return Reply.fail("任务不存在");
            int price = r.i("robBidPrice", -1);
            if (price < 0 || price >= Store.num(t, "robBidPrice")) return Reply.fail("出价须低于当前价格");
            t.addProperty("robBidPrice", price);
            t.addProperty("bidUserId", r.s("empId") != null ? r.s("empId") : r.s("userId"));
            t.addProperty("bidUserName", r.s("empName", r.s("userName")));
            t.addProperty("biddingNumber", r.s("biddingNumber"));
            return Reply.okText("竞价成功");
        });
        open(T + "/platformTaskorderDetail/bidDingTask", r -> {
            JsonObject t = get("taskOrders", r.s("id"));
            if (t == null || s(t, "bidUserId") == null) return Reply.fail("暂无竞价");
            t.addProperty("status", 2);
            st.insert("userTasks", obj("taskId", s(t, "id"), "taskName", s(t, "ordermodelName"), "orderContent",
                    s(t, "orderContent"), "rewardway", s(t, "rewardway"), "rewardPoint", s(t, "robBidPrice"),
                    "userId", s(t, "bidUserId"), "userName", s(t, "bidUserName"), "status", 1, "checkStatus", 0));
            return Reply.ok(copy(t), "已确认中标");
        });
        user(T + "/platformTaskorderDetail/appAdd", (r, u) -> {
            if (r.s("ordermodelName") == null || r.s("taskNum") == null) return need("ordermodelName/taskNum");
            JsonObject t = r.params();
            t.addProperty("creatorName", s(u, "trueName"));
            t.addProperty("creatorPhone", s(u, "mobile"));
            t.addProperty("orderContent", r.s("ordermodelName"));
            t.addProperty("status", 1);
            t.addProperty("validOrderNum", 0);
            t.addProperty("source", 0);
            t.addProperty("vip", 0);
            String way = r.s("rewardway", "0");
            if ("2".equals(way)) t.addProperty("rewardBank", r.s("robBidPrice"));
            else {
                t.addProperty("rewardway", "1");
                t.addProperty("rewardMoney", r.s("robBidPrice"));
            }
            t.addProperty("startTime", r.s("beginTime"));
            st.insert("taskOrders", t);
            return Reply.okText("任务发布成功");
        });
        open(T + "/platformTaskorderDetail/getAppOwnList", r -> {
            List<JsonObject> l = filter(st.all("taskOrders"), r, "createBy", "personType");
            sortDesc(l, "createDate");
            return Reply.ok(arr(l));
        });
        open(T + "/platformusertasks/getAppUserTaskList", r -> {
            String who = r.s("empId") != null ? r.s("empId") : r.s("userId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.where("userTasks", "userId", who))
                if (r.s("status") == null || Store.eq(s(x, "status"), r.s("status"))) l.add(x);
            return Reply.ok(arr(l));
        });
        open(T + "/platformusertasks/executeTasks", r -> {
            JsonObject x = get("userTasks", r.s("id"));
            if (x == null) return Reply.fail("任务不存在");
            if (r.s("images") == null) return Reply.fail("请上传完成照片");
            x.addProperty("images", r.s("images"));
            x.addProperty("status", 2);
            x.addProperty("completionTime", System.currentTimeMillis());
            return Reply.okText("提交成功");
        });
    }

    // ================= helpers =================

    /** The user as UserMsgInfo reads it: userId = user id, id = employee id when also staff. */
    JsonObject view(JsonObject u) {
        JsonObject o = new JsonObject();
        JsonObject e = get("employees", s(u, "employeeId"));
        if (e != null) {
            Store.merge(o, e);
            o.remove("pwd");
            o.addProperty("examine", "1");
            o.addProperty("lastAreaNameEmp", s(e, "lastAreaName"));
            o.addProperty("lastAreaCodeEmp", s(e, "lastLoginArea"));
        }
        Store.merge(o, u);
        o.remove("password");
        o.addProperty("userId", s(u, "id"));
        o.addProperty("account", s(u, "mobile"));
        o.addProperty("mobileUser", s(u, "mobile"));
        o.addProperty("id", e == null ? "" : s(e, "id"));
        if (e == null) o.addProperty("examine", "0");
        o.addProperty("sign", Store.today().equals(s(u, "lastSign")) ? 1 : 0);
        o.addProperty("freefednums", (int) Store.num(u, "freefednums"));
        int level = Math.max(1, (int) Store.num(u, "level"));
        o.add("vipInfo", obj("level", level, "level_name", "LV" + level));
        return o;
    }

    /** The code drawn as a base64 PNG, in a 3x5 dot font (one bit per dot, top row first). */
    static String png(String code) throws java.io.IOException {
        int[] font = {31599, 9362, 29671, 29391, 23497, 31183, 31215, 29257, 31727, 31695};
        java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(code.length() * 24 + 6, 42,
                java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
        java.awt.Graphics g = im.getGraphics();
        g.fillRect(0, 0, im.getWidth(), im.getHeight());
        g.setColor(java.awt.Color.BLACK);
        for (int i = 0; i < code.length(); i++)
            for (int b = 0; b < 15; b++)
                if ((font[code.charAt(i) - '0'] >> (14 - b) & 1) == 1) g.fillRect(6 + i * 24 + b % 3 * 6, 6 + b / 3 * 6, 6, 6);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(im, "png", out);
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    Reply login(Req r) {
        String mobile = r.s("mobile", r.s("account")), pw = r.s("password");
        if (mobile == null || pw == null) return Reply.fail("请输入手机号和密码");
        JsonObject u = st.first("users", "mobile", mobile);
        if (u == null) return Reply.fail("该手机号未注册");
        String stored = s(u, "password");
        if (stored == null || !(stored.equalsIgnoreCase(pw) || stored.equalsIgnoreCase(md5(pw))))
            return Reply.fail("密码错误");
        String token = st.newToken(s(u, "id"));
        u.addProperty("lastLoginTime", Store.now());
        JsonObject d = view(u);
        d.addProperty("token", token);
        d.addProperty("accessToken", token);
        return Reply.ok(d, "登录成功");
    }

    Reply register(Req r) {
        String mtel = r.s("mtel");
        if (mtel == null || r.s("password") == null) return need("mtel/password");
        if (st.first("users", "mobile", mtel) != null) return Reply.fail("该手机号已注册");
        if (!StaffRoutes.checkCode(st, mtel, r.s("code"))) return Reply.fail("验证码错误或已过期");
        st.insert("users", obj("mobile", mtel, "password", r.s("password"), "nickName", "未设置", "trueName", "未设置",
                "headImgUrl", "", "gender", 0, "level", 1, "isBind", "0", "points", 0, "amount", 0, "freefednums", 0,
                "registerTime", Store.now(), "imei", r.s("imei"), "appVersion", r.s("appVersion")));
        return Reply.okText("注册成功");
    }

    Reply sign(Req r, JsonObject u) {
        if (Store.today().equals(s(u, "lastSign"))) return Reply.fail("今天已经签到过了");
        u.addProperty("lastSign", Store.today());
        u.addProperty("points", Store.num(u, "points") + 5);
        u.addProperty("growthValue", Store.num(u, "growthValue") + 1);
        st.insert("signs", obj("userId", s(u, "id"), "time", System.currentTimeMillis() / 1000, "points", 5));
        JsonObject ad = null;
        for (JsonObject a : st.where("ads", "adType", "9")) ad = a;
        JsonObject d = obj("points", 5, "totalPoints", Store.num(u, "points"));
        d.add("adInfo", ad == null ? com.google.gson.JsonNull.INSTANCE
                : obj("adverImg", s(ad, "imageUrl") == null ? "" : s(ad, "imageUrl"), "adverUrl", s(ad, "adUrl"), "title", s(ad, "title")));
        return Reply.ok(d, "签到成功，获得5积分");
    }

    /** isBindState: 0 none, 1 owner, 2 member, 3 appeal pending, 4 member application pending. */
    JsonObject bindState(JsonObject u) {
        JsonObject o = obj("isBindState", 0, "userName", s(u, "trueName"));
        for (JsonObject a : st.where("appeals", "userId", s(u, "id")))
            if ("0".equals(s(a, "appealStatus"))) {
                o.addProperty("isBindState", 3);
                o.addProperty("appealId", s(a, "id"));
                o.addProperty("appealState", s(a, "appealStatus"));
                o.addProperty("address", s(a, "residentFullName"));
            }
        for (JsonObject q : st.where("quarters", "customerId", s(u, "id"))) {
            JsonObject h = get("households", s(q, "residentId"));
            String state = s(q, "residentQuartersState");
            if ("3".equals(state) || "2".equals(state)) {
                o.addProperty("isBindState", "3".equals(state) ? 4 : 2);
                o.addProperty("residentQuartersId", s(q, "id"));
                o.addProperty("quartersState", state);
                o.addProperty("address", h == null ? "" : s(h, "fullName"));
            }
        }
        for (JsonObject h : st.where("households", "customerId", s(u, "id"))) {
            o.addProperty("isBindState", 1);
            o.addProperty("residentQuartersId", s(h, "id"));
            o.addProperty("quartersState", s(h, "residentQuartersState"));
            o.addProperty("address", s(h, "fullName"));
        }
        return o;
    }

    Reply bind(Req r, JsonObject u) {
        JsonObject h = st.first("households", "residentCode", r.s("newName"));
        if (h == null && r.s("residentId") != null) h = get("households", r.s("residentId"));
        if (h == null) return Reply.fail("未找到该户号，请核对后重试");
        if (s(h, "customerId") != null && !Store.eq(s(h, "customerId"), s(u, "id")))
            return Reply.ok(obj("msg", "该户已被绑定，可提交申诉", "isBind", 0, "userName", s(h, "customerName"),
                    "userMobile", s(h, "customerMobile"), "residentId", s(h, "id"), "address", s(h, "fullName")));
        staff.bindUser(h, u);
        return Reply.ok(obj("msg", "绑定成功", "isBind", 1, "userName", s(h, "customerName"), "userMobile",
                s(h, "customerMobile"), "residentId", s(h, "id"), "address", s(h, "fullName")));
    }

    JsonObject own(String col, String id, JsonObject u) {
        JsonObject o = get(col, id);
        return o != null && Store.eq(s(o, "userId"), s(u, "id")) ? o : null;
    }

    Reply removeOwn(String col, String id, JsonObject u, String msg) {
        JsonObject o = own(col, id, u);
        if (o == null) return Reply.fail("记录不存在");
        st.remove(col, o);
        return Reply.okText(msg);
    }

    void makeDefault(JsonObject a, JsonObject u) {
        for (JsonObject x : st.where("addresses", "userId", s(u, "id"))) x.addProperty("sortField", 0);
        a.addProperty("sortField", 1);
    }
}
