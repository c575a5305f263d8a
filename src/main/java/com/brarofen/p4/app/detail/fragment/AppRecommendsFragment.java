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

  String packageName;

  /**
   * Adapter whose cards lose their background and clickability when the detail style turns off
   * list selectors.
   */
  static final class RecommendCardAdapter extends ContentCardAdapter {

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      ContentCardView view = (ContentCardView) super.getView(position, convertView, parent);
      // plain, non-clickable card background when the list selector is off
      if (!DetailStyleUtils.useListSelector() && view != null) {
        view.setBackgroundResource(R.drawable.bg_explore_card_normal);
        view.setClickable(false);
      }

      return view;
    }

  }

  @Override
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

    // The page params in "extra_page_params" must be present. Otherwise this line throws.
    packageName = ((AppDetailPageParams)getArguments().get("extra_page_params")).packageName;
  }

  @Override
  protected final CardAdapter<AppCardModel> createAdapter() {
    return new RecommendCardAdapter();
  }

  @Override
  protected final DataLoader<AppCardModel> createLoader() {
    // Loads recommendations for this package from "m/app_recommends".
    return new SubscribeStateHandler(this, packageName, "m/app_recommends");
  }

  @Override
  protected void onInflated(View view, Bundle savedInstanceState) {
    super.onInflated(view, savedInstanceState);
    // A transparent selector matches the non-clickable cards when selectors are off.
    if (!DetailStyleUtils.useListSelector())
      getListView().setSelector(R.color.transparent);

    PhoenixApplication.getLogger();
    LogPageUriAnchor.RECOMMEND.getAnchor();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    getActivity();
  }

  @Override
  protected final void onListReady() {
  }

  @Override
  protected final ListAdapter getListAdapter() {
    ListAdapter adapter = super.getListAdapter();
    // Only competing apps get the clean-recommend header card. Each call adds another header and
    // logs "storage.guide.show" with the source and package name.
    if (CleanRecommendUtils.isCompetingApp(packageName)) {
      final CleanLogUtil.ScanSource source = CleanLogUtil.ScanSource.RECOMMEND_FROM_COMPETING_APP;
      CleanRecommendCardView recommendCard = CleanRecommendCardView.inflate(this.getListView());
      recommendCard.getActionButton().setOnClickListener(new SubscribedListener(this, recommendCard, source));
      recommendCard.getDismissTextView().setOnClickListener(new AppCardTask(this, recommendCard));
      this.headerAdapter.addHeader(recommendCard);
      Map<String, String> map = new HashMap<>();
      map.put("clean_source", source.name());
      map.put("pn", packageName);
      Analytics.getInstance().onEvent("storage.guide.show", map);
    }
    return adapter;
  }

}
