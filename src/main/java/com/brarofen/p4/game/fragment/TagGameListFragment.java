package com.brarofen.p4.game.fragment;

import android.os.Bundle;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.adapter.ContentCardAdapter;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.game.http.request.GameListRequest;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;

/**
 * Paged list of the games under a tag; "argument_url" is the address of the tag's list.
 */
public class TagGameListFragment extends NetworkListAsyncloadFragment<AppCardModel>
{
  private String url;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    url = getArguments() == null ? null : getArguments().getString("argument_url");
  }

  @Override
  protected DataLoader<AppCardModel> createLoader()
  {
    return new ConvertingDataSource<IAppLiteInfo, AppCardModel>(new GameListRequest(url),
        new AppCardConverter());
  }

  @Override
  protected CardAdapter<AppCardModel> createAdapter()
  {
    return new ContentCardAdapter();
  }
}
