/*
 * Reads a points payment result: successimg becomes empty when absent, but a missing or
 * non-numeric balancePoints throws JSONException.
 */
package com.galnevan.api.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class ScorePayInfo {

	public String successimg;
	//成功后的余额
	public int balancePoints;
	
	public ScorePayInfo(JSONObject object) throws JSONException {
		successimg = object.optString("successimg");
		balancePoints = object.getInt("balancePoints");
	}
}
