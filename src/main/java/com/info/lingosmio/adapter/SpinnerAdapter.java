package com.info.lingosmio.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The language spinners' adapter: each item is shown in the text view of the given layout, in the
 * list and in the closed spinner alike.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

	public SpinnerAdapter(Context context, int layout, int textViewId, String[] items) {
		super(context, layout, textViewId, items);
		setDropDownViewResource(layout);
	}
}
