/*
 * Lets plugins open banners and campaigns through ActivityUtils and dispatch a feed intent. For
 * the feed intent, sendIntent builds a new FeedIntentTask on each call and executes it.
 */
package com.brarofen.p4.plugin.impl;

import android.content.Context;

import com.brarofen.entities.app.IBannerInfo;
import com.brarofen.entities.startpage.FeedIntent;
import com.brarofen.p4.startpage.task.FeedIntentTask;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.plugin.bridge.function.IASFunction;

public class IASFunctionImpl implements IASFunction {

  @Override
  public void openBanner(Context context, IBannerInfo bannerInfo) {
    ActivityUtils.openBanner(context, bannerInfo);
  }

  @Override
  public void openCampaign(Context context, String openUrl, String showString) {
    ActivityUtils.openCampaign(context, openUrl, showString);
  }

  @Override
  public void sendIntent(Context context, FeedIntent feedIntent) {
    (new FeedIntentTask(context, feedIntent)).execute();
  }
}
