/*
 * Process-wide singleton that joins the game to the SDK: it holds the game's result listener, the
 * init response and a list of lifecycle callbacks. The platform layer reports outcomes through
 * onResult and onLoginResult, which pass straight to the listener. The activity forwarding methods
 * fan each event out to every registered callback in registration order. setSDKListener has to run
 * before any result is reported.
 */
package com.fenledor.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.entity.InitData;

import java.util.*;

public class ZwSDK {
	private static final ZwSDK instance = new ZwSDK();
	/**
	 * Callbacks are only ever added and never removed, so registering the same object twice makes
	 * it hear every event twice.
	 */
	private final List<ZwActivityCallback> callbacks = new ArrayList<>();
	private ZwSDKListener listener;
	private InitData initData;

	public static ZwSDK getInstance() { return instance; }

	public void setSDKListener(ZwSDKListener listener) { this.listener = listener; }
	public void setActivityCallback(ZwActivityCallback callback) { callbacks.add(callback); }
	public void onResult(int code, String msg) { listener.onResult(code, msg); }
	public void onLoginResult(String result) { listener.onLoginResult(result); }
	public InitData getInitData() { return initData; }
	public void setInitData(InitData initData) { this.initData = initData; }
	/**
	 * Returns an empty string before login and after logout clears gUser; ZwHttpUtils sends this
	 * value as user_id on every request.
	 */
	public String getSDKUserID() { return ZwBaseInfo.gUser == null ? "" : ZwBaseInfo.gUser.getUser_id(); }

	public void onCreate() { callbacks.forEach(ZwActivityCallback::onCreate); }
	public void onStart() { callbacks.forEach(ZwActivityCallback::onStart); }
	public void onResume() { callbacks.forEach(ZwActivityCallback::onResume); }
	public void onPause() { callbacks.forEach(ZwActivityCallback::onPause); }
	public void onStop() { callbacks.forEach(ZwActivityCallback::onStop); }
	public void onDestroy() { callbacks.forEach(ZwActivityCallback::onDestroy); }
	public void onRestart() { callbacks.forEach(ZwActivityCallback::onRestart); }
	public void onBackPressed() { callbacks.forEach(ZwActivityCallback::onBackPressed); }
	public void onConfigurationChanged(Configuration newConfig) { callbacks.forEach(c -> c.onConfigurationChanged(newConfig)); }
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) { callbacks.forEach(c -> c.onRequestPermissionResult(requestCode, permissions, grantResults)); }
	public void onNewIntent(Intent intent) { callbacks.forEach(c -> c.onNewIntent(intent)); }
	public void onActivityResult(int requestCode, int resultCode, Intent data) { callbacks.forEach(c -> c.onActivityResult(requestCode, resultCode, data)); }
	public void onWindowFocusChanged(boolean hasFocus) { callbacks.forEach(c -> c.onWindowFocusChanged(hasFocus)); }
}
