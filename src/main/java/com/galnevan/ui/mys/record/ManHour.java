/*
 * Records which days of one month have a sign-in, taken from a JSON array of Unix timestamps in
 * seconds. Year and month come from the first timestamp, or from the current date when the array
 * is empty. The second constructor starts an empty month.
 */
package com.galnevan.ui.mys.record;

import com.galnevan.common.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class ManHour {

    public int year;
    public int month;
    public HashMap<Integer, String> days;

    public ManHour(JSONArray array) throws JSONException {
        Calendar now = Calendar.getInstance();
        if (array.length() > 0) {
            // Seconds are multiplied by 1000 because Date expects milliseconds, so 1700000000
            // becomes 1700000000000.
            long datetime = array.getLong(0);
            now.setTime(new Date(datetime * 1000));
        }
        // Calendar months are zero-based, so January's 0 is stored as 1.
        month = now.get(Calendar.MONTH) + 1;
        year = now.get(Calendar.YEAR);
        days = new HashMap<>();
        for (int i = 0; i < array.length(); i++) {
            long datetime = array.getLong(i);
            now.setTime(new Date(datetime * 1000));
            Utils.E("now.get(Calendar.DAY_OF_MONTH)="+now.get(Calendar.DAY_OF_MONTH));
            // Keys are day-of-month numbers alone, so two timestamps on the same day collapse into
            // one entry.
            days.put(now.get(Calendar.DAY_OF_MONTH), "is_sign_in");
        }
    }

    public ManHour(int year, int month) {
        this.year = year;
        this.month = month;
        days = new HashMap<>();
    }
}
