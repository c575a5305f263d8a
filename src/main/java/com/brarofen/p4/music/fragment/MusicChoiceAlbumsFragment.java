/*
 * Album grid variant of the choice list. createHeaderFooterAdapter wraps the card adapter in a
 * GridAdapter with spacing and padding, then hands it to the base class. The column count is 2 in
 * portrait and 3 otherwise, and it is updated on configuration changes. Data is loaded through
 * ChoiceLoader as AlbumCardModel, 30 items per page.
 */
package com.brarofen.p4.music.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.ixvilin.R;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.GridAdapter;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.music.http.request.GetChoiceHeadersRequestBuilder;
import com.brarofen.p4.music.view.adapter.AlbumGridAdapter;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;

import java.util.List;

public class MusicChoiceAlbumsFragment extends MusicChoiceBaseFragment<AlbumCardModel>
{

  private GridAdapter gridAdapter;

  private static int getColumnCount(Configuration conf)
  {
    // For example, a landscape or square orientation gives 3 columns and portrait gives 2.
    return conf.orientation == Configuration.ORIENTATION_PORTRAIT ? 2 : 3;
  }

  @Override
  protected final GetChoiceHeadersRequestBuilder.ChoiceType getChoiceType()
  {
    return GetChoiceHeadersRequestBuilder.ChoiceType.ALBUM;
  }

  @Override
  protected final HeaderFooterAdapter createHeaderFooterAdapter(List<View> tabsView, List<View> emptyView, BaseAdapter adapter)
  {
    // Kept in a field so that onConfigurationChanged can change the column count later.
    gridAdapter = new GridAdapter(adapter);
    gridAdapter.setColumnCount(getColumnCount(getResources().getConfiguration()));

    // The same margin_xxsmall value is used for both horizontal and vertical spacing, and
    // tag_padding for both side paddings.
    int hs = getResources().getDimensionPixelSize(R.dimen.margin_xxsmall);
    gridAdapter.setHorizontalSpacing(hs);
    gridAdapter.setVerticalSpacing(hs);
    int ps = getResources().getDimensionPixelSize(R.dimen.tag_padding);
    gridAdapter.setLeftPadding(ps);
    gridAdapter.setRightPadding(ps);

    return super.createHeaderFooterAdapter(tabsView, emptyView, gridAdapter);
  }

  @Override
  protected final DataLoader<AlbumCardModel> createLoader()
  {
    // ChoiceLoader resolves its request key from the selected tag when it is constructed.
    return new ChoiceLoader(AlbumCardModel.class);
  }

  @Override
  protected final CardAdapter<AlbumCardModel> createAdapter()
  {
    return new AlbumGridAdapter();
  }

  protected final void onEmptyState()
  {

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    // Null until createHeaderFooterAdapter has run, so an early configuration change changes no
    // columns.
    if (gridAdapter != null)
      gridAdapter.setColumnCount(getColumnCount(getResources().getConfiguration()));
  }

  @Override
  protected final int getPageSize()
  {
    // Each page request asks for 30 items; getPreloadCount also returns 30.
    return 30;
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    super.onInflated(contentView, savedInstanceState);
    getSherlockActivity().getSupportActionBar().setTitle(R.string.new_album);
  }

  public final int getPreloadCount()
  {
    return 30;
  }
}
