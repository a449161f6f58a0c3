/*
 * Records a named button event by posting it to the log path as the single event parameter and
 * handing the reply to the caller's callback.
 */
package com.fenledor.mobile.log;

import android.content.Context;

import com.fenledor.mobile.net.*;
import com.fenledor.mobile.net.entity.BaseResponse;

import java.util.Collections;

public class AppLogUtil {
	public static void buttonBuriedPoint(Context context, String event, ZwHttpCallback<BaseResponse> callback) {
		ZwHttpUtils.post("log", Collections.singletonMap("event", event), BaseResponse.class, callback);
	}
}
