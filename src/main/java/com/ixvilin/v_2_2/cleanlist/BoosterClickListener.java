/*
 * Opens BoosterHomeActivity through the adapter's host when the hidden-apps row is tapped.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.view.View;

import com.brarofen.accessibility.hibernation.activity.BoosterHomeActivity;

class BoosterClickListener implements View.OnClickListener {
	
	final CleanListAdapter adapter;
	
	BoosterClickListener(CleanListAdapter adapter) {
		this.adapter = adapter;
	}
		
	@Override
	public void onClick(View v) {
        // A null param means the host puts no "type" extra on the intent.
        adapter.host.startActivity(BoosterHomeActivity.class, null);
	}
	
}
