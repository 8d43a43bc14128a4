/*
 * Declares the Retrofit service interfaces that a staff-side client uses to reach its backend,
 * together with the port-and-version suffixes and the JSON media type that callers share when
 * building requests. Every method takes the complete request address through @Url, so the caller
 * assembles the address per call. POST methods take an okhttp RequestBody that callers typically
 * build with MEDIA_TYPE_JSON. Each call returns an RxJava Observable of StaffRequestResult,
 * parameterised by the payload type expected back. The Retrofit instance that creates these
 * interfaces needs an RxJava2 call adapter, because Retrofit cannot produce Observable return
 * types without one.
 */
package com.galnevan.api;

import com.galnevan.api.result.StaffRequestResult;
import com.galnevan.staff.bean.ActiveDetailEntity;
import com.galnevan.staff.bean.ActiveGiftListEntity;
import com.galnevan.staff.bean.ActiveGiftSendListEntity;
import com.galnevan.staff.bean.ActiveListEntity;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.bean.AgencyEntity;
import com.galnevan.staff.bean.AppealEntity;
import com.galnevan.staff.bean.ClassRecordDetailEntity;
import com.galnevan.staff.bean.ClassRecordListEntity;
import com.galnevan.staff.bean.DeviceDetailEntity;
import com.galnevan.staff.bean.DeviceListEntity;
import com.galnevan.staff.bean.DownLineExchangeRecordEntity;
import com.galnevan.staff.bean.ExamEntity;
import com.galnevan.staff.bean.ExamListEntity;
import com.galnevan.staff.bean.ExamRecordEntity;
import com.galnevan.staff.bean.FacilityDetailEntity;
import com.galnevan.staff.bean.FacilityPointEntity;
import com.galnevan.staff.bean.GiftExchangeRecordEntity;
import com.galnevan.staff.bean.GiftListEntity;
import com.galnevan.staff.bean.HouseHoldDetailEntity;
import com.galnevan.staff.bean.HouseHoldEntity;
import com.galnevan.staff.bean.HouseInfoEntity;
import com.galnevan.staff.bean.InspectionBean;
import com.galnevan.staff.bean.InspectionQinyunEntity;
import com.galnevan.staff.bean.InspectionRecordBean;
import com.galnevan.staff.bean.MainNumEntity;
import com.galnevan.staff.bean.OnLineOrderDetailsEntity;
import com.galnevan.staff.bean.OtherEntity;
import com.galnevan.staff.bean.PropagandaDetailEntity;
import com.galnevan.staff.bean.PropagandaEntity;
import com.galnevan.staff.bean.QinyunEntity;
import com.galnevan.staff.bean.RecoveryDetailEntity;
import com.galnevan.staff.bean.RecoveryEntity;
import com.galnevan.staff.bean.ResidentEntity;
import com.galnevan.staff.bean.ScanOrInputUserEntity;
import com.galnevan.staff.bean.ScoreCoinEntity;
import com.galnevan.staff.bean.SendBagDetailEntity;
import com.galnevan.staff.bean.SendBagMessageEntity;
import com.galnevan.staff.bean.SheshiBean;
import com.galnevan.staff.bean.ShoppingEntity;
import com.galnevan.staff.bean.StateEntity;
import com.galnevan.staff.bean.UserEntity;
import com.galnevan.staff.bean.WaitDeviceEntity;
import com.galnevan.staff.bean.WorkEntity;
import com.galnevan.staff.bean.WorkOrderEntity;
import com.galnevan.staff.bean.WorkOrderRenEntity;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class StaffRequestInterface {
    /**
     * Suffixes holding a port and the API version path, one per backend service. Each begins with
     * a colon, so it goes directly after a host name: a host followed by QUEARTER yields
     * host:9197/api/1.0, to which an endpoint path is then appended.
     */
    public static final String QUEARTER=":9197/api/1.0";
    public static final String DEV = ":9196/api/1.0";
    public static final String USER = ":9198/api/1.0";
    public static final String WORK = ":9199/api/1.0";
    public static final String GIFT = ":9200/api/1.0";

    public static final MediaType MEDIA_TYPE_JSON
            = MediaType.parse("application/json; charset=utf-8");//这里是json

    /**
     * Account calls: verification codes, password changes, login and profile reads or updates. All
     * but getUserInfo post a body. Login and getUserInfo decode a UserEntity payload, and the rest
     * expect only a String payload.
     */
    public interface ApiServiceRequest {
        @POST
        Observable<StaffRequestResult<String>> sendCode(@Url String url, @Body RequestBody jsonString);

        @POST
        Observable<StaffRequestResult<String>> verCode(@Url String url, @Body RequestBody jsonString);

        @POST
        Observable<StaffRequestResult<String>> updatepwd(@Url String url, @Body RequestBody jsonString);

        @POST
        Observable<StaffRequestResult<String>> exchangeAreaMsg(@Url String url, @Body RequestBody jsonString);

        @POST
        Observable<StaffRequestResult<String>> changePwd(@Url String url, @Body RequestBody jsonString);

        /**
         * Same request shape as the other posts, but the response payload is decoded into a
         * UserEntity rather than left as a String.
         */
        @POST
        Observable<StaffRequestResult<UserEntity>> Login(@Url String url, @Body RequestBody jsonString);

        @GET
        Observable<StaffRequestResult<UserEntity>> getUserInfo(@Url String url);

        @POST
        Observable<StaffRequestResult<String>> updataUserInfo(@Url String url, @Body RequestBody jsonString);

    }

    /**
     * Agency calls: a listing, a resident lookup and a status update, each sending a request body.
     */
    public interface AgencyServiceRequest {
        /**
         * The body carries whatever filter or paging fields the endpoint expects; this interface
         * does not constrain them.
         */
        @POST
        Observable<StaffRequestResult<AgencyEntity>> getAgencyList(@Url String url, @Body RequestBody body);

        @POST
        Observable<StaffRequestResult<ResidentEntity>> resident(@Url String url, @Body RequestBody body);

        @POST
        Observable<StaffRequestResult<String>> updatastatus(@Url String url, @Body RequestBody body);
    }

    public interface ActiveServiceRequest {
        /**
         * 请求态列表
         */
        @POST
        Observable<StaffRequestResult<ActiveListEntity>> getActiveList(@Url String url, @Body RequestBody jsonString);

        /**
         * 移动终端首页详情
         */
        @POST
        Observable<StaffRequestResult<ActiveDetailEntity>> getActiveDetail(@Url String url);

        /**
         * 激活码入场活动提交
         */
        @POST
        Observable<StaffRequestResult<String>> activeEnteringCommit(@Url String url, @Body RequestBody body);

        /**
         * 礼品列表(用于激活礼品发放)
         */
        @POST
        Observable<StaffRequestResult<ActiveGiftListEntity>> getActiveGiftList(@Url String url);

        /**
         * 请求态---成员--提交 激活，并发放礼品
         */
        @POST
        Observable<StaffRequestResult<String>> activeGiftCommit(@Url String url, @Body RequestBody body);

        /**
         * 请求态--待发放
         */
        @Headers("ContentType:application/json; charset=utf-8")
        @POST
        Observable<StaffRequestResult<ActiveGiftSendListEntity>> activeGiftSendList(@Url String url, @Body RequestBody body);

    }

    /**
     * Device to-do calls. Each posts a body, and only deviceUpdata expects nothing beyond a String
     * payload.
     */
    public interface DeviceServiceRequest {
        /**
         * 待办设备
         */
        @POST
        Observable<StaffRequestResult<DeviceListEntity>> getDeviceList(@Url String url, @Body RequestBody body);

        /**
         * 待办设备详情
         */
        @POST
        Observable<StaffRequestResult<DeviceDetailEntity>> getDeviceDeatail(@Url String url, @Body RequestBody body);

        /**
         * 供货商更新操作
         */
        @POST
        Observable<StaffRequestResult<String>> deviceUpdata(@Url String url, @Body RequestBody body);

    }

    /**
     * Exam calls. getExamSubject decodes its payload straight into an ArrayList of ExamEntity. The
     * others use single wrapper entities, or a String for the score submission.
     */
    public interface ExamServiceRequest {

        /**
         * 获取考试科目
         */
        @POST
        Observable<StaffRequestResult<ArrayList<ExamEntity>>> getExamSubject(@Url String url, @Body RequestBody body);

        /**
         * 获取考试试题
         */
        @POST
        Observable<StaffRequestResult<ExamListEntity>> getExamTypeList(@Url String url, @Body RequestBody body);

        /**
         * 提交考试成绩
         */
        @POST
        Observable<StaffRequestResult<String>> submintScore(@Url String url, @Body RequestBody body);

        /**
         * 考试记录
         */
        @POST
        Observable<StaffRequestResult<ExamRecordEntity>> getExamRecord(@Url String url, @Body RequestBody body);
    }

    /**
     * Gift exchange calls covering offline and online records. The list and record queries decode
     * typed entities, while the two write actions return a String payload.
     */
    public interface GiftServiceRequest {
        /*线下礼品列表*/
        @POST
        Observable<StaffRequestResult<GiftListEntity>> getGiftList(@Url String url, @Body RequestBody body);

        /*线下兑换记录*/
        @POST
        Observable<StaffRequestResult<GiftExchangeRecordEntity>> getGiftExchangeRecord(@Url String url, @Body RequestBody body);

        /*兑换请求提交*/
        @POST
        Observable<StaffRequestResult<String>> CommitGiftExchange(@Url String url, @Body RequestBody body);

        /*线上兑换记录查询*/
        @POST
        Observable<StaffRequestResult<DownLineExchangeRecordEntity>> getOnLineGoodsRecordList(@Url String url, @Body RequestBody body);

        /*兑换记录中获取具体兑换详情请求*/
        @POST
        Observable<StaffRequestResult<OnLineOrderDetailsEntity>> getOnLineGoodsOrder(@Url String url, @Body RequestBody body);

        /*用户确认兑换请求  扫描提交操作*/
        @POST
        Observable<StaffRequestResult<String>> affirmUserOrder(@Url String url, @Body RequestBody body);
    }

    /**
     * Resident and household calls. getQuearters and areacode both yield an ArrayList of
     * AddressEntity: the first by GET with everything in the url, the second by POST with a body.
     */
    public interface HouseHoldServiceRequest {
        /**
         * The only GET in this interface, so no request body can be attached.
         */
        @GET
        Observable<StaffRequestResult<ArrayList<AddressEntity>>> getQuearters(@Url String url);

        /*查看他人*/
        @POST
        Observable<StaffRequestResult<OtherEntity>> otherPerson(@Url String url, @Body RequestBody body);

        /*居民列表*/
        @POST
        Observable<StaffRequestResult<HouseHoldEntity>> getHouseHoldList(@Url String url, @Body RequestBody body);

        /*居民详情*/
        @POST
        Observable<StaffRequestResult<HouseHoldDetailEntity>> getHouseHoldDETAIL(@Url String url, @Body RequestBody body);

        /**
         * 居民扫码
         */
        @POST
        Observable<StaffRequestResult<ScanOrInputUserEntity>> scanOrInputGetUserMsg(@Url String url, @Body RequestBody body);

        /**
         * 领币新消息领取 积分
         */
        @POST
        Observable<StaffRequestResult<ScoreCoinEntity>> getScoreOrYicoin(@Url String url, @Body RequestBody body);

        /**
         * 居民申诉
         */
        @POST
        Observable<StaffRequestResult<AppealEntity>> residentappeal(@Url String url, @Body RequestBody body);

        /**
         * 居民申诉提交
         */
        @POST
        Observable<StaffRequestResult<String>> AppealCommit(@Url String url, @Body RequestBody body);

        /**
         * 所属区域
         */
        @POST
        Observable<StaffRequestResult<ArrayList<AddressEntity>>> areacode(@Url String url, @Body RequestBody body);

        /**
         * 完善 修改 居民信息
         */
        @POST
        Observable<StaffRequestResult<String>> CommitHouseHoldInfo(@Url String url, @Body RequestBody body);
    }


    /**
     * Holds a single GET whose payload is a list of MainNumEntity.
     */
    public interface MainServiceRequest {
        //首页活跃用户数据
        @GET
        Observable<StaffRequestResult<ArrayList<MainNumEntity>>> mainNumService(@Url String url);
    }

    public interface InspectionServiceRequest {
        /**
         * 投放设施打开
         */
        @GET
        Observable<StaffRequestResult<FacilityPointEntity>> facilityPoint(@Url String url, @Query("checkType") int type);

        /**
         * 投放设施打开上传的数据格式
         */
        @POST
        Observable<StaffRequestResult<ArrayList<SheshiBean>>> inspect(@Url String url, @Body RequestBody body);

        /**
         * 投放设施 提交上传
         */
        @POST
        Observable<StaffRequestResult<String>> inspectionfacilities(@Url String url, @Body RequestBody body);

        /**
         * 设施巡检待办交互的
         */
        @GET
        Observable<StaffRequestResult<FacilityDetailEntity>> inspectionfacilitiesDetail(@Url String url);


        /**
         * 待办请求 环境分类巡检
         */

        @GET
        Observable<StaffRequestResult<ClassRecordDetailEntity>> inspectiongarbageclassification(@Url String url);

        /**
         * A POST whose payload is decoded into an InspectionBean, unlike the String results of the
         * neighbouring commit calls.
         */
        @POST
        Observable<StaffRequestResult<InspectionBean>> scanCodeQueary(@Url String url, @Body RequestBody body);

        /**
         * Submits a body and expects only a String payload back, so success is judged from the
         * StaffRequestResult wrapper.
         */
        @POST
        Observable<StaffRequestResult<String>> qingyunCommit(@Url String url, @Body RequestBody body);

        /**
         * 待办请求 投放设施回收
         */
        @GET
        Observable<StaffRequestResult<InspectionQinyunEntity>> iinspectionpickupfacilitiesDetail(@Url String url);

        @GET
        Observable<StaffRequestResult<QinyunEntity>> QingyunPinfen(@Url String url, @Query("employeeId") String employeeId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

        /**
         * Takes the same three query parameters as QingyunPinfen but decodes the payload as an
         * InspectionRecordBean.
         */
        @GET
        Observable<StaffRequestResult<InspectionRecordBean>> shishiPinfen(@Url String url, @Query("employeeId") String employeeId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


        /**
         * A GET that sends only the url string, so any to-do identifier has to be embedded in it.
         */
        @GET
        Observable<StaffRequestResult<WaitDeviceEntity>> daibanDetail(@Url String url);

        /**
         * 请求某天数据的网络响应
         */
        @POST
        Observable<StaffRequestResult<String>> getDay(@Url String url, @Body RequestBody body);

        //上传接口
        @POST
        Observable<StaffRequestResult<String>> typeRecordCommit(@Url String url, @Body RequestBody bodys);

        //获取数据
        @GET
        Observable<StaffRequestResult<ClassRecordListEntity>> classTypeRecordList(@Url String url, @Query("employeeId") String type,
                                                                                  @Query("date") String date);
    }

    /**
     * Publicity calls: a posted list query, a detail read by GET and a submission.
     */
    public interface PropagandaServiceRequest {
        /**
         * Posts a body and decodes a PropagandaEntity payload.
         */
        @POST
        Observable<StaffRequestResult<PropagandaEntity>> getProList(@Url String url, @Body RequestBody body);

        /**
         * The detail target can only be given inside the url string, since this GET takes no other
         * parameter.
         */
        @GET
        Observable<StaffRequestResult<PropagandaDetailEntity>> getProDetail(@Url String url);

        /*宣传提交*/
        @POST
        Observable<StaffRequestResult<String>> getProCommit(@Url String url, @Body RequestBody body);

    }

    public interface RecoverySerivceRequest {
        /*获取首页各种状态的数量*/
        @POST
        Observable<StaffRequestResult<StateEntity>> getOrderCount(@Url String url);

        /**
         * The only query in this interface that sends a body, presumably carrying list filters; it
         * decodes a RecoveryEntity.
         */
        @POST
        Observable<StaffRequestResult<RecoveryEntity>> getRecoveryList(@Url String url, @Body RequestBody body);

        /**
         * A POST with no body, so the recovery order being looked up has to be named in the url
         * string.
         */
        @POST
        Observable<StaffRequestResult<RecoveryDetailEntity>> getRecoveryDetail(@Url String url);

        /*商品信息*/
        @POST
        Observable<StaffRequestResult<ArrayList<ShoppingEntity>>> getGoodsInfo(@Url String url);

        /*上门回收操作*/
        @POST
        Observable<StaffRequestResult<String>> localerecycle(@Url String url, @Body RequestBody body);

        /*取消预约提交*/
        @POST
        Observable<StaffRequestResult<String>> recoveryCancell(@Url String url, @Body RequestBody body);

        /*抢单*/
        @POST
        Observable<StaffRequestResult<String>> snatchorder(@Url String url, @Body RequestBody body);

        /*上门回收信息提前*/
        @POST
        Observable<StaffRequestResult<String>> updatalocalerecycle(@Url String url, @Body RequestBody body);

    }

    /**
     * Member and tag calls. Every method except getHouseInfo declares a String payload, even those
     * that read lists, so callers get the raw string and must parse it themselves.
     */
    public interface MemberInfoServiceRequest {
        // 获取会员车辆信息
        @POST
        Observable<StaffRequestResult<String>> getCarsMsgList(@Url String url, @Body RequestBody body);

        // 新增车辆信息
        @POST
        Observable<StaffRequestResult<String>> addCarInfo(@Url String url, @Body RequestBody body);

        // 更新车辆信息
        @POST
        Observable<StaffRequestResult<String>> updataCarInfo(@Url String url, @Body RequestBody body);

        // 获取会员标签
        @POST
        Observable<StaffRequestResult<String>> getMemberLabels(@Url String url, @Body RequestBody body);

        // 添加会员标签
        @POST
        Observable<StaffRequestResult<String>> addMemberLabel(@Url String url, @Body RequestBody body);

        // 删除会员标签
        @POST
        Observable<StaffRequestResult<String>> delMemberLabel(@Url String url, @Body RequestBody body);

        // 获取会员集市信息
        @POST
        Observable<StaffRequestResult<String>> getMemberMessageList(@Url String url, @Body RequestBody body);

        // 添加会员集市信息
        @POST
        Observable<StaffRequestResult<String>> addMemberMessage(@Url String url, @Body RequestBody body);

        // 更新会员集市信息
        @POST
        Observable<StaffRequestResult<String>> updateMemberMessage(@Url String url, @Body RequestBody body);

        // 业务员单次提交信息接口
        @POST
        Observable<StaffRequestResult<String>> updateInfo(@Url String url, @Body RequestBody body);

        /**
         * 添加标签提交
         */
        @POST
        Observable<StaffRequestResult<String>> addHouseHouldTags(@Url String url, @Body RequestBody body);

        /**
         * 查询标签
         */
        @POST
        Observable<StaffRequestResult<String>> getHouseHouldTags(@Url String url, @Body RequestBody body);

        /**
         * Follows the same String-payload convention as addHouseHouldTags and getHouseHouldTags.
         */
        @POST
        Observable<StaffRequestResult<String>> delHouseHouldTags(@Url String url, @Body RequestBody body);

        /**
         * 请求业务员信息
         */
        @POST
        Observable<StaffRequestResult<ArrayList<HouseInfoEntity>>> getHouseInfo(@Url String url, @Body RequestBody body);
    }

    /**
     * Work order calls. workorderList and workorderRecordList post different bodies but decode the
     * same WorkOrderEntity type. workorderDetail is a GET carrying only the url.
     */
    public interface WorkOrderSereviceRequest {
        /**
         * 待办请求
         */
        @GET
        Observable<StaffRequestResult<WorkEntity>> workorderDetail(@Url String url);

        /**
         * 工单待办列表
         */
        @POST
        Observable<StaffRequestResult<WorkOrderEntity>> workorderList(@Url String url, @Body RequestBody body);

        /**
         * 工单列表
         */
        @POST
        Observable<StaffRequestResult<WorkOrderEntity>> workorderRecordList(@Url String url, @Body RequestBody body);

        /**
         * 反馈
         */
        @POST
        Observable<StaffRequestResult<String>> workorderFeedback(@Url String url, @Body RequestBody body);

        /**
         * 工单更新
         */
        @POST
        Observable<StaffRequestResult<String>> workorderupdate(@Url String url, @Body RequestBody body);

        /**
         * 指派人员
         */
        @POST
        Observable<StaffRequestResult<WorkOrderRenEntity>> workorderZhiPaiRen(@Url String url, @Body RequestBody body);
    }

    /**
     * Bag distribution calls: a scan lookup, a submission and a detail query, each posting a body.
     */
    public interface SendBagServiceRequest {
        /**
         * 扫码获取信息
         */
        @POST
        Observable<StaffRequestResult<SendBagMessageEntity>> scanBagCodeGetMessage(@Url String url, @Body RequestBody body);


        /**
         * A submission whose payload is only a String, unlike the two typed queries around it.
         */
        @POST
        Observable<StaffRequestResult<String>> sendBagCommint(@Url String url, @Body RequestBody body);

        /**
         * Posts a body and decodes a SendBagDetailEntity.
         */
        @POST
        Observable<StaffRequestResult<SendBagDetailEntity>> getSendBagDetails(@Url String url, @Body RequestBody body);

    }

    /**
     * Holds a single call that posts a body and expects a String payload.
     */
    public interface SignServiceRequest {
        /**
         * The outcome has to be read from the StaffRequestResult wrapper, since no typed entity
         * comes back.
         */
        @POST
        Observable<StaffRequestResult<String>> signService(@Url String url, @Body RequestBody body);
    }

}
