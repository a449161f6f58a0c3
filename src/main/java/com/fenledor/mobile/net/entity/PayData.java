/*
 * Order reply: pay opens pay_url in a web screen and reports order_id with code 10.
 */
package com.fenledor.mobile.net.entity;

public class PayData extends BaseResponse {
	private String order_id, pay_url;

	public String getOrder_id() { return order_id; }
	public String getPay_url() { return pay_url; }
}
