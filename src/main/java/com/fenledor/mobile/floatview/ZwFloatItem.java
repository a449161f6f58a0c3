/*
 * Immutable data for one float menu entry; ZwFloatMenuView shows the title in titleColor with the
 * icon, and adds dotNum after the title when that option is on.
 */
package com.fenledor.mobile.floatview;

import android.graphics.Bitmap;

public class ZwFloatItem {
	public final String title, dotNum;
	public final int titleColor;
	public final Bitmap icon;

	public ZwFloatItem(String title, int titleColor, int bgColor, Bitmap icon, String dotNum) {
		this.title = title;
		this.titleColor = titleColor;
		this.icon = icon;
		this.dotNum = dotNum;
	}
}
