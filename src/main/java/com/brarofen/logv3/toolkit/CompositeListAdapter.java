package com.brarofen.logv3.toolkit;

import android.widget.Adapter;

import java.util.List;

/**
 * A list adapter made of several adapters, shown one after the other.
 */
public interface CompositeListAdapter {
  List<Adapter> getAdapters();
}
