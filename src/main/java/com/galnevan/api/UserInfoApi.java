/*
 * Loads the user's profile and submits an application to become service staff. getUserHome goes
 * through ApiConfig.HttpPost and refreshes the shared UserMsgInfo. appAdd reads that shared
 * UserMsgInfo to build a JSON body and returns a Retrofit Observable that subscribes on the io
 * scheduler and delivers on the main thread. appAdd therefore sends whatever profile
 * UserMsgInfo.get() holds at the moment it is called.
 */
package com.galnevan.api;

import android.content.Context;

import com.galnevan.api.result.AppAddResult;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.vo.UserMsgInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserInfoApi extends ApiConfig {
    private static UserInfoApi mInstance;

    public static UserInfoApi get() {
        if (mInstance == null)
            mInstance = new UserInfoApi();

        return mInstance;
    }

    /**
     * 获取个人信息，成功后刷新 UserMsgInfo.get()
     *
     * @param context
     * @param listener
     */
    public void getUserHome(Context context, final ApiRequestListener<UserMsgInfo> listener) {
        HttpPost(context, getUserInfo, 16, "", new HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) throws JSONException {
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    // The constructed object is discarded; the next line reads the refreshed
                    // profile back through UserMsgInfo.get().
                    new UserMsgInfo(data);
                    listener.onSuccess(result.optString("message"), UserMsgInfo.get());
                } else {
                    // A reply without data is turned into a failure that carries the server
                    // message.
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
     * 申请成为服务人员
     */
    public Observable<RequestResult<AppAddResult>> appAdd() {
        JSONObject jsonObject = new JSONObject();
        // If a JSONException occurs, the remaining keys are left out and the request is still sent
        // with the partial body.
        try {
            UserMsgInfo info = UserMsgInfo.get();
            jsonObject.put("userId", info.userId);
            jsonObject.put("name", info.trueName);
            jsonObject.put("mobile", info.account);
            jsonObject.put("headImg", info.headImgUrl);
            jsonObject.put("gender", String.valueOf(info.gender));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON,
                jsonObject.toString());

        RequestInterface.UserInfoRequest request = RetrofitBuilder.build(RequestInterface.UserInfoRequest.class);

        // Nothing is sent until the Observable is subscribed. onTerminateDetach drops references
        // to the subscriber and upstream once the stream ends or is disposed.
        return request.appAdd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach();
    }
}
