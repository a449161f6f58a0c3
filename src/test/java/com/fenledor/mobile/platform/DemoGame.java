/*
 * Robolectric test that plays a minimal game against the ZwServerStub server. The Game activity
 * registers itself as listener, runs platform onCreate and init, and logs in once init succeeds.
 * Every string the SDK reports is added to heard. The helpers press dialog buttons, answer
 * permission requests and fill the login form, then poll until the expected report arrives.
 * ZwPlatformTest extends this class to reuse them.
 */
package com.fenledor.mobile.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenledor.game.sdk.*;
import com.fenledor.mobile.activity.login.ZwSelectLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import stubs.ZwServerStub;

@RunWith(RobolectricTestRunner.class)
public class DemoGame {
	/**
	 * Static so the helpers and subclass tests can read it; start clears it for each game.
	 */
	static final List<String> heard = new ArrayList<>();

	public static class Game extends Activity implements ZwSDKListener {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			ZwSDK.getInstance().setSDKListener(this);
			ZwPlatform.getInstance().onCreate(this);
			ZwPlatform.getInstance().init(this, (code, msg) -> {
				onLoginResult("init " + code + " " + msg);
				if (code == 1) ZwPlatform.getInstance().login(this);
			});
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			ZwPlatform.getInstance().onRequestPermissionResult(this, requestCode, permissions, grantResults);
		}

		public void onResult(int code, String msg) { onLoginResult(code + " " + msg); }

		public void onLoginResult(String result) {
			System.out.println("game hears: " + result);
			heard.add(result);
		}
	}

	/**
	 * Polls up to 250 times, sleeping 20 ms and moving the main looper on by 20 ms each time,
	 * about five seconds in all, so HTTP threads can finish and their posted callbacks run; on
	 * failure the message shows heard.
	 */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(heard.toString(), done.getAsBoolean());
	}

	static void await(String heardFirst) throws Exception { await(() -> heard.stream().anyMatch(s -> s.startsWith(heardFirst))); }

	static void click(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Game start(int permissionResult) throws Exception {
		heard.clear();
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		click(AlertDialog.BUTTON_POSITIVE);
		ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
		// Answers the first requested permission with the given value and grants the second.
		game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {permissionResult, 0});
		await("init");
		return game;
	}

	static Intent next() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		await(() -> app.peekNextStartedActivity() != null);
		return app.getNextStartedActivity();
	}

	/**
	 * Opens the next started activity as the login form and clicks the child at the index in
	 * button; the two fields come first, so index 2 is the first button and 3 the second, which in
	 * login mode is register.
	 */
	static Activity fill(String account, String password, int button) throws Exception {
		Activity screen = Robolectric.buildActivity(ZwSelectLoginActivity.class, next()).setup().get();
		ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText(account);
		((EditText) form.getChildAt(1)).setText(password);
		form.getChildAt(button).performClick();
		return screen;
	}

	@Test
	public void run() throws Exception {
		ZwServerStub.start();
		start(0);
		// A fresh name each run registers a new account; the test then waits for a report starting
		// with 39.
		fill("player" + System.nanoTime(), "secret", 3);
		await("39");
	}
}
