/*
 * Dialogs with one button that can't be cancelled: loginDialog's button opens the login screen in
 * real-name mode, and exitDialog's finishes the activity.
 */
package com.fenledor.mobile.utils;

import android.app.*;
import android.content.*;

import com.fenledor.mobile.activity.login.ZwSelectLoginActivity;

public class ZwDialogUtils {
	public static void loginDialog(Context context, String msg) {
		show(context, msg, "实名认证", (d, w) -> context.startActivity(new Intent(context, ZwSelectLoginActivity.class).putExtra("loginType", "card")));
	}

	/**
	 * The context must be an Activity, since the button casts it in order to call finish.
	 */
	public static void exitDialog(Context context, String msg) { show(context, msg, "退出游戏", (d, w) -> ((Activity) context).finish()); }

	private static void show(Context context, String msg, String button, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setMessage(msg).setCancelable(false).setPositiveButton(button, listener).show();
	}
}
