/*
 * Supplies the rows of the home notification list. It reuses or builds a row, finds its title and
 * detail views by tag, and fills them from the activity's message and date lists at the same
 * position.
 */
package com.synolix.jascriptapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synolix.jascriptapp.adapters.CustomListAdapter;

class HomeGetViewListener implements CustomListAdapter.OnGetView {
	private final HomeActivity home;
	HomeGetViewListener(HomeActivity h) {
		home = h;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, so only a null convertView costs a new layout.
		if(convertView == null) {
			convertView = home.buildNotificationItemLayout();
		}

		TextView title = (TextView) convertView.findViewWithTag("title");
		TextView detail = (TextView) convertView.findViewWithTag("detail");

		String content = home.notificationMessages.get(position);

		// Only the first line of a multi-line message is shown
		title.setText(content.contains("\n") ? content.substring(0,content.indexOf("\n")) + "...": content);

		// Reads the date at the same index as the message, so both lists need the same length and
		// order.
		detail.setText(home.formatTimeAgo(home.notificationDates.get(position)));

		return convertView;
	}
	

}
