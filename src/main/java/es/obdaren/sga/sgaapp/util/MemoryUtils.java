/*
 * Reads the system memory state through ActivityManager.
 */
package es.obdaren.sga.sgaapp.util;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtils {
	
	public static boolean isLowMemory(Context c) {
		return getInfoMemory(c).lowMemory;
	}
	
	public static long getAvailableMemory(Context c) {
		return getInfoMemory(c).availMem;
	}
	
	/**
	 * Each call fills a fresh MemoryInfo, so both getters see the current state; availMem is in
	 * bytes.
	 */
	private static ActivityManager.MemoryInfo getInfoMemory(Context c) {
		ActivityManager activityManager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		return memoryInfo;
	}

}
