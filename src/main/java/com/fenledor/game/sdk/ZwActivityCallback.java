/*
 * Lets a component follow the host activity's lifecycle and result events; ZwSDK keeps the
 * registered instances and forwards each event to all of them in order.
 */
package com.fenledor.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;

public interface ZwActivityCallback {
	/**
	 * Every method has an empty default, so an implementer overrides only the events it needs, as
	 * the test's resume-only callback does.
	 */
	default void onCreate() {}
	default void onStart() {}
	default void onResume() {}
	default void onPause() {}
	default void onStop() {}
	default void onDestroy() {}
	default void onRestart() {}
	default void onBackPressed() {}
	default void onConfigurationChanged(Configuration newConfig) {}
	default void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {}
	default void onNewIntent(Intent intent) {}
	default void onActivityResult(int requestCode, int resultCode, Intent data) {}
	default void onWindowFocusChanged(boolean hasFocus) {}
}
