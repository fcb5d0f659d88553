/*
 * Formats a duration given in milliseconds as minutes and seconds for display.
 */
package com.evrelin.homebox.common.util;

public class ToolUtil {

	public static String formatTimeToMinuteSecond(long time) {
		String day = "";
		String hour = "";
		String minute = "";
		String second = "";
		String msecond = "";
		long longday = time / 86400000L;
		long longhour = time - longday * 86400000L;
		longhour /= 3600000L;
		long longminute = time - longday * 86400000L - longhour * 3600000L;
		longminute /= 60000L;
		long longsecond = time - longday * 86400000L - longhour * 3600000L - longminute
				* 60000L;
		longsecond /= 1000L;
		long longmsecond = time - longday * 86400000L - longhour * 3600000L - longminute
				* 60000L - longsecond * 1000L;
		day = longday < 10L ? "0" + longday : "" + longday;
		hour = longhour < 10L ? "0" + longhour : "" + longhour;
		minute = longminute < 10L ? "0" + longminute : "" + longminute;
		second = longsecond < 10L ? "0" + longsecond : "" + longsecond;
		msecond = longmsecond < 10L ? "0" + longmsecond : "" + longmsecond;
		msecond = longmsecond < 100L ? "0" + msecond : "" + msecond;
		// Only minutes and seconds, each padded to two digits, are returned, followed by a double
		// quote; hours and days are dropped, so 125000 ms gives 02:05" and 3725000 ms (1 h 2 min 5
		// s) also gives 02:05".
		return minute + ":" + second + "\"";
	}
}
