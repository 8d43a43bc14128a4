/*
 * Wraps the goods endpoints: home data, paged lists, detail, the user's own goods, publishing,
 * editing, deleting, opening or closing, sharing and adverts. Most methods build a parameter
 * string, post it through ApiConfig.HttpPost and, on success, turn the reply's "message" and
 * "data" into a value object for an ApiRequestListener. Transport failures are passed to onFailure
 * unchanged, while the handling of a malformed reply differs per method, as noted at each. The
 * last two methods instead post a JSON body through Retrofit and return an Observable that runs on
 * the IO scheduler and delivers on the Android main thread.
 */
package com.galnevan.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.galnevan.api.result.GoodsListResult;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.vo.BannerInfo;
import com.galnevan.api.vo.GoodsInfo;
import com.galnevan.api.vo.HomeInfo;
import com.galnevan.api.vo.UnusedGoodsInfo;
import com.galnevan.common.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsApi extends ApiConfig {
    private static GoodsApi mInstance;

    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static GoodsApi get() {
        if (null == mInstance)
            mInstance = new GoodsApi();
        return mInstance;
    }

    public void DealHomePage(Context context, final ApiRequestListener<HomeInfo> listener) {
        // The parameter string is empty, and all data comes from the reply.
        HttpPost(context, getUnusedFunctionHomeData, 16, "", new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // HomeInfo is built from the whole reply, not just from "data". getString throws a
                // JSONException out of this callback when "message" is missing.
                listener.onSuccess(jsonObject.getString("message"), new HomeInfo(jsonObject));
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }

    public void GoodsList(Context context, int pageNum, int pageSize, String verifyFlag,
                          String title, String keyWord, String classId, String sortType,String userId,
                          final ApiRequestListener<UnusedGoodsInfo> listener) {
        // The typed title and keyword are form-encoded; other values are joined as given. A null
        // argument is sent as the text "null". The status is always 0.
        String params = "pageNum=" + pageNum + "&pageSize=" + pageSize + "&verifyFlag=" + verifyFlag + "&sortType=" + sortType + "&status=" + 0;
        // TextUtils.isEmpty treats null and "" alike. With no userId, the list is filtered by
        // title, keyWord and classId. With a userId, only that id is added and the other three are
        // not sent. Example: pageNum 1, pageSize 10, verifyFlag "1", sortType "0" and userId "u1"
        // give "pageNum=1&pageSize=10&verifyFlag=1&sortType=0&status=0&userId=u1".
        if(TextUtils.isEmpty(userId)) {
            params += "&title=" + Uri.encode(title) + "&keyWord=" + Uri.encode(keyWord) + "&classId=" + classId;
        }
        else {
            params += "&userId=" +userId;
        }
        HttpPost(context, getUnusedGoodsList, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // A missing "data" makes toString throw here. That and any parse error are
                // logged and reported to the listener as a failure.
                try {
                    UnusedGoodsInfo info = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), UnusedGoodsInfo.class);
                    listener.onSuccess(jsonObject.getString("message"), info);
                } catch (Exception e) {
                    Utils.E(e.toString());
                    // optString yields "" when "message" is missing, so onFailure then gets an
                    // empty text instead of a second exception.
                    listener.onFailure(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }


    public void GoodsDetail(Context context, String id,
                            final ApiRequestListener<GoodsInfo> listener) {
        // The id is joined without encoding.
        String params = "id=" + id;
        HttpPost(context, getUnusedGoodsDetail, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Unlike GoodsList, there is no catch here. A reply without a "data" object makes
                // toString throw out of this callback, and a missing "message" makes getString
                // throw before the listener is called.
                GoodsInfo info = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), GoodsInfo.class);
                listener.onSuccess(jsonObject.getString("message"), info);
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    public void GoodsManageList(Context context, String userId, int pageNum, int pageSize,
                                final ApiRequestListener<UnusedGoodsInfo> listener) {
        // The list is always requested with sortType 1, and userId is joined without encoding.
        String params = "userId=" + userId + "&pageNum=" + pageNum + "&pageSize=" + pageSize + "&sortType=" + 1;
        HttpPost(context, getSelfSendUnusedGoodList, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // As in GoodsList, errors are logged and reported to the listener as a failure.
                try {
                    UnusedGoodsInfo info = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), UnusedGoodsInfo.class);
                    listener.onSuccess(jsonObject.getString("message"), info);
                } catch (Exception e) {
                    Utils.E(e.toString());
                    listener.onFailure(jsonObject.optString("message"));
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    public void GoodsRelease(Context context, String title, String description, String image,
                             String goodsType, String price, String classId, String className,
                             String recency, String contacter, String contacttel,
                             final ApiRequestListener<String> listener) {
        // The free-text fields (title, description, className, contacter, contacttel) go through
        // Uri.encode, while image, goodsType, price, classId and recency are joined as given. For
        // example, the title "old desk" is sent as "title=old%20desk".
        String params = "title=" + Uri.encode(title) + "&description=" + Uri.encode(description) + "&image=" + image +
                "&goodsType=" + goodsType + "&price=" + price + "&classId=" + classId + "&className=" + Uri.encode(className) +
                "&recency=" + recency + "&contacter=" + Uri.encode(contacter) + "&contacttel=" + Uri.encode(contacttel);
        HttpPost(context, publishUnusedGoods, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Only the server message is passed on, and the data argument is always an empty
                // string.
                listener.onSuccess(jsonObject.getString("message"), "");
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    public void GoodsEdit(Context context, String id, String title, String description, String image,
                             String goodsType, String price, String classId, String className,
                             String recency, String contacttel, String contacter, int verifyFlag,
                             final ApiRequestListener<String> listener) {
        // Uses the same encoding as GoodsRelease, plus the raw id and the int verifyFlag. The
        // signature takes contacttel before contacter, the reverse of GoodsRelease, so callers
        // must pass them in this order.
        String params = "id=" + id + "&title=" + Uri.encode(title) + "&description=" + Uri.encode(description) + "&image=" + image +
                "&goodsType=" + goodsType + "&price=" + price+ "&classId=" + classId + "&className=" + Uri.encode(className)+
                "&recency=" + recency + "&contacttel=" + Uri.encode(contacttel)+ "&contacter=" + Uri.encode(contacter)+"&verifyFlag="+verifyFlag;
        HttpPost(context, amendUnusedGood, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The reply is not read: the listener always gets a fixed notice about review
                // before listing, and an empty string.
                listener.onSuccess("编辑成功，审核通过后立即上架，请耐心等待！", "");
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    public void GoodsDelete(Context context, String id, final ApiRequestListener<String> listener) {
        String params = "id=" + id;
        HttpPost(context, deleteUnusedGood, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // optString gives "" for a missing "message", so this success path does not throw.
                listener.onSuccess(jsonObject.optString("message"), "");
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    public void GoodsClosed(Context context, boolean status, String id, final ApiRequestListener<String> listener) {
        // true is sent as status 0 and false as status 1, so (true, "42") gives "id=42&status=0".
        String params = "id=" + id + "&status=" + (status ? 0 : 1);
        HttpPost(context, openSelfSendUnusedGood, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                listener.onSuccess(jsonObject.optString("message"), "");
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    public void GoodsShare(Context context, String id,final ApiRequestListener<GoodsInfo> listener) {
        // The id is appended to the URL path without encoding, and the parameter string is empty.
        HttpPost( context, ShareUnusedGood + "/" + id, 16, "", new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // As in GoodsDetail, a missing "data" object or "message" throws out of this
                // callback.
                listener.onSuccess(jsonObject.getString("message"), new Gson().fromJson(jsonObject.optJSONObject("data").toString(), GoodsInfo.class));
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    public void GetAvd(Context context, String adType, final ApiRequestListener<BannerInfo> listener) {
        String params = "adType=" + adType;
        HttpPost( context, getAdList, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    // If "data" is absent or not an object, or on a parse error, success ("0",
                    // null) is reported.
                    if(jsonObject.has("data")&& jsonObject.optJSONObject("data")!=null) {
                        BannerInfo info = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), BannerInfo.class);
                        listener.onSuccess(jsonObject.optString("message"), info);
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    // This also catches an exception thrown by the listener on the success path
                    // above, so the listener can be called a second time, this time with ("0",
                    // null).
                    listener.onSuccess("0", null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    public void GetHomeAvd(Context context, String adType, String areaCode, final ApiRequestListener<BannerInfo> listener) {
        // appType is always 1, and adType and areaCode are joined without encoding.
        String params = "adType=" + adType + "&areaCode=" + areaCode+"&appType="+1;
        HttpPost( context, getHomeAdList, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    // Unlike GetAvd, there is no else branch: if "data" is absent or not an
                    // object, the listener is not called at all.
                    if(jsonObject.has("data")&& jsonObject.optJSONObject("data")!=null) {
                        BannerInfo info = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), BannerInfo.class);
                        listener.onSuccess(jsonObject.optString("message"), info);
                    }
                } catch (Exception e) {
                    // Only an exception, such as one from Gson or from the listener, yields ("0",
                    // null) here.
                    listener.onSuccess("0", null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }



    public Observable<RequestResult<GoodsListResult>> mGoodsLists(String status) {
            JSONObject object = new JSONObject();
            try {
                // A null or empty status falls back to "1", so a null status gives the body
                // {"status":"1"}.
                if(TextUtils.isEmpty(status)) {
                    status = "1";
                }
                object.put("status",status);
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
            }
            RequestBody requestBody = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON, object.toString());
            // The request runs on the RxJava IO scheduler, and results arrive on the Android main
            // thread. onTerminateDetach drops the references between upstream and observer once
            // the sequence ends or is disposed, so a finished request holds no observer.
            return RetrofitBuilder.build(RequestInterface.GoodsRequest.class)
                    .getGoodsList(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onTerminateDetach();
    }

    /**
     * 商品详情：posts {"id": ...}, delivered on the main thread like mGoodsLists.
     */
    public Observable<RequestResult<GoodsListResult.GoodsListChildResult>> mGoodsDetail(String id) {
        JSONObject object = new JSONObject();
        try {
            // Android's JSONObject.put removes the key for a null value, so a null id gives the
            // body "{}".
            object.put("id", id);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        RequestBody requestBody = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON, object.toString());
        return RetrofitBuilder.build(RequestInterface.GoodsRequest.class)
                .getGoodsDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach();
    }
}
