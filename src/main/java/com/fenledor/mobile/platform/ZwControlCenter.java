/*
 * Holds the SDK's screen orientation choice, which the SDK's activities apply in onCreate.
 */
package com.fenledor.mobile.platform;

import static android.content.pm.ActivityInfo.*;

public class ZwControlCenter {
	private static final ZwControlCenter instance = new ZwControlCenter();
	private int screenOrientation = ZwPlatform.SCREEN_ORIENTATION_AUTO;

	public static ZwControlCenter getInstance() { return instance; }

	public void setScreenOrientation(int screenOrientation) { this.screenOrientation = screenOrientation; }

	/**
	 * The stored value is an index: 0 portrait, 1 landscape, 2 sensor, 3 sensor landscape; any
	 * other value throws ArrayIndexOutOfBoundsException.
	 */
	public int getOrientation() {
		return new int[] {SCREEN_ORIENTATION_PORTRAIT, SCREEN_ORIENTATION_LANDSCAPE, SCREEN_ORIENTATION_SENSOR, SCREEN_ORIENTATION_SENSOR_LANDSCAPE}[screenOrientation];
	}
}
