/*
 * Wraps the app's user, account, community and resident-binding requests as methods, each building
 * a form-style parameter string and sending it through the inherited HttpPost. Each method
 * supplies an anonymous HttpCallBack whose onFailure forwards the message unchanged. Its onSuccess
 * picks fields from the reply's "data" and "message" keys, often deserialising them with Gson into
 * the vo classes, and hands a typed result to an ApiRequestListener. Many list and lookup calls
 * report an absent, empty or unreadable payload through onSuccess with message "0" and a null
 * result rather than through onFailure, so callers must check for null. Callers reach the methods
 * through the single instance returned by get().
 */
package com.galnevan.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnevan.Session;
import com.galnevan.api.vo.BindingMemberInfo;
import com.galnevan.api.vo.CheckingRelieveBingInfo;
import com.galnevan.api.vo.ClassAreaInfo;
import com.galnevan.api.vo.CommServiceInfo;
import com.galnevan.api.vo.CommunityAddressInfo;
import com.galnevan.api.vo.HouseholdInfo;
import com.galnevan.api.vo.PhoneCodeSuccessInfo;
import com.galnevan.api.vo.PictureVerifyInfo;
import com.galnevan.api.vo.ServicesInfo;
import com.galnevan.api.vo.UserBindInfo;
import com.galnevan.api.vo.UserDetailsByHouseCodeInfo;
import com.galnevan.common.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state: each method builds its own parameters and callback, so calls don't
 * depend on one another's order.
 */
public class UserApi extends ApiConfig {
    /**
     * Lazily created shared instance, set on the first call to get() and reused afterwards.
     */
    private static UserApi mInstance;

    /**
     * Returns the shared instance, creating it only when the field is still null, so repeated
     * calls hand back the same object.
     */
    public static UserApi get() {
        if (mInstance == null)
            mInstance = new UserApi();

        return mInstance;
    }

    /**
     * 获取图形验证码
     *
     * @param context
     * @param listener
     */
    public void getPictureVerify(Context context, final ApiRequestListener<PictureVerifyInfo> listener) {
        // Sends an empty parameter string; when the reply carries a "data" object, Gson maps it
        // onto PictureVerifyInfo.
        HttpPost(context, patterningVerify, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                // optJSONObject yields null both when "data" is missing and when it holds a
                // non-object such as a string, so either case goes to onFailure with the server's
                // message.
                if (object.optJSONObject("data") != null) {
                    PictureVerifyInfo pictureVerifyInfo = new Gson().fromJson(object.getJSONObject("data").toString(), PictureVerifyInfo.class);
                    listener.onSuccess(object.optString("message"), pictureVerifyInfo);
                } else {
                    listener.onFailure(object.optString("message"));
                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport-level failures pass through untouched; every callback in this class
                // forwards them the same way.
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param context
     * @param phone    手机号
     * @param listener
     */
    public void RegisteredCode(Context context, String phone, final ApiRequestListener<PhoneCodeSuccessInfo> listener) {
        // The phone number is appended unescaped under the key mtel.
        String params = "mtel=" + phone;
        HttpPost(context, sendPhoneCode, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // Returning early keeps Gson from seeing a missing payload; on the success path
                // below, getString throws JSONException if "message" is absent, unlike the
                // optString used on this failure path.
                if (result.optJSONObject("data") == null) {
                    listener.onFailure(result.optString("message"));
                    return;
                }
                PhoneCodeSuccessInfo phoneCodeSuccessInfo = new Gson().fromJson(result.optJSONObject("data").toString(), PhoneCodeSuccessInfo.class);
                listener.onSuccess(result.getString("message"), phoneCodeSuccessInfo);
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 用户注册请求
     *
     * @param context
     * @param phone
     * @param verifyCode 验证码
     * @param password
     * @param listener
     */
    public void Registered(Context context, String phone, String verifyCode, String password, final ApiRequestListener<String> listener) {
        // The password goes through Utils.getMD5 before concatenation, so the plain value never
        // appears in the parameter string; app version, OS version and device id are read from the
        // Session for this context.
        String params = "mtel=" + phone + "&code=" + verifyCode + "&password=" + Utils.getMD5(password) + "&appVersion=" + Session.get(context).getVersion() + "&mobileVersion=" + Session.get(context).getOsVersion() + "&imei=" + Session.get(context).getImei();
        HttpPost(context, userRegister, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // Any reply that reaches onSuccess counts as registered, and the listener gets an
                // empty string as its result; a missing "message" makes getString throw
                // JSONException out of this callback.
                listener.onSuccess(result.getString("message"), "");
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 登录
     *
     * @param context
     * @param phone
     * @param password
     * @param listener
     */
    public void Login(final Context context, String phone, String password, final ApiRequestListener<JSONObject> listener) {
        // Uses the key mobile rather than the mtel used by the registration calls, and sends the
        // hashed password.
        String params = "mobile=" + phone + "&password=" + Utils.getMD5(password);

        HttpPost(context, userLogin, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {

                // has() is true even when "data" holds a non-object; optJSONObject then returns
                // null, and the listener receives a success message with a null JSONObject.
                if (result.has("data")) {
                    listener.onSuccess(result.getString("message"), result.optJSONObject("data"));
                } else {
                    listener.onFailure(result.optString("message"));
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 退出登录
     *
     * @param context
     * @param listener
     */
    public void Logout(final Context context, final ApiRequestListener<String> listener) {
        Session.get(context);
        HttpPost(context, userLogout, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {

                // Both branches report success; they differ only in that getString throws when
                // "message" is missing, while optString falls back to an empty string.
                if (result.has("data")) {
                    listener.onSuccess(result.getString("message"), "");
                } else {
                    listener.onSuccess(result.optString("message"), "");
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);

            }
        });
    }

    /**
     * 找回密码
     *
     * @param context
     * @param phone      手机号
     * @param verifyCode 验证码
     * @param newPwd     新密码
     * @param listener
     */
    public void FindPwd(final Context context, String phone, String verifyCode, String newPwd, final ApiRequestListener<String> listener) {
        // Uses the keys phone and newPassword; only the new password is hashed.
        String params = "phone=" + phone + "&code=" + verifyCode + "&newPassword=" + Utils.getMD5(newPwd);

        HttpPost(context, forgetPassWord, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // The listener hears back only when the reply's status is exactly "OK"
                // (case-sensitive); for any other status this callback returns without calling
                // either listener method. The "1" result is a fixed marker, not read from the
                // reply.
                if ("OK".equals(result.optString("status"))) {
                    listener.onSuccess(result.getString("message"), "1");
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 修改登陆密码
     *
     * @param context
     * @param oldPassword
     * @param newPassword
     * @param listener
     */
    public void ChangePwd(final Context context, String oldPassword, String newPassword, final ApiRequestListener<String> listener) {
        // Both passwords are hashed, so the server receives hashes on both sides rather than plain
        // text.
        String params = "oldPassword=" + Utils.getMD5(oldPassword) + "&newPassword=" + Utils.getMD5(newPassword);
        HttpPost(context, changePassWord, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // Same status check as FindPwd: only "OK" reaches onSuccess, with the fixed result
                // "1".
                if ("OK".equals(result.optString("status"))) {
                    listener.onSuccess(result.getString("message"), "1");
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 获取社区服务列表
     *
     * @param context
     * @param communityCode
     * @param listener
     */
    public void GetCommunityServiceList(Context context, String communityCode, final ApiRequestListener<List<CommServiceInfo>> listener) {
        // The community code is appended as a path segment rather than sent as a parameter, so the
        // parameter string is empty.
        HttpPost(context, getCommunityServe + "/" + communityCode, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                try {
                    // Nested checks: "data" must be an object and its "list" a non-empty array,
                    // and any other shape yields onSuccess("0", null). For example, data {"list":
                    // []} fails the length test and gives "0" with null.
                    if (result.has("data") && result.optJSONObject("data") != null) {
                        JSONObject jsonObject = result.optJSONObject("data");
                        if (jsonObject.has("list") && jsonObject.optJSONArray("list") != null && jsonObject.optJSONArray("list").length() > 0) {
                            JSONArray communityInfoArray = result.optJSONObject("data").optJSONArray("list");
                            List<CommServiceInfo> ret = new ArrayList<>();
                            Gson gson = new Gson();
                            // Each element is turned back into text and parsed by Gson one at a
                            // time, so the returned list keeps the server's order.
                            for (int i = 0; i < communityInfoArray.length(); i++) {
                                CommServiceInfo vo = gson.fromJson(communityInfoArray.get(i).toString(), CommServiceInfo.class);
                                ret.add(vo);
                            }
                            // The message is read with getString here; inside this try block a
                            // missing message is caught below and reported as "0" with null
                            // instead.
                            listener.onSuccess(result.getString("message"), ret);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    // A JSON or Gson error during parsing is logged through Utils.V and still
                    // reported as success with "0" and null, so no exception from here reaches the
                    // caller.
                    listener.onSuccess("0", null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 获取社区或城市列表
     *
     * @param context
     * @param code
     * @param listener
     */
    public void GetCommunityList(Context context, String code, final ApiRequestListener<List<CommunityAddressInfo>> listener) {
        // An empty or null code leaves the parameter string empty; otherwise it becomes "&code="
        // plus the code, with a leading ampersand and no escaping.
        String params = "";
        if (!TextUtils.isEmpty(code))
            params = "&code=" + code;
        HttpPost(context, getCommunityOrCity, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                try {
                    // Unlike the service list, this checks only has("data"). When "data" is
                    // missing, no listener method is called. When it is not an object, jsonObject
                    // is null, the has() call throws NullPointerException, and the catch below
                    // reports "0" with null.
                    if (result.has("data")) {
                        JSONObject jsonObject = result.optJSONObject("data");
                        if (jsonObject.has("list") && jsonObject.optJSONArray("list") != null && jsonObject.optJSONArray("list").length() > 0) {
                            List<CommunityAddressInfo> ret = new ArrayList<>();
                            Gson gson = new Gson();
                            // Re-reads the same array from result, the one already checked to be
                            // non-empty above.
                            JSONArray communityInfoArray = result.optJSONObject("data").optJSONArray("list");
                            for (int i = 0; i < communityInfoArray.length(); i++) {
                                CommunityAddressInfo vo = gson.fromJson(communityInfoArray.get(i).toString(), CommunityAddressInfo.class);
                                ret.add(vo);
                            }

                            listener.onSuccess(result.getString("message"), ret);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });

    }


    /**
     * 通过社区编码获取该社区所包含的服务
     *
     * @param context
     * @param areaCode 社区编码
     * @param listener
     */
    public void GetCommunityService(Context context, String areaCode, final ApiRequestListener<List<ServicesInfo.PeoplemanageListBean>> listener) {
        // areaCode is sent unescaped as a normal parameter, unlike the path-segment style of
        // GetCommunityServiceList.
        String params = "areaCode=" + areaCode;
        HttpPost(context, getExpedienceUserServe, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                try {
                    if (result.has("data") && result.optJSONObject("data") != null) {
                        JSONObject jsonObject = result.optJSONObject("data");
                        // The peoplemanageList array is only tested here for being a non-empty
                        // array; the whole "data" object is then parsed into ServicesInfo, and
                        // only its people-manage list is handed on.
                        if (jsonObject.has("peoplemanageList") && jsonObject.optJSONArray("peoplemanageList") != null && jsonObject.optJSONArray("peoplemanageList").length() > 0) {
                            ServicesInfo vo = new Gson().fromJson(result.optJSONObject("data").toString(), ServicesInfo.class);
                            listener.onSuccess(result.optString("message"), vo.getPeoplemanageList());
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    listener.onSuccess("0", null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });

    }


    /**
     * 用户绑定请求
     *
     * @param context
     * @param houseCode
     * @param cardNo
     * @param listener
     */
    public void residentBinding(Context context, String houseCode, String cardNo, final ApiRequestListener<Map<String, String>> listener) {
        // The house code is sent under the key newName and percent-escaped by Uri.encode, so
        // characters such as spaces or & stay inside the value; the card number goes unescaped as
        // residentId.
        String params = "newName=" + Uri.encode(houseCode) + "&residentId=" + cardNo;
        HttpPost(context, userBinding, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                try {
                    if (result.has("data") && result.optJSONObject("data") != null) {
                        JSONObject data = result.optJSONObject("data");
                        // Flattens the reply into string entries so callers don't depend on JSON
                        // types; optString gives "" for absent fields.
                        Map<String, String> map = new HashMap<>();
                        map.put("msg", data.optString("msg"));
                        // isBind is read as an int and turned into text; a missing or non-numeric
                        // value gives optInt's default 0, stored as "0".
                        map.put("isBind", data.optInt("isBind") + "");
                        map.put("userName", data.optString("userName"));
                        map.put("userMobile", data.optString("userMobile"));
                        map.put("residentId", data.optString("residentId"));
                        map.put("address", data.optString("address"));

                        listener.onSuccess(result.optString("message"), map);
                    } else {
                        // A missing or non-object "data" still counts as success, but with a null
                        // map and the server's own message rather than "0".
                        listener.onSuccess(result.optString("message"), null);
                    }
                } catch (Exception e) {
                    listener.onSuccess(result.optString("message"), null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);

            }
        });

    }


    /**
     * 获取所有网格地址
     */
    public void getClassArea(Context context, String code, final ApiRequestListener<List<ClassAreaInfo>> listener) {
        // The code is appended to the endpoint as an unescaped query string, and the body is
        // empty.
        HttpPost(context, getClassAreaList + "?code=" + code, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                try {
                    // Here "data" itself must be a non-empty array, not an object holding a list;
                    // anything else gives "0" with null.
                    if (result.has("data") && result.optJSONArray("data") != null && result.optJSONArray("data").length() > 0) {
                        JSONArray array = result.optJSONArray("data");
                        List<ClassAreaInfo> ret = new ArrayList<>();
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            ClassAreaInfo vo = gson.fromJson(array.get(i).toString(), ClassAreaInfo.class);
                            ret.add(vo);
                        }
                        listener.onSuccess(result.optString("message"), ret);
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception ex) {
                    listener.onSuccess("0", null);
                    Utils.V(Utils.sLogTagDebug, ex);
                }

            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 查询某个安置点户数信息
     */
    public void getHouseHoldList(Context context, int pageNo, final int pageSize, String code,
                                 int quarterState, String key,
                                 final ApiRequestListener<HouseholdInfo> listener) {
        // Builds the paging query; the quarter state goes under the key querterState exactly as
        // spelled, and the code is not escaped.
        String params = "pageNum=" + pageNo + "&pageSize=" + pageSize + "&code=" + code + "&querterState=" + quarterState + "";
        // A search key is added only when it is non-null and non-empty, escaped with Uri.encode;
        // TextUtils.isEmpty already treats null as empty.
        if (key != null && !TextUtils.isEmpty(key)) {
            params += "&param=" + Uri.encode(key);
        }
        HttpPost(context, getHouseholdList, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                try {
                    if (result.has("data") && result.optJSONObject("data") != null) {
                        JSONObject object = result.optJSONObject("data");
                        // A non-empty list is required before the whole "data" object is parsed
                        // into HouseholdInfo, so an empty page, such as one past the last record,
                        // comes back as "0" with null rather than as an object with an empty list.
                        if (object.has("list") && object.optJSONArray("list") != null && object.optJSONArray("list").length() > 0) {
                            HouseholdInfo info = new Gson().fromJson(object.toString(), HouseholdInfo.class);
                            listener.onSuccess(result.optString("message"), info);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception ex) {
                    listener.onSuccess("0", null);
                    Utils.V(Utils.sLogTagDebug, ex);

                }

            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    public void residentAppeal(Context context, String originalResidentName, String residentId, String residentFullName,
                               String userName, String remarks, String images, String userId, final ApiRequestListener<String> listener) {
        // appealStatus is fixed at 0 for each appeal sent. Names and remarks are escaped with
        // Uri.encode, while images, residentId and userId are inserted as given.
        String params = "appealStatus=" + 0 + "&residentId=" + residentId + "&originalResidentName=" + Uri.encode(originalResidentName) +
                "&residentFullName=" + Uri.encode(residentFullName) + "&userName=" + Uri.encode(userName) + "&remarks=" + Uri.encode(remarks) + "&images=" + images +
                "&userId=" + userId;
        HttpPost(context, userBindingAppeal, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // optString turns whatever "data" holds into text, or into an empty string when it
                // is absent, so the result is never null.
                listener.onSuccess(result.optString("message"), result.optString("data"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);

            }
        });

    }

    /**
     * 用户获取绑定列表
     *
     * @param context
     * @param user_code 用户编码
     * @param listener
     */
    public void getUserBindList(Context context, String user_code, final ApiRequestListener<List<UserBindInfo>> listener) {
        // The user code becomes a path segment; this request passes 17 to HttpPost where the
        // others in this class pass 16.
        HttpPost(context, userBindingList + "/" + user_code, 17, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                try {
                    // Any case that misses the early return below, whether "data" is missing, not
                    // an array or empty, falls through to onSuccess("0", null).
                    if (result.has("data") && result.optJSONArray("data") != null) {
                        JSONArray dataJson = result.optJSONArray("data");

                        if (dataJson.length() > 0) {
                            List<UserBindInfo> ret = new ArrayList<>();
                            Gson gson = new Gson();
                            for (int i = 0; i < dataJson.length(); i++) {
                                UserBindInfo vo = gson.fromJson(dataJson.get(i).toString(), UserBindInfo.class);

                                ret.add(vo);
                            }

                            listener.onSuccess(result.optString("message"), ret);
                            // This return keeps the fall-through "0" report from also firing after
                            // a successful list.
                            return;
                        }
                    }

                    listener.onSuccess("0", null);
                } catch (Exception e) {
                    listener.onSuccess("0", null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });

    }

    /**
     * 获取居民绑定状态及用户信息
     *
     * @param context
     * @param residentId
     * @param listener
     */
    public void getResidentBindingInfo(Context context, String residentId, final ApiRequestListener<Map<String, Object>> listener) {
        // The resident id is a path segment of the status endpoint.
        HttpPost(context, getUserBindingStatus + "/" + residentId, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                try {
                    if (result.has("data") && result.optJSONObject("data") != null) {
                        JSONObject data = result.optJSONObject("data");
                        // Values keep mixed types: isBindState is an Integer (0 when absent) and
                        // the rest are Strings ("" when absent), so callers must cast each entry
                        // accordingly.
                        Map<String, Object> ret = new HashMap<>();
                        ret.put("isBindState", data.optInt("isBindState"));
                        ret.put("appealId", data.optString("appealId"));
                        ret.put("appealState", data.optString("appealState"));
                        ret.put("residentQuartersId", data.optString("residentQuartersId"));
                        ret.put("quartersState", data.optString("quartersState"));
                        ret.put("userName", data.optString("userName"));
                        ret.put("address", data.optString("address"));

                        listener.onSuccess(result.optString("message"), ret);
                    } else {
                        listener.onSuccess(result.optString("message"), null);
                    }
                } catch (Exception e) {
                    listener.onSuccess(result.optString("message"), null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 获取居民绑定成员列表
     *
     * @param context
     * @param residentQuartersStatisId 流水号
     * @param listener
     */
    public void getBindingMemberList(Context context, String residentQuartersStatisId, int state, int customerType, ApiRequestListener<List<BindingMemberInfo>> listener) {
        // residentQuartersStatisId is sent as residentId; a customerType of -1 means the filter is
        // left out entirely.
        String params = "residentId=" + residentQuartersStatisId + "&residentQuartersState=" + state + "";
        if (customerType != -1) {
            params += "&customerType=" + customerType;
        }
        HttpPost(context, getBindingMember, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                try {
                    // This branch checks only has("data"). A missing "data" calls no listener
                    // method. A non-array "data" makes dataJson null, its length() call throws,
                    // and the catch reports "0" with null.
                    if (result.has("data")) {
                        JSONArray dataJson = result.optJSONArray("data");
                        List<BindingMemberInfo> ret = new ArrayList<>();
                        Gson gson = new Gson();
                        if (dataJson.length() > 0) {
                            for (int i = 0; i < dataJson.length(); i++) {
                                BindingMemberInfo vo = gson.fromJson(dataJson.get(i).toString(), BindingMemberInfo.class);
                                ret.add(vo);
                            }
                            listener.onSuccess(result.optString("message"), ret);
                        } else {
                            // An empty array is the one list case in this class that hands back an
                            // empty, non-null list, still with message "0".
                            listener.onSuccess("0", ret);
                        }
                    }
                } catch (Exception e) {
                    listener.onSuccess("0", null);
                    Utils.V(Utils.sLogTagDebug, e);
                }

            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);

            }
        });
    }


    /**
     * 取消绑定申诉
     *
     * @param context
     * @param appealId 申诉流水号
     * @param listener
     */
    public void cancelResidentAppeal(Context context, String appealId, final ApiRequestListener<String> listener) {
        // The appeal id is a path segment and the body is empty; the server's message is passed as
        // both message and result.
        HttpPost(context, userCancelAppeal + "/" + appealId, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                listener.onSuccess(result.optString("message"), result.optString("message"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);

            }
        });

    }


    /**
     * 居民解绑
     *
     * @param context
     * @param userId
     * @param residentId
     * @param description
     * @param listener
     */
    public void residentUnbind(Context context, String userId, String residentId, String description, String userName, String residentName, final ApiRequestListener<String> listener) {
        // The free-text description and the two names are escaped with Uri.encode; the ids are
        // inserted as given.
        String params = "residentId=" + residentId + "&description=" + Uri.encode(description) + "&userId=" + userId+"&userName="+Uri.encode(userName)+"&residentName="+Uri.encode(residentName);
        HttpPost(context, relieveBinding, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // As in residentAppeal, "data" comes back as text, or "" when absent.
                listener.onSuccess(result.optString("message"), result.optString("data"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);

            }
        });

    }


    /**
     * 解绑检查
     *
     * @param context
     * @param user_code
     * @param residentId
     * @param listener
     */
    public void checkingResidentBinding(Context context, String user_code, String residentId, final ApiRequestListener<List<CheckingRelieveBingInfo>> listener) {
        // The user code is sent under the key userId.
        String params = "residentId=" + residentId + "&userId=" + user_code;
        HttpPost(context, checkingRelieveBinding, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {

                try {
                    // Same array-shaped "data" rule as getClassArea: a non-empty array becomes the
                    // list, and anything else gives "0" with null.
                    if (result.has("data") && result.optJSONArray("data") != null && result.optJSONArray("data").length() > 0) {
                        JSONArray dataJson = result.optJSONArray("data");
                        List<CheckingRelieveBingInfo> ret = new ArrayList<>();
                        Gson gson = new Gson();
                        for (int i = 0; i < dataJson.length(); i++) {
                            CheckingRelieveBingInfo vo = gson.fromJson(dataJson.get(i).toString(), CheckingRelieveBingInfo.class);
                            ret.add(vo);
                        }

                        listener.onSuccess(result.optString("message"), ret);
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    listener.onSuccess("0", null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 取消解绑
     *
     * @param context
     * @param appealId  申诉流水号
     * @param listener
     */
    public void cancelResidentUnbind(Context context, String appealId, final ApiRequestListener<String> listener) {
        // Same shape as cancelResidentAppeal: the id is a path segment and the message is echoed
        // as the result.
        HttpPost(context, cancelRelieveBinding + "/" + appealId, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                listener.onSuccess(result.optString("message"), result.optString("message"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    public void getAppVersionInfo(Context context, final ApiRequestListener<Map<String, String>> listener) {
        // Reads the Session once and reuses it for both values.
        Session sessionClass = Session.get(context);
        String params = "os=" + sessionClass.getOsVersion() + "&appVersion=" + sessionClass.getVersion();
        HttpPost(context, getAppVersionsMsg, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // The map's keys are lower-case (currentversion, latestversion, updatemode) while
                // the JSON keys are camelCase, so callers must use the lower-case names.
                Map<String, String> map = new HashMap<>();
                // Without a "data" object the listener still gets onSuccess, with an empty map
                // rather than null. The message passed is always "", since the reply's "message"
                // is never read.
                if (result.optJSONObject("data") != null) {
                    JSONObject object = result.optJSONObject("data");
                    map.put("currentversion", object.optString("currentVersion"));
                    map.put("id", object.optString("id"));
                    map.put("description", object.optString("description"));
                    map.put("latestversion", object.optString("latestVersion"));
                    map.put("updatemode", object.optString("updateMode"));
                    map.put("url", object.optString("url"));

                    listener.onSuccess("", map);
                } else {
                    listener.onSuccess("", map);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 添加成员
     *
     * @param context
     * @param customerMobile 手机号
     * @param customerName   姓名
     * @param houseCode      使用绑定流水号
     * @param listener
     */
    public void addMember(Context context, String customerMobile, String customerName, String houseCode, final ApiRequestListener<String> listener) {
        // houseCode is sent as residentId; the name and mobile are escaped with Uri.encode.
        String params = "customerName=" + Uri.encode(customerName) + "&customerMobile=" + Uri.encode(customerMobile) + "&residentId=" + houseCode;

        HttpPost(context, addMember, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {

                JSONObject data = result.optJSONObject("data");
                // The result is the "msg" field inside "data", or "" when "data" is not an object.
                listener.onSuccess(result.optString("message"), data != null ? data.optString("msg") : "");
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });

    }

    /**
     * 成员审核
     *
     * @param context
     * @param id
     * @param phone
     * @param type    1通过0不通过
     * @param listener
     */
    public void checkMembersApply(Context context, String id, String phone, String type, final ApiRequestListener<String> listener) {
        // type is sent as status, with 1 approving and 0 rejecting as the method's doc states;
        // none of the values are escaped.
        String params = "customerMobile=" + phone + "&id=" + id + "&status=" + type;
        HttpPost(context, consentMember, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // "data" is read as an int and returned as text; an absent or non-numeric value
                // gives "0".
                listener.onSuccess(result.optString("message"), result.optInt("data") + "");
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });

    }


    /**
     * 成员申请
     *
     * @param context
     * @param name
     * @param cardNo
     * @param residentId
     * @param listener
     */
    public void membersApply(Context context, String name, String cardNo, String residentId, final ApiRequestListener<String> listener) {
        // The card number is sent under customerId and the escaped name under newName.
        String params = "residentId=" + residentId + "&newName=" + Uri.encode(name) + "&customerId=" + cardNo;

        HttpPost(context, userApplyMember, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                listener.onSuccess(result.optString("message"), result.optString("message"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });


    }

    /**
     * 删除成员
     *
     * @param context
     * @param customerId
     * @param listener
     */
    public void deleteMember(Context context, String customerId, final ApiRequestListener<String> listener) {
        // customerId is a path segment; the message is returned as both message and result, as in
        // the other plain-action calls.
        HttpPost(context, deleteMember + "/" + customerId, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                listener.onSuccess(result.optString("message"), result.optString("message"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /**
     * 退出户籍
     *
     * @param context
     * @param residentId 使用绑定流水号
     * @param listener
     */
    public void userMembersExit(Context context, String residentId, final ApiRequestListener<String> listener) {
        // Only the resident id is sent, and the result is the server's message.
        String params = "residentId=" + residentId;
        HttpPost(context, memberQuitHouse, 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                listener.onSuccess(result.optString("message"), result.optString("message"));
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


    /**
     * 根据房屋编码获取户主信息
     */
    public void getUserDetailsByHouseCode(Context context, String houseCode, final ApiRequestListener<UserDetailsByHouseCodeInfo> listener) {
        // The type value is fixed, and the house code goes unescaped as queryInfo.
        String params = "type=8301&queryInfo=" + houseCode;

        HttpPost(context, "", 16, params, new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                // The whole reply is parsed into UserDetailsByHouseCodeInfo, not just its "data",
                // and the message is read from "msg" instead of "message".
                UserDetailsByHouseCodeInfo vo = new Gson().fromJson(result.toString(), UserDetailsByHouseCodeInfo.class);

                listener.onSuccess(result.optString("msg"), vo);
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }


}
