/*
 * Response envelope shaped like RequestResult, with the same 10000 success and 99999 login-expired
 * codes. Its showMessage only reports whether a message exists, so nothing here touches the UI.
 */
package com.galnevan.api.result;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 请求结果
 * @param <T>
 */

public class StaffRequestResult<T> implements Serializable{
	public int code;
	public String message;

	public T data;
	public String status;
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
		return isSuccess() && data != null;
	}

	/**
	 * 判断是否有需要提醒的消息
	 */
	public boolean showMessage()
	{
		// True only for a non-login failure that carries a non-empty message.
		if(!isLoginError() && !TextUtils.isEmpty(message))
		{
			return true;
		}

		return false;
	}

	/**
	 * 协作方法：检查请求结果是否请求成功，并且根据请求错误类型话，是否进行UI提醒
	 * 注意：不关联UI，有可能UI提醒没生效
	 * @param msg
	 * @return 返回判断结果
	 */
	public boolean checkResultData(boolean msg)
	{
		if(isSuccess())
		{
			return dataSuccess();
		}else
		{
			if(!isLoginError() && msg)
			{
				// The boolean returned is not used, so the outcome depends only on code and data.
				showMessage();
			}
		}

		return false;
	}
}
