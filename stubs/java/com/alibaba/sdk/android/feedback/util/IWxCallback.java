// Stand-in for Alibaba feedback's com.alibaba.sdk.android.feedback.util.IWxCallback.
package com.alibaba.sdk.android.feedback.util;

public interface IWxCallback {
    void onSuccess(Object... objects);

    void onError(int code, String info);

    void onProgress(int progress);
}
