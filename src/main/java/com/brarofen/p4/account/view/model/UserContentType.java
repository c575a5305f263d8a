/*
 * Enumerates the kinds of user content lists in the account center and acts as the factory for
 * each list's parts: the controller, the data loader for a given user id, the card view, the title
 * string, the options menu and the log page segment. Each instance method switches on the
 * constant, so a screen holding one constant can build a matching controller, loader and row views
 * from it. The OTHER_HISTORY_ constants reuse the fetchers, views and titles of their unprefixed
 * pairs but can differ in menu, log segment and the is*ContentType groupings.
 */
package com.brarofen.p4.account.view.model;

import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.account.http.fetcher.BaseUserContentFetcher;
import com.brarofen.p4.account.http.fetcher.CommentAppsFetcher;
import com.brarofen.p4.account.http.fetcher.CommentGamesFetcher;
import com.brarofen.p4.account.http.fetcher.CommonAppFetcher;
import com.brarofen.p4.account.http.fetcher.FavoriteAppsFetcher;
import com.brarofen.p4.account.http.fetcher.FavoriteGamesFetcher;
import com.brarofen.p4.account.http.fetcher.HistoryAppsFetcher;
import com.brarofen.p4.account.http.fetcher.HistoryGamesFetcher;
import com.brarofen.p4.account.http.fetcher.HistoryVideosFetcher;
import com.brarofen.p4.account.http.fetcher.MainPageAppsFetcher;
import com.brarofen.p4.account.http.fetcher.NotInstalledAppsFetcher;
import com.brarofen.p4.account.http.fetcher.NotInstalledGamesFetcher;
import com.brarofen.p4.account.http.fetcher.OtherMainPageAppsFetcher;
import com.brarofen.p4.account.view.controller.AppListController;
import com.brarofen.p4.account.view.controller.UserContentController;
import com.brarofen.p4.account.view.controller.VideoListController;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.wan.card.views.UserContentAppCardView;

public enum UserContentType
{
  MAIN_PAGE_APPS,

  OTHER_MAIN_PAGE_APPS,

  HISTORY_APPS,

  NOT_INSTALLED_APPS,

  HISTORY_GAMES,

  NOT_INSTALLED_GAMES,

  HISTORY_VIDEOS,

  COMMENT_APPS,

  COMMENT_GAMES,

  FAVORITE_APPS,

  FAVORITE_GAMES,

  COMMON_APP,

  OTHER_HISTORY_APPS,

  OTHER_HISTORY_GAMES,

  OTHER_HISTORY_VIDEOS;

  /**
   * True only for the four app lists: comment, favorite, not-installed and history.
   * MAIN_PAGE_APPS, OTHER_HISTORY_APPS and COMMON_APP are left out, and a null argument gives
   * false.
   */
  public static boolean isAppContentType(UserContentType userContentType)
  {
    return userContentType == COMMENT_APPS || userContentType == FAVORITE_APPS
        || userContentType == NOT_INSTALLED_APPS || userContentType == HISTORY_APPS;
  }

  /**
   * True only for the four game lists: comment, favorite, not-installed and history.
   * OTHER_HISTORY_GAMES is left out, and null gives false.
   */
  public static boolean isGameContentType(UserContentType userContentType)
  {
    return userContentType == COMMENT_GAMES || userContentType == FAVORITE_GAMES
        || userContentType == NOT_INSTALLED_GAMES || userContentType == HISTORY_GAMES;
  }

  /**
   * Unlike the app and game checks, this one also counts the OTHER_ variant.
   */
  public static boolean isVideoContentType(UserContentType userContentType)
  {
    return userContentType == HISTORY_VIDEOS || userContentType == OTHER_HISTORY_VIDEOS;
  }

  /**
   * Both video lists get a VideoListController. Every other constant, including the main-page ones
   * named explicitly, gets an AppListController, and each controller receives this constant.
   */
  public final UserContentController newController()
  {
    switch (this)
    {
      case MAIN_PAGE_APPS:
      case OTHER_MAIN_PAGE_APPS:
        return new AppListController(this);
      case HISTORY_VIDEOS:
      case OTHER_HISTORY_VIDEOS:
        return new VideoListController(this);
      default:
        return new AppListController(this);
    }
  }

  /**
   * Builds the loader that fetches this list for targetUserId and hands the constant itself to the
   * fetcher as well.
   */
  public final DataLoader<UserContentModel> newFetcher(String targetUserId)
  {
    // Every constant has a case below, so this null is returned only for a constant added later
    // without a case.
    BaseUserContentFetcher fetcher = null;
    switch (this)
    {
      case COMMENT_GAMES:
        fetcher = new CommentGamesFetcher(targetUserId, this);
        break;
      case FAVORITE_APPS:
        fetcher = new FavoriteAppsFetcher(targetUserId, this);
        break;
      case FAVORITE_GAMES:
        fetcher = new FavoriteGamesFetcher(targetUserId, this);
        break;
      case NOT_INSTALLED_APPS:
        fetcher = new NotInstalledAppsFetcher(targetUserId, this);
        break;
      case NOT_INSTALLED_GAMES:
        fetcher = new NotInstalledGamesFetcher(targetUserId, this);
        break;
      case COMMENT_APPS:
        fetcher = new CommentAppsFetcher(targetUserId, this);
        break;
      case HISTORY_GAMES:
        fetcher = new HistoryGamesFetcher(targetUserId, this);
        break;
      case HISTORY_APPS:
        fetcher = new HistoryAppsFetcher(targetUserId, this);
        break;
      case HISTORY_VIDEOS:
        fetcher = new HistoryVideosFetcher(targetUserId, this);
        break;
      case MAIN_PAGE_APPS:
        fetcher = new MainPageAppsFetcher(targetUserId, this);
        break;
      case OTHER_MAIN_PAGE_APPS:
        fetcher = new OtherMainPageAppsFetcher(targetUserId, this);
        break;
      case COMMON_APP:
        fetcher = new CommonAppFetcher(targetUserId, this);
        break;
      // The OTHER_HISTORY_ constants reuse the plain history fetcher classes; the constant passed
      // in is what sets them apart.
      case OTHER_HISTORY_GAMES:
        fetcher = new HistoryGamesFetcher(targetUserId, this);
        break;
      case OTHER_HISTORY_APPS:
        fetcher = new HistoryAppsFetcher(targetUserId, this);
        break;
      case OTHER_HISTORY_VIDEOS:
        fetcher = new HistoryVideosFetcher(targetUserId, this);
        break;
    }

    return fetcher;
  }

  /**
   * Picks the card layout to inflate into viewGroup, with the same split as newController: the two
   * video lists get a cover card with a sub-action, and every other constant gets the app card.
   */
  public final BaseView newView(ViewGroup viewGroup)
  {
    ContentCardView contentCardView;
    switch (this)
    {
      case MAIN_PAGE_APPS:
      case OTHER_MAIN_PAGE_APPS:
        contentCardView = UserContentAppCardView.inflate(viewGroup);
        break;
      case HISTORY_VIDEOS:
      case OTHER_HISTORY_VIDEOS:
        contentCardView = ContentCardView.inflateCoverWithSubaction(viewGroup);
        break;
      default:
        contentCardView = UserContentAppCardView.inflate(viewGroup);
        break;
    }
    return contentCardView;
  }

  /**
   * Each OTHER_HISTORY_ constant shares its pair's title, and the two not-installed lists share
   * one title. MAIN_PAGE_APPS, OTHER_MAIN_PAGE_APPS and COMMON_APP fall to the default.
   */
  public final int getTitleResId()
  {
    int title;
    switch (this)
    {
      case HISTORY_APPS:
      case OTHER_HISTORY_APPS:
        title = R.string.account_installed_app;
        break;
      case HISTORY_GAMES:
      case OTHER_HISTORY_GAMES:
        title = R.string.account_installed_game;
        break;
      case HISTORY_VIDEOS:
      case OTHER_HISTORY_VIDEOS:
        title = R.string.account_watched_video;
        break;
      case NOT_INSTALLED_APPS:
      case NOT_INSTALLED_GAMES:
        title = R.string.account_history_not_installed;
        break;
      case COMMENT_APPS:
        title = R.string.account_commented_app;
        break;
      case COMMENT_GAMES:
        title = R.string.account_commented_game;
        break;
      case FAVORITE_APPS:
        title = R.string.account_favor_app;
        break;
      case FAVORITE_GAMES:
        title = R.string.account_favor_game;
       break;
      default:
        title = R.string.account_my_history;
        break;
    }
    return title;
  }

  /**
   * Only the eight app and game lists without the OTHER_ prefix get the history menu. The rest
   * return 0, which is never a valid Android resource id, so callers have to treat 0 as meaning no
   * menu.
   */
  public final int getOptionMenu()
  {
    int menuRes;
    switch (this)
    {
      case HISTORY_GAMES:
      case HISTORY_APPS:
      case NOT_INSTALLED_GAMES:
      case NOT_INSTALLED_APPS:
      case COMMENT_APPS:
      case COMMENT_GAMES:
      case FAVORITE_APPS:
      case FAVORITE_GAMES:
        menuRes = R.menu.menu_my_history_app;
        break;
      default:
        menuRes = 0;
        break;
    }
    return menuRes;
  }

  /**
   * Comment lists and favorite lists each map app and game to a single segment. The OTHER_,
   * not-installed, main-page and common lists all log as UNKNOWN.
   */
  public final LogPageUriSegment getLogPageUriSegment()
  {
    LogPageUriSegment segment;
    switch (this)
    {
      case HISTORY_APPS:
        segment = LogPageUriSegment.USER_CENTER_APPS;
        break;
      case HISTORY_GAMES:
        segment = LogPageUriSegment.USER_CENTER_GAMES;
        break;
      case HISTORY_VIDEOS:
        segment = LogPageUriSegment.USER_CENTER_VIDEOS;
        break;
      case COMMENT_APPS:
      case COMMENT_GAMES:
        segment = LogPageUriSegment.USER_CENTER_COMMENTS;
        break;
      case FAVORITE_APPS:
      case FAVORITE_GAMES:
        segment = LogPageUriSegment.USER_CENTER_FACORITES;
        break;
      default:
        segment = LogPageUriSegment.UNKNOWN;
        break;
    }
    return segment;
  }
}
