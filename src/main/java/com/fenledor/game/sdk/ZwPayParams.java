/*
 * Order fields that ZwConnectSDK.pay flattens through Gson into the order request form.
 */
package com.fenledor.game.sdk;

public class ZwPayParams {
	public String productId, productName, orderID, roleId, roleName, serverId, serverName;
	public int price;
}
