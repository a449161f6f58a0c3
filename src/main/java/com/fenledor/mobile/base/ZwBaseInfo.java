/*
 * Mutable static state shared across the SDK: the host activity, settings read at init, the
 * restricted-login flag and the logged-in user.
 */
package com.fenledor.mobile.base;

import android.app.Activity;

import com.fenledor.mobile.net.entity.UserData;

public class ZwBaseInfo {
	public static Activity gContext;
	public static String gGame_id, gGame_pkg, gPartner_id, gAppKey, gServer;
	public static boolean restricted_login;
	public static UserData gUser;
}
