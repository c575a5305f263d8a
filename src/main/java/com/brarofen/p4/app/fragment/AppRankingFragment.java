package com.brarofen.p4.app.fragment;

import android.os.Bundle;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.adapter.ContentCardAdapter;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.http.request.AppRankingRequest;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;

/**
 * Paged ranking list of apps; the "ranking_type" argument chooses the list.
 */
public class AppRankingFragment extends NetworkListAsyncloadFragment<AppCardModel>
{
  private String rankingType;

  protected String getDefaultRankingType()
  {
    return "weeklytopapp";
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    rankingType = getArguments() == null ? null : getArguments().getString("ranking_type");
    if (rankingType == null)
    {
      rankingType = getDefaultRankingType();
    }
  }

  @Override
  protected DataLoader<AppCardModel> createLoader()
  {
    return new ConvertingDataSource<IAppLiteInfo, AppCardModel>(new AppRankingRequest(rankingType),
        new AppCardConverter());
  }

  @Override
  protected CardAdapter<AppCardModel> createAdapter()
  {
    return new ContentCardAdapter();
  }
}
