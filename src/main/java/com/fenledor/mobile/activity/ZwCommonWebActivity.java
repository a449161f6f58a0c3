/*
 * Full-screen WebView screen that loads the url intent extra, in the orientation chosen in
 * ZwControlCenter; pay opens it with the order's payment page.
 */
package com.fenledor.mobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenledor.mobile.platform.ZwControlCenter;

public class ZwCommonWebActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ZwControlCenter.getInstance().getOrientation());
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
