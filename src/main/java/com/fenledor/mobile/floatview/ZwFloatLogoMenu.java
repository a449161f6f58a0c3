/*
 * Builds a floating logo with a hidden item menu next to it and attaches both to the host
 * activity's content frame. Builder gathers the settings into one instance, and showWithListener
 * creates the views. The logo toggles the menu, and closing it reports dismiss to the listener.
 * destroyFloat detaches the whole row, so show must already have run.
 */
package com.fenledor.mobile.floatview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.*;
import android.view.*;
import android.widget.*;

import java.util.List;

public class ZwFloatLogoMenu {
	private Activity activity;
	private Bitmap logo;
	private boolean drawCircleMenuBg, drawRedPointNum;
	private int backMenuColor, location;
	private Drawable bgDrawable;
	private List<ZwFloatItem> items;
	private ZwFloatMenuView.OnMenuClickListener listener;
	private LinearLayout root;
	private ZwFloatMenuView menu;

	/**
	 * Puts logo and menu side by side in a LinearLayout and adds it over the content at the left
	 * or right edge, centred vertically; location 0 means left and any other value right.
	 */
	private void show() {
		ImageView logoView = new ImageView(activity);
		logoView.setImageBitmap(logo);
		if (drawCircleMenuBg) {
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(backMenuColor);
			logoView.setBackground(circle);
		}
		logoView.setOnClickListener(v -> openOrCloseMenu());
		menu = new ZwFloatMenuView(activity, items, drawRedPointNum, listener);
		menu.setBackground(bgDrawable);
		menu.setVisibility(View.GONE);
		root = new LinearLayout(activity);
		root.addView(logoView);
		root.addView(menu);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(root, new FrameLayout.LayoutParams(-2, -2, (location == 0 ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL));
	}

	public void openOrCloseMenu() {
		boolean open = menu.getVisibility() == View.VISIBLE;
		menu.setVisibility(open ? View.GONE : View.VISIBLE);
		// Only closing notifies the listener; opening says nothing.
		if (open) listener.dismiss();
	}

	public void destroyFloat() { ((ViewGroup) root.getParent()).removeView(root); }

	public static class Builder {
		private final ZwFloatLogoMenu m = new ZwFloatLogoMenu();

		public Builder withActivity(Activity activity) { m.activity = activity; return this; }
		public Builder logo(Bitmap logo) { m.logo = logo; return this; }
		public Builder drawCircleMenuBg(boolean draw) { m.drawCircleMenuBg = draw; return this; }
		public Builder backMenuColor(int color) { m.backMenuColor = color; return this; }
		public Builder setBgDrawable(Drawable drawable) { m.bgDrawable = drawable; return this; }
		public Builder setFloatItems(List<ZwFloatItem> items) { m.items = items; return this; }
		public Builder defaultLocation(int location) { m.location = location; return this; }
		public Builder drawRedPointNum(boolean draw) { m.drawRedPointNum = draw; return this; }

		/**
		 * The listener is set before show because the menu view captures it when it is built.
		 */
		public ZwFloatLogoMenu showWithListener(ZwFloatMenuView.OnMenuClickListener listener) {
			m.listener = listener;
			m.show();
			return m;
		}
	}
}
