/*
 * Stores and reads single values in one SharedPreferences file, named by FILE_NAME and opened
 * through the application context in private mode (0). Each put method writes one key and calls
 * commit(), which writes synchronously and returns whether the write succeeded. Each get method
 * returns the stored value, or else a fixed or caller-given default. Nothing is cached between
 * calls, so the methods are independent and can be called in any order.
 */
package com.evrelin.homebox.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
	/**
	 * Every method reads and writes this one file, so renaming it leaves previously saved values
	 * unreachable.
	 */
	public static final String FILE_NAME = "UMC_DEMO";

	private static SharePreferenceUtil sSpUtils;

	public static boolean putString(Context _context, String _spKey,
			String _spValue) {
		// The application context is used instead of the caller's context, so the file lookup is
		// not tied to it; a null _context throws NullPointerException here.
		final Context context = _context.getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
		// commit() blocks the calling thread until the write finishes.
		return sp.edit().putString(_spKey, _spValue).commit();
	}

	public static boolean putLong(Context _context, String _spKey, long _spValue) {
		final Context context = _context.getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
		return sp.edit().putLong(_spKey, _spValue).commit();
	}

	public static long getLong(Context _context, String _spKey) {
		final Context context = _context.getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
		// A missing key returns 0, which cannot be told apart from a stored 0.
		return sp.getLong(_spKey, 0L);
	}

	public static boolean putInt(Context _context, String _spKey, int _spValue) {
		final Context context = _context.getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
		return sp.edit().putInt(_spKey, _spValue).commit();
	}

	public static int getInt(Context _context, String _spKey, int defValue) {
		final Context context = _context.getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
		return sp.getInt(_spKey, defValue);
	}

	public static boolean putBool(Context _context, String _spKey,
			boolean _spValue) {
		final Context context = _context.getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
		return sp.edit().putBoolean(_spKey, _spValue).commit();
	}

	public static boolean getBool(Context _context, String _spKey) {
		final Context context = _context.getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
		return sp.getBoolean(_spKey, false);
	}

	public static boolean getBool(Context _context, String _spKey,
			boolean _default) {
		final Context context = _context.getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
		return sp.getBoolean(_spKey, _default);
	}

	public static String getString(Context _context, String _spKey) {
		final Context context = _context.getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
		// A missing key gives the empty string rather than null.
		return sp.getString(_spKey, "");
	}

	public static String getString(Context _context, String _spKey,
			String _default) {
		final Context context = _context.getApplicationContext();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, 0);
		return sp.getString(_spKey, _default);
	}
}
