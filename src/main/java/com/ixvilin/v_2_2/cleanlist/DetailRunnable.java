/*
 * Callback handed to the detail dialog; running it recomputes totals and redraws the list when
 * rows were removed.
 */
package com.ixvilin.v_2_2.cleanlist;

class DetailRunnable implements Runnable {
	final DetailClickListener parent;
	
	DetailRunnable(DetailClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.adapter.host.updateTotals();
	}
}
