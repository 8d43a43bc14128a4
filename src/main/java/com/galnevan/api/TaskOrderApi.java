/*
 * Builds the task-order requests for the current user and returns them as Observables for the
 * caller to subscribe to, and caches the list of order types. Each request method reads the
 * logged-in user from UserMsgInfo and branches on isStuff() to choose staff or non-staff identity
 * fields. It then wraps the JSON as the body of a RequestInterface.TaskOrderRequest call, which
 * runs on the io scheduler and delivers on the Android main thread. getTaskOrderTypeList fills the
 * static orderTypeResultArrayList from getTaskOrderType, and getReTypeName later reads it, so
 * names resolve only after that call has succeeded.
 */
package com.galnevan.api;

import android.text.TextUtils;

import com.galnevan.api.result.RequestResult;
import com.galnevan.api.result.TaskOrdeUserTaskListResult;
import com.galnevan.api.result.TaskOrderAppListResult;
import com.galnevan.api.result.TaskOrderTypeResult;
import com.galnevan.api.vo.UserMsgInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskOrderApi extends ApiConfig {
    /**
     * Created lazily by get() on first use and then returned on every later call.
     */
    private static TaskOrderApi mInstance;
    /**
     * Shared cache of order types, written by getTaskOrderTypeList and read by getReTypeName;
     * starts empty, so lookups return "" until it is filled.
     */
    public static ArrayList<TaskOrderTypeResult> orderTypeResultArrayList = new ArrayList<>();

    public static TaskOrderApi get() {
        if (mInstance == null) mInstance = new TaskOrderApi();
        return mInstance;
    }

    /**
     * Staff send their employee id plus userId with responsibleCommunity as areaCode, while others
     * send userId with lastAreaCode, so the area filter depends on the role.
     */
    public Observable<RequestResult<ArrayList<TaskOrderAppListResult>>> taskOrderAppList() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (UserMsgInfo.get().isStuff()) {
                jsonObject.put("empId", UserMsgInfo.get().id).put("userId", UserMsgInfo.get().userId).put("areaCode", UserMsgInfo.get().responsibleCommunity).put("personType", UserMsgInfo.get().getPersonType());
            } else {
                jsonObject.put("userId", UserMsgInfo.get().userId).put("areaCode", UserMsgInfo.get().lastAreaCode).put("personType", UserMsgInfo.get().getPersonType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody body = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON,
                jsonObject.toString());

        RequestInterface.TaskOrderRequest request = RetrofitBuilder.build(RequestInterface.TaskOrderRequest.class);

        // subscribeOn(io) keeps the network call off the main thread, observeOn(mainThread) lets
        // callers touch views in onNext, and onTerminateDetach drops the downstream reference once
        // the stream ends or is disposed.
        return request.taskOrderAppList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach();
    }


    /**
     * Sends the task id together with the staff employee id and name, or the non-staff userId and
     * nickName.
     */
    public Observable<RequestResult<String>> taskOrderReceiveTask(String id) {
        JSONObject jsonObject = new JSONObject();

        try {
            if (UserMsgInfo.get().isStuff()) {
                jsonObject.put("empId", UserMsgInfo.get().id).put("empName", UserMsgInfo.get().name);
            } else {
                jsonObject.put("userId", UserMsgInfo.get().userId).put("userName", UserMsgInfo.get().nickName);
                jsonObject.put("account", id);

            }
            jsonObject.put("id", id);
            // This put runs after the branch, so the value sent under "account" is the user's
            // account.
            jsonObject.put("account", UserMsgInfo.get().account);


        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody body = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON,
                jsonObject.toString());

        RequestInterface.TaskOrderRequest request = RetrofitBuilder.build(RequestInterface.TaskOrderRequest.class);

        return request.taskOrderReceiveTask(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach();
    }

    /**
     * Only the id and types strings go into the body; no user fields are added.
     */
    public Observable<RequestResult<TaskOrderAppListResult>> taskOrderTaskDetail(String id, String types) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("types", types);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON,
                jsonObject.toString());
        RequestInterface.TaskOrderRequest request = RetrofitBuilder.build(RequestInterface.TaskOrderRequest.class);
        return request.taskOrderTaskDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach();
    }

    /**
     * The status string is passed through unchanged, next to empId for staff or userId for others.
     */
    public Observable<RequestResult<ArrayList<TaskOrdeUserTaskListResult>>> taskOrderUserTaskList(String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (UserMsgInfo.get().isStuff()) {
                jsonObject.put("empId", UserMsgInfo.get().id);
            } else {
                jsonObject.put("userId", UserMsgInfo.get().userId);
            }
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON,
                jsonObject.toString());

        RequestInterface.TaskOrderRequest request = RetrofitBuilder.build(RequestInterface.TaskOrderRequest.class);

        return request.taskOrderUserTaskList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach();
    }

    public Observable<RequestResult<String>> taskOrderExecuteTask(String images, String id) {
        JSONObject jsonObject = new JSONObject();

        try {
            // An empty or null images string is sent as "", and for non-staff empId is null, which
            // org.json's put treats as removing the key, so the field is left out.
            jsonObject.put("id", id).put("images", TextUtils.isEmpty(images) ? "" : images).put("empId", UserMsgInfo.get().isStuff() ? UserMsgInfo.get().id : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON,
                jsonObject.toString());

        RequestInterface.TaskOrderRequest request = RetrofitBuilder.build(RequestInterface.TaskOrderRequest.class);

        return request.taskOrderExecuteTask(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach();
    }

    /**
     * All task fields are sent as the caller gives them; only createBy, area, personType, account
     * and taskType come from the user or the int argument.
     */
    public Observable<RequestResult<String>> taskOrderAppAdd
            (String ordermodelName, String beginTime, String finishTime, String robBidPrice, String taskNum, String rewardway, int taskType) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("ordermodelName", ordermodelName);
            jsonObject.put("finishTime", finishTime);
            jsonObject.put("beginTime", beginTime);
            jsonObject.put("robBidPrice", robBidPrice);
            jsonObject.put("rewardway", rewardway);
            jsonObject.put("taskNum", taskNum);
            // Staff take their area code from lastAreaCodeEmp and non-staff from lastAreaCode,
            // while both use lastAreaName.
            if (UserMsgInfo.get().isStuff()) {
                jsonObject.put("createBy", UserMsgInfo.get().id);
                jsonObject.put("areaCode", UserMsgInfo.get().lastAreaCodeEmp);
                jsonObject.put("areaName", UserMsgInfo.get().lastAreaName);
            } else {
                jsonObject.put("createBy", UserMsgInfo.get().userId);
                jsonObject.put("areaCode", UserMsgInfo.get().lastAreaCode);
                jsonObject.put("areaName", UserMsgInfo.get().lastAreaName);
            }
            jsonObject.put("personType", UserMsgInfo.get().getPersonType());
            jsonObject.put("account", UserMsgInfo.get().account);
            jsonObject.put("taskType", taskType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON,
                jsonObject.toString());

        RequestInterface.TaskOrderRequest request = RetrofitBuilder.build(RequestInterface.TaskOrderRequest.class);

        return request.taskOrderAppAdd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach();
    }

    /**
     * The bid price goes out as a JSON number and biddingNumber is the user's account.
     */
    public Observable<RequestResult<String>> taskOrderbidDing(String id, int robBidPrice) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("id", id);
            jsonObject.put("robBidPrice", robBidPrice);
            jsonObject.put("biddingNumber", UserMsgInfo.get().account);
            // Staff send both the employee and the user identity, while non-staff send only the
            // user identity.
            if (UserMsgInfo.get().isStuff()) {
                jsonObject.put("empId", UserMsgInfo.get().id);
                jsonObject.put("empName", UserMsgInfo.get().name);
                jsonObject.put("userId", UserMsgInfo.get().userId);
                jsonObject.put("userName", UserMsgInfo.get().nickName);
            } else {
                jsonObject.put("userId", UserMsgInfo.get().userId);
                jsonObject.put("userName", UserMsgInfo.get().nickName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON,
                jsonObject.toString());

        RequestInterface.TaskOrderRequest request = RetrofitBuilder.build(RequestInterface.TaskOrderRequest.class);

        return request.taskOrderbidDing(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach();
    }


    /**
     * Sends only the task id.
     */
    public Observable<RequestResult<TaskOrderAppListResult>> taskOrderbidDingTask(String id) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON,
                jsonObject.toString());

        RequestInterface.TaskOrderRequest request = RetrofitBuilder.build(RequestInterface.TaskOrderRequest.class);

        return request.taskOrderbidDingTask(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach();
    }

    /**
     * createBy holds the employee id for staff and the userId otherwise, matching the createBy
     * that taskOrderAppAdd writes.
     */
    public Observable<RequestResult<ArrayList<TaskOrderAppListResult>>> getAppOwnList() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (UserMsgInfo.get().isStuff()) {
                jsonObject.put("createBy", UserMsgInfo.get().id).put("personType", UserMsgInfo.get().getPersonType());
            } else {
                jsonObject.put("createBy", UserMsgInfo.get().userId).put("personType", UserMsgInfo.get().getPersonType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        RequestBody body = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON,
                jsonObject.toString());

        RequestInterface.TaskOrderRequest request = RetrofitBuilder.build(RequestInterface.TaskOrderRequest.class);

        return request.getAppOwnList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach();
    }

    public Observable<RequestResult<ArrayList<TaskOrderTypeResult>>> getTaskOrderType() {
        JSONObject jsonObject = new JSONObject();

        try {
            // The category is "1" for staff and "0" for everyone else, so the type list differs by
            // role.
            jsonObject.put("category", UserMsgInfo.get().isStuff() ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(RequestInterface.MEDIA_TYPE_JSON,
                jsonObject.toString());

        RequestInterface.TaskOrderRequest request = RetrofitBuilder.build(RequestInterface.TaskOrderRequest.class);

        return request.getTaskOrderType(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach();
    }

    /**
     * Subscribes right away and keeps no Disposable. The cache is replaced only when
     * checkResultByCode(false) passes and the data is non-empty, so a failed or empty reply keeps
     * the earlier list.
     */
    public static void getTaskOrderTypeList() {
        get().getTaskOrderType().subscribe(new DefaultObserverImp<RequestResult<ArrayList<TaskOrderTypeResult>>>() {
            @Override
            public void onNext(RequestResult<ArrayList<TaskOrderTypeResult>> arrayListRequestResult) {
                if (arrayListRequestResult.checkResultByCode(false)) {
                    if (arrayListRequestResult.data != null && !arrayListRequestResult.data.isEmpty()) {
                        // Clearing before addAll makes the cache mirror the latest reply and
                        // prevents duplicated entries; this runs on the main thread because of
                        // observeOn.
                        orderTypeResultArrayList.clear();
                        orderTypeResultArrayList.addAll(arrayListRequestResult.data);
                    }
                }
            }
        });
    }


    /**
     * 获取类型
     */
    public static String getReTypeName(int type) {
        // Stays "" when no cached entry has a matching type.
        String name = "";
        if (orderTypeResultArrayList == null || orderTypeResultArrayList.isEmpty()) {
            return "";
        }
        // The loop does not break, so with duplicate types the last match wins: for entries
        // (1,"A") and (1,"B"), type 1 yields "B".
        for (TaskOrderTypeResult resultBackBean : orderTypeResultArrayList) {
            if (resultBackBean.type == type) {
                name = resultBackBean.ordermodelName;
            }
        }
        return name;
    }
}
