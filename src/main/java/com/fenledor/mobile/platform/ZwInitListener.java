/*
 * Receives the init outcome: code 1 with the server message, or code 2 with the error.
 */
package com.fenledor.mobile.platform;

public interface ZwInitListener {
	void onInitResult(int code, String msg);
}
