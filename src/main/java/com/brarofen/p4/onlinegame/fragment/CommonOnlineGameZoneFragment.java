/*
 * Shows a paged, cached list of app cards for one tag. A TagAppListRequest fetches them and
 * AppCardConverter converts them. onCreate copies the tag, type, ad count and page URI from the
 * fragment arguments into fields. createLoader reads those fields, so it must run after onCreate.
 * Otherwise type is null and adsCount is 0. The adapter is a CommonOnlineGameZoneAdapter bound to
 * this fragment.
 */
package com.brarofen.p4.onlinegame.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.http.request.TagAppListRequest;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;

import org.apache.http.message.BasicNameValuePair;

public class CommonOnlineGameZoneFragment extends NetworkListAsyncloadFragment<AppCardModel>
{
  private String tag;
  private String type;
  private int adsCount;
  private LogPageUriSegment pageUri;

  @Override
  protected final DataLoader<AppCardModel> createLoader()
  {
    return new ConvertingDataSource<>(new TagAppListRequest(tag, type, adsCount), new AppCardConverter());
  }

  @Override
  protected final boolean isCacheEnabled()
  {
    return true;
  }

  @Override
  protected final boolean isLoadMoreEnabled()
  {
    return true;
  }

  @Override
  protected final CardAdapter createAdapter()
  {
    return new CommonOnlineGameZoneAdapter(this);
  }

  @Override
  protected final void initListView()
  {
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Arguments are required: without them, getArguments returns null and the next line throws.
    Bundle bundle = getArguments();
    tag = bundle.getString("argument_tag");
    pageUri = (LogPageUriSegment) bundle.getSerializable("argument_page_uri");
    type = bundle.getString("argument_type");
    if (TextUtils.isEmpty(type))
      type = "superiorFirst";
    // When the ads count argument is absent, -1 is passed to the request.
    adsCount = bundle.getInt("argument_ads_count", -1);
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState)
  {
    super.onInflated(rootView, savedInstanceState);
    PhoenixApplication.getLogManager();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.GAME;
    // "argument_page_uri" must have been supplied. If not, pageUri is null and this call throws
    // NullPointerException.
    pageUri.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];
  }
}
