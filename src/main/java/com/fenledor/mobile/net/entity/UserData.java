/*
 * User record returned by the login, register, binding, real-name and check requests, stored in
 * ZwBaseInfo.gUser.
 */
package com.fenledor.mobile.net.entity;

public class UserData extends BaseResponse {
	private String user_id, username, access_token, sdk_token;
	/**
	 * check_ts sets the delay in seconds between HandlerThreadUtils session checks, and a check
	 * that returns remained_ts 0 stops them and shows the exit dialog.
	 */
	private int count_open, night_open_sign_out, remained_ts, check_ts, age, force_bind, open_bind, is_bind_phone, is_idcard_check;

	public String getUser_id() { return user_id; }
	public String getUsername() { return username; }
	public String getAccess_token() { return access_token; }
	public String getSdk_token() { return sdk_token; }
	public int getCount_open() { return count_open; }
	public int getNight_open_sign_out() { return night_open_sign_out; }
	public int getRemained_ts() { return remained_ts; }
	public int getCheck_ts() { return check_ts; }
	public int getAge() { return age; }
	public void setForce_bind(int force_bind) { this.force_bind = force_bind; }
	public int getOpen_bind() { return open_bind; }
	public int getIs_bind_phone() { return is_bind_phone; }
	public int getIs_idcard_check() { return is_idcard_check; }
}
