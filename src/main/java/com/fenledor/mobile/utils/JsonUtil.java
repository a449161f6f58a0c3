/*
 * Builds a JSON string with user_id, username, access_token and sdk_token in that order, the login
 * result shape the test matches.
 */
package com.fenledor.mobile.utils;

import com.google.gson.JsonObject;

public class JsonUtil {
	public static String getThirdLoginParam(String userId, String userName, String accessToken, String sdkToken) {
		JsonObject json = new JsonObject();
		json.addProperty("user_id", userId);
		json.addProperty("username", userName);
		json.addProperty("access_token", accessToken);
		json.addProperty("sdk_token", sdkToken);
		return json.toString();
	}
}
