/*
 * Lists secondary-tagged anime for a ranking view, optionally narrowed to a category and reordered
 * by a chosen rank type. Both values come from saved state or arguments in onCreate, are saved
 * again in onSaveInstanceState, and are applied when createLoader builds the search request. Page
 * logging sits in the overridable logPageView hook, which onInflated calls.
 */
package com.brarofen.p4.video2.anime.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.video2.anime.card.model.AnimeRankingCardModel;
import com.brarofen.p4.video2.anime.request.AnimeSearchRequestBuilder;
import com.brarofen.p4.video2.http.request.VideoSearchRequestBuilder;

import org.apache.http.message.BasicNameValuePair;

public class AnimeRankingFragment extends NetworkListAsyncloadFragment<AnimeRankingCardModel> {
  /**
   * Protected so subclasses can read or set the filters; a null category leaves categories unset.
   */
  protected String category;
  protected VideoSearchRequestBuilder.RankType rankType;

  @Override
  protected final DataLoader<AnimeRankingCardModel> createLoader() {
    AnimeSearchRequestBuilder requestBuilder = new AnimeSearchRequestBuilder();

    // UPDATE is set first as the default. A non-null rankType is applied afterwards, so it is the
    // last rank type set on the builder.
    requestBuilder.getSearchBuilder().setAnimeTagSecondary().setRankType(VideoSearchRequestBuilder.RankType.UPDATE);

    if (category != null) {
      requestBuilder.getSearchBuilder().setCategories(category);
    }
    if (rankType != null) {
      requestBuilder.getSearchBuilder().setRankType(rankType);
    }
    return new ConvertingDataSource<>(requestBuilder, new AnimeRankingResultConverter(this));
  }

  @Override
  protected final CardAdapter<AnimeRankingCardModel> createAdapter() {
    return new AnimeRankingCardAdapter(this);
  }

  protected final void onRefresh() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved state takes precedence over arguments, and it uses the same keys that
    // onSaveInstanceState writes.
    if (savedInstanceState != null) {
      category = savedInstanceState.getString("category");
      // The enum is stored as a Serializable under "rank_type" and cast back; a missing key gives
      // null, which keeps the default ranking.
      rankType = ((VideoSearchRequestBuilder.RankType)savedInstanceState.getSerializable("rank_type"));
      return;
    }
    if (getArguments() != null) {
      category = getArguments().getString("category");
      rankType = ((VideoSearchRequestBuilder.RankType)getArguments().getSerializable("rank_type"));
      return;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putString("category", category);
    outState.putSerializable("rank_type", rankType);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    super.onInflated(rootView, savedInstanceState);
    logPageView(rootView);
  }

  /**
   * Subclasses can override this to log their own page while keeping the load and restore
   * behaviour.
   */
  protected void logPageView(View rootView) {
    // Page logging values are built here but never passed on.
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    LogPageUriSegment.RANKING.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }
}
