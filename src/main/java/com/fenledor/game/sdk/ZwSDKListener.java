/*
 * Game-side receiver for numeric status codes with a message and for login result strings.
 */
package com.fenledor.game.sdk;

public interface ZwSDKListener {
	void onResult(int code, String msg);

	void onLoginResult(String result);
}
