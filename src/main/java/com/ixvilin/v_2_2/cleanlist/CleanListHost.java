/*
 * Callbacks that the list adapter and its click listeners need from the screen showing the list.
 */
package com.ixvilin.v_2_2.cleanlist;

import android.app.Activity;
import android.view.LayoutInflater;

public interface CleanListHost {

    LayoutInflater getInflater();

    void startActivity(Class<? extends Activity> classType, String param);

    void updateTotalsQuietly();

    void updateTotals();
}
