/*
 * Role and server details that submitExtraData flattens through Gson and posts to the role path.
 */
package com.fenledor.game.sdk;

public class ZwUserExtraData {
	public int dataType, roleLevel;
	public String serverID, serverName, roleID, roleName;
}
