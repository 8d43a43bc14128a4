/*
 * Acts as a base RxJava observer for requests: each emitted RequestResult whose status equals
 * ApiConfig.Status.ERROR and that reports a login error logs the session out and opens
 * LoginActivity, and other values are ignored. Errors are only printed, and subscription and
 * completion do nothing, so subclasses override what they need and may call onErrorToast to show a
 * message.
 */
package com.galnevan.api;

import android.content.Intent;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.galnevan.Session;
import com.galnevan.api.result.RequestResult;
import com.galnevan.base.App;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.ui.login.LoginActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public class DefaultObserverImp<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(T t) {
        if (t instanceof RequestResult) {
           RequestResult ret = (RequestResult) t;
            if (ApiConfig.Status.ERROR.toString().equals(ret.status)) {

                if (ret.isLoginError()) {
                    Session.get(App.getInstance()).Logout(App.getInstance());
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    // The activity is started from the App instance rather than from an activity,
                    // which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getInstance().startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (null != throwable) {
            {
                ThrowableExtension.printStackTrace(throwable);
            }
        }

    }
    /**
     * A null or empty message becomes the fixed default text. For an HttpException that has a
     * message, that message is appended in brackets: "Load failed" and "HTTP 500" give "Load
     * failed(HTTP 500)".
     */
    protected void onErrorToast(Throwable throwable, String message) {
        if(TextUtils.isEmpty(message))
            message = "连接失败";
        if(null != throwable) {
            {
                ThrowableExtension.printStackTrace(throwable);
            }
            if (throwable instanceof HttpException) {
                String msg = throwable.getMessage();
                message += TextUtils.isEmpty(msg) ? "" : ("(" + msg + ")");
            }
        }
        ShowUtil.showToast(message);
    }


    @Override
    public void onComplete() {

    }

}
