package com.brarofen.p4.app.action;

import android.content.Context;

import com.brarofen.mvc.Action;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.app.detail.AppDetailPageParams;

/**
 * A press on an app card: opens the app's detail page.
 */
public class AppCardClickAction implements Action
{
  private final Context context;
  private final AppDetailPageParams params;

  public AppCardClickAction(Context context, String packageName)
  {
    this(context, packageName, null, false, null);
  }

  public AppCardClickAction(Context context, String packageName, String detailParam, boolean isFreeTraffic,
      String appType)
  {
    this.context = context;
    this.params = new AppDetailPageParams(packageName);
    this.params.detailParam = detailParam;
    this.params.isFreeTraffic = isFreeTraffic;
    this.params.appType = appType;
  }

  @Override
  public void execute()
  {
    SearchLauncher.launchAppDetail(context, params, null);
  }
}
