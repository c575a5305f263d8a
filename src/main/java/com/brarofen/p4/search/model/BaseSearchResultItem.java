/*
 * Models one card in a search result: type and style names as raw strings, a content holder with
 * one field per content kind, apps offered for in-app search, and attached sub-cards. The enums
 * turn those strings into typed values, giving a default or null for unknown text, and isValid
 * checks a card against a list of allowed types. SearchAppInfo is the app entry that
 * InAppSearchManager stores until its package is installed.
 */
package com.brarofen.p4.search.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.BannerInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.entities.ebook.EbookBaseInfo;
import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.view.model.AppCardModelImpl;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.model.Singer;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.person.model.PersonInfo;
import com.brarofen.p4.section.model.SectionNormalViewModel;
import com.brarofen.p4.wallpaper.model.Wallpaper;

import java.io.Serializable;
import java.util.List;

public class BaseSearchResultItem implements Serializable{
  public enum SearchCardStyle {
    NORMAL,
    MINI,
    RECOMMEND;

    /**
     * Matching is exact and case-sensitive; null or unknown values fall back to NORMAL, so callers
     * always get a style.
     */
    public static SearchCardStyle parseFrom(String value) {
      SearchCardStyle[] styles = SearchCardStyle.values();
      for (SearchCardStyle s : styles) {
        if (s.name().equals(value)) {
          return s;
        }
      }
      return NORMAL;
    }
  }

  public enum SearchCardType {
    APPS,
    VIDEOS,
    EBOOKS,
    WALLPAPERS,
    WEB,
    UNI,
    MUSIC,
    TICKET_SHARE,
    BANNER,
    PERSON,
    RESERVE,
    VIDEO_EPISODES,
    PERSON_PRODUCT,
    COMMUNITY,
    RELATED_RECOMMEND;

    /**
     * Leaves out VIDEO_EPISODES, PERSON_PRODUCT and COMMUNITY; the first two are listed as
     * attach-card types instead.
     */
    public static final SearchCardType[] VALID_CARD_TYPES = new SearchCardType[]{
        APPS, VIDEOS, EBOOKS, WALLPAPERS, WEB, UNI, MUSIC, TICKET_SHARE, BANNER, PERSON, RESERVE, RELATED_RECOMMEND
    };

    public static final SearchCardType[] ONEBOX_ATTACH_CARD_TYPES = new SearchCardType[]{
        VIDEO_EPISODES, PERSON_PRODUCT
    };

    /**
     * Unlike SearchCardStyle.parseFrom, returns null for unknown or null input, so callers must
     * check the result.
     */
    public static SearchCardType parseFrom(String value) {
      SearchCardType[] types = SearchCardType.values();
      for (SearchCardType type : types) {
        if (type.name().equals(value)) {
          return type;
        }
      }
      return null;
    }
  }

  public enum CouponType {
    COUPON_CODE;
  }

  /**
   * One field per content kind; isValid requires this holder to be present but does not check
   * which field is set.
   */
  public static class SearchResultContent implements Serializable {
    public AppLiteInfo appLiteInfo;
    public NetVideoInfo videoInfo;
    public EbookBaseInfo ebookInfo;
    public Wallpaper wallpaper;
    public BannerInfo bannerInfo;
    public WebSearchModel webSearchModel;
    public Song song;
    public Singer singer;
    public Album album;
    public Playlist playlist;
    public UniContentInfo uniContentInfo;
    public TicketShareInfo ticketShareInfo;
    public PersonInfo personInfo;
    public SectionNormalViewModel sectionNormalViewModel;
  }

  public static class Prompt implements BaseModel, Serializable {
    public String installTitle;
    public String installMsg;
    public String upgradeTitle;
    public String upgradeMsg;
  }

  public static class CornerMark implements Serializable {
    public String text;
    public String color;
  }

  public static class SearchAppInfo implements SearchItem, Serializable {
    public AppLiteInfo app;
    public String subTitle;
    public String html5;
    public String couponType;
    public IntentInfo intentInfo;
    public Prompt prompt;

    @Override
    public String getHtml5() {
      return html5;
    }

    @Override
    public String getSubTitle() {
      return subTitle;
    }

    @Override
    public IAppLiteInfo getAppLiteInfo() {
      return app;
    }

    @Override
    public IntentInfo getIntentInfo() {
      return intentInfo;
    }

    @Override
    public CouponType getCouponType() {
      // Null, and any name other than COUPON_CODE, give null because the valueOf exception is
      // swallowed.
      if (couponType == null) return null;
      CouponType type = null;
      try {
        type = CouponType.valueOf(couponType);
      } catch (IllegalArgumentException e) {}
      return type;
    }

    @Override
    public Prompt getPrompt() {
      return prompt;
    }

    @Override
    public AppCardModel getAppCardModel() {
      return new AppCardModelImpl(app, CardViewModelAppImpl.AppType.DOWNLOADED_RECOMMEND,
          CardViewModel.TagType.NONE);
    }

    @Override
    public String getPackage() {
      // Requires app to be set.
      return app.getPackageName();
    }
  }

  public String id;
  public String type;
  public String contentType;
  public String action;
  /**
   * Raw style name that SearchCardStyle.parseFrom maps to an enum.
   */
  public String cardStyle;
  public InAppSearchResult topContent;
  public CornerMark cornerMark;
  public boolean visible;
  public SearchResultContent content;
  public List<SearchAppInfo> apps;
  public List<BaseSearchResultItem> attach;

  /**
   * Valid only when content is present and the type string exactly equals the name of one given
   * type. Example: "WEB" passes VALID_CARD_TYPES, while "COMMUNITY" or "web" fails; a null list or
   * null content also fails.
   */
  public boolean isValid(SearchCardType[] validCardTypes) {
    if (content == null || validCardTypes == null) {
      return false;
    }

    for (SearchCardType type : validCardTypes) {
      if (type.name().equals(this.type)) {
        return true;
      }
    }
    return false;
  }
}
