/*
 * Shows the newest anime as a grid of cards. The loader asks the search request builder for
 * primary-tagged anime ranked by update date, and a converter and a card adapter turn the results
 * into cards. The card adapter is wrapped in a grid adapter whose column count follows the screen
 * width. That grid adapter is kept in a field so a configuration change can split the same list
 * into a new number of columns.
 */
package com.brarofen.p4.video2.anime.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.ixvilin.R;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.GridAdapter;
import com.brarofen.p4.adapter.HeaderFooterAdapter;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.video2.anime.card.model.AnimeLatestCardModel;
import com.brarofen.p4.video2.anime.request.AnimeSearchRequestBuilder;
import com.brarofen.p4.video2.http.request.VideoSearchRequestBuilder;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AnimeLatestFragment extends NetworkListAsyncloadFragment<AnimeLatestCardModel> {
  /**
   * Set only in createHeaderFooterAdapter, so it stays null until the list adapter chain has been
   * built.
   */
  private GridAdapter adapter;

  /**
   * Counts the whole columns that fit across the screen, using integer division: a 1080 px width
   * with a 300 px column dimension gives 3, and any width narrower than one column gives 0.
   */
  private static int calculateColumnCount(Activity activity) {
    int screenWidth = SystemUtil.getScreenWidth(activity.getWindowManager());

    return screenWidth / activity.getResources().getDimensionPixelSize(R.dimen.anime_latest_grid_column_width);
  }

  @Override
  protected final HeaderFooterAdapter createHeaderFooterAdapter(List<View> addedHeaders, List<View> addedFooters, BaseAdapter originalAdapter) {
    adapter = new GridAdapter(originalAdapter);
    adapter.setColumnCount(calculateColumnCount(getActivity()));

    int spacing = getResources().getDimensionPixelOffset(R.dimen.anime_latest_grid_border_spacing);
    int horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.anime_latest_grid_horizontal_spacing);

    adapter.setBorderSpacing(spacing);
    adapter.setHorizontalSpacing(horizontalSpacing);

    // The grid adapter, not the original card adapter, is handed to super, so headers and footers
    // are placed around the grid rows rather than the raw card list.
    return super.createHeaderFooterAdapter(addedHeaders, addedFooters, adapter);
  }

  @Override
  protected final DataLoader<AnimeLatestCardModel> createLoader() {
    AnimeSearchRequestBuilder requestBuilder = new AnimeSearchRequestBuilder();

    requestBuilder.getSearchBuilder().setAnimeTagPrimary().setRankType(VideoSearchRequestBuilder.RankType.UPDATED_DATE);
    return new ConvertingDataSource<>(requestBuilder, new AnimeLatestResultConverter(this));
  }

  @Override
  protected final CardAdapter<AnimeLatestCardModel> createAdapter() {
    return new AnimeLatestCardAdapter(this);
  }

  protected final void onRefresh() {
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    // The adapter is still null if a configuration change arrives before the adapter chain exists.
    // The width is read again because rotation changes it.
    if (adapter != null) {
      adapter.setColumnCount(calculateColumnCount(getActivity()));
    }
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    super.onInflated(rootView, savedInstanceState);
    // Page logging values are built here but never passed on.
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    LogPageUriSegment.LATEST.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }
}
