package com.brarofen.nirvana.core.fragment;

import android.view.View;
import android.widget.BaseAdapter;

import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.DataLoader;

import java.util.List;

/**
 * A paged list of nirvana models: the subclass gives its data loader and adapter, and may load its
 * data its own way (loadData) and show its own empty state (showEmptyTips).
 */
public abstract class NirvanaFragment<T> extends NetworkListAsyncloadFragment<T> {

  /** The adapter the list shows, with its headers and footers; set once the view is inflated. */
  protected HeaderFooterAdapter headerFooterAdapter;

  protected abstract DataLoader<T> createDataLoader();

  @Override
  protected DataLoader<T> createLoader() {
    return createDataLoader();
  }

  @Override
  protected HeaderFooterAdapter createHeaderFooterAdapter(List<View> headers, List<View> footers,
      BaseAdapter adapter) {
    headerFooterAdapter = super.createHeaderFooterAdapter(headers, footers, adapter);
    return headerFooterAdapter;
  }

  @Override
  protected void showEmptyView() {
    showEmptyTips();
  }

  protected void showEmptyTips() {
    super.showEmptyView();
  }
}
