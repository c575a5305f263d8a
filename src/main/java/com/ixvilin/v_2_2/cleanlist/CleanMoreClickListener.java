/*
 * Opens MultiCleanActivity with the "deep" type, then logs a redirect whose sub-status is the
 * remaining total computed when the row was bound.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.view.View;

import com.ixvilin.logging.ClickEvent;
import com.ixvilin.v_2_2.MultiCleanActivity;
import com.brarofen.logv3.model.packages.ViewLogPackage.Action;
import com.brarofen.logv3.model.packages.ViewLogPackage.Element;

class CleanMoreClickListener implements View.OnClickListener {
	
	final  CleanListAdapter adapter;
	/**
	 * Captured at bind time and not recomputed when the row is clicked.
	 */
	final long total;
	
	CleanMoreClickListener(CleanListAdapter adapter, long total) {
		this.adapter = adapter;
		this.total = total;
	}
		
	@Override
	public void onClick(View v) {
        adapter.host.startActivity(MultiCleanActivity.class,"deep");
        new ClickEvent().setCardIdentity("CLEAN_MORE").setParentId("CLEAN_MORE").setSubStatus(Long.toString(total)).setAction(Action.REDIRECT).setElement(Element.CARD).setName("CLEAN_MORE").setUrlFromView(v).report();
	}	
}
