/*
 * Supplies the text, icon, badges and actions that a card view shows for one app. Most getters
 * compute their value once from the info record or AppCardDataFactory, keep it in a field, and
 * return the kept value on later calls. A field still holding null counts as not yet computed, so
 * a source that returns null is asked again on the next call. The click action is built anew on
 * every call, and app type DOWNLOADED_RECOMMEND wraps it in DownloadedRecommendAction.
 */
package com.brarofen.p4.app.view.model;

import android.view.View;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.mvc.Action;
import com.brarofen.p4.app.action.AppCardClickAction;
import com.brarofen.p4.app.util.AppCardDataFactory;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.card.models.CardViewModelTagSource;

import java.util.List;

public class CardViewModelAppImpl implements CardViewModel, CardViewModelTagSource {

  protected final IAppLiteInfo appLiteInfo;
  protected final AppType appType;
  protected final TagType tagType;

  /**
   * Lazily filled caches; null means the value has not been computed yet.
   */
  private String icon;
  private String title;
  private CharSequence subTitle;
  private List<SubBadgeType> subBadges;
  private BadgeType badgeType;
  private String description;
  private String tag;
  private Action tagAction;

  public CardViewModelAppImpl(IAppLiteInfo appLiteInfo, AppType appType, TagType tagType) {
    this.appLiteInfo = appLiteInfo;
    this.appType = appType;
    this.tagType = tagType;
  }

  /**
   * Uses the editor comment first. For SEARCH cards with no comment it falls back to the tagline,
   * and otherwise to the app description. For example, a SEARCH card with no comment and tagline
   * "X" yields "X", while a NORMAL card with no comment skips the tagline and yields the
   * description. The first result is kept in the description field.
   */
  public String resolveDescription() {
    IAppLiteInfo appInfo = appLiteInfo;
    AppType type = appType;
    if (description == null) {
      String editorComment = appInfo.getAppLiteEditorComment();
      if (AppType.SEARCH == type && editorComment == null) {
        editorComment = appInfo.getTagline();
      }
      description =
          editorComment == null ? appInfo.getAppLiteDescription() : editorComment;
    }
    return description;
  }

  @Override
  public final String getGiftTitle() {
    return appLiteInfo.getAppLiteGiftTitle();
  }

  @Override
  public BadgeType getBadgeType() {
    return badgeType == null ? badgeType = AppCardDataFactory.getBadgeType(appLiteInfo) : badgeType;
  }

  @Override
  public String getBanner() {
    return null;
  }

  @Override
  public Action getCardAction(View rootView) {
    // The click action is not cached; each call builds it from the current root view's context.
    AppCardClickAction action = new AppCardClickAction(rootView.getContext(),
        appLiteInfo.getAppLitePackageName(), appLiteInfo.getAppLiteDetailParam(),
        appLiteInfo.isFreeTraffic(), appLiteInfo.getAppType());
    // Only DOWNLOADED_RECOMMEND wraps the click in an action that also receives this model and the
    // root view; every other type gets the plain click action.
    if (appType == AppType.DOWNLOADED_RECOMMEND) {
      return new DownloadedRecommendAction(this, action, rootView);
    }
    return action;
  }

  @Override
  public CharSequence getDescription() {
    return resolveDescription();
  }

  @Override
  public String getIcon() {
    return icon == null ? icon = appLiteInfo.getAppLiteIcon() : icon;
  }

  @Override
  public List<SubActionButton.ActionItem> getSubActions(View rootView) {
    return null;
  }

  @Override
  public List<SubBadgeType> getSubBadges() {
    return subBadges == null ? subBadges = AppCardDataFactory.getSubBadges(appLiteInfo, appType) : subBadges;
  }

  @Override
  public CharSequence getSubTitle() {
    return subTitle == null ? subTitle = AppCardDataFactory.getSubTitle(appLiteInfo, appType) : subTitle;
  }

  @Override
  public CharSequence getTag() {
    return tag == null ? tag = AppCardDataFactory.getTag(appLiteInfo, tagType) : tag;
  }

  @Override
  public Action getTagAction(View rootView) {
    // The tag action is built with the first caller's root view context and then reused, even if
    // later calls pass a different view.
    return tagAction == null ? tagAction = AppCardDataFactory.getTagAction(rootView.getContext(), appLiteInfo, tagType)
        : tagAction;
  }

  @Override
  public CharSequence getTitle() {
    return title == null ? title = appLiteInfo.getAppLiteTitle() : title;
  }

  /**
   * The app type chooses the description fallback, the subtitle and sub-badges, the click wrapping
   * and, in the card models, the log session id.
   */
  public enum AppType {
    //已安装最近推荐
    DOWNLOADED_RECOMMEND,
    //常见的应用
    NORMAL,
    //免流量应用
    FREE_TRAFFIC,
    //排行榜
    RANKING,
    //app精选界面
    CHOICE_MUST_HAVE,
    //应用详情页面的相关推荐
    DETAIL_RECOMMEND,
    //搜索结果页面
    SEARCH,
    //最新app的形式
    LATEST;
  }
}
