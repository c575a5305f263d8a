package com.brarofen.logv3.toolkit.cardshow;

import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter that adds to another one, such as headers around its items.
 */
public interface RecyclerWrapperAdapter {
  RecyclerView.Adapter getWrappedAdapter();
}
