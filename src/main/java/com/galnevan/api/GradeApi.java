/*
 * Submits a self-evaluation score and fetches score records and a ranking list, each through
 * ApiConfig.HttpPost from a lazily created single instance. Each reply's "data" object is either
 * passed on raw or parsed by Gson into a value object for an ApiRequestListener. A missing or
 * empty result, and any exception while handling the reply, are reported as success with code "0"
 * or the server message and null data. Only transport failures reach onFailure.
 */
package com.galnevan.api;

import android.content.Context;

import com.google.gson.Gson;
import com.galnevan.api.vo.ClassifyScoreRankingInfo;
import com.galnevan.api.vo.ScoreRecordInfo;
import com.galnevan.common.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GradeApi extends ApiConfig{
    private static GradeApi mInstance;

    public static GradeApi get() {
        if (null == mInstance)
            mInstance = new GradeApi();
        return mInstance;
    }

    public void markPersonal(Context context, String score, String image, final ApiRequestListener<JSONObject> listener){
        // score and image are joined without encoding.
        String params="score="+score+"&image="+image;
        HttpPost(context, selfEvaluationSubmit, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    // Without an object under "data", the listener still gets the server message,
                    // with null data.
                    if(jsonObject.has("data")&& jsonObject.optJSONObject("data")!=null)
                    listener.onSuccess(jsonObject.optString("message"),jsonObject.optJSONObject("data"));
                    else
                    listener.onSuccess(jsonObject.optString("message"),null);
                } catch (Exception e) {
                    // This is also reached when the listener itself throws above, in which case
                    // the listener is called a second time with null data.
                    listener.onSuccess(jsonObject.optString("message"),null);
                    Utils.V(Utils.sLogTagDebug, e);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    public void getScoreRecord(Context context, int pageNum, int pageSize, final ApiRequestListener<ScoreRecordInfo> listener){
        // The paging values are sent as given, and nothing here checks their range.
        String params="pageNum="+pageNum+"&pageSize="+pageSize;

        HttpPost(context, getRecycleScoreList, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    if(jsonObject.has("data")&& jsonObject.optJSONObject("data")!=null) {
                        JSONObject result = jsonObject.optJSONObject("data");
                        // The optJSONArray null check means a "list" that is not an array falls
                        // through to ("0", null) without an exception. For example, data
                        // {"list":[]} gives ("0", null), while {"list":[{...}]} is parsed as the
                        // whole data object, not just the list.
                        if (result.has("list") && result.optJSONArray("list") != null && result.optJSONArray("list").length()> 0) {
                            ScoreRecordInfo info = new Gson().fromJson(result.toString(), ScoreRecordInfo.class);
                            listener.onSuccess(jsonObject.optString("message"), info);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    // This catches Gson errors and exceptions thrown by the listener, which may
                    // therefore be called twice.
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
    public void ClassifyScoreRanking(Context context, String createDate, final ApiRequestListener<ClassifyScoreRankingInfo> listener) {
        // createDate is joined without encoding.
        String params = "createDate=" + createDate;

        HttpPost(context, getRecycleRankingList, 16, params, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                try {
                    if(jsonObject.has("data")&& jsonObject.optJSONObject("data")!=null) {
                        JSONObject result = jsonObject.optJSONObject("data");
                        // A non-empty "commScoreRankEntities" array is required before the whole
                        // "data" object is parsed. Otherwise the result is ("0", null).
                        if (result.has("commScoreRankEntities") && result.optJSONArray("commScoreRankEntities") != null && result.optJSONArray("commScoreRankEntities").length()> 0) {
                            ClassifyScoreRankingInfo info = new Gson().fromJson(result.toString(), ClassifyScoreRankingInfo.class);
                            listener.onSuccess(jsonObject.optString("message"), info);
                        } else {
                            listener.onSuccess("0", null);
                        }
                    } else {
                        listener.onSuccess("0", null);
                    }
                } catch (Exception e) {
                    Utils.V(Utils.sLogTagDebug, e);
                    listener.onSuccess("0", null);
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure(message);
            }
        });
    }
}
