/*
 * Static helpers that turn a few arguments into a JSON body, send it through a fresh BaseService
 * for each call, and report back through the caller's Handler. Each method builds a RequestParams
 * for one StaffApiConfig endpoint and serializes a HashMap with Gson into a single named body
 * part. It then starts the request and registers an IResultService whose callbacks post a Message.
 * Most messages use the caller's task code as both what and arg2, set arg1 to 1 on success and 2
 * on failure, and carry the raw response text, a parsed list, nothing, or the error text as obj.
 * No state is shared between calls.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnevan.staff.bean.HouseInfoEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.http.RequestParams;

/**
 * Has no instance state, so every method is called statically.
 */
public class MemberInfoService {

    /**
     * Category codes 1 to 3 select both the parentCode sent by getHouseInfo and the endpoint used
     * by updateInfo. Callers of getHouseInfo also get the code back as the message's what value.
     */
    public static final int HOUSING_SITUATION =1;
    public static final int PETSITUATION =2;
    public static final int MUSICAL_INSTRUMENTS =3;

    /**
     * Message codes used only by updateInfo. They are distinct from the category codes 1 to 3, so
     * one Handler can tell an update result from a fetch result.
     */
    public static final int UPDATE_SUCCESS =4;
    public static final int UPDATE_FAIL =5;


    /**获取房屋信息，宠物信息，乐器信息*/
    public static void getHouseInfo(final Activity activity, final int TASK, String residentId, final Handler mHandler){
        // TASK picks the category name sent to the server. For example, TASK 2 sends parentCode
        // "PETSITUATION", and any value other than 1, 2 or 3 leaves parentCode null.
        RequestParams Params= null;
        String parentCode = null;
        if(TASK == HOUSING_SITUATION){
            parentCode = "HOUSING_SITUATION";
        }else if(TASK ==PETSITUATION){
            parentCode ="PETSITUATION";
        }else if(TASK ==MUSICAL_INSTRUMENTS){
            parentCode ="MUSICAL_INSTRUMENTS";
        }
        Params = new RequestParams(StaffApiConfig.getHouseInfo);
        HashMap map = new HashMap();
        map.put("parentCode",parentCode);
        map.put("residentId",residentId);
        // The map becomes one JSON body part named houseInfoDTO, holding parentCode and
        // residentId.
        Params.addBodyParameter("houseInfoDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        // The request is started first and the result listener is attached afterwards; every
        // method in this class uses this same order.
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // A null response sends no message at all, so the Handler hears nothing for that
                // request.
                if(result !=null){
                    // Gson reads the response as a JSON array of HouseInfoEntity into an
                    // ArrayList, which becomes obj with arg1 1. A response that is not such an
                    // array makes fromJson throw inside this callback.
                    mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,new Gson().fromJson(result, new TypeToken<ArrayList<HouseInfoEntity>>() {}.getType())));//封装数据
                }
            }
            @Override
            public void OnFail(String error) {
                // Failure message: what and arg2 are TASK, arg1 is 2, and obj is the error text.
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));
            }
        });
    }

    /**
     * Sends a map the caller has built to the add endpoint that matches the category. The map's
     * contents are not checked here.
     */
    public static void updateInfo(final Activity activity, final int type, HashMap  map, final Handler mHandler){
        RequestParams Params= null;
        String generalMaintenanceUrl =null;
        // Category to endpoint: PETSITUATION goes to addPetInfo, HOUSING_SITUATION to
        // addHouseInfo, and MUSICAL_INSTRUMENTS to addMusicalInfo. Any other type leaves the URL
        // null.
        if(type == PETSITUATION){
            generalMaintenanceUrl = StaffApiConfig.addPetInfo;
        }else if(type == HOUSING_SITUATION){
            generalMaintenanceUrl = StaffApiConfig.addHouseInfo;
        }else if(type == MUSICAL_INSTRUMENTS){
            generalMaintenanceUrl = StaffApiConfig.addMusicalInfo;
        }
        Params = new RequestParams(generalMaintenanceUrl);
        // All three endpoints receive the body under the same houseInfoDTO part name.
        Params.addBodyParameter("houseInfoDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                // Success carries no payload and the response text is dropped. arg1 and arg2 stay
                // at the obtainMessage default of 0, and obj stays null.
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SUCCESS));
            }
            @Override
            public void OnFail(String error) {
                // Failure follows the arg1 2 convention, with UPDATE_FAIL as both what and arg2
                // and the error text as obj.
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_FAIL,2,UPDATE_FAIL,error));
            }
        });
    }
    /**
     * Builds an addCarInfoDTO body from seven string fields, passed straight through. Success
     * reports no data, only arg1 1.
     */
    public static void addCarInfo(final Activity activity, final int TASK, String createBy, String residentId, String residentCode, String name, String type, String licensePlate, String serviceLife, final Handler mHandler){
        RequestParams Params = new RequestParams(StaffApiConfig.addCarInfo);
        HashMap map = new HashMap();
        map.put("createBy",createBy);
        map.put("residentId",residentId);
        map.put("residentCode",residentCode);
        map.put("name",name);
        map.put("type",type);
        map.put("licensePlate",licensePlate);
        map.put("serviceLife",serviceLife);
        Params.addBodyParameter("addCarInfoDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,null));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));//封装数据
            }
        });
    }
    /**
     * Works like addCarInfo but is keyed by the record id and omits residentId and residentCode.
     * The body is sent under updataCarInfoDTO.
     */
    public static void updataCarInfo(final Activity activity, final int TASK, String id, String createBy, String name, String type, String licensePlate, String serviceLife, final Handler mHandler){
        RequestParams Params = new RequestParams(StaffApiConfig.updataCarInfo);
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("createBy",createBy);
        map.put("name",name);
        map.put("type",type);
        map.put("licensePlate",licensePlate);
        map.put("serviceLife",serviceLife);
        Params.addBodyParameter("updataCarInfoDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,null));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));//封装数据
            }
        });
    }

    /**
     * Posts only residentId; the response text reaches the Handler unparsed, so parsing is left to
     * the Handler.
     */
    public static void getCarsMsgList(final Activity activity, final int TASK, String residentId, final Handler mHandler){
        RequestParams Params = new RequestParams(StaffApiConfig.getCarsMsgList);
        HashMap map = new HashMap();
        map.put("residentId",residentId);
        // The body part is named updataCarInfoDTO, the same name that updataCarInfo uses.
        Params.addBodyParameter("updataCarInfoDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,result));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));
            }
        });
    }

    /**
     * sign is an int, so Gson writes it as a JSON number, not a string, next to residentId. The
     * response text is passed on unparsed.
     */
    public static void getHouseHouldTags(final Activity activity, final int TASK, String residentId,  int sign,final Handler mHandler){
        RequestParams Params = new RequestParams(StaffApiConfig.getHouseHouldTags);
        HashMap map = new HashMap();
        map.put("residentId",residentId);
        map.put("sign",sign);
        Params.addBodyParameter("getHouseHouldTagsDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,result));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));
            }
        });
    }
    /**
     * addHouseHouldTags
     * 添加标签
     * */
    public static void addHouseHouldTags(final Activity activity, final int TASK, String createBy, String residentId, String residentCode,String usedLabel, String addLabel,final Handler mHandler){
        // Sends the usedLabel and addLabel strings together with createBy, residentId and
        // residentCode. How the server combines the two label strings is not decided here.
        RequestParams Params = new RequestParams(StaffApiConfig.addHouseHouldTags);
        HashMap map = new HashMap();
        map.put("createBy",createBy);
        map.put("residentId",residentId);
        map.put("residentCode",residentCode);
        map.put("usedLabel",usedLabel);
        map.put("addLabel",addLabel);
        // Logs the outgoing JSON at error level under the tag updateHouseHouldTags. The label and
        // member-message methods below reuse the same tag.
        Log.e("updateHouseHouldTags",new Gson().toJson(map));
        Params.addBodyParameter("addHouseHouldTagsDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,null));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));//封装数据
            }
        });
    }
    /**
     * delHouseHouldTags
     * 删除标签
     * */
    public static void delHouseHouldTags(final Activity activity, final int TASK, String createBy, String residentId, String residentCode,String usedLabel,final Handler mHandler){
        // Sends the same body as addHouseHouldTags without addLabel, posted to the delete endpoint
        // under delHouseHouldTagsDTO.
        RequestParams Params = new RequestParams(StaffApiConfig.delHouseHouldTags);
        HashMap map = new HashMap();
        map.put("createBy",createBy);
        map.put("residentId",residentId);
        map.put("residentCode",residentCode);
        map.put("usedLabel",usedLabel);
        Log.e("updateHouseHouldTags",new Gson().toJson(map));
        Params.addBodyParameter("delHouseHouldTagsDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,null));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));//封装数据
            }
        });
    }
    /**
     * getMemberMessageList
     * 工间信息列表查询
     * */
    public static void getMemberMessageList(final Activity activity, final int TASK, String residentId,String createBy, final Handler mHandler){
        // Queries entries by residentId and createBy. The response text reaches the Handler
        // unparsed.
        RequestParams Params = new RequestParams(StaffApiConfig.getMemberMessageList);
        HashMap map = new HashMap();
        map.put("residentId",residentId);
        map.put("createBy",createBy);
        Params.addBodyParameter("getMemberMessageListDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,result));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));//封装数据
            }
        });
    }
    /**
     * addMemberMessage
     * 添加工间信息
     * */
    public static void addMemberMessage(final Activity activity, final int TASK, HashMap<Object,Object> map, final Handler mHandler){
        // The caller supplies the whole body map, so its field names and values come entirely from
        // the caller. The map is logged and sent as addMemberMessageDTO.
        RequestParams Params = new RequestParams(StaffApiConfig.addMemberMessage);
        Log.e("updateHouseHouldTags",new Gson().toJson(map));
        Params.addBodyParameter("addMemberMessageDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,null));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));//封装数据
            }
        });
    }
    /**
     * updateMemberMessage
     * 修改工间信息
     * */
    public static void updateMemberMessage(final Activity activity, final int TASK, HashMap<Object,Object> map, final Handler mHandler){
        // Follows the same flow as addMemberMessage, with the updateMemberMessage endpoint and the
        // updateMemberMessageDTO part name.
        RequestParams Params = new RequestParams(StaffApiConfig.updateMemberMessage);
        Log.e("updateHouseHouldTags",new Gson().toJson(map));
        Params.addBodyParameter("updateMemberMessageDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,null));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));//封装数据
            }
        });
    }

    /**
     * getMemberLabels
     * 获取工间标签
     * */
    public static void getMemberLabels(final Activity activity, final int TASK, String id, int sign, final Handler mHandler){
        // Sends an id instead of residentId, together with the int sign written as a JSON number.
        // The response string is passed on raw.
        RequestParams Params = new RequestParams(StaffApiConfig.getMemberLabels);
        HashMap map = new HashMap();
        map.put("id",id);
        map.put("sign",sign);
        Params.addBodyParameter("getMemberLabelsDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,result));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));
            }
        });
    }
    /**
     * addMemberLabel
     * 添加工间标签
     * */
    public static void addMemberLabel(final Activity activity, final int TASK, String createBy, String id,String usedLabel, String addLabel,final Handler mHandler){
        // Member-label counterpart of addHouseHouldTags, keyed by id and without residentCode.
        RequestParams Params = new RequestParams(StaffApiConfig.addMemberLabel);
        HashMap map = new HashMap();
        map.put("createBy",createBy);
        map.put("id",id);
        map.put("usedLabel",usedLabel);
        map.put("addLabel",addLabel);
        Log.e("updateHouseHouldTags",new Gson().toJson(map));
        Params.addBodyParameter("addMemberLabelDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,null));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));//封装数据
            }
        });
    }
    /**
     * delMemberLabel
     * 删除工间标签
     * */
    public static void delMemberLabel(final Activity activity, final int TASK, String createBy, String id,String usedLabel,final Handler mHandler){
        // Member-label counterpart of delHouseHouldTags: createBy, id and usedLabel are posted as
        // delMemberLabelDTO.
        RequestParams Params = new RequestParams(StaffApiConfig.delMemberLabel);
        HashMap map = new HashMap();
        map.put("createBy",createBy);
        map.put("id",id);
        map.put("usedLabel",usedLabel);
        Log.e("updateHouseHouldTags",new Gson().toJson(map));
        Params.addBodyParameter("delMemberLabelDTO",new Gson().toJson(map),"application/json;charset=utf-8");
        BaseService mBaseService = new BaseService();
        mBaseService.BaseAPISERVICE(activity, HttpMethod.POST, Params);
        mBaseService.setIResultService(new IResultService() {
            @Override
            public void OnSuccess(String result) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,1,TASK,null));//封装数据
            }
            @Override
            public void OnFail(String error) {
                mHandler.sendMessage(mHandler.obtainMessage(TASK,2,TASK,error));//封装数据
            }
        });
    }
}
