/*
 * Looks up resources by name in the host package through ZwBaseInfo.gContext and wraps the SDK's
 * private preferences file.
 */
package com.fenledor.mobile.utils;

import android.content.*;

import com.fenledor.mobile.base.ZwBaseInfo;

public class ZwUtils {
	public static int getResId(String type, String name) {
		return ZwBaseInfo.gContext.getResources().getIdentifier(name, type, ZwBaseInfo.gContext.getPackageName());
	}

	/**
	 * Throws Resources.NotFoundException when no string resource has that name, because
	 * getIdentifier then returns 0.
	 */
	public static String getSetting(String name) { return ZwBaseInfo.gContext.getString(getResId("string", name)); }

	public static SharedPreferences getSharedPreferences(Context context) { return context.getSharedPreferences("fenledor", Context.MODE_PRIVATE); }

	/**
	 * A missing key reads as false.
	 */
	public static boolean getStringKeyForBoolValue(Context context, String key) { return getSharedPreferences(context).getBoolean(key, false); }

	public static void setSharedPreferences(Context context, String key, boolean value) {
		getSharedPreferences(context).edit().putBoolean(key, value).apply();
	}
}
