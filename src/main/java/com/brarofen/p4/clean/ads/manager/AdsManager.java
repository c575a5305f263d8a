package com.brarofen.p4.clean.ads.manager;

import android.widget.ExpandableListAdapter;
import android.widget.SimpleExpandableListAdapter;

import com.brarofen.p4.PhoenixApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the clean screens' ad service, which is not rebuilt: the list shown after a clean
 * has no ads, so it is empty.
 */
public final class AdsManager {

  private AdsManager() {}

  public static ExpandableListAdapter getAdapter() {
    return new SimpleExpandableListAdapter(PhoenixApplication.getAppContext(),
        new ArrayList<Map<String, ?>>(), 0, new String[0], new int[0],
        new ArrayList<List<Map<String, ?>>>(), 0, new String[0], new int[0]);
  }
}
