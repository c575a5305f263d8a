package com.brarofen.logv3.toolkit.cardshow;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter made of several adapters, shown one after the other.
 */
public interface RecyclerCompositeAdapter {
  List<RecyclerView.Adapter> getAdapters();
}
