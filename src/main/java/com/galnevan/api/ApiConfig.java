/*
 * Builds the backend endpoint URLs the app posts to, and wraps the shared POST call that reads the
 * server's reply envelope. Each endpoint string is built once, when the class initialises, by
 * joining USER_URL, a module prefix chosen by HOST, and a resource path. A second group holds bare
 * relative paths with no host. HttpPost hands a request to QHttpClient and passes the parsed JSON
 * reply to an HttpCallBack. An ERROR reply with code 99999 becomes a logout plus a jump to
 * LoginActivity. HttpPost is protected, so only subclasses and this package can call it.
 */
package com.galnevan.api;

import android.content.Context;
import android.content.Intent;

import com.galnevan.Session;
import com.galnevan.common.util.QHttpClient;
import com.galnevan.ui.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every URL here is a static field computed once, when the class loads.
 */
public abstract class ApiConfig {

    /**
     * The constant names are the literal status strings that HttpPost compares against the reply,
     * so renaming one changes what matches.
     */
    public enum Status {OK, ERROR}

    /**
     * BASE_URL is the only final host URL here; the other URL fields are public and non-final, so
     * any code can reassign them at run time.
     */
    public static final String BASE_URL = "https://www.service-host.example";

    /**
     * When the system property galnevan.backend is set, its value with ":9194/" appended replaces
     * the default. The trailing slash matters because no HOST result starts with one. This field
     * must stay above the endpoint fields: they read it by simple name during static
     * initialisation, which Java rejects as an illegal forward reference if the order is swapped.
     * Reassigning it later does not change endpoints already built.
     */
    protected static String USER_URL = System.getProperty("galnevan.backend") != null ? System.getProperty("galnevan.backend") + ":9194/" : "https://www.service-host.example:9194/";

    public static String CLSSSIFIGARBAGE_URL = "https://www.service-host.example:9099";

    /**
     * These page URLs are absolute and do not pass through USER_URL, so setting galnevan.backend
     * does not redirect them.
     */
    public static String INTRODUCE_URL = "https://www.service-host.example:9199/project/introduce.html";

    public static String DROP_LAJI_URL = "https://www.service-host.example:9199/project/ajitoufang.html";

    public static String DROP_GARBAGE_URL = "https://www.service-host.example:9199/project/toufangshuoming.html";

    public static String EVERYDAYBAG_URL = "https://www.service-host.example:9199/project/toufangshuoming.html"; // 每日一包详情页

    public static String GARBAGE_GAME_URL = "https://game.game-host.example/";

    // Maps a module name to its path prefix; unknown modules get an empty prefix
    private static String HOST(String moduleName) {
        // A null moduleName throws NullPointerException, because a string switch calls hashCode on
        // its argument.
        switch (moduleName) {
            case "user":
                return "user/" + "api/1.0";

            case "hardware":
                return "hardware/" + "api/1.0";

            case "project":
                return "project/" + "api/1.0";

            case "point":
                return "point/" + "api/1.0";

            // The "9094" key yields only the version segment, with no module folder in front of
            // it.
            case "9094":
                return "api/1.0";

            case "system":
                return "system/" + "api/1.0";

            default:
                return "";
        }
    }

    // Request
    /*  用户信息  */
    public static String patterningVerify = USER_URL + HOST("user") + "/verify/code/pic"; // 获取图形验证码
    /**
     * Each endpoint is USER_URL + prefix + path; with "user" this one becomes USER_URL followed by
     * "user/api/1.0/verify/code/send".
     */
    public static String sendPhoneCode = USER_URL + HOST("user") + "/verify/code/send"; // 发送短信验证码
    public static String userRegister = USER_URL + HOST("user") + "/user/register"; // 用户注册
    /**
     * Login and logout use the "9094" prefix, so their path is USER_URL + "api/1.0/auth/login" (or
     * "/auth/logout"), with no module segment.
     */
    public static String userLogin = USER_URL + HOST("9094") + "/auth/login"; // 用户登陆
    public static String userLogout = USER_URL + HOST("9094") + "/auth/logout"; // 用户登出
    public static String changePassWord = USER_URL + HOST("user") + "/user/changepassword"; // 修改密码
    public static String forgetPassWord = USER_URL + HOST("user") + "/user/retrieveassword"; // 忘记密码
    public static String changeUserMsg = USER_URL + HOST("user") + "/user/modifyaccount"; // 修改用户信息
    public static String signIn = USER_URL + HOST("user") + "/usersigninfo/userSign"; // 签到
    public static String signRecord = USER_URL + HOST("user") + "/usersigninfo/list"; // 签到记录
    /*  用户信息  */

    /*  用户绑定  */
    public static String getUserBindingStatus = USER_URL + HOST("user") + "/residentappeal/isBind"; // 用户绑定状态
    /**
     * All binding endpoints share the "user" prefix, even those whose paths name other resources
     * such as platformresidentquarters or system/area.
     */
    public static String userBinding = USER_URL + HOST("user") + "/platformresidentquarters/updateResidentQuarters"; // 用户业主绑定
    public static String userBindingList = USER_URL + HOST("user") + "/resident/residentInfo"; // 用户可选择的绑定列表
    public static String userBindingAppeal = USER_URL + HOST("user") + "/residentappeal/add"; // 绑定申诉申请
    public static String userCancelAppeal = USER_URL + HOST("user") + "/residentappeal/delete"; // 绑定申诉撤销
    public static String getBindingMember = USER_URL + HOST("user") + "/platformresidentquarters/getList"; // 绑定成员列表
    public static String userApplyMember = USER_URL + HOST("user") + "/platformresidentquarters/addResidentQuartersByMember"; // 成员申请绑定
    public static String memberQuitHouse = USER_URL + HOST("user") + "/platformresidentquarters/deleteByCondition"; // 成员申请退户
    public static String deleteMember = USER_URL + HOST("user") + "/platformresidentquarters/delete"; // 业主删除成员
    public static String addMember = USER_URL + HOST("user") + "/platformresidentquarters/addResidentQuartersByMaster"; // 业主添加成员
    public static String relieveBinding = USER_URL + HOST("user") + "/residentcancel/add"; // 业主解绑申请
    public static String checkingRelieveBinding = USER_URL + HOST("user") + "/residentcancel/getList"; // 查看解绑申请
    public static String cancelRelieveBinding = USER_URL + HOST("user") + "/residentcancel/delete"; // 取消解绑申请
    public static String consentMember = USER_URL + HOST("user") + "/platformresidentquarters/householderExamine"; // 业主同意成员申请/退户
    public static String getClassAreaList = USER_URL + HOST("user") + "/system/area/code"; // 获取地区信息列表
    public static String getHouseholdList = USER_URL + HOST("user") + "/resident/allResidents"; // 获取户籍信息列表

    /*  用户绑定  */

    public static String getUserInfo = USER_URL + HOST("user") + "/user/userInfo";  /* 获取用户信息 */

    /* 会员 */
    public static String getMemberLevelExplain = USER_URL + HOST("credit") + "/memberlevelinfo/list";  /* 获取会员等级说明 */
    public static String getGrowUpExplain = USER_URL + HOST("credit") + "/memberlevelinfo/queryScoreContent"; /* 获取成长值获取说明 */
    public static String getAllRecord = USER_URL + HOST("credit") + "/customeraccountdetail/getAccountDetail"; /* 获取资产详情 */
    /**
     * The gift-record and bag queries use the "project" prefix, unlike the neighbouring entries in
     * this group.
     */
    public static String getSendGiftList = USER_URL + HOST("project") + "/presentrecord/queryRecord"; /* 获取赠与记录 */
    public static String shareGiveIntegral = USER_URL + HOST("user") + "/user/toShare"; /* 分享给积分 */
    public static String getBagelist = USER_URL + HOST("project") + "/project/concerns/user/list"; /* 获取网点 */
    public static String getBageDetaillist = USER_URL + HOST("project") + "/project/barcode/detail/concerns"; /* 获取袋子信息 */

    /* 会员 */

    /* 通知 */
    public static String getSysMsglist = USER_URL + HOST("user") + "/sysnoticeinfo"; /* 获取系统通知 */
    public static String getPrivatelyMsglist = USER_URL + HOST("user") + "/customercriticisminfo/mail"; /* 获取私信通知 */
    /* 通知 */

    /*  用户地址  */
    public static String getUserAddAddress = USER_URL + HOST("user") + "/useraddress/add"; // 用户新增邮寄地址
    public static String getUserAddressList = USER_URL + HOST("user") + "/useraddress/list"; // 获取用户邮寄地址列表
    public static String compileUserAddress = USER_URL + HOST("user") + "/useraddress/update"; // 用户编辑邮寄地址
    public static String deleteUserAddress = USER_URL + HOST("user") + "/useraddress/del"; // 用户删除邮寄地址
    public static String defaultUserAddress = USER_URL + HOST("user") + "/useraddress/updateSort"; //  设置用户默认邮寄地址
    /*  用户地址  */

    /*  回收  */
    public static String submitRecycle = USER_URL + HOST("project") + "/recyclegarbage/insertOrderInfo"; // 提交回收
    public static String getRecycleList = USER_URL + HOST("project") + "/ordercommon/list"; // 获取回收列表
    /**
     * This has no action segment; getRecycleList adds "/list" to the same base path.
     */
    public static String getRecycleOrderDetail = USER_URL + HOST("project") + "/ordercommon"; // 获取回收订单详情
    public static String userAffirmRecycleOrder = USER_URL + HOST("project") + "/recyclegarbage/completeOrder"; // 用户确认回收订单
    public static String cancelRecycleOrder = USER_URL + HOST("project") + "/recyclegarbage/userCancelOrder"; // 用户取消订单
    public static String deleteRecycleOrder = USER_URL + HOST("project") + "/recyclegarbage/deleteorder"; // 用户删除订单
    public static String getRecycleGoods = USER_URL + HOST("project") + "/recyclegarbage/userGetGarbageInfo"; // 获取正在回收的物品
    /*  回收  */

    /*  商城  */
    public static String getGoods = USER_URL + HOST("project") + "/presentconvert/list"; // 获取商城商品列表
    /*  商城  */

    /*  福利  */
    public static String getWelfareAnswerTimes = USER_URL + HOST("project") + "/customerwelfareinfo/howmany"; // 获取福利回答次数
    public static String getWelfareAnswerQuestions = USER_URL + HOST("project") + "/garbageinfo/pictureverifyres"; // 获取福利回答问题
    public static String sendWelfare = USER_URL + HOST("project") + "/customerwelfareinfo/reward"; // 提交福利选择结果
    /* 福利   */

    /** 积分分类 **/

    public static String getClassifyQuestion = USER_URL + HOST("project") + "/question/random"; // 获取随机分类题

    public static String giveUserIntegral = USER_URL + HOST("project") + "/answerrecordinfo/increase"; // 给予用户分类题回答正确积分

    /** 积分分类 **/

    /* 积分竞赛 */

    public static String getRecycleGameMsg = USER_URL + HOST("project") + "/gamepointcontest/getInformation"; // 获取积分竞赛介绍

    public static String getRecycleGameRankingList = USER_URL + HOST("project") + "/gamescorerank"; // 获取竞赛排行榜

    /* 积分竞赛  */


    /** 扔垃圾 **/
    public static String getExpedienceUserServe = USER_URL + HOST("project") + "/peoplemanage/convenience"; // 获取便民服务用户列表
    public static String getCommunityServe = USER_URL + HOST("project") + "/commserviceinfo/hotline"; // 获取便民服务社区服务列表
    public static String getCommunityOrCity = USER_URL + HOST("project") + "/commserviceinfo/city"; // 获取社区信息

    public static String selfEvaluationSubmit = USER_URL + HOST("project") + "/projectgarbagescoringrecord/selfScore"; // 提交自评垃圾分类分数

    public static String getRecycleRankingList = USER_URL + HOST("project") + "/classificationranking/rankList"; // 获取垃圾分类排行榜

    public static String getRecycleScoreList = USER_URL + HOST("project") + "/projectgarbagescoringrecord/garbageScoreRecord"; // 获取垃圾分类评分记录列表
    /** 扔垃圾 **/

    /** 每日摇奖  **/
    public static String getShakeTimes = USER_URL + HOST("project") + "/phoneshakencount"; // 获取摇奖次数

    public static String shakeOneShake = USER_URL + HOST("project") + "/phoneshake"; // 提交摇奖

    /** 每日摇奖  **/
    public static String getAdList = USER_URL + HOST("project") + "/basicinfo/plate"; // 获取广告

    public static String getHomeAdList = USER_URL + HOST("project") + "/basicinfo/plateByApp"; // 获取主页广告

    /**  获取版本信息**/
    public static String getAppVersionsMsg = USER_URL + HOST("system") + "/appversioninfo/versionValidation"; // 获取版本信息



    /** 垃圾分类知识 **/
    public static String getRubbishRoRecycleList = USER_URL + HOST("project") + "/recyclableclassinfo/useType";

    /** 垃圾分类知识 **/

    /**
     * 大包
     */
    public static String getTowDCode = USER_URL + HOST("hardware") + "/hardwaregarbagethrowrecordinfo/appThrow"; // 获取扔垃圾二维码
    /**
     * The endpoints in this block use the "hardware" prefix, except getClassifyKnowledgeList,
     * which goes to "project".
     */
    public static String getThrowInList = USER_URL + HOST("hardware") + "/hardwaregarbagethrowrecordinfo/list"; // 扔垃圾记录
    public static String getTerminalList = USER_URL + HOST("hardware") + "/terminal/list"; // 终端列表
    public static String getThrowMsgList = USER_URL + HOST("hardware") + "/hardwaregarbagethrowrecordinfo/commCode"; // 扔垃圾提示信息
    public static String getClassifyKnowledgeList = USER_URL + HOST("project") + "/sharearticleclass"; // 垃圾分类知识列表
    public static String scanTerminalCode = USER_URL + HOST("hardware") + "/terminal/code/scan"; // 机器扫码获取用户信息
    public static String payBage = USER_URL + HOST("hardware") + "/terminal/code/pay"; // 付款
    /**
     * 大包
     */
    /**
     * 无用物品
     */
    //  获取首页
    public static String getUnusedFunctionHomeData = USER_URL + HOST("project") + "/goodsinfoclass/getlist"; // 无用物品---获取首页功能数据
    /**
     * This resolves to exactly the same string as getSelfSendUnusedGoodList.
     */
    public static String getUnusedGoodsList = USER_URL + HOST("project") + "/goodsinfomanage"; // 无用物品---获取无用物品列表
    public static String getUnusedGoodsDetail = USER_URL + HOST("project") + "/goodsinfomanage/getInfoApp"; // 获取无用物品--详情
    public static String collectUnusedGoods = USER_URL + HOST("project") + "/goodscollectioninfo/addApp"; // 无用物品--收藏
    public static String cancelCollectUnusedGoods = USER_URL + HOST("project") + "/goodscollectioninfo/delete"; // 无用物品--取消收藏
    public static String publishUnusedGoods = USER_URL + HOST("project") + "/goodsinfomanage/add"; // 无用物品--添加、发布
    /**
     * The comment endpoints sit under the "user" module even though they belong to the
     * unused-goods group.
     */
    public static String releaseUnusedGoodscomment = USER_URL + HOST("user") + "/customercriticisminfo/addAppShops"; // 无用物品--评论 or 回复
    public static String deleteUnusedGoodscomment = USER_URL + HOST("user") + "/customercriticisminfo/delete"; // 无用物品--删除评论
    public static String getUnusedGoodscommentList = USER_URL + HOST("user") + "/customercriticisminfo";  // 无用物品--评论列表
    public static String getUnusedGoodscollectList = USER_URL + HOST("project") + "/goodsinfomanage/getAll";  // 无用物品--收藏列表
    public static String getSelfSendUnusedGoodList = USER_URL + HOST("project") + "/goodsinfomanage";  // 无用物品--获取自送发布物品列表
    /**
     * This resolves to the same string as amendUnusedGood.
     */
    public static String openSelfSendUnusedGood = USER_URL + HOST("project") + "/goodsinfomanage/update";  // 无用物品--开启自送
    public static String ShareUnusedGood = USER_URL + HOST("project") + "/goodsinfomanage/getInfoShare";  // 无用物品--分享物品
    public static String deleteUnusedGood = USER_URL + HOST("project") + "/goodsinfomanage/delete";  // 无用物品--删除物品
    public static String amendUnusedGood = USER_URL + HOST("project") + "/goodsinfomanage/update";  // 无用物品--修改物品

    /**
     * 无用物品
     */

    /**
     * ||||||||||||||||||||||||||||||||||||||||||
     * |  临时链接
     * ||||||||||||||||||||||||||||||||||||||||||
     */
    /**
     * 机器拼接商品列表
     */
    public static final String MACHINE_GOODS_LISTS = "machinegoods/lists";

    /**
     * 机器拼接商品列表getDetail
     */
    public static final String MACHINE_GOODS_GET_DETAIL = "machinegoods/getDetail";

    /**
     * 无用物品--获取任务单类型
     */
    public static final String getTaskOrderType = "platformTaskorderModel/appList";

    /**
     * 无用物品--发布任务单
     */
    public static final String taskOrderAppAdd = "platformTaskorderDetail/appAdd";

    /**
     * 无用物品--任务单列表
     */
    public static final String taskOrderAppList = "platformTaskorderDetail/appList";

    /**
     * 无用物品--所有任务单接单详情
     */
    public static final String taskOrderTaskDetail = "platformTaskorderDetail/getAppTaskDetail";

    /**
     * 无用物品--投标
     */
    public static final String taskOrderbidDing = "platformTaskorderDetail/bidDing";

    /**
     * 无用物品--确认中标
     */
    public static final String taskOrderbidDingTask = "platformTaskorderDetail/bidDingTask";

    /**
     * 无用物品--确认接单
     */
    public static final String taskOrderReceiveTask = "platformTaskorderDetail/receiveTask";

    /**
     * 无用物品--执行列表
     */
    public static final String taskOrderUserTaskList = "platformusertasks/getAppUserTaskList";

    /**
     * 无用物品--执行任务单
     */
    public static final String taskOrderExecuteTask = "platformusertasks/executeTasks";

    /**
     * Like the task-order paths above, this and appAdd are bare relative paths with no host or
     * HOST prefix. Being final compile-time string constants, they are inlined into the classes
     * that use them, so changing one requires recompiling those classes.
     */
    public static final String getAppOwnList = "platformTaskorderDetail/getAppOwnList";

    public static final String appAdd = "employee/appAdd";

    /*
     * ||||||||||||||||||||||||||||||||||||||||||
     * |  临时链接
     * ||||||||||||||||||||||||||||||||||||||||||
     */


    protected static void HttpPost(final Context context, String url, int timeout, String params, final HttpCallBack callBack) {
        // QHttpClient performs the POST with the given timeout and params and reports back through
        // ConnectionHandler. This adapter turns that outcome into calls on the caller's
        // HttpCallBack.
        QHttpClient.PostConnection3(context, url, timeout, params, new QHttpClient.ConnectionHandler() {

            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                // getString throws JSONException if status, code or message is missing. That
                // exception leaves onSuccess before either callback is called.
                String status = response.getString("status");
                String code = response.getString("code");
                // The server's message text is what onFailure receives for every ERROR reply,
                // whatever the code.
                String data = response.getString("message");
                // The reply is matched against the Status constant names, such as "OK". A status
                // that is neither OK nor ERROR reaches neither callback.
                if (Status.OK.toString().equals(status)) {
                    callBack.onSuccess(response);
                } else if (Status.ERROR.toString().equals(status)) {
                    // Code 99999: session is no longer valid, log out and go to the login screen
                    if ("99999".equals(code)) {
                        // Logout is called first, so the session is cleared before the caller's
                        // failure handling runs and before the login screen opens.
                        Session.get(context).Logout(context);
                        callBack.onFailure(data);
                        // The login screen is started from the same context that was passed to
                        // HttpPost.
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Any error code other than 99999 just forwards the message and leaves the
                        // session alone.
                        callBack.onFailure(data);
                    }
                }
            }

            @Override
            public void onFailure(String data) {
                // Transport-level failures reported by QHttpClient pass their text through
                // unchanged, without the 99999 check.
                callBack.onFailure(data);
            }
        });
    }

    /**
     * On OK it receives the whole reply object; on ERROR it receives only the message string.
     */
    public interface HttpCallBack {

        /**
         * This may throw JSONException; when called from HttpPost, the exception propagates out of
         * the ConnectionHandler's onSuccess.
         */
        void onSuccess(JSONObject response) throws JSONException;

        void onFailure(String data);
    }

    /**
     * This is a typed variant in which the result arrives as T, together with a requestCode string
     * that identifies the request.
     */
    public interface ApiRequestListener<T> {
        void onSuccess(String requestCode, final T result);

        /**
         * Only an error string is passed here, with no requestCode, so the listener cannot tell
         * from the arguments alone which request failed.
         */
        void onFailure(final String error);
    }
}
