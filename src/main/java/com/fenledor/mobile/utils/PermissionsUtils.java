/*
 * Requests only the permissions not yet granted and reports through one stored result listener,
 * using request code 1001 to match the answer.
 */
package com.fenledor.mobile.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.Arrays;

public class PermissionsUtils {
	private static final PermissionsUtils instance = new PermissionsUtils();
	private IPermissionsResult result;

	public interface IPermissionsResult {
		void passPermissions();

		void forbidPermissions();
	}

	public static PermissionsUtils getInstance() { return instance; }

	public void requestPermission(Activity activity, String[] permissions, IPermissionsResult result) {
		this.result = result;
		String[] missing = Arrays.stream(permissions).filter(p -> activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED).toArray(String[]::new);
		// When everything is already granted, passPermissions runs at once and no system request
		// is made.
		if (missing.length == 0) result.passPermissions();
		else activity.requestPermissions(missing, 1001);
	}

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != 1001) return;
		// An empty result, as from an interrupted request, counts as refused; otherwise every
		// entry must be granted.
		boolean granted = grantResults.length > 0;
		for (int grant : grantResults) granted &= grant == PackageManager.PERMISSION_GRANTED;
		if (granted) result.passPermissions();
		else result.forbidPermissions();
	}
}
