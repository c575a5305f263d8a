/*
 * Lists secondary-tagged anime ranked by update, optionally narrowed to one person whose name
 * comes from the arguments or from saved state. The person string is restored in onCreate, written
 * back in onSaveInstanceState and read by createLoader when the search request is built. It must
 * be in place before the loader is created for the filter to apply.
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
import com.brarofen.p4.video2.anime.card.model.AnimeCardModel;
import com.brarofen.p4.video2.anime.request.AnimeSearchRequestBuilder;
import com.brarofen.p4.video2.http.request.VideoSearchRequestBuilder;

import org.apache.http.message.BasicNameValuePair;

public class AnimeListFragment extends NetworkListAsyncloadFragment<AnimeCardModel> {
  /**
   * Null means no person filter. The value is stored under the "person" key in both the arguments
   * and the saved state.
   */
  private String person;

  @Override
  protected final DataLoader<AnimeCardModel> createLoader() {
    AnimeSearchRequestBuilder requestBuilder = new AnimeSearchRequestBuilder();

    requestBuilder.getSearchBuilder().setAnimeTagSecondary().setRankType(VideoSearchRequestBuilder.RankType.UPDATE);
    // Without a person the request still goes out, unfiltered.
    if (person != null) {
      requestBuilder.getSearchBuilder().setPerson(person);
    }
    return new ConvertingDataSource<>(requestBuilder, new AnimeListResultConverter(this));
  }

  @Override
  protected final CardAdapter<AnimeCardModel> createAdapter() {
    return new AnimeListCardAdapter(this);
  }

  protected final void onRefresh() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved state wins over the arguments, so a value restored after recreation is not replaced by
    // the original arguments.
    if (savedInstanceState != null) {
      person = savedInstanceState.getString("person");
      return;
    }
    if (getArguments() != null) {
      person = getArguments().getString("person");
      return;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Written even when null, which restores as null and keeps the list unfiltered.
    outState.putString("person", person);

    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState) {
    super.onInflated(rootView, savedInstanceState);
    if (person != null) {
      // Page logging values are built here but never passed on.
      PhoenixApplication.getLogger();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
      LogPageUriSegment.buildSegment(LogPageUriSegment.PERSON_PRODUCTS, LogPageUriSegment.VIDEO, LogPageUriSegment.ANIME);
      (new BasicNameValuePair[1])[0] = new BasicNameValuePair("person", person);
    }
  }
}
