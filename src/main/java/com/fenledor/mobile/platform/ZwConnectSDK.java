/*
 * Carries out the SDK entry calls: init, login, logout, role reporting, exit and payment. Results
 * reach the game through ZwSDK.onResult with fixed codes: 8 logout, 10 order created with its id,
 * 11 order failed, 12 exit. initSDK must run first, because it loads the server address that every
 * later request uses.
 */
package com.fenledor.mobile.platform;

import android.app.*;
import android.content.Intent;

import com.fenledor.game.sdk.*;
import com.fenledor.mobile.activity.ZwCommonWebActivity;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.*;
import com.fenledor.mobile.net.entity.*;
import com.fenledor.mobile.utils.*;

import java.util.HashMap;

public class ZwConnectSDK {
	private static final ZwConnectSDK instance = new ZwConnectSDK();

	public static ZwConnectSDK getInstance() { return instance; }

	/**
	 * The settings come from string resources read through ZwBaseInfo.gContext, so gContext must
	 * be set first; the listener gets 1 with the server message on success and 2 with the error
	 * text otherwise.
	 */
	public void initSDK(Activity activity, ZwInitListener listener) {
		ZwBaseInfo.gGame_id = ZwUtils.getSetting("fenledor_game_id");
		ZwBaseInfo.gGame_pkg = ZwUtils.getSetting("fenledor_game_pkg");
		ZwBaseInfo.gPartner_id = ZwUtils.getSetting("fenledor_partner_id");
		ZwBaseInfo.gAppKey = ZwUtils.getSetting("fenledor_app_key");
		ZwBaseInfo.gServer = ZwUtils.getSetting("fenledor_server");
		ZwHttpUtils.post("init", new HashMap<>(), InitData.class, new ZwHttpCallback<InitData>() {
			@Override
			public void onSuccess(InitData data) {
				ZwSDK.getInstance().setInitData(data);
				ZwBaseInfo.restricted_login = data.getData().getRestricted_login() == 1;
				listener.onInitResult(1, data.getMsg());
			}

			@Override
			public void onFailed(String msg) { listener.onInitResult(2, msg); }
		});
	}

	public void loginSDK(Activity activity) { ZwLoginControl.getInstance().sdkLogin(activity); }

	public void logout(Activity activity) {
		ZwLoginControl.getInstance().stopFloatView();
		// Stopping the check timer keeps it from showing an exit dialog to a user who has already
		// logged out.
		HandlerThreadUtils.getInstance().stopThread();
		ZwBaseInfo.gUser = null;
		// Clears the auto-login flag that saveLoginInfo sets.
		ZwUtils.setSharedPreferences(activity, "fenledor_auto_login", false);
		ZwSDK.getInstance().onResult(8, "logout");
	}

	public void submitExtraData(ZwUserExtraData userExtraData) {
		// Role data is sent without any report back: the lambda ignores success, and the default
		// onFailed ignores failure.
		ZwHttpUtils.post("role", userExtraData, BaseResponse.class, data -> {});
	}

	public void exitSDK(Activity activity) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏？").setNegativeButton("取消", null).setPositiveButton("退出", (d, w) -> {
			ZwSDK.getInstance().onResult(12, "exit");
			activity.finish();
		}).show();
	}

	public void pay(Activity activity, ZwPayParams payParams) {
		ZwHttpUtils.post("order", payParams, PayData.class, new ZwHttpCallback<PayData>() {
			@Override
			public void onSuccess(PayData data) {
				activity.startActivity(new Intent(activity, ZwCommonWebActivity.class).putExtra("url", data.getPay_url()));
				ZwSDK.getInstance().onResult(10, data.getOrder_id());
			}

			@Override
			public void onFailed(String msg) { ZwSDK.getInstance().onResult(11, msg); }
		});
	}
}
