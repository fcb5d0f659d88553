/*
 * Shows a toast with either a text or a string resource id, for a long or a short duration, always
 * built on the application context rather than the caller's. The public methods only choose the
 * duration and hand off to one of two private makeText overloads, which create the toast and show
 * it at once.
 */
package com.evrelin.homebox.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * 显示长时间的Toast
	 * @param context
	 * @param toastContent
	 */
	public static void showByLongDuration(Context context, String toastContent){
		makeText(context.getApplicationContext(), toastContent, Toast.LENGTH_LONG);
	}
	
	/**
	 * 显示长时间的Toast
	 * @param context
	 * @param resId
	 */
	public static void showByLongDuration(Context context, int resId){
		makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
	}
	
	/**
	 * 显示短时间的Toast
	 * @param context
	 * @param toastContent
	 */
	public static void showByShortDuration(Context context, String toastContent){
		makeText(context.getApplicationContext(), toastContent, Toast.LENGTH_SHORT);
	}
	
	/**
	 * 显示短时间的Toast
	 * @param context
	 * @param resId
	 */
	public static void showByShortDuration(Context context, int resId){
		makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
	}
	
	/**
	 * The id must name a string resource, or Toast.makeText throws Resources.NotFoundException.
	 */
	private static void makeText(Context context, int resId, int duration){
		Toast.makeText(context.getApplicationContext(), resId, duration).show();
	}
	
	private static void makeText(Context context, CharSequence text, int duration){
		Toast.makeText(context.getApplicationContext(), text, duration).show();
	}
}
