/*
 * Shows the privacy text from a string resource in a dialog that can't be cancelled and whose only
 * button calls the agree listener; the static field lets cancelDialog close it later.
 */
package com.fenledor.mobile.dialog;

import android.app.*;

import com.fenledor.mobile.utils.ZwUtils;

public class ZwServicePrivacyDialog {
	private static AlertDialog dialog;

	public interface AgreeCallBackListener {
		void agree();
	}

	public static void showDialog(Activity activity, AgreeCallBackListener listener) {
		dialog = new AlertDialog.Builder(activity).setMessage(ZwUtils.getSetting("fenledor_privacy"))
				.setCancelable(false).setPositiveButton("同意", (d, w) -> listener.agree()).show();
	}

	public static void cancelDialog() {
		if (dialog != null) dialog.dismiss();
		dialog = null;
	}
}
