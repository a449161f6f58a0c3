/*
 * Signs request maps by sorting entries by key, joining them as key=value with &, appending the
 * app key and taking the MD5 hex; for example {b=2, a=1} hashes a=1&b=2 followed by the key.
 */
package com.fenledor.mobile.utils;

import com.fenledor.mobile.base.ZwBaseInfo;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.stream.Collectors;

public class Md5Utils {
	public static String signServer(Map<String, String> map) {
		return md5(map.entrySet().stream().sorted(Map.Entry.comparingByKey()).map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + ZwBaseInfo.gAppKey);
	}

	public static String md5(String text) {
		try {
			// %032x keeps leading zeros, so the result is always 32 lowercase hex digits.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
