/*
 * Lists all rankings as cards. createLoader builds an AsyncLoader over a ConvertingDataSource that
 * fetches the rankings and turns them into RankingCardModel items, using a converter set to the
 * RANKING action type. createAdapter supplies an adapter that pairs every item with a
 * RankingCardController and a music-cover ContentCardView. The base list fragment calls these
 * factories, and it also calls the empty onListInitialized hook.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.loader.AsyncLoader;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.music.http.fetcher.RankingsFetcher;
import com.brarofen.p4.music.view.card.controller.RankingCardController;
import com.brarofen.p4.music.view.card.model.RankingCardConverter;
import com.brarofen.p4.music.view.card.model.RankingCardModel;
import com.brarofen.p4.music.view.card.model.RankingCardModelUtil;

import org.apache.http.message.BasicNameValuePair;

public class RankingsFragment extends NetworkListAsyncloadFragment<RankingCardModel>
{
  protected final DataLoader<RankingCardModel> createLoader()
  {
    RankingCardConverter converter = new RankingCardConverter();
    // The action type is set before the converter is handed to the data source, so every
    // conversion made through this loader sees RANKING.
    converter.setActionType(RankingCardModelUtil.ActionType.RANKING);
    return new AsyncLoader<>(new ConvertingDataSource<>(new RankingsFetcher(), converter), this);
  }

  protected final CardAdapter<RankingCardModel> createAdapter()
  {
    return new RankingCardAdapter();
  }

  /**
   * Nothing extra is done once the list has been set up.
   */
  protected final void onListInitialized()
  {
  }

  protected void onInflated(View view, Bundle savedInstanceState)
  {
    super.onInflated(view, savedInstanceState);
    // Page log arguments are evaluated, but no page view is reported.
    PhoenixApplication.getLogManager();
    getView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    LogPageUriSegment.RANKING.getSegment();
    // This page has no URI parameters, so the array is empty, unlike the detail pages that pass an
    // ID.
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }

  /**
   * Both factory methods ignore position and model, so every row gets the same controller type and
   * the same cover card view.
   */
  private static final class RankingCardAdapter extends ItemAdapter
  {
    protected final BaseController createController(int position, BaseModel model)
    {
      return new RankingCardController();
    }

    protected final BaseView createView(int position, BaseModel model, ViewGroup container)
    {
      return ContentCardView.inflateMusicCover(container);
    }
  }
}
