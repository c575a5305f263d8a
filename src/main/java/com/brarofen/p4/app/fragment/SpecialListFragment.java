package com.brarofen.p4.app.fragment;

import android.os.Bundle;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.adapter.ContentCardAdapter;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.http.request.SpecialAppListRequest;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;

/**
 * The apps of one special as a plain paged list of app cards, for specials that are not app
 * specials with their own page.
 */
public class SpecialListFragment extends NetworkListAsyncloadFragment<AppCardModel>
{
  private String alias;
  private String additionalParams;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      alias = arguments.getString("special_alias");
      additionalParams = arguments.getString("additional_params");
    }
  }

  @Override
  protected DataLoader<AppCardModel> createLoader()
  {
    return new ConvertingDataSource<IAppLiteInfo, AppCardModel>(
        new SpecialAppListRequest(alias, additionalParams), new AppCardConverter());
  }

  @Override
  protected CardAdapter<AppCardModel> createAdapter()
  {
    return new ContentCardAdapter();
  }
}
