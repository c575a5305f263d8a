package com.brarofen.p4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.activity.ExploreActivity;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.app.detail.activity.NewAppDetailActivity;
import com.brarofen.p4.music.activity.MusicHomeActivity;
import com.brarofen.p4.onlinegame.activity.OnlineGameHomeActivity;
import com.brarofen.p4.search.activity.HotQueriesActivity;
import com.brarofen.p4.search.activity.MixedSearchActivity;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.video2.activity.VideoHomeActivity;
import com.brarofen.p4.video2.anime.activity.AnimeHomeActivity;
import com.brarofen.p4.wallpaper.activities.WallpaperHomeActivity;

/**
 * Opens the store's screens: search (HotQueriesActivity without a query, MixedSearchActivity with
 * one, by SEARCH_TYPE), a vertical of the home (its own home activity, else ExploreActivity;
 * VERTICAL_ITEM, a tab or link), an app's detail page
 * (NewAppDetailActivity with its page params) and my things.
 */
public final class SearchLauncher {

  public static final String EXTRA_SEARCH_TYPE = "ixvilin.intent.extra.SEARCH_TYPE";
  public static final String EXTRA_SEARCH_QUERY = "ixvilin.intent.extra.SEARCH_QUERY";
  public static final String EXTRA_SEARCH_FROM = "ixvilin.intent.extra.SEARCH_FROM";
  public static final String EXTRA_VERTICAL_ITEM = "ixvilin.intent.extra.VERTICAL_ITEM";
  public static final String EXTRA_TAB_ID = "ixvilin.intent.extra.TAB_ID";
  public static final String EXTRA_LINK_KEY = "ixvilin.intent.extra.LINK_KEY";
  public static final String EXTRA_PAGE_PARAMS = "extra_page_params";
  public static final String ACTION_EXPLORE_NAVIGATE = "fastclean.intent.action.EXPLORE_NAVIGATE";

  private SearchLauncher() {
  }

  private static void start(Context context, Intent intent) {
    if (!(context instanceof android.app.Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  // ---- search

  public static Intent buildSearchIntent(Context context, SearchConst.SearchType type) {
    Intent intent = new Intent(context, MixedSearchActivity.class);
    intent.putExtra(EXTRA_SEARCH_TYPE,
        (type == null ? SearchConst.SearchType.ALL : type).name());
    return intent;
  }

  /** A search without a query starts on the input page: hot queries, suggestions. */
  public static void launch(Context context, SearchConst.SearchType type) {
    start(context, buildSearchIntent(context, type).setClass(context, HotQueriesActivity.class));
  }

  public static void launchSearch(Context context, SearchConst.SearchType type) {
    launch(context, type);
  }

  public static void startSearch(Context context, SearchConst.SearchType type) {
    launch(context, type);
  }

  // ---- verticals of the home screen

  /** The vertical's own home activity; ExploreActivity hosts the others or shows the home feed. */
  private static Class<?> homeOf(VerticalItem item) {
    switch (item) {
      case VIDEO: return VideoHomeActivity.class;
      case ANIME: return AnimeHomeActivity.class;
      case MUSIC: return MusicHomeActivity.class;
      case WALLPAPER: return WallpaperHomeActivity.class;
      case ONLINE_GAME: return OnlineGameHomeActivity.class;
      default: return ExploreActivity.class;
    }
  }

  public static Intent buildVerticalIntent(Context context, VerticalItem item) {
    Intent intent = new Intent(context, homeOf(item));
    intent.setAction(ACTION_EXPLORE_NAVIGATE);
    intent.putExtra(EXTRA_VERTICAL_ITEM, item);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  public static Intent createVerticalIntent(Context context, VerticalItem item) {
    return buildVerticalIntent(context, item);
  }

  public static Intent buildIntent(Context context, VerticalItem item) {
    return buildVerticalIntent(context, item);
  }

  public static void launchExplore(Context context, VerticalItem item) {
    start(context, buildVerticalIntent(context, item));
  }

  public static void launchExplore(Context context, VerticalItem item, TabCategory tab) {
    Intent intent = buildVerticalIntent(context, item);
    if (tab != null) {
      intent.putExtra(EXTRA_TAB_ID, tab.getTabId());
      // the vertical home activities read their tab from "p4_tab_id"
      intent.putExtra("p4_tab_id", tab.getTabId());
    }
    start(context, intent);
  }

  public static void launchExplore(Context context, VerticalItem item, String linkKey) {
    Intent intent = buildVerticalIntent(context, item);
    intent.putExtra(EXTRA_LINK_KEY, linkKey);
    start(context, intent);
  }

  // ---- app detail

  public static Intent buildAppDetailIntent(Context context, AppDetailPageParams params,
      Bundle extras) {
    Intent intent = new Intent(context, NewAppDetailActivity.class);
    intent.putExtra(EXTRA_PAGE_PARAMS, params);
    intent.putExtra("packageName", params.packageName);
    if (extras != null) {
      intent.putExtras(extras);
    }
    return intent;
  }

  public static void launchAppDetail(Context context, AppDetailPageParams params, Bundle extras) {
    start(context, buildAppDetailIntent(context, params, extras));
  }

  public static void launch(Context context, AppDetailPageParams params, Bundle extras) {
    launchAppDetail(context, params, extras);
  }

  // ---- my things

  public static Intent createIntent(Context context, MyThingItem item) {
    return NavigationHelper.buildMyThingIntent(context, item);
  }

  public static void launchMyThings(Context context, MyThingItem item) {
    start(context, createIntent(context, item));
  }
}
