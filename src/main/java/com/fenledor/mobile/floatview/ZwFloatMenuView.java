/*
 * LinearLayout holding one TextView per item, with the icon drawn above the text; each click
 * reports the item's index and title to the listener.
 */
package com.fenledor.mobile.floatview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.*;

import java.util.List;

public class ZwFloatMenuView extends LinearLayout {
	public interface OnMenuClickListener {
		void onItemClick(int position, String title);

		void dismiss();
	}

	public ZwFloatMenuView(Context context, List<ZwFloatItem> items, boolean drawRedPointNum, OnMenuClickListener listener) {
		super(context);
		for (int i = 0; i < items.size(); i++) {
			ZwFloatItem item = items.get(i);
			// Copied into a final local so each click lambda keeps its own index; the third item,
			// for example, reports 2.
			int position = i;
			TextView view = new TextView(context);
			view.setText(drawRedPointNum ? item.title + " " + item.dotNum : item.title);
			view.setTextColor(item.titleColor);
			view.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(context.getResources(), item.icon), null, null);
			view.setOnClickListener(v -> listener.onItemClick(position, item.title));
			addView(view);
		}
	}
}
