/*
 * Runs a repeating session check on the main looper: every check_ts seconds it posts to check, and
 * when remained_ts comes back 0 it stops and shows an exit dialog that can't be cancelled.
 */
package com.fenledor.mobile.utils;

import android.content.Context;
import android.os.*;

import com.fenledor.mobile.net.ZwHttpUtils;
import com.fenledor.mobile.net.entity.UserData;

import java.util.HashMap;

public class HandlerThreadUtils {
	private static final HandlerThreadUtils instance = new HandlerThreadUtils();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable task;

	public static HandlerThreadUtils getInstance() { return instance; }

	public void startThread(Context context, int check_ts) {
		stopThread();
		task = new Runnable() {
			@Override
			public void run() {
				handler.postDelayed(this, check_ts * 1000L);
				ZwHttpUtils.post("check", new HashMap<>(), UserData.class, data -> {
					// task == this drops replies from a task that was already replaced or stopped,
					// since a request can still be in flight after stopThread.
					if (data.getRemained_ts() == 0 && task == this) {
						stopThread();
						ZwDialogUtils.exitDialog(context, data.getMsg());
					}
				});
			}
		};
		handler.postDelayed(task, check_ts * 1000L);
	}

	public void stopThread() {
		handler.removeCallbacks(task);
		task = null;
	}
}
