/*
 * Opens MultiCleanActivity with the "uninstall" type when the action row's value text is tapped,
 * then logs an uninstall open.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.view.View;

import com.ixvilin.logging.ClickEvent;
import com.ixvilin.v_2_2.MultiCleanActivity;

class UninstallClickListener implements View.OnClickListener {
	
	final CleanListAdapter adapter;
	
	UninstallClickListener(CleanListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.host.startActivity(MultiCleanActivity.class, "uninstall");
		new ClickEvent().openUninstall().report();
	}
}
