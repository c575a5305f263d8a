/*
 * Opens MultiCleanActivity with the "app_list" type extra through the adapter's host when the
 * action row's label is tapped, then logs a recommendation open.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.view.View;

import com.ixvilin.logging.ClickEvent;
import com.ixvilin.v_2_2.MultiCleanActivity;

class AppListClickListener implements View.OnClickListener {

	final CleanListAdapter adapter;
	
	AppListClickListener(CleanListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.host.startActivity(MultiCleanActivity.class,"app_list");
		new ClickEvent().openRecommendation().report();
	}
}
