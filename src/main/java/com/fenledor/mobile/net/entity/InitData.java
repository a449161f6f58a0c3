/*
 * Init reply; initSDK reads data.restricted_login, where 1 turns ZwBaseInfo.restricted_login on.
 */
package com.fenledor.mobile.net.entity;

public class InitData extends BaseResponse {
	private Data data;

	public Data getData() { return data; }

	public static class Data {
		private String qq_server;
		private int restricted_login;

		public String getQq_server() { return qq_server; }
		public int getRestricted_login() { return restricted_login; }
	}
}
