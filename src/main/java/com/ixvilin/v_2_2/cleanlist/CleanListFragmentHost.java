/*
 * Adapts the fragment to CleanListHost. Inflation and launches go through the fragment's activity,
 * and both total methods call updateTotals, differing only in whether rows are redrawn.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

class CleanListFragmentHost implements CleanListHost {

    final CleanListFragment fragment;

    CleanListFragmentHost(CleanListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public LayoutInflater getInflater() {
        return fragment.getActivity().getLayoutInflater();
    }

    @Override
    public void startActivity(Class<? extends Activity> classType, String param) {
        Intent intent = new Intent(fragment.getActivity(), classType);
        if (param != null){
        	intent.putExtra("type", param);
        }
        // Launched for a result with request code 0. The extra is named "type" and is left out
        // when param is null.
        fragment.startActivityForResult(intent, 0);
    }

    @Override
    public void updateTotalsQuietly() {
    	fragment.updateTotals(false);
    }

    @Override
    public void updateTotals() {
    	fragment.updateTotals(true);
    }
}
