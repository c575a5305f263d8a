/*
 * Three host navigation entry points, each given a Context: send a FeedIntent, open a banner, or
 * open a campaign by id and href.
 */
package com.brarofen.plugin.bridge.function;

import android.content.Context;

import com.brarofen.entities.app.IBannerInfo;
import com.brarofen.entities.startpage.FeedIntent;

public interface IASFunction extends BaseFunction {

  void sendIntent(Context activity, FeedIntent intent);

  void openBanner(Context activity, IBannerInfo info);

  void openCampaign(Context activity, String campaignId, String href);

}
