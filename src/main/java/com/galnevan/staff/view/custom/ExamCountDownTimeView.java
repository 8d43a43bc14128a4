/*
 * A day, hour, minute and second countdown shown as eight single-digit TextViews. setTime or
 * addTime splits a time into digits and writes them; start() runs a Timer that posts to handler
 * once a second, and the handler calls countDown on the thread that built the view. countDown
 * decrements the digits in place, borrowing through their text, and when everything was already
 * zero it notifies the ICountDownListener, resets the display and calls stop().
 */
package com.galnevan.staff.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.interfaces.ICountDownListener;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class ExamCountDownTimeView extends LinearLayout {
	private Context context;
	private TextView tv_hour_decade;//小时十位
	private TextView tv_hour_unit;//小时个位
	private TextView tv_day_decade;//天 十位
	private TextView tv_day_unit; //天 个位
	private TextView tv_min_decade;//分十位
	private TextView tv_min_unit;//分个位
	private TextView tv_sec_decade;//秒十位
	private TextView tv_sec_unit;//秒个位
	/**
	 * The digit fields are written by setTime and read only by timeClean; while the countdown
	 * runs, its state lives in the TextViews' text instead.
	 */
	private int sec_decade;
	private int sec_unit;
	private int min_decade;
	private int min_unit;
	private int hour_decade;
	private int hour_unit;
	private int day_unit;
	private int day_decade;
	private Timer timer;
	ICountDownListener listener;
	/**
	 * Created on the thread that constructs the view, so countDown and its TextView updates run
	 * there rather than on the Timer's own thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			countDown();
		}
	;
	};

	public ExamCountDownTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.examcountdowntime, this);
		tv_hour_decade = (TextView) view.findViewById(R.id.tv_hour_decade);
		tv_hour_unit = (TextView) view.findViewById(R.id.tv_hour_unit);
		tv_day_decade = (TextView) view.findViewById(R.id.tv_day_decade);
		tv_day_unit = (TextView) view.findViewById(R.id.tv_day_unit);
		tv_min_decade = (TextView) view.findViewById(R.id.tv_min_decade);
		tv_min_unit = (TextView) view.findViewById(R.id.tv_min_unit);
		tv_sec_decade = (TextView) view.findViewById(R.id.tv_sec_decade);
		tv_sec_unit = (TextView) view.findViewById(R.id.tv_sec_unit);

	}

	public void setICountDownListener(ICountDownListener listener) {
		this.listener = listener;
	}

	/**
	 * 倒计时开始
	 */
	public void start() {
		// Does nothing while a timer already exists, so stop() must come first to restart. A delay
		// of 0 makes the first decrement happen at once, then every 1000 ms.
		if (timer == null) {
			timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			;
			};
			timer.schedule(task, 0, 1000);
		}
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			// Nulling the field lets start() create a fresh Timer.
			timer = null;
		}
	}

	/**
	 * 按秒数设置计时器的时间
	 *
	 * @param addTime 秒数
	 */
	public void addTime(int addTime) {
		// Example: 90061 s gives minutes 1501, hour 25, day 1, then sec 1, minute 1, hours 1, that
		// is 1 day 01:01:01. A total of 365 days or more makes setTime throw.
		int minutes = addTime / 60;
		int hour = minutes / 60;
		int day = hour / 24;
		Log.e("小时", day + "");
		Log.e("小时", addTime % 24 + "");
		int sec = addTime % 60;
		int minute = minutes % 60;
		int hours = hour % 24;
		setTime(day, hours, minute, sec);
	}

	/**
	 * 单独设置计时器的时间
	 */
	public void setTime(int day, int hour, int minute, int sec) {
		if (day >= 365 || hour >= 24 || minute >= 60 || sec >= 60 || day < 0 || hour < 0 || minute < 0 || sec < 0) {
			throw new RuntimeException("Time format is error,please check out your code");
		}
		// Example: hour 23 gives hour_decade 2 and hour_unit 3.
		day_decade = day / 10;
		day_unit = day - day_decade * 10;
		hour_decade = hour / 10;
		hour_unit = hour - hour_decade * 10;
		min_decade = minute / 10;
		min_unit = minute - min_decade * 10;
		sec_decade = sec / 10;
		sec_unit = sec - sec_decade * 10;
		timeClean();
	}

	/**
	 * 将时间显示到控件上
	 */

	private void timeClean() {
		tv_day_decade.setText(day_decade + "");
		tv_day_unit.setText(day_unit + "");
		tv_hour_decade.setText(hour_decade + "");
		tv_hour_unit.setText(hour_unit + "");
		tv_min_decade.setText(min_decade + "");
		tv_min_unit.setText(min_unit + "");
		tv_sec_decade.setText(sec_decade + "");
		tv_sec_unit.setText(sec_unit + "");
	}

	/**
	 * countdown trigger
	 */
	public Boolean countDown() {

		// Each helper decrements one digit and returns true only when it wrapped, i.e. borrowed
		// from the next. Because of ||, the chain stops at the first digit that did not borrow and
		// lands in the empty branch. The hour tens text is read before it is decremented: when it
		// is 0 the hour unit wraps to 3 so 00 becomes 23, otherwise to 9. Example: 0 days 01:00:00
		// wraps seconds and minutes to 59, then hour unit 1 becomes 0 and stops the chain, giving
		// 00:59:59.
		if (!isCarry4Unit(tv_sec_unit) || !isCarry4Decade(tv_sec_decade) || !isCarry4Unit(tv_min_unit) || !isCarry4Decade(tv_min_decade)
				|| !("0".equals(tv_hour_decade.getText().toString()) ? isDay4Unit(tv_hour_unit) : isCarry4Unit(tv_hour_unit))
				|| !isDay4Decade(tv_hour_decade) || !isCarry4Unit(tv_day_unit) || !isDay4Decade(tv_day_decade)) {
		} else {
			// Reached only when every digit borrowed, meaning the display was all zeros; the
			// wrapped values already written are set back to 0 before the timer stops.
			if (listener != null) {
				listener.CountDownFinishListener();
			}
			tv_day_decade.setText("0");
			tv_day_unit.setText("0");
			tv_hour_decade.setText("0");
			tv_hour_unit.setText("0");
			tv_min_decade.setText("0");
			tv_min_unit.setText("0");
			tv_sec_decade.setText("0");
			tv_sec_unit.setText("0");
			stop();
			return false;
		}
		return false;
	}

	/**
	 * Tens of seconds or minutes: wraps 0 to 5. Integer.valueOf throws NumberFormatException if
	 * the view does not hold an integer.
	 */
	private boolean isCarry4Decade(TextView decadeTextView) {
		String string = decadeTextView.getText().toString();
		int i = Integer.valueOf(string);
		int decade = i - 1;
		if (decade < 0) {
			decadeTextView.setText(5 + "");
			return true;
		} else {
			decadeTextView.setText(decade + "");
			return false;
		}
	}

	/**
	 * Units of seconds, minutes, hours or days: wraps 0 to 9.
	 */
	private boolean isCarry4Unit(TextView unitTextView) {
		String string = unitTextView.getText().toString();
		int i = Integer.valueOf(string);
		int unit = i - 1;
		if (unit < 0) {
			unitTextView.setText(9 + "");
			return true;
		} else {
			unitTextView.setText(unit + "");
			return false;
		}
	}

	/**
	 * Hour unit when the hour tens is 0: wraps to 3 so that, with the tens wrapping to 2, the hour
	 * reads 23.
	 */
	private boolean isDay4Unit(TextView unitTextView) {
		String string = unitTextView.getText().toString();
		int i = Integer.valueOf(string);
		int unit = i - 1;
		if (unit < 0) {
			unitTextView.setText(3 + "");
			return true;
		} else {
			unitTextView.setText(unit + "");
			return false;
		}
	}

	/**
	 * Wraps 0 to 2; used for the hour tens and for the day tens.
	 */
	private boolean isDay4Decade(TextView decadeTextView) {
		String string = decadeTextView.getText().toString();
		int i = Integer.valueOf(string);
		int decade = i - 1;
		if (decade < 0) {
			decadeTextView.setText(2 + "");
			return true;
		} else {
			decadeTextView.setText(decade + "");
			return false;
		}
	}

}
