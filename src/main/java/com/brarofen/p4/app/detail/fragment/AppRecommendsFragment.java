/*
 * Lists the apps recommended for the package named in the page params, shown as content cards. The
 * loader requests pages of recommendations using the list's offset and limit and converts each
 * result with AppCardConverter. The adapter drops the clickable card background when
 * DetailStyleUtils turns the list selector off. For a package that CleanRecommendUtils treats as
 * competing, a clean-up recommend card is added as list header, logged as shown, and can start a
 * scan or remove itself.
 */
package com.brarofen.p4.app.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.adapter.ContentCardAdapter;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.clean.card.view.CleanRecommendCardView;
import com.brarofen.p4.clean.util.CleanLogUtil;
import com.brarofen.p4.clean.util.CleanRecommendUtils;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.detail.style.DetailStyleUtils;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.log.LogPageUriAnchor;

import java.util.HashMap;
import java.util.Map;

public class AppRecommendsFragment extends NetworkListAsyncloadFragment<AppCardModel> {

  /**
   * Read from the page params in onCreate. createLoader and getListAdapter use it, so it must be
   * set before the loader is created.
   */
  String packageName;

  static final class RecommendCardAdapter extends ContentCardAdapter {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      // A null view is returned unchanged.
      ContentCardView view = (ContentCardView) super.getView(position, convertView, parent);
      // plain, non-clickable card background when the list selector is off
      if (!DetailStyleUtils.useListSelector() && view != null) {
        view.setBackgroundResource(R.drawable.bg_explore_card_normal);
        view.setClickable(false);
      }

      return view;
    }

  }

  /**
   * Dividers are shown between all rows.
   */
  protected final boolean shouldShowDivider() {
    return true;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.p4_common_list_divider;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Needs AppDetailPageParams under "extra_page_params"; without them the cast yields null and
    // reading packageName throws.
    packageName = ((AppDetailPageParams)getArguments().get("extra_page_params")).packageName;
  }

  @Override
  protected final CardAdapter<AppCardModel> createAdapter() {
    return new RecommendCardAdapter();
  }

  @Override
  protected final DataLoader<AppCardModel> createLoader() {
    // pos is sent as the extra parameter "pos=m/app_recommends".
    return new SubscribeStateHandler(this, packageName, "m/app_recommends");
  }

  @Override
  protected void onInflated(View view, Bundle savedInstanceState) {
    super.onInflated(view, savedInstanceState);
    // With the selector off, the list also gets a transparent selector, matching the non-clickable
    // card backgrounds.
    if (!DetailStyleUtils.useListSelector())
      getContentListView().setSelector(R.color.transparent);
    getListAdapter();

    PhoenixApplication.getLogger();
    LogPageUriAnchor.RECOMMEND.getAnchor();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    getActivity();
  }

  protected final void onListReady() {
  }

  /**
   * Returns the view adapter. For a competing package it first adds the clean-up card as header
   * and sends a storage.guide.show event with the scan source and the package name.
   */
  protected final ListAdapter getListAdapter() {
    ListAdapter adapter = getViewAdapter();
    if (CleanRecommendUtils.isCompetingApp(packageName)) {
      final CleanLogUtil.ScanSource source = CleanLogUtil.ScanSource.RECOMMEND_FROM_COMPETING_APP;
      CleanRecommendCardView recommendCard = CleanRecommendCardView.inflate(this.getContentListView());
      recommendCard.getActionButton().setOnClickListener(new SubscribedListener(this, recommendCard, source));
      recommendCard.getDismissTextView().setOnClickListener(new AppCardTask(this, recommendCard));
      getViewAdapter().addHeaderView(recommendCard);
      Map<String, String> map = new HashMap<>();
      map.put("clean_source", source.name());
      map.put("pn", packageName);
      Analytics.getInstance().onEvent("storage.guide.show", map);
    }
    return adapter;
  }


  /**
   * The apps recommended beside one app, as cards.
   */
  static final class SubscribeStateHandler extends com.brarofen.p4.loader.ConvertingDataSource<com.brarofen.entities.app.IAppLiteInfo, AppCardModel> {
    SubscribeStateHandler(AppRecommendsFragment fragment, final String packageName, final String pos) {
      super(new DataLoader<com.brarofen.entities.app.IAppLiteInfo>() {
        @Override
        protected java.util.List<com.brarofen.entities.app.IAppLiteInfo> loadItems(int offset, int limit)
            throws java.util.concurrent.ExecutionException {
          com.brarofen.p4.http.delegate.AppRecommendRequestDelegate request = new com.brarofen.p4.http.delegate.AppRecommendRequestDelegate();
          // The loader's offset and limit become the request's start and max; for example, offset
          // 20 with limit 10 sends start 20 and max 10.
          request.getRequestBuilder().setPackageName(packageName).setStart(offset).setMax(limit).setAdditionalParams("pos=" + pos);
          // The cached result is copied into a new ArrayList before conversion.
          return new java.util.ArrayList<com.brarofen.entities.app.IAppLiteInfo>(PhoenixApplication.getDataCache().execute(request));
        }
      }, new com.brarofen.p4.app.view.model.converters.AppCardConverter());
    }
  }

  /**
   * Starts the clean-up scan from the recommend card.
   */
  static final class SubscribedListener implements View.OnClickListener {
    private final AppRecommendsFragment fragment;
    private final CleanRecommendCardView card;
    private final CleanLogUtil.ScanSource source;

    SubscribedListener(AppRecommendsFragment fragment, CleanRecommendCardView card, CleanLogUtil.ScanSource source) {
      this.fragment = fragment;
      this.card = card;
      this.source = source;
    }

    @Override
    public void onClick(View view) {
      // The scan screen gets the RECOMMEND_FROM_COMPETING_APP source through the "xibaibai_source"
      // extra.
      android.content.Intent intent = new android.content.Intent(view.getContext(), com.brarofen.p4.clean.activity.XibaibaiScanDetailActivity.class);
      intent.putExtra("xibaibai_source", source);
      view.getContext().startActivity(intent);
    }
  }

  /**
   * Takes the recommend card away.
   */
  static final class AppCardTask implements View.OnClickListener {
    private final AppRecommendsFragment fragment;
    private final CleanRecommendCardView card;

    AppCardTask(AppRecommendsFragment fragment, CleanRecommendCardView card) {
      this.fragment = fragment;
      this.card = card;
    }

    @Override
    public void onClick(View view) {
      // Removing the header takes the card out of the list.
      fragment.getViewAdapter().removeHeaderView(card);
    }
  }
}
