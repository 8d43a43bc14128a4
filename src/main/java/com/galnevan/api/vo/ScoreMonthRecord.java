/*
 * Reads one month's point totals from JSON and builds a ScoreDayRecord for each object in its
 * child array, keeping array order.
 */
package com.galnevan.api.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreMonthRecord {

	public String year;
	public String month;
	public int cost;
	public String opetime;
	//月收入
	public int get;
	public List<ScoreDayRecord> dayRecords;

	public ScoreMonthRecord(JSONObject object) throws JSONException {
		// Only month and year are optional (empty string when absent); the other keys, or any bad
		// child entry, throw JSONException and fail the whole month.
		month = object.optString("month");
		year = object.optString("year");
		opetime = object.getString("opetime");
		cost = object.getInt("cost");
		get = object.getInt("get");
		dayRecords = new ArrayList<ScoreDayRecord>();
		JSONArray jsonArray = object.getJSONArray("child");

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject obj = jsonArray.getJSONObject(i);
			ScoreDayRecord record = new ScoreDayRecord(obj);
			dayRecords.add(record);
		}
	}
}
