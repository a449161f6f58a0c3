/*
 * One form screen, chosen by the loginType extra, serves login, registration, phone binding,
 * real-name checks and silent auto-login. onCreate builds two text fields and one or two buttons
 * whose hints depend on the mode, and each button sends the fields to a server path through
 * submit. On success the returned user becomes the global user and ZwLoginControl takes over,
 * either for a binding check or to start the float view; on failure the form shows again with the
 * server message.
 */
package com.fenledor.mobile.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.dialog.ZwLoadingDialog;
import com.fenledor.mobile.net.*;
import com.fenledor.mobile.net.entity.UserData;
import com.fenledor.mobile.net.utils.ToastUtil;
import com.fenledor.mobile.platform.*;
import com.fenledor.mobile.utils.ZwGetAccountUtil;

import java.util.Map;

public class ZwSelectLoginActivity extends Activity {
	private LinearLayout content;
	private EditText account, password;
	/**
	 * Fixed in onCreate, bind and card decide the field hints, the request path and the parameter
	 * names used in submit.
	 */
	private boolean bind, card;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ZwControlCenter.getInstance().getOrientation());
		String loginType = getIntent().getStringExtra("loginType");
		bind = "bind".equals(loginType);
		card = "card".equals(loginType);
		setContentView(content = new LinearLayout(this));
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(account = new EditText(this));
		content.addView(password = new EditText(this));
		account.setHint(bind ? "手机号" : card ? "真实姓名" : "账号");
		password.setHint(card ? "身份证号" : "密码");
		password.setVisibility(bind ? View.GONE : View.VISIBLE);
		for (String text : bind || card ? new String[] {"确定"} : new String[] {"登录", "注册"}) {
			Button button = new Button(this);
			button.setText(text);
			// The register button posts to register; any other button posts to bind_phone,
			// real_name or login by mode, so loginType card posts to real_name.
			button.setOnClickListener(v -> submit(text.equals("注册") ? "register" : bind ? "bind_phone" : card ? "real_name" : "login"));
			content.addView(button);
		}
		// Auto mode hides the form and submits the saved credentials at once; on failure onFailed
		// makes the form visible so the user can type.
		if ("auto".equals(loginType)) {
			content.setVisibility(View.INVISIBLE);
			account.setText(ZwGetAccountUtil.getLoginInfo(this, "account"));
			password.setText(ZwGetAccountUtil.getLoginInfo(this, "password"));
			submit("login");
		}
	}

	private void submit(String path) {
		String first = account.getText().toString(), second = password.getText().toString();
		// Bind mode needs only the first field, because its password field is hidden.
		if (first.isEmpty() || !bind && second.isEmpty()) {
			ToastUtil.showShort(this, "请填写完整");
			return;
		}
		ZwLoadingDialog.showDialogForLoading(this);
		ZwHttpUtils.post(path, Map.of(bind ? "phone" : card ? "real_name" : "username", first, card ? "id_card" : "password", second), UserData.class, new ZwHttpCallback<UserData>() {
			@Override
			public void onSuccess(UserData data) {
				ZwBaseInfo.gUser = data;
				if (bind || card) {
					ZwLoadingDialog.cancelDialogForLoading();
					ZwLoginControl.getInstance().checkBinding(ZwBaseInfo.gContext, data, getIntent().getBooleanExtra("isSave", false));
				} else {
					ZwLoginControl.getInstance().startFloatViewService(ZwBaseInfo.gContext, first, second, path.equals("login"));
				}
				finish();
			}

			@Override
			public void onFailed(String msg) {
				ZwLoadingDialog.cancelDialogForLoading();
				ToastUtil.showShort(ZwSelectLoginActivity.this, msg);
				content.setVisibility(View.VISIBLE);
			}
		});
	}
}
