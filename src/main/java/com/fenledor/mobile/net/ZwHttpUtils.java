/*
 * Sends a form POST to the configured server on a new thread and passes the parsed response to the
 * callback on the main looper. params is flattened through Gson into key-value pairs that follow
 * the current user_id.
 */
package com.fenledor.mobile.net;

import android.net.Uri;
import android.os.*;

import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.entity.BaseResponse;
import com.google.gson.*;

import java.io.InputStreamReader;
import java.net.*;
import java.util.Map;

public class ZwHttpUtils {
	public static <T extends BaseResponse> void post(String path, Object params, Class<T> cls, ZwHttpCallback<T> callback) {
		Gson gson = new Gson();
		Uri.Builder form = new Uri.Builder().appendQueryParameter("user_id", ZwSDK.getInstance().getSDKUserID());
		// Only flat objects work, since each value goes through getAsString; Gson leaves out null
		// fields, so a ZwPayParams with only price set sends user_id and price.
		for (Map.Entry<String, JsonElement> e : gson.toJsonTree(params).getAsJsonObject().entrySet()) form.appendQueryParameter(e.getKey(), e.getValue().getAsString());
		new Thread(() -> {
			Handler handler = new Handler(Looper.getMainLooper());
			try {
				URLConnection conn = new URL(ZwBaseInfo.gServer + path).openConnection();
				conn.setDoOutput(true);
				conn.getOutputStream().write(form.build().getEncodedQuery().getBytes());
				T data = gson.fromJson(new InputStreamReader(conn.getInputStream(), "UTF-8"), cls);
				handler.post(() -> {
					// Server code 1 means success; any other code passes the server's msg to
					// onFailed, and network or parse errors pass the exception text.
					if (data.getCode() == 1) callback.onSuccess(data);
					else callback.onFailed(data.getMsg());
				});
			} catch (Exception e) {
				handler.post(() -> callback.onFailed(e.toString()));
			}
		}).start();
	}
}
