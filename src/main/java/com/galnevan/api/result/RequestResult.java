/*
 * Generic response envelope: a numeric code, message, status, timestamp and typed data payload.
 * Code 10000 means success and 99999 means the login has expired. The checkResult methods combine
 * those tests, showing a toast for non-login failures only when asked to.
 */
package com.galnevan.api.result;

import android.text.TextUtils;

import com.galnevan.common.util.ShowUtil;

import java.io.Serializable;

/**
 * 请求结果
 * @param <T>
 */

public class RequestResult<T> implements Serializable{
	/**
	 * Only 10000 and 99999 have meaning here; any other value is treated as a failure.
	 */
	public int code;
	public String message;

	public String status;

	public T data;

	public long date;

	/**
	 * 判断请求是否成功
	 */
	public boolean isSuccess()
	{
		return code == 10000;
	}

	/**
	 * 判断登陆状态是否失效
	 */
	public boolean isLoginError()
	{
		return code == 99999;
	}

	/**
	 * 判断数据是否请求成功
	 */
	public boolean dataSuccess()
	{
		// A 10000 response with null data still counts as failed here.
		return isSuccess() && data != null;
	}

	/**
	 * 界面提醒，仅在主线程中提示
	 */
	public boolean showMessage()
	{
		if(!isLoginError() && !TextUtils.isEmpty(message))
		{
			// Toasts only when the current thread is named "main"; on any other thread nothing is
			// shown and false is returned.
			if("main".equalsIgnoreCase(Thread.currentThread().getName())){
				ShowUtil.showToast(message);
				return true;
			}
		}

		return false;
	}

	/**
	 * 协作方法：检查请求结果是否请求成功，并且根据请求错误类型话，是否进行UI提醒
	 * 注意：不关联UI，有可能UI提醒没生效
	 * @param showMessage
	 * @return 返回判断结果
	 */
	public boolean checkResultData(boolean showMessage)
	{
		if(isSuccess())
		{
			// Success without data returns false but shows no toast, since the message branch is
			// skipped.
			return dataSuccess();
		}else
		{
			// Login-expired responses never toast here.
			if(!isLoginError() && showMessage)
			{
				showMessage();
			}
		}

		return false;
	}

	/**
	 * 协作方法：检查请求结果是否请求成功，并且根据请求错误类型话，是否进行UI提醒
	 * 注意：不关联UI，有可能UI提醒没生效
	 * @param showMessage
	 * @return 返回判断结果
	 */
	public boolean checkResultByCode(boolean showMessage)
	{
		if(isSuccess())
		{
			// Ignores data entirely, for calls whose success carries no payload.
			return true;
		}else
		{
			if(!isLoginError() && showMessage)
			{
				showMessage();
			}
		}

		return false;
	}

	/**
	 * Skips both the login-error test and the thread check. It toasts defaultMsg when message is
	 * null or empty, otherwise message.
	 */
	public void showMessage(String defaultMsg)
	{
		ShowUtil.showToast(TextUtils.isEmpty(message) ? defaultMsg : message);
	}
}
