/*
 * Runs one HTTP request through xUtils and unwraps the server's JSON envelope for the caller's
 * IResultService. BaseAPISERVICE picks GET or POST from the HttpMethod constant and, on a
 * non-empty reply, parses it with fastjson into BaseEntity. A status of "OK" yields OnSuccess with
 * the data, or with the message when data is null; any other status yields OnFail with the
 * message. Empty or null bodies and transport errors also end in OnFail, while a cancelled request
 * reports nothing. The listener field is shared between the setter and the callbacks and is read
 * only when a callback fires.
 */
package com.galnevan.staff.api;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galnevan.staff.bean.BaseEntity;
import com.galnevan.staff.interfaces.IResultService;
import com.galnevan.staff.utils.HttpMethod;
import com.galnevan.staff.utils.TextUtils;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BaseService {
    /**
     * Must be set before any callback runs; every callback calls it directly, so a null listener
     * there throws NullPointerException.
     */
    public IResultService resultService;
    public void setIResultService(IResultService resultService) {
        this.resultService = resultService;
    }
    /**
     * A service value other than GET or POST matches no case, so no request starts and no callback
     * ever fires.
     */
    public void BaseAPISERVICE(Activity context, int service, RequestParams params) {
        switch (service) {
            case HttpMethod.GET:
                x.http().get(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                    if (result!=null && !result.isEmpty()){
                        BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);
                        LogUtil.e(result);
                        // The constant is on the left, so a null status counts as failure instead
                        // of throwing.
                        if ("OK".equals(baseEntity.getStatus())) {
                            // Example: {"status":"OK","data":"..."} gives OnSuccess with the data
                            // string; {"status":"OK","message":"saved"} with no data gives
                            // OnSuccess("saved").
                            if (baseEntity.getData() != null) {
                                resultService.OnSuccess(baseEntity.getData());
                            } else {
                                resultService.OnSuccess(baseEntity.getMessage());
                            }
                        } else {
                            // Any other status, including a missing one, ends in OnFail with the
                            // envelope's message.
                            resultService.OnFail(baseEntity.getMessage());
                        }
                    }else {
                        // A null or empty body is reported as a failure with a fixed message and is not
                        // parsed.
                        resultService.OnFail("返回的数据为空");
                    }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtil.e(TextUtils.getStringText(ex.getMessage()));
                        // OnFail receives ex.getMessage() unchanged, which may be null; only the
                        // log line goes through TextUtils.getStringText.
                        resultService.OnFail(ex.getMessage());
                    }

                    // On cancel neither OnSuccess nor OnFail runs, so a caller waiting on its
                    // Handler gets no message.
                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
            case HttpMethod.POST:
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                    // Same envelope handling as the GET branch; the POST branch also writes the
                    // raw reply to the Android log under the tag YIQU.
                    if (result!=null && !result.isEmpty()){
                        BaseEntity baseEntity = JSON.parseObject(result, BaseEntity.class);
                        Log.d("YIQU",result);
                        LogUtil.e(result);
                        if ("OK".equals(baseEntity.getStatus())) {
                            if (baseEntity.getData() != null) {
                                resultService.OnSuccess(baseEntity.getData());
                            } else {
                                resultService.OnSuccess(baseEntity.getMessage());
                            }
                        } else {
                            resultService.OnFail(baseEntity.getMessage());
                        }
                    }else {
                        resultService.OnFail("返回的数据为空");
                    }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtil.e(TextUtils.getStringText(ex.getMessage()));
                        // As in the GET branch, the unmodified and possibly null exception message
                        // is what reaches the caller.
                        resultService.OnFail(ex.getMessage());
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }
                    @Override
                    public void onFinished() {

                    }
                });
                break;
        }
    }
}
