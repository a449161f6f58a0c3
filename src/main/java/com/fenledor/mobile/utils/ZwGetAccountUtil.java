/*
 * Stores account and password in the SDK's private preferences and sets the auto-login flag;
 * reading a missing key returns an empty string.
 */
package com.fenledor.mobile.utils;

import android.content.Context;

public class ZwGetAccountUtil {
	public static void saveLoginInfo(Context context, String name, String password) {
		ZwUtils.getSharedPreferences(context).edit().putString("account", name).putString("password", password).putBoolean("fenledor_auto_login", true).apply();
	}

	public static String getLoginInfo(Context context, String key) { return ZwUtils.getSharedPreferences(context).getString(key, ""); }
}
