/*
 * Keeps one shared progress dialog; showing again replaces the stored reference, and cancelling
 * does nothing when no dialog is stored.
 */
package com.fenledor.mobile.dialog;

import android.app.*;

public class ZwLoadingDialog {
	private static ProgressDialog dialog;

	public static void showDialogForLoading(Activity activity) { dialog = ProgressDialog.show(activity, null, "加载中…"); }

	public static void cancelDialogForLoading() {
		if (dialog != null) dialog.dismiss();
		dialog = null;
	}
}
