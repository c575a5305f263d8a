package com.brarofen.p4.clean.util;

import android.widget.ExpandableListAdapter;

import com.brarofen.p4.view.ExpandableContentListView;

/**
 * Binds a list of the clean screens anew and tells when the list shows it.
 */
public final class CleanAdapterHelper {

  private CleanAdapterHelper() {}

  /** Told once the list has its new adapter. */
  public interface BindListener {
    void onBound();
  }

  public static void bindListView(ExpandableContentListView listView,
      ExpandableListAdapter adapter, BindListener listener) {
    listView.setAdapter(adapter);
    listView.setSelection(0);
    if (listener != null) {
      listener.onBound();
    }
  }
}
