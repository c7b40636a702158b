/*
 * Binds one notification_model to each row and reuses recycled row views. getView inflates only
 * when no view is passed in, then fills all three text views through show. Because show resets
 * visibility along with the text each time, a recycled row never keeps a field shown from its
 * earlier entry.
 */
package com.info.lingosmio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.model.notification_model;

import java.util.ArrayList;

/**
 * The feedback chat's rows: a day header where the entry starts a new day, then the team's message
 * and the user's text, each shown only where it has one.
 */
public class Notification_adapter extends BaseAdapter {

	private final Activity activity;
	private final ArrayList<notification_model> arrdata;

	public Notification_adapter(Activity activity, ArrayList<notification_model> arrdata) {
		this.activity = activity;
		this.arrdata = arrdata;
	}

	@Override
	public int getCount() {
		return arrdata.size();
	}

	@Override
	public Object getItem(int position) {
		return arrdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because the list attaches the row itself, while parent still
			// supplies the layout params.
			convertView = activity.getLayoutInflater().inflate(R.layout.notification_item, parent, false);
		}
		notification_model model = arrdata.get(position);
		show((TextView) convertView.findViewById(R.id.textView_date), model.getDate());
		show((TextView) convertView.findViewById(R.id.textView_message), model.getMessage());
		show((TextView) convertView.findViewById(R.id.textView_reply), model.getReply());
		return convertView;
	}

	private static void show(TextView textView, String text) {
		textView.setText(text);
		// Null or empty text uses GONE, so the missing field takes no space in the row.
		textView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
