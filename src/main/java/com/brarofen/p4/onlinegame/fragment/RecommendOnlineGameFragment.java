/*
 * Shows a paged, cached list of recommended online-game app cards, plus a banner. onCreate creates
 * the banner request. onInflated builds a HomePageBannerView and starts the banner load, which
 * reports through a RecommendBannerListener bound to this fragment. createLoader fetches latest
 * apps for a fixed tag with no ads, converted by AppCardConverter. List items are wrapped in an
 * adapter that adds bottom padding.
 */
package com.brarofen.p4.onlinegame.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.ixvilin.R;
import com.brarofen.entities.app.BannerInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.adapter.ItemPaddingAdapter;
import com.brarofen.p4.app.http.request.BannerRequest;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.onlinegame.api.request.OnlineGameListRequest;
import com.brarofen.p4.view.HomePageBannerView;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class RecommendOnlineGameFragment extends NetworkListAsyncloadFragment<AppCardModel>
{
  HomePageBannerView bannerView;
  private BannerRequest bannerRequest;
  /**
   * The listener is created with the fragment and holds a reference back to it, so banner results
   * can reach this instance.
   */
  private DataLoader.BannerCallback<BannerInfo> bannerListener = new RecommendBannerListener(this);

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
  protected final BaseAdapter wrapAdapter(BaseAdapter contentAdapter)
  {
    // The padding comes from a dimension resource, converted to a whole number of pixels for the
    // current screen density.
    int bottomPadding = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.app_detail_normal_padding);
    return new ItemPaddingAdapter(contentAdapter, 0, bottomPadding);
  }

  @Override
  protected final CardAdapter createAdapter()
  {
    return new RecommendOnlineGameAdapter(this);
  }

  @Override
  protected final void initListView()
  {
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // onCreate runs before onInflated, so the banner load below always has a non-null request.
    bannerRequest = new BannerRequest("ADS_BANNER");
  }

  @Override
  protected void onInflated(View rootView, Bundle savedInstanceState)
  {
    super.onInflated(rootView, savedInstanceState);
    PhoenixApplication.getLogManager();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.GAME;
    LogPageUriSegment.RECOMMEND.getSegment();
    BasicNameValuePair[] pairs = new BasicNameValuePair[0];

    // A new banner view is created every time the fragment's view is inflated.
    bannerView = new HomePageBannerView(this.getActivity());
    bannerRequest.load(0, 40, this.bannerListener);
  }

  @Override
  protected final DataLoader createLoader()
  {
    // Every value is a string, including the ad count "0", which asks for no ads to be mixed into
    // the list.
    final Map params = new HashMap<>();
    // 按最新网游APP取
    params.put("tag", "网游");
    params.put("type", "latest");
    params.put("ads_count", "0");
    
    return new ConvertingDataSource<>(new OnlineGameListRequest(params), new AppCardConverter());
  }
}
