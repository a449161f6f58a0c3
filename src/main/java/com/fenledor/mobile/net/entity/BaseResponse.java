/*
 * Common reply envelope filled by Gson: ZwHttpUtils treats code 1 as success, and msg carries the
 * server text.
 */
package com.fenledor.mobile.net.entity;

public class BaseResponse {
	private int code;
	private String msg;

	public int getCode() { return code; }
	public String getMsg() { return msg; }
}
