/*
 * Declares the shared path fragments and the Retrofit service definitions for the JSON endpoints.
 * Each path is a module prefix, then the version segment API, then the endpoint. For example, USER
 * + API + "employee/appAdd" gives "user/api/1.0/employee/appAdd", which Retrofit resolves against
 * the base URL of the instance that creates the service. Every method posts a caller-built
 * RequestBody and returns an RxJava2 Observable of a RequestResult. That result holds a single
 * item, a list, or a String payload.
 */
package com.galnevan.api;

import com.galnevan.api.result.AppAddResult;
import com.galnevan.api.result.GoodsListResult;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.result.TaskOrdeUserTaskListResult;
import com.galnevan.api.result.TaskOrderAppListResult;
import com.galnevan.api.result.TaskOrderTypeResult;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class RequestInterface {

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Version segment; it always comes after the module prefix, never before it.
     */
    public static final String API = "api/1.0/";
    public static final String USER = "user/";//个人中心
    public static final String PROJECT = "project/";
    public static final String SYSTEM = "system/";

    /**
     * Package-private, so only classes in com.galnevan.api can create these services. Every return
     * type is a RequestResult wrapper that Gson parses, so create them with RetrofitBuilder.build;
     * the scalars adapter cannot convert them.
     */
    interface UserInfoRequest {
        @POST(USER + API + "employee/appAdd")
        Observable<RequestResult<AppAddResult>> appAdd(@Body RequestBody body);
    }

    /**
     * Task-order endpoints under the SYSTEM prefix. List calls return an ArrayList inside
     * RequestResult, while detail and bid calls return a single TaskOrderAppListResult.
     */
    interface TaskOrderRequest {
        /**
         * The full path is "system/api/1.0/system/platformTaskorderDetail/receiveTask". "system"
         * appears twice because the endpoint itself begins with "system/".
         */
        @POST(SYSTEM + API + "system/platformTaskorderDetail/receiveTask")//用户领取任务
        Observable<RequestResult<String>> taskOrderReceiveTask(@Body RequestBody body);

        @POST(SYSTEM + API + "system/platformTaskorderDetail/appList")//用户发布任务
        Observable<RequestResult<ArrayList<TaskOrderAppListResult>>> taskOrderAppList(@Body RequestBody body);

        @POST(SYSTEM + API + "system/platformTaskorderModel/appList")//任务发布类型
        Observable<RequestResult<ArrayList<TaskOrderTypeResult>>> getTaskOrderType(@Body RequestBody body);

        /**
         * This variant returns a parsed TaskOrderAppListResult, whereas bidDing below returns only
         * a String payload.
         */
        @POST(SYSTEM + API + "system/platformTaskorderDetail/bidDingTask")
        Observable<RequestResult<TaskOrderAppListResult>> taskOrderbidDingTask(@Body RequestBody body);

        @POST(SYSTEM + API + "system/platformTaskorderDetail/bidDing")
        Observable<RequestResult<String>> taskOrderbidDing(@Body RequestBody body);

        @POST(SYSTEM + API + "system/platformTaskorderDetail/getAppTaskDetail")//任务单详情
        Observable<RequestResult<TaskOrderAppListResult>> taskOrderTaskDetail(@Body RequestBody body);

        /**
         * This endpoint lives under platformusertasks rather than platformTaskorderDetail, and its
         * items are TaskOrdeUserTaskListResult.
         */
        @POST(SYSTEM + API + "system/platformusertasks/getAppUserTaskList")//用户任务列表
        Observable<RequestResult<ArrayList<TaskOrdeUserTaskListResult>>> taskOrderUserTaskList(@Body RequestBody body);

        @POST(SYSTEM + API + "system/platformusertasks/executeTasks")//提交任务
        Observable<RequestResult<String>> taskOrderExecuteTask(@Body RequestBody body);

        @POST(SYSTEM + API + "system/platformTaskorderDetail/appAdd")//用户发布任务
        Observable<RequestResult<String>> taskOrderAppAdd(@Body RequestBody body);

        @POST(SYSTEM + API + "system/platformTaskorderDetail/getAppOwnList")//用户发布的任务
        Observable<RequestResult<ArrayList<TaskOrderAppListResult>>> getAppOwnList(@Body RequestBody body);

    }

    /**
     * Goods endpoints under the PROJECT prefix. The list call returns one GoodsListResult, and the
     * detail call returns its nested GoodsListChildResult type.
     */
    interface GoodsRequest {
        @POST(PROJECT + API + "machinegoods/lists")
        Observable<RequestResult<GoodsListResult>> getGoodsList(@Body RequestBody body);

        @POST(PROJECT + API + "machinegoods/getDetail")
        Observable<RequestResult<GoodsListResult.GoodsListChildResult>> getGoodsDetail(@Body RequestBody body);
    }

}
