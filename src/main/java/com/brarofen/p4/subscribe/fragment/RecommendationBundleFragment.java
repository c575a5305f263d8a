/*
 * A recommendation list narrowed to one bundle. It reuses the parent fragment's
 * RecommendationLoader but sends a BundleRecommendationRequest that also carries the bundle id
 * from the fragment arguments.
 */
package com.brarofen.p4.subscribe.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.subscribe.card.model.PublisherCardModel;
import com.brarofen.p4.subscribe.http.request.BundleRecommendationRequest;

public class RecommendationBundleFragment extends SubscribeRecommendationFragment {

  private String bundleId;

  @Override
  protected final DataLoader<PublisherCardModel> createLoader() {
    // If no uid was set, the signed-in account's uid is used. An empty string is treated the same
    // as null.
    if (TextUtils.isEmpty(uid)) {
      uid = AccountConfig.getWDJUid();
    }
    // bundleId is set only in onCreate, so a loader built before that runs, or with no "bundle_id"
    // argument, gets null.
    return new SubscribeRecommendationFragment.RecommendationLoader(
        new BundleRecommendationRequest(uid, argType, bundleId), getListModel());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    if (bundle != null) {
      bundleId = bundle.getString("bundle_id");
    }
  }

}
