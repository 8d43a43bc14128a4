/*
 * Wraps the staff app's inspection, pickup-scoring and waste-sorting HTTP endpoints as static
 * calls. Each call builds xUtils RequestParams from a StaffApiConfig URL, hands them to its own
 * new BaseService with GET or POST, and registers an IResultService callback. Results reach the
 * caller only through the supplied Handler. Every message uses what = TASK and arg2 = TASK, with
 * arg1 = 1 on success and 2 on failure. On success, obj is a Gson-parsed bean, a list or the raw
 * response string, depending on the method; on failure it is always the failure string. No state
 * is shared between calls.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnevan.staff.bean.ClassRecordDetailEntity;
import com.galnevan.staff.bean.ClassRecordListEntity;
import com.galnevan.staff.bean.FacilityDetailEntity;
import com.galnevan.staff.bean.FacilityPointEntity;
import com.galnevan.staff.bean.InspectionBean;
import com.galnevan.staff.bean.InspectionQinyunEntity;
import com.galnevan.staff.bean.InspectionRecordBean;
import com.galnevan.staff.bean.QinyunEntity;
import com.galnevan.staff.bean.SheshiBean;
import com.galnevan.staff.bean.WaitDeviceEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;

public class InspectionService {

    /**
     * 巡检扫码查询
     */
    public static void scanCodeQueary(Activity activity, int TASK, final String barCode, final Handler mHandler){
        // The barcode goes out as a plain request parameter rather than a JSON body, and it is
        // logged at debug level before sending.
        RequestParams params = new RequestParams(StaffApiConfig.scanCodeQueary);
        params.addParameter("barcode",barCode);
        LogUtil.d("barCode"+barCode);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // On success, obj is an InspectionBean parsed from the whole response; malformed
                // JSON makes fromJson throw inside OnSuccess, so no message is sent. Receivers
                // must check arg1 before casting obj, because on failure obj is a String.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result,InspectionBean.class)));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }


    /**
     * 巡检--按区域编号查询设施列表
     */
    public static void inspect(Activity activity, int TASK, String employeeId, int inspectType, final Handler mHandler){
        // Sends a JSON body built from a map instead of query parameters; the areaCode key carries
        // the employeeId argument exactly as passed.
        RequestParams params = new RequestParams(StaffApiConfig.inspect);
        Map<String,Object> map = new HashMap<>();
        map.put("areaCode",employeeId);
        map.put("inspectType",inspectType);
        LogUtil.d(""+new Gson().toJson(map));
        // The map is serialized with Gson and attached as a single body part named inspectTDO with
        // a JSON content type, so the server reads the object from that part.
        params.addBodyParameter("inspectTDO",new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // The TypeToken keeps the element type across erasure. With ArrayList.class alone,
                // Gson would fill the list with generic maps instead of SheshiBean objects, and
                // casts in the receiver would fail.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result, new TypeToken<ArrayList<SheshiBean>>(){}.getType())));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * 巡检--提交设施巡检记录
     */
    public static void inspectionfacilities(Activity activity, int TASK, String areaCode, int amenityId, ArrayList<FacilityPointEntity.ListBean> list, String inspectorld, String image, int score, String remarks,String eventId, final Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.inspectionfacilities);
        Map<String,Object> map = new HashMap<>();
        map.put("amenityAreaCode",areaCode);
        map.put("amenityId",amenityId);
        // The list is turned into JSON and parsed back with fastjson, so the map holds a JSON
        // array object, not a string. When the map is serialized, classgistDTOS then appears as a
        // nested array rather than an escaped string.
        map.put("classgistDTOS",JSONArray.parse(new Gson().toJson(list)));
        map.put("employeeId",inspectorld);
        map.put("inspeImg",image);
        map.put("inspeScore",score);
        map.put("scoreRemak",remarks);
        map.put("eventId",eventId);
        LogUtil.d(""+new Gson().toJson(map));
        // Gson leaves out map entries whose value is null by default. A null image, remarks or
        // eventId is therefore omitted from the body instead of being sent as null.
        params.addBodyParameter("inspectTDO",new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Success passes the raw response string through unparsed; callers inspect it
                // themselves.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,result));
            }

            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * 巡检--获取设施扫描点列表
     */
    public static void facilityPoint(Activity activity, int TASK, int type, final Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.amenityclassgist);
        // checkType is sent as a GET query parameter. The FacilityPointEntity.ListBean items in
        // the parsed result are the same type that both submit methods accept as their list
        // argument.
        params.addParameter("checkType",type);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.GET,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result,FacilityPointEntity.class)));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * 设施巡检、品分记录
     */
    public static void shishiPinfen(Activity activity, int TASK, String employeeId, int pageNum, final Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.inspectionfacilitieslist);
        params.addParameter("employeeId",employeeId);
        params.addParameter("pageNum",pageNum);
        // The page size is fixed at 20, and pageNum is forwarded unchanged, so whether pages start
        // at 0 or 1 is decided by the caller and the server.
        params.addParameter("pageSize",20);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.GET,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result,InspectionRecordBean.class)));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * 请运评分记录
     */
    public static void QingyunPinfen(Activity activity, int TASK, String employeeId, int pageNum, final Handler mHandler){
        // Uses the same paging scheme as shishiPinfen (fixed size 20, caller-supplied page)
        // against the inspectionpickup endpoint; the result is parsed into QinyunEntity.
        RequestParams params = new RequestParams(StaffApiConfig.inspectionpickup);
        params.addParameter("employeeId",employeeId);
        params.addParameter("pageNum",pageNum);
        params.addParameter("pageSize",20);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.GET,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result,QinyunEntity.class)));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * 详情--请运设施巡检
     */
    public static void iinspectionpickupfacilitiesDetail(Activity activity, int TASK, String id, final Handler mHandler){
        // The id is appended as a path segment with plain concatenation and no encoding. A null id
        // becomes the literal text null in the URL.
        RequestParams params = new RequestParams(StaffApiConfig.iinspectionpickupfacilitiesDetail + "/" + id);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.GET,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result,InspectionQinyunEntity.class)));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * 请云扫码--提交请运记录
     */
    public static void qingyunCommit(Activity activity, int TASK, int amenityareaId, String amenityCode, ArrayList<FacilityPointEntity.ListBean> list, String employeeId, String checkImg, String remarks, final Handler mHandler){
        // Builds the pickup submission as a JSON map. Unlike inspectionfacilities, it has no score
        // or eventId keys, and the image goes under checkImg.
        RequestParams params = new RequestParams(StaffApiConfig.qingyunCommit);
        Map<String,Object> map = new HashMap<>();
        map.put("amenityareaId",amenityareaId);
        map.put("amenityCode",amenityCode);
        // Uses the same Gson-then-fastjson round trip as inspectionfacilities, so classgistDTOS is
        // sent as a nested JSON array.
        map.put("classgistDTOS",JSONArray.parse(new Gson().toJson(list)));
        map.put("employeeId",employeeId);
        map.put("checkImg",checkImg);
        map.put("remarks",remarks);
        LogUtil.d(""+new Gson().toJson(map));
        // The JSON is attached as a body part named qingyunCommit rather than inspectTDO.
        params.addBodyParameter("qingyunCommit",new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // As with the facility submission, success passes the raw server string as obj.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,result));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * 详情--设施巡检记录
     */
    public static void inspectionfacilitiesDetail(Activity activity, int TASK, String id, final Handler mHandler){
        // Detail lookup by path id, like the other detail calls; a null id produces a null path
        // segment.
        RequestParams params = new RequestParams(StaffApiConfig.inspectionfacilitiesDetail + "/" + id);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.GET,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // On success, obj is a single FacilityDetailEntity parsed from the response.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result, FacilityDetailEntity.class)));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * 详情--待办列表
     */
    public static void daibanDetail(Activity activity, int TASK, String id, final Handler mHandler){
        // Same path-id pattern; the response is parsed into WaitDeviceEntity.
        RequestParams params = new RequestParams(StaffApiConfig.daibanDetail + "/" + id);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.GET,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result, WaitDeviceEntity.class)));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * 智慧垃圾记录列表
     */
    public static void classTypeRecordList(Activity activity, int TASK, String employeeId, String time, final Handler mHandler){
        RequestParams params = new RequestParams(StaffApiConfig.inspectiongarbageclassificationRecordList);
        params.addParameter("employeeId",employeeId);
        // The date string is forwarded as given under the key date, so its format is set by the
        // caller.
        params.addParameter("date",time);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.GET,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result, ClassRecordListEntity.class)));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * 智慧垃圾记录详情
     */
    public static void inspectiongarbageclassification(Activity activity, int TASK, Long id, final Handler mHandler){
        // Here the id is a boxed Long, so a null argument is concatenated as the text null rather
        // than throwing.
        RequestParams params = new RequestParams(StaffApiConfig.inspectiongarbageclassification + "/" + id);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.GET,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // On success, obj is a ClassRecordDetailEntity.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result, ClassRecordDetailEntity.class)));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * 智慧垃圾提交评分
     */
    public static void typeRecordCommit(Activity activity, int TASK, String residentId, String employeeId, String employeeName, String employeePhone, String barcode, String sortImg, int score, String remarks, String evaluate, String eventId, final Handler mHandler){
        // Several arguments are renamed in the body: sortImg is sent as image and evaluate as
        // tags. Null strings are omitted from the JSON by Gson's default settings.
        RequestParams params = new RequestParams(StaffApiConfig.typeRecordCommit);
        Map<String,Object> map = new HashMap<>();
        map.put("residentId",residentId);
        map.put("employeeId",employeeId);
        map.put("employeeName",employeeName);
        map.put("employeePhone",employeePhone);
        map.put("barcode",barcode);
        map.put("image",sortImg);
        map.put("score",score);
        map.put("remarks",remarks);
        map.put("tags",evaluate);
        map.put("eventId",eventId);
        LogUtil.d(new Gson().toJson(map));
        // The body part is named inspectiongarbageclassificationRecordList and carries the whole
        // map as JSON.
        params.addBodyParameter("inspectiongarbageclassificationRecordList",new Gson().toJson(map), "application/json;charset=utf-8");
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Success discards the server response and sends a fixed confirmation string as
                // obj. The receiver cannot read any returned data, only that the call succeeded.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,"评分成功"));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }

    /**
     * 日历协议
     */
    public static void getDay(Activity activity, int TASK, String employeeId,String date,final Handler mHandler){
        // Sent as POST but with form-style parameters rather than a JSON body; the month key
        // carries the date argument.
        RequestParams params = new RequestParams(StaffApiConfig.daysOfInspect);
        params.addParameter("employeeId",employeeId);
        params.addParameter("month",date);
        BaseService baseService = new BaseService();
        baseService.BaseAPISERVICE(activity,HttpMethod.POST,params);
        baseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Success delivers the raw response string, and the caller is responsible for
                // parsing the day data.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,result));
            }
            @Override
            public void OnFail(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,result));
            }
        });
    }
}
