package com.brarofen.xibaibai.card.model;

import android.content.Context;

import com.ixvilin.R;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.card.models.BaseCardViewModel;
import com.brarofen.p4.model.LocalTrafficAppInfo;
import com.brarofen.utils.ByteFormatter;
import com.brarofen.xibaibai.model.http.SimilarGroup;

/**
 * One app of the traffic report: its name, the mobile data it used in all and in the background,
 * and how many copies of it the device has, when more than one.
 */
public class TrafficAppCardModel extends BaseCardViewModel implements BaseModel {
  private final LocalTrafficAppInfo appInfo;
  private final SimilarGroup similarGroup;

  public TrafficAppCardModel(LocalTrafficAppInfo appInfo, SimilarGroup similarGroup) {
    this.appInfo = appInfo;
    this.similarGroup = similarGroup;
  }

  public LocalTrafficAppInfo getAppInfo() {
    return appInfo;
  }

  @Override
  public CharSequence getTitle() {
    return appInfo.getTitle();
  }

  @Override
  public CharSequence getSubTitle() {
    Context context = PhoenixApplication.getAppContext();
    return context.getString(R.string.traffic_report_total_mobile) + " "
        + ByteFormatter.format(appInfo.getTotalMobileBytes());
  }

  @Override
  public CharSequence getDescription() {
    Context context = PhoenixApplication.getAppContext();
    return context.getString(R.string.traffic_report_background_mobile) + " "
        + ByteFormatter.format(appInfo.getBackgroundMobileBytes());
  }

  @Override
  public CharSequence getTag() {
    return similarGroup == null ? null : PhoenixApplication.getAppContext()
        .getString(R.string.traffic_report_similar_apps, similarGroup.getApps().size());
  }
}
