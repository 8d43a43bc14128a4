/*
 * Static Android animation helpers. The anim* methods can finish the activity, then set the
 * pending window transition from a pair of enter and exit animation resources. The view helpers
 * either start a one-second fade at once or return a 500 ms slide, measured in the view's own
 * height, for the caller to start.
 */
package com.galnevan.staff.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

import com.galnevan.R;

public class AnimationUtils
{

	public static void animzoom(Activity activity, int i)
	{
		// Passing 1 finishes the activity first, so the transition plays on close. Any other value
		// only sets the transition, which then applies to an activity just started. Every anim*
		// method below follows this pattern.
		if(i == 1)
			activity.finish();
		activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
	public static void animPage(Activity activity, int i)
	{
		if(i == 1)
			activity.finish();
		activity.overridePendingTransition(R.anim.right_in,
				R.anim.left_out);
	}

	public static void animFade(Activity activity, int i)
	{
		if(i == 1)
			activity.finish();
		activity.overridePendingTransition(R.anim.fade_in,
				R.anim.fade_out);
	}

	public static void animPushup(Activity activity, int i)
	{
		if(i == 1)
			activity.finish();
		activity.overridePendingTransition(R.anim.push_up_in,
				R.anim.push_up_out);
	}

	public static void animPushleft(Activity activity, int i)
	{
		if(i == 1)
			activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	public static void showTranslateAnimation(View view)
	{
		// Fades the view in from transparent to opaque over 1000 ms; it changes alpha and does not
		// move the view.
		AlphaAnimation animation = new AlphaAnimation(0, 1);//透明度动画效果
		animation.setDuration(1000);
		view.startAnimation(animation);
		animation.start();
	}

	public static void hideTranslateAnimation(View view)
	{
		AlphaAnimation animation = new AlphaAnimation(1, 0);//透明度动画效果
		animation.setDuration(1000);// 设置动画显示时间
		// With fillAfter false, the view goes back to full opacity when the fade ends, so the
		// caller must hide the view separately to keep it gone.
		animation.setFillAfter(false);
		animation.setRepeatCount(0);
		view.startAnimation(animation);
		animation.start();
	}

	public static TranslateAnimation moveToViewBottom()
	{
		// Slides the view down by one full height of itself. No fill is set, so the view jumps
		// back to place at the end unless the caller hides it.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		mHiddenAction.setDuration(500);
		return mHiddenAction;
	}

	public static TranslateAnimation moveToViewTop()
	{
		// The view moves up by one full height of itself, Y from 0 to -1.0, over 500 ms.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		mHiddenAction.setDuration(500);
		return mHiddenAction;
	}

	public static TranslateAnimation moveToViewLocation()
	{
		// Starts one full height below and ends at the view's own position, the reverse of
		// moveToViewBottom.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, +1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setDuration(500);
		return mHiddenAction;
	}
}
