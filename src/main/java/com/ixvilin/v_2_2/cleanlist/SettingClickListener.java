/*
 * Opens MultiCleanActivity with the "setting" type when the action row's arrow is tapped, then
 * logs a settings open.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.view.View;

import com.ixvilin.logging.ClickEvent;
import com.ixvilin.v_2_2.MultiCleanActivity;

class SettingClickListener  implements View.OnClickListener {
	
	final CleanListAdapter adapter;
	
	SettingClickListener(CleanListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.host.startActivity(MultiCleanActivity.class,"setting");
		new ClickEvent().openSetting().report();
	}
}
