/*
 * Routes navigation requests from the plugin bridge to the host app's screens. Vertical items and
 * my-things items from the bridge are translated by explicit switches into the host's same-named
 * enums. SearchLauncher then starts the target screen. Constants without a case fall back to HOME
 * or DOWNLOAD. App detail requests are packed into an AppDetailPageParams, and tag lists go
 * through ActivityUtils. The class holds no state, so its methods can be called in any order.
 */
package com.brarofen.p4.plugin.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.activity.ExploreActivity;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.plugin.bridge.function.NavigationFunction;

public class NavigationFunctionImpl implements NavigationFunction {

  @Override
  public Intent buildBackIntent(Activity thisActivity, String launchFrom, String launchKeyword) {
    // The comparison is on the exact class. ExploreActivity itself gets null, but a subclass of it
    // is not matched and gets a back intent to ExploreActivity.
    if (thisActivity.getClass().equals(ExploreActivity.class)) {
      return null;
    } else {
      Intent intent = new Intent(thisActivity, ExploreActivity.class);
      // The intent marks the launch as forced and records the calling activity's simple class name
      // as the keyword. For example, an activity class named Foo sends "Foo".
      intent.putExtra("launch_from", "force_launch");
      intent.putExtra("launch_keyword", thisActivity.getClass().getSimpleName());
      return intent;
    }
  }

  @Override
  public void navigateToAppDetail(Context context, String appId, String detailParam,
      boolean isFreeTraffic) {
    // The app id goes into the constructor while the other two values are set as fields. The third
    // argument to launchAppDetail is null.
    AppDetailPageParams params = new AppDetailPageParams(appId);
    params.detailParam = detailParam;
    params.isFreeTraffic = isFreeTraffic;
    SearchLauncher.launchAppDetail(context, params, null);
  }

  @Override
  public void navigateToExplore(Context context, VerticalItem item) {
    SearchLauncher.launchExplore(context, convertVerticalItem(item));
  }

  @Override
  public void navigateToExplore(Context context, VerticalItem item, TabCategory tabCategory) {
    SearchLauncher.launchExplore(context, convertVerticalItem(item), tabCategory);
  }

  @Override
  public void navigateToExplore(Context context, VerticalItem item, String linkKey) {
    SearchLauncher.launchExplore(context, convertVerticalItem(item), linkKey);
  }

  /**
   * Public and static, so callers outside this class can reuse the mapping. For example, GAME
   * becomes the host's GAME. Any bridge constant without a case maps to HOME. A null item throws
   * NullPointerException at the switch, because switching on an enum reads its ordinal.
   */
  public static com.brarofen.p4.VerticalItem convertVerticalItem(VerticalItem item) {
    com.brarofen.p4.VerticalItem verticalItem;
    switch (item) {
      case HOME:
        verticalItem = com.brarofen.p4.VerticalItem.HOME;
        break;
      case APP:
        verticalItem = com.brarofen.p4.VerticalItem.APP;
        break;
      case GAME:
        verticalItem = com.brarofen.p4.VerticalItem.GAME;
        break;
      case VIDEO:
        verticalItem = com.brarofen.p4.VerticalItem.VIDEO;
        break;
      case MUSIC:
        verticalItem = com.brarofen.p4.VerticalItem.MUSIC;
        break;
      case EBOOK:
        verticalItem = com.brarofen.p4.VerticalItem.EBOOK;
        break;
      case WALLPAPER:
        verticalItem = com.brarofen.p4.VerticalItem.WALLPAPER;
        break;
      case ONLINE_GAME:
        verticalItem = com.brarofen.p4.VerticalItem.ONLINE_GAME;
        break;
      case THEME:
        verticalItem = com.brarofen.p4.VerticalItem.THEME;
        break;
      default:
        verticalItem = com.brarofen.p4.VerticalItem.HOME;
    }
    return verticalItem;
  }

  @Override
  public void navigateToMyThings(Context context, MyThingItem item) {
    SearchLauncher.launchMyThings(context, convertMythingItem(item));
  }

  /**
   * Four constants map by name to the host's MyThingItem, and any other constant becomes DOWNLOAD.
   * A null item throws NullPointerException at the switch.
   */
  private static com.brarofen.p4.MyThingItem convertMythingItem(MyThingItem item) {
    com.brarofen.p4.MyThingItem ret;
    switch (item) {
      case DOWNLOAD:
        ret = com.brarofen.p4.MyThingItem.DOWNLOAD;
        break;
      case APP:
        ret = com.brarofen.p4.MyThingItem.APP;
        break;
      case EBOOK:
        ret = com.brarofen.p4.MyThingItem.EBOOK;
        break;
      case VIDEO:
        ret = com.brarofen.p4.MyThingItem.VIDEO;
        break;
      default:
        ret = com.brarofen.p4.MyThingItem.DOWNLOAD;
    }
    return ret;
  }

  @Override
  public void openTagAppListActivity(Context context, String tag) {
      ActivityUtils.openTagAppList(context, tag);
  }

}
