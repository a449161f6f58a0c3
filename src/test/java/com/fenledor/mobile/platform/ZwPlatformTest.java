/*
 * Runs the whole public platform API end to end against ZwServerStub, using DemoGame's helpers and
 * its heard log. everyGameCall goes through login, float menu, role report, payment, service,
 * logout and re-login, then checks the exact order of reports. initAntiAddictionAndOrientation
 * covers refused permissions, orientation, real-name checks and the timed session check.
 */
package com.fenledor.mobile.platform;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.*;

import com.fenledor.game.sdk.*;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.utils.Md5Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

import stubs.ZwServerStub;

public class ZwPlatformTest extends DemoGame {
	private final ZwPlatform platform = ZwPlatform.getInstance();

	@Test
	public void everyGameCall() throws Exception {
		ZwServerStub.start();
		List<String> calls = new ArrayList<>();
		ZwSDK.getInstance().setActivityCallback(new ZwActivityCallback() {
			public void onResume() { calls.add("resume"); }
		});
		Game game = start(0);
		String name = "p" + System.nanoTime();
		fill(name, "secret", 3);
		await("39");
		String id = ZwBaseInfo.gUser.getUser_id();
		// The float view is the first child of the content frame; its child 0 is the logo and
		// child 1 the menu.
		ViewGroup floatView = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup menu = (ViewGroup) floatView.getChildAt(1);
		floatView.getChildAt(0).performClick();
		menu.getChildAt(0).performClick();
		assertEquals("http://127.0.0.1:8765/kefu", next().getStringExtra("url"));
		menu.getChildAt(1).performClick();
		Uri vip = Uri.parse(next().getStringExtra("url"));
		// Rebuilds the expected sign by hand: sorted query fields joined with & plus the sign key,
		// hashed the way Md5Utils does it.
		assertEquals(Md5Utils.md5("expired_in=" + vip.getQueryParameter("expired_in") + "&game_id=1001&game_pkg=fenledor_demo&source=sdk&token="
				+ ZwBaseInfo.gUser.getSdk_token() + "&uid=" + id + "fenledor_sign_key"), vip.getQueryParameter("sign"));
		menu.getChildAt(2).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		ZwUserExtraData data = new ZwUserExtraData();
		data.roleID = name;
		platform.submitExtraData(data);
		platform.pay(game, new ZwPayParams());
		await("10");
		// heard index 4 is the pay report, for example "10 ZW123", so substring(3) strips the code
		// and space and leaves ZW123.
		assertEquals("http://127.0.0.1:8765/pay?order_id=" + heard.get(4).substring(3), next().getStringExtra("url"));
		platform.service(game);
		assertEquals("http://203.0.113.10/v3/game/gamekefu?user_id=" + id + "&game_id=1001&game_pkg=fenledor_demo&partner_id=1", next().getStringExtra("url"));
		// Exactly two server requests must match: the role report carrying this name and the
		// service log event.
		assertTrue(ZwServerStub.received.stream().filter(r -> name.equals(r.get("roleID")) || "goService".equals(r.get("event"))).count() == 2);
		platform.onResume(game);
		platform.logout(game);
		platform.pay(game, new ZwPayParams());
		// After logout, pay fails and reports code 11 with the server's message.
		await("11 未登录");
		platform.login(game);
		fill(name, "secret", 2);
		await("4 ");
		platform.login(game);
		fill(null, null, 0);
		await(() -> heard.size() == 13);
		// The regex fixes the full order of reports and uses backreference \1, so every later user
		// id must equal the first one.
		assertTrue(String.join("|", heard).matches("init 1 ok\\|44 (\\d+)\\|\\{\"user_id\":\"\\1\",\"username\":\"p\\d+\",\"access_token\":\"a\\d+\",\"sdk_token\":\"s\\d+\"}\\|39 \\1\\|10 ZW\\d+\\|8 logout\\|11 未登录\\|45 \\1\\|\\{.+}\\|4 \\1\\|45 \\1\\|\\{.+}\\|4 \\1"));
		// The resume callback fired once, through platform.onResume, and logout has detached the
		// float view.
		assertTrue(calls.equals(List.of("resume")) && floatView.getParent() == null);
		platform.exitSDK(game);
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		platform.exitSDK(game);
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(heard.contains("12 exit") && game.isFinishing());
	}

	@Test
	public void initAntiAddictionAndOrientation() throws Exception {
		// The first start answers the permission request with -1, a refusal, so init reports code
		// 2.
		ZwServerStub.start("count_open=1");
		start(-1);
		assertEquals("[init 2 Permissions Request Fail]", heard.toString());
		platform.zwSetScreenOrientation(ZwPlatform.SCREEN_ORIENTATION_LANDSCAPE);
		Game game = start(0);
		String name = "m" + System.nanoTime();
		// ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE is 0, so the login screen took on the
		// landscape choice.
		assertEquals(0, fill(name, "secret", 3).getRequestedOrientation());
		platform.zwSetScreenOrientation(ZwPlatform.SCREEN_ORIENTATION_AUTO);
		await("44");
		click(AlertDialog.BUTTON_POSITIVE);
		// The second field embeds the year ten years before the current one as the identity's
		// birth year.
		fill("小明", "110101" + (Calendar.getInstance().get(Calendar.YEAR) - 10) + "01011234", 2);
		await("39");
		platform.logout(game);
		platform.login(game);
		fill(name, "secret", 2);
		await("45");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Restarts the server with remained_ts and check_ts of 1; the test then expects an exit
		// dialog whose button finishes the game.
		ZwServerStub.start("count_open=1", "remained_ts=1", "check_ts=1");
		platform.logout(game);
		platform.login(game);
		heard.clear();
		fill("g" + name, "secret", 3);
		await("39");
		await(() -> ShadowDialog.getLatestDialog().isShowing());
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}
}
