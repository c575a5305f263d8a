/*
 * Builds a paged wallpaper grid. createAdapter asks the subclass for a card data source and wraps
 * it in a GridAdapter, with spacing taken from resources and a column count taken from
 * orientation. Each fetched page is merged into that data source at its start position. A
 * configuration change only updates the column count.
 */
package com.brarofen.p4.wallpaper.fragments;

import android.content.res.Configuration;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.GridAdapter;
import com.brarofen.p4.fragment.BaseFetcherFragment;
import com.brarofen.p4.wallpaper.page.WallpaperPageHost;

import java.util.List;

public abstract class WallpaperBaseFragment<T> extends BaseFetcherFragment<T> implements WallpaperPageHost {

  protected CardAdapter<T> dataSource;

  @Override
  protected final BaseAdapter createAdapter() {
    // dataSource has to be assigned here, before the grid is built, because appendItems reads and
    // writes it.
    dataSource = createDataSource();
    GridAdapter gridAdapter = new GridAdapter(dataSource);
    int gridSpacing = getResources().getDimensionPixelSize(R.dimen.wallpaper_grid_spacing);
    gridAdapter.setHorizontalSpacing(gridSpacing);
    gridAdapter.setVerticalSpacing(gridSpacing);
    gridAdapter.setColumnCount(getGridColumns(getResources().getConfiguration()));
    return gridAdapter;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    int gridColumns = getGridColumns(newConfig);
    // The cast relies on adapter holding the GridAdapter that createAdapter returned.
    GridAdapter gridAdapter = (GridAdapter) adapter;
    gridAdapter.setColumnCount(gridColumns);
  }

  // Two columns in portrait, three otherwise.
  private static int getGridColumns(Configuration config) {
    return config.orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 3;
  }

  protected abstract CardAdapter<T> createDataSource();

  @Override
  protected void appendItems(ListAdapter adapter, int nextStart, List<T> data) {
    // The merged list comes from CollectionUtils.replaceFromPosition, given the current list, the
    // new page and nextStart. The wrapping grid adapter is then notified, not the data source.
    List<T> newList = CollectionUtils.replaceFromPosition(dataSource.getData(), data, nextStart);
    dataSource.setData(newList);
    this.adapter.notifyDataSetChanged();
  }

}
