/*
 * Turns one JSON point-change entry into fields, shortening its time from a full date-time to
 * month, day, hour and minute.
 */
package com.galnevan.api.vo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreDayRecord {

	public String opeTime;
	/*1.注册，2.积分兑换，3.购物退积分，4.问卷退积分，5.签到，6.购物抵现，7.发放优惠券，8.新用户注册送积分，9.答问卷赠送积分，10.新注册用户优惠券赠送，11.冻结积分，12.解冻积分，13.问卷抵现，14.游戏赠送积分，15.发放失败优惠券退回积分，16.每日首次登陆赠送积分 */
	public int changeType;
	public int  amount;
	public String description;
	
	public ScoreDayRecord(JSONObject object) throws JSONException {
		opeTime = object.getString("opeTime");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// If opeTime is not in yyyy-MM-dd HH:mm:ss form, parse throws, the trace is printed
			// and opeTime keeps the raw string; otherwise the year and seconds are dropped.
			Date date = format.parse(opeTime);
			String dateStr = new SimpleDateFormat("MM-dd HH:mm").format(date);
			opeTime = dateStr;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		changeType = object.getInt("changeType");
		amount = object.getInt("amount");
		description = object.getString("description");
	}
}
