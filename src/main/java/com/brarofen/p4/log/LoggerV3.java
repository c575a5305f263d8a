/*
 * Holds the logging entry points of the store's screens, plus static lookup tables that translate
 * the enums of the logv3 model (view actions, elements, content, consumption, resource, open and
 * trigger types) into the p4 model's enums, or into short string codes. The tables are filled once
 * when the class is initialized and are shared by every instance, while each instance owns its own
 * launch logger, toolkit and refer helper. Activity lifecycle calls pass through the onX and logX
 * methods to the LogManager singleton. Start and stop calls go to the LaunchLogger instead. The
 * nested builders gather optional packages by fluent setters, and attachPackage turns a
 * ContentLogBuilder into tags on a view.
 */
package com.brarofen.p4.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarofen.base.services.AlarmService;
import com.brarofen.log.toolkit.LaunchLogger;
import com.brarofen.log.toolkit.LogToolkit;
import com.brarofen.logv3.model.packages.AppStatusPackage;
import com.brarofen.logv3.model.packages.ApplicationStartEvent;
import com.brarofen.logv3.model.packages.ConsumptionEvent;
import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.FeedPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.logv3.model.packages.ResourcePackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.p4.log.model.consumption.ConsumptionPackage;
import com.brarofen.p4.log.model.packages.CardTypePackage;
import com.brarofen.p4.log.model.packages.ContentPackageV2;
import com.brarofen.p4.log.model.packages.ReferPackage;
import com.brarofen.p4.log.model.packages.ViewPackage;
import com.brarofen.p4.logv3.LaunchHelper;
import com.brarofen.p4.logv3.LoggerImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Declared final, so it cannot be subclassed. Per-instance state sits in the fields further down,
 * while the translation maps are static and identical for all instances.
 */
public final class LoggerV3 {

  /**
   * Created at its declaration rather than in the static block. Java runs static initializers in
   * textual order, so this field must stay above the block, or the puts into it would hit null.
   */
  private static Map<ViewLogPackage.Action, ViewPackage.Action> actionMap =
      new HashMap<ViewLogPackage.Action, ViewPackage.Action>();
  /**
   * Stays null until the static block assigns it. INPUT_BOX is the only key here whose target
   * constant has a different name: it maps to ViewPackage.Element.INPUT.
   */
  private static Map<ViewLogPackage.Element, ViewPackage.Element> elementMap;
  /**
   * Keyed by this class's own CardType. SUBSCRIBE_DIVERSION, SUBSCRIBE_PUBLISHER_CONTENT and
   * SETTINGS get no entry, so HashMap.get returns null for them.
   */
  private static Map<CardType, CardTypePackage.ContentType> cardTypeMap;
  /**
   * CardSubType.CATEGORY has no entry here, so a lookup for it yields null. The other six
   * constants map to the same-named CardTypePackage constants.
   */
  private static Map<CardSubType, CardTypePackage.CardSubType> cardSubTypeMap;
  /**
   * Maps each launch source to the lower-case form of its constant name. For example,
   * NOTIFICATION_PUSH becomes "notification_push" and FLOAT_WALKMAN becomes "float_walkman".
   */
  private static Map<LaunchSourcePackage.Source, String> launchSourceMap;
  /**
   * Unlike launchSourceMap, these codes are not derived from the constant names. NEW gives "root",
   * RESTART gives "background", and only RELOAD keeps its own name as "reload".
   */
  private static Map<ApplicationStartEvent.Reason, String> startReasonMap;
  /**
   * Translates content kinds for consumption logging. MUSIC_SONG collapses into the broader
   * ConsumptionPackage.ContentType.MUSIC; the other shown keys keep their names.
   */
  private static Map<ContentPackage.Type, ConsumptionPackage.ContentType> contentTypeMap;
  /**
   * Consumption event types map one to one onto same-named ConsumptionPackage types.
   */
  private static Map<ConsumptionEvent.Type, ConsumptionPackage.ConsumptionType> consumptionTypeMap;
  /**
   * Only SUCCESS and FAILED are entered, so any other Result value would look up as null.
   */
  private static Map<ConsumptionEvent.Result, ConsumptionPackage.Status> resultStatusMap;
  /**
   * Three resource origins, each mapped to the constant of the same name.
   */
  private static Map<ResourcePackage.Type, ConsumptionPackage.ResourceType> resourceTypeMap;
  private static Map<OpenTypePackage.OpenType, ConsumptionPackage.OpenType> openTypeMap;
  /**
   * Two types share the simple name AppStatusPackage. The imported logv3 one is the key, so the p4
   * one has to be written fully qualified.
   */
  private static Map<AppStatusPackage.Pattern, com.brarofen.p4.log.model.packages.AppStatusPackage.TriggerPattern> triggerPatternMap;

  static {
    // The static block runs once, at class initialization, and fills every table before any
    // instance or static member can read them.
    actionMap.put(ViewLogPackage.Action.REDIRECT, ViewPackage.Action.REDIRECT);
    actionMap.put(ViewLogPackage.Action.EXPAND, ViewPackage.Action.EXPAND);
    actionMap.put(ViewLogPackage.Action.SEARCH, ViewPackage.Action.SEARCH);
    actionMap.put(ViewLogPackage.Action.CLEAR_SEARCH_HISTORY, ViewPackage.Action.CLEAR_SEARCH_HISTORY);
    actionMap.put(ViewLogPackage.Action.POPUP, ViewPackage.Action.POPUP);
    actionMap.put(ViewLogPackage.Action.SUBSCRIBE, ViewPackage.Action.SUBSCRIBE);
    actionMap.put(ViewLogPackage.Action.UNSUBSCRIBE, ViewPackage.Action.UNSUBSCRIBE);
    actionMap.put(ViewLogPackage.Action.DOWNLOAD_ALL, ViewPackage.Action.DOWNLOAD_ALL);
    actionMap.put(ViewLogPackage.Action.UPGRADE_ALL, ViewPackage.Action.UPGRADE_ALL);
    actionMap.put(ViewLogPackage.Action.OPEN_URL, ViewPackage.Action.OPEN_URL);
    actionMap.put(ViewLogPackage.Action.PAUSE, ViewPackage.Action.PAUSE);
    actionMap.put(ViewLogPackage.Action.RESUME, ViewPackage.Action.RESUME);
    actionMap.put(ViewLogPackage.Action.REMOVE, ViewPackage.Action.REMOVE);
    actionMap.put(ViewLogPackage.Action.SET_WALLPAPER, ViewPackage.Action.SET_WALLPAPER);
    actionMap.put(ViewLogPackage.Action.RETRY, ViewPackage.Action.RETRY);
    actionMap.put(ViewLogPackage.Action.SHARE, ViewPackage.Action.SHARE);
    actionMap.put(ViewLogPackage.Action.RETRY, ViewPackage.Action.RETRY);
    actionMap.put(ViewLogPackage.Action.INFORMATION, ViewPackage.Action.INFORMATION);
    actionMap.put(ViewLogPackage.Action.ZOOM, ViewPackage.Action.ZOOM);
    actionMap.put(ViewLogPackage.Action.CLEAR, ViewPackage.Action.CLEAR);
    actionMap.put(ViewLogPackage.Action.FOCUS, ViewPackage.Action.FOCUS);
    actionMap.put(ViewLogPackage.Action.DRAG, ViewPackage.Action.DRAG);
    actionMap.put(ViewLogPackage.Action.SET, ViewPackage.Action.SET);
    actionMap.put(ViewLogPackage.Action.OPEN, ViewPackage.Action.OPEN);
    actionMap.put(ViewLogPackage.Action.DOWNLOAD, ViewPackage.Action.DOWNLOAD);
    actionMap.put(ViewLogPackage.Action.CLOSE, ViewPackage.Action.CLOSE);
    actionMap.put(ViewLogPackage.Action.SELECT, ViewPackage.Action.SELECT);
    actionMap.put(ViewLogPackage.Action.UNSELECT, ViewPackage.Action.UNSELECT);

    // Each remaining map is assigned a new HashMap just before its first put; reordering a put
    // above its assignment would throw a NullPointerException.
    elementMap = new HashMap<ViewLogPackage.Element, ViewPackage.Element>();
    elementMap.put(ViewLogPackage.Element.BUTTON, ViewPackage.Element.BUTTON);
    elementMap.put(ViewLogPackage.Element.TAB, ViewPackage.Element.TAB);
    elementMap.put(ViewLogPackage.Element.INPUT_BOX, ViewPackage.Element.INPUT);
    elementMap.put(ViewLogPackage.Element.TEXT_LINK, ViewPackage.Element.TEXT_LINK);
    elementMap.put(ViewLogPackage.Element.CARD, ViewPackage.Element.CARD);
    elementMap.put(ViewLogPackage.Element.SPINNER, ViewPackage.Element.SPINNER);
    elementMap.put(ViewLogPackage.Element.MENU_ITEM, ViewPackage.Element.MENU_ITEM);
    elementMap.put(ViewLogPackage.Element.LIST_ITEM, ViewPackage.Element.LIST_ITEM);
    elementMap.put(ViewLogPackage.Element.LABEL, ViewPackage.Element.LABEL);
    elementMap.put(ViewLogPackage.Element.PROGRESS, ViewPackage.Element.PROGRESS);
    elementMap.put(ViewLogPackage.Element.BACK, ViewPackage.Element.BACK);
    elementMap.put(ViewLogPackage.Element.HEADER, ViewPackage.Element.HEADER);
    elementMap.put(ViewLogPackage.Element.SUB_ACTION, ViewPackage.Element.SUB_ACTION);
    elementMap.put(ViewLogPackage.Element.POPUP_BUTTON, ViewPackage.Element.POPUP_BUTTON);
    elementMap.put(ViewLogPackage.Element.PAGE, ViewPackage.Element.PAGE);
    elementMap.put(ViewLogPackage.Element.ICON, ViewPackage.Element.ICON);
    elementMap.put(ViewLogPackage.Element.SLIDE, ViewPackage.Element.SLIDE);
    elementMap.put(ViewLogPackage.Element.PICTURE, ViewPackage.Element.PICTURE);
    elementMap.put(ViewLogPackage.Element.SUB_TAB, ViewPackage.Element.SUB_TAB);
    elementMap.put(ViewLogPackage.Element.FOOTER, ViewPackage.Element.FOOTER);
    elementMap.put(ViewLogPackage.Element.COVER, ViewPackage.Element.COVER);

    // Entries follow the CardType declaration order, skipping the three constants that have no
    // ContentType counterpart here.
    cardTypeMap = new HashMap<CardType, CardTypePackage.ContentType>();
    cardTypeMap.put(CardType.APP, CardTypePackage.ContentType.APP);
    cardTypeMap.put(CardType.GAME, CardTypePackage.ContentType.GAME);
    cardTypeMap.put(CardType.VIDEO, CardTypePackage.ContentType.VIDEO);
    cardTypeMap.put(CardType.EBOOK, CardTypePackage.ContentType.EBOOK);
    cardTypeMap.put(CardType.WALLPAPER, CardTypePackage.ContentType.WALLPAPER);
    cardTypeMap.put(CardType.BANNER, CardTypePackage.ContentType.BANNER);
    cardTypeMap.put(CardType.WEB, CardTypePackage.ContentType.WEB);
    cardTypeMap.put(CardType.DIVERSION, CardTypePackage.ContentType.DIVERSION);
    cardTypeMap.put(CardType.GUIDE, CardTypePackage.ContentType.GUIDE);
    cardTypeMap.put(CardType.LIST, CardTypePackage.ContentType.LIST);
    cardTypeMap.put(CardType.APP_UPDATE, CardTypePackage.ContentType.APP_UPDATE);
    cardTypeMap.put(CardType.SELF_UPDATE, CardTypePackage.ContentType.SELF_UPDATE);
    cardTypeMap.put(CardType.FREE_FLOW, CardTypePackage.ContentType.FREE_FLOW);
    cardTypeMap.put(CardType.CATEGORY, CardTypePackage.ContentType.CATEGORY);
    cardTypeMap.put(CardType.BACKUP, CardTypePackage.ContentType.BACKUP);
    cardTypeMap.put(CardType.PROFILE, CardTypePackage.ContentType.PROFILE);
    cardTypeMap.put(CardType.CLEAN, CardTypePackage.ContentType.CLEAN);
    cardTypeMap.put(CardType.IAS_CONTENT, CardTypePackage.ContentType.IAS_CONTENT);
    cardTypeMap.put(CardType.VIDEO_TICKET_SHARE, CardTypePackage.ContentType.VIDEO_TICKET_SHARE);
    cardTypeMap.put(CardType.SECTION, CardTypePackage.ContentType.SECTION);
    cardTypeMap.put(CardType.IAS_BANNER, CardTypePackage.ContentType.IAS_BANNER);
    cardTypeMap.put(CardType.PERSON, CardTypePackage.ContentType.PERSON);
    cardTypeMap.put(CardType.MUSIC, CardTypePackage.ContentType.MUSIC);
    cardTypeMap.put(CardType.MUSIC_ALBUM, CardTypePackage.ContentType.MUSIC_ALBUM);
    cardTypeMap.put(CardType.MUSIC_PLAYLIST, CardTypePackage.ContentType.MUSIC_PLAYLIST);
    cardTypeMap.put(CardType.MUSIC_RANKING, CardTypePackage.ContentType.MUSIC_RANKING);
    cardTypeMap.put(CardType.MUSIC_SONG, CardTypePackage.ContentType.MUSIC_SONG);
    cardTypeMap.put(CardType.MUSIC_SINGER, CardTypePackage.ContentType.MUSIC_SINGER);
    cardTypeMap.put(CardType.VIDEO_EPISODES, CardTypePackage.ContentType.VIDEO_EPISODES);
    cardTypeMap.put(CardType.SUBSCRIBE_ITEM, CardTypePackage.ContentType.SUBSCRIBE_ITEM);
    cardTypeMap.put(CardType.SUBSCRIBE_SUBSET, CardTypePackage.ContentType.SUBSCRIBE_SUBSET);
    cardTypeMap.put(CardType.SUBSCRIBE_HOT_PUBLISHER, CardTypePackage.ContentType.SUBSCRIBE_HOT_PUBLISHER);
    cardTypeMap.put(CardType.SUBSCRIBE_EXPLORE_ENTRANCE, CardTypePackage.ContentType.SUBSCRIBE_EXPLORE_ENTRANCE);
    cardTypeMap.put(CardType.SUBSCRIBE_TIMELINE_ENTRANCE, CardTypePackage.ContentType.SUBSCRIBE_TIMELINE_ENTRANCE);
    cardTypeMap.put(CardType.SEARCH_ERROR_CORRECTION, CardTypePackage.ContentType.SEARCH_ERROR_CORRECTION);
    cardTypeMap.put(CardType.SEARCH_RELATED_SEARCH, CardTypePackage.ContentType.SEARCH_RELATED_SEARCH);

    cardSubTypeMap = new HashMap<CardSubType, CardTypePackage.CardSubType>();
    cardSubTypeMap.put(CardSubType.COMMENTS, CardTypePackage.CardSubType.COMMENTS);
    cardSubTypeMap.put(CardSubType.IAS, CardTypePackage.CardSubType.IAS);
    cardSubTypeMap.put(CardSubType.NO_RESULT, CardTypePackage.CardSubType.NO_RESULT);
    cardSubTypeMap.put(CardSubType.CLEAN_RESULT, CardTypePackage.CardSubType.CLEAN_RESULT);
    cardSubTypeMap.put(CardSubType.CLEAN_GUIDE, CardTypePackage.CardSubType.CLEAN_GUIDE);
    cardSubTypeMap.put(CardSubType.ONEBOX, CardTypePackage.CardSubType.ONEBOX);

    // The string values are the wire codes for launch sources, so changing one changes what is
    // reported for that source.
    launchSourceMap = new HashMap<LaunchSourcePackage.Source, String>();
    launchSourceMap.put(LaunchSourcePackage.Source.UNKNOWN, "unknown");
    launchSourceMap.put(LaunchSourcePackage.Source.WELCOME, "welcome");
    launchSourceMap.put(LaunchSourcePackage.Source.SHORTCUT, "shortcut");
    launchSourceMap.put(LaunchSourcePackage.Source.WIDGET, "widget");
    launchSourceMap.put(LaunchSourcePackage.Source.MARKET, "market");
    launchSourceMap.put(LaunchSourcePackage.Source.START, "start");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_DOWNLOAD, "notification_download");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_SELF_UPGRADE, "notification_self_upgrade");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_XIBAIBAI, "notification_xibaibai");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_CLEAN, "notification_clean");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_PUSH, "notification_push");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_PUSH_APP, "notification_push_app");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_APP, "notification_app");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_VIDEO, "notification_video");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_EBOOK, "notification_ebook");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_WALLPAPER, "notification_wallpaper");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_FREE_TRAFFIC, "notification_free_traffic");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_SYNC, "notification_sync");
    launchSourceMap.put(LaunchSourcePackage.Source.NOTIFICATION_WALKMAN, "notification_walkman");
    launchSourceMap.put(LaunchSourcePackage.Source.FLOAT_WALKMAN, "float_walkman");
    launchSourceMap.put(LaunchSourcePackage.Source.RECEIVER_HEADSET_PLUG, "receiver_headset_plug");
    launchSourceMap.put(LaunchSourcePackage.Source.RECEIVER_BLUETOOTH_HEADSET_CONNECT, "receiver_bluetooth_headset_connect");

    startReasonMap = new HashMap<ApplicationStartEvent.Reason, String>();
    // A brand-new start is reported as "root", not "new", and a restart as "background"; a
    // consumer reading these codes must expect those strings.
    startReasonMap.put(ApplicationStartEvent.Reason.NEW, "root");
    startReasonMap.put(ApplicationStartEvent.Reason.RELOAD, "reload");
    startReasonMap.put(ApplicationStartEvent.Reason.RESTART, "background");

    contentTypeMap = new HashMap<ContentPackage.Type, ConsumptionPackage.ContentType>();
    contentTypeMap.put(ContentPackage.Type.APP, ConsumptionPackage.ContentType.APP);
    contentTypeMap.put(ContentPackage.Type.GAME, ConsumptionPackage.ContentType.GAME);
    contentTypeMap.put(ContentPackage.Type.VIDEO, ConsumptionPackage.ContentType.VIDEO);
    contentTypeMap.put(ContentPackage.Type.EBOOK, ConsumptionPackage.ContentType.EBOOK);
    contentTypeMap.put(ContentPackage.Type.WALLPAPER, ConsumptionPackage.ContentType.WALLPAPER);
    // The one mapping whose key and value names differ: a song is reported under the general music
    // type.
    contentTypeMap.put(ContentPackage.Type.MUSIC_SONG, ConsumptionPackage.ContentType.MUSIC);
    contentTypeMap.put(ContentPackage.Type.IAS, ConsumptionPackage.ContentType.IAS);

    consumptionTypeMap = new HashMap<ConsumptionEvent.Type, ConsumptionPackage.ConsumptionType>();
    consumptionTypeMap.put(ConsumptionEvent.Type.DOWNLOAD, ConsumptionPackage.ConsumptionType.DOWNLOAD);
    consumptionTypeMap.put(ConsumptionEvent.Type.ONLINE_PLAY, ConsumptionPackage.ConsumptionType.ONLINE_PLAY);
    consumptionTypeMap.put(ConsumptionEvent.Type.LOCAL_PLAY, ConsumptionPackage.ConsumptionType.LOCAL_PLAY);
    consumptionTypeMap.put(ConsumptionEvent.Type.READ, ConsumptionPackage.ConsumptionType.READ);
    consumptionTypeMap.put(ConsumptionEvent.Type.SET_AS_WALLPAPER, ConsumptionPackage.ConsumptionType.SET_AS_WALLPAPER);
    consumptionTypeMap.put(ConsumptionEvent.Type.OPEN, ConsumptionPackage.ConsumptionType.OPEN);
    consumptionTypeMap.put(ConsumptionEvent.Type.UPGRADE, ConsumptionPackage.ConsumptionType.UPGRADE);
    consumptionTypeMap.put(ConsumptionEvent.Type.INSTALL, ConsumptionPackage.ConsumptionType.INSTALL);
    consumptionTypeMap.put(ConsumptionEvent.Type.UNINSTALL, ConsumptionPackage.ConsumptionType.UNINSTALL);

    resultStatusMap = new HashMap<ConsumptionEvent.Result, ConsumptionPackage.Status>();
    resultStatusMap.put(ConsumptionEvent.Result.SUCCESS, ConsumptionPackage.Status.SUCCESS);
    resultStatusMap.put(ConsumptionEvent.Result.FAILED, ConsumptionPackage.Status.FAILED);

    resourceTypeMap = new HashMap<ResourcePackage.Type, ConsumptionPackage.ResourceType>();
    resourceTypeMap.put(ResourcePackage.Type.WDJ_HOSTED, ConsumptionPackage.ResourceType.WDJ_HOSTED);
    resourceTypeMap.put(ResourcePackage.Type.PARTNER_COMMON, ConsumptionPackage.ResourceType.PARTNER_COMMON);
    resourceTypeMap.put(ResourcePackage.Type.PARTNER_PRIVATE, ConsumptionPackage.ResourceType.PARTNER_PRIVATE);

    openTypeMap = new HashMap<OpenTypePackage.OpenType, ConsumptionPackage.OpenType>();
    openTypeMap.put(OpenTypePackage.OpenType.WDJ, ConsumptionPackage.OpenType.WDJ);
    openTypeMap.put(OpenTypePackage.OpenType.IAS_APP, ConsumptionPackage.OpenType.IAS_APP);
    openTypeMap.put(OpenTypePackage.OpenType.IAS_HTML5, ConsumptionPackage.OpenType.IAS_HTML5);
    openTypeMap.put(OpenTypePackage.OpenType.SYSTEM, ConsumptionPackage.OpenType.SYSTEM);

    // Both keys and values are trigger patterns, AUTO and MANUAL, carried over by name.
    triggerPatternMap = new HashMap<AppStatusPackage.Pattern, com.brarofen.p4.log.model.packages.AppStatusPackage.TriggerPattern>();
    triggerPatternMap.put(AppStatusPackage.Pattern.AUTO, com.brarofen.p4.log.model.packages.AppStatusPackage.TriggerPattern.AUTO);
    triggerPatternMap.put(AppStatusPackage.Pattern.MANUAL, com.brarofen.p4.log.model.packages.AppStatusPackage.TriggerPattern.MANUAL);
  }

  /**
   * A fluent holder for the parts of one consumption log. Each setter stores the reference it is
   * given, null included, and returns this same builder, so calls chain as new
   * LogEventBuilder().setEvent(e).setContent(c). Setting a field twice keeps the last value.
   */
  public static final class LogEventBuilder {

    private ContentPackage content;
    private ConsumptionEvent event;
    private OpenTypePackage openType;
    private ResourcePackage resource;
    private AppStatusPackage appStatus;
    private ContentPackageV2 contentV2;

    public LogEventBuilder setAppStatus(AppStatusPackage appStatus) {
      this.appStatus = appStatus;
      return this;
    }

    public LogEventBuilder setEvent(ConsumptionEvent event) {
      this.event = event;
      return this;
    }

    public LogEventBuilder setContent(ContentPackage content) {
      this.content = content;
      return this;
    }

    public LogEventBuilder setOpenType(OpenTypePackage openType) {
      this.openType = openType;
      return this;
    }

    public LogEventBuilder setResource(ResourcePackage resource) {
      this.resource = resource;
      return this;
    }

    public LogEventBuilder setContentV2(ContentPackageV2 contentV2) {
      this.contentV2 = contentV2;
      return this;
    }
  }

  /**
   * The same fluent pattern as LogEventBuilder, plus getters for content, resource and contentV2.
   * attachPackage reads the first two; the feed package has no getter.
   */
  public static final class ContentLogBuilder {

    private ContentPackage content;
    private FeedPackage feed;
    private ResourcePackage resource;
    private ContentPackageV2 contentV2;

    /**
     * Returns null until setContent has been called with a package.
     */
    public ContentPackage getContent() {
      return content;
    }

    public ContentLogBuilder setContent(ContentPackage content) {
      this.content = content;
      return this;
    }

    /**
     * Stores the feed package and returns this builder for chaining.
     */
    public ContentLogBuilder setFeed(FeedPackage feed) {
      this.feed = feed;
      return this;
    }

    public ContentLogBuilder setResource(ResourcePackage resource) {
      this.resource = resource;
      return this;
    }

    public ContentLogBuilder setContentV2(ContentPackageV2 contentV2) {
      this.contentV2 = contentV2;
      return this;
    }

    /**
     * Null unless setResource was called; attachPackage then skips the resource tag.
     */
    public ResourcePackage getResource() {
      return resource;
    }

    /**
     * Returns whatever setContentV2 stored, or null.
     */
    public ContentPackageV2 getContentV2() {
      return contentV2;
    }
  }

  /**
   * A smaller builder taking only the two content package versions. Its setters are named after
   * the package rather than prefixed with "set", and each returns this for chaining.
   */
  public static final class ContentPackageBuilder {

    private ContentPackage content;
    private ContentPackageV2 contentV2;

    public ContentPackageBuilder contentPackage(ContentPackage content) {
      this.content = content;
      return this;
    }

    public ContentPackageBuilder contentPackageV2(ContentPackageV2 contentV2) {
      this.contentV2 = contentV2;
      return this;
    }
  }

  /**
   * Card kinds used as the keys of cardTypeMap. Adding a constant here without a matching put
   * leaves its lookup null.
   */
  public static enum CardType {
    APP,
    GAME,
    VIDEO,
    EBOOK,
    WALLPAPER,
    BANNER,
    WEB,
    DIVERSION,
    GUIDE,
    LIST,
    APP_UPDATE,
    SELF_UPDATE,
    FREE_FLOW,
    CATEGORY,
    BACKUP,
    PROFILE,
    CLEAN,
    IAS_CONTENT,
    VIDEO_TICKET_SHARE,
    SECTION,
    IAS_BANNER,
    PERSON,
    MUSIC,
    MUSIC_ALBUM,
    MUSIC_PLAYLIST,
    MUSIC_RANKING,
    MUSIC_SONG,
    MUSIC_SINGER,
    VIDEO_EPISODES,
    SUBSCRIBE_ITEM,
    SUBSCRIBE_SUBSET,
    SUBSCRIBE_DIVERSION,
    SUBSCRIBE_HOT_PUBLISHER,
    SUBSCRIBE_EXPLORE_ENTRANCE,
    SUBSCRIBE_TIMELINE_ENTRANCE,
    SUBSCRIBE_PUBLISHER_CONTENT,
    SEARCH_ERROR_CORRECTION,
    SEARCH_RELATED_SEARCH,
    SETTINGS;
  }

  /**
   * Finer kinds of card, used as the keys of cardSubTypeMap.
   */
  public static enum CardSubType {
    COMMENTS,
    IAS,
    NO_RESULT,
    CLEAN_RESULT,
    CLEAN_GUIDE,
    ONEBOX,
    CATEGORY;
  }

  private int version = 3;
  /**
   * One helper per LoggerV3 instance. logRefer writes through it and getReferLogger hands out the
   * same object, so both paths reach one helper.
   */
  private LogHelper3 referLogger = new LogHelper3();
  private LoggerImpl logger = new LoggerImpl();

  /**
   * Built once with a new ToolkitListener; getToolkit returns this same instance on every call.
   */
  private final LogToolkit toolkit = new LogToolkit(new ToolkitListener());
  /**
   * Created with the tag "Launch" and a LaunchHelper. All of the start and stop methods below
   * forward to it.
   */
  private final LaunchLogger launchLogger = new LaunchLogger("Launch", new LaunchHelper());

  /**
   * Returns this instance without reading either argument, so the call can sit inside a chain.
   */
  public final LoggerV3 withCard(View view, CardType cardType) {
    return this;
  }

  public final LoggerV3 withContent(View view, ContentLogBuilder contentBuilder) {
    if (contentBuilder == null) {
      // The fallback builder is created but not used.
      new ContentLogBuilder();
    }
    return this;
  }

  /**
   * Run by the store's alarm every half hour: reports that the program is active.
   */
  private final AlarmService.ScheduleChecker scheduleChecker = new AlarmService.ScheduleChecker() {
    // Calls the callback only after logActive returns. If logActive throws, onCompleted is never
    // reached.
    @Override
    public void scheduleCheck(Context context, AlarmService.Callback callback) {
      LogManager.getLogger().logActive();
      callback.onCompleted();
    }
  };

  /**
   * Returns the same checker object each time; it is a final field created with this instance.
   */
  public final AlarmService.ScheduleChecker getScheduleChecker() {
    return scheduleChecker;
  }

  /**
   * Like withCard, for a view that is not a card of its own.
   */
  public final LoggerV3 withView(View view, CardType cardType) {
    return this;
  }

  /**
   * Like the other withContent overload, it returns this so that calls can chain.
   */
  public final LoggerV3 withContent(View view, ContentPackageBuilder contentBuilder) {
    return this;
  }

  /**
   * Puts the content and resource packages of the builder on the view, so that the clicks and
   * shows logged below it carry them.
   */
  public final void attachPackage(View view, ContentLogBuilder contentBuilder) {
    // This local named logger hides the LoggerImpl field of the same name. Inside this method,
    // logger is the LogManager singleton.
    LogManager logger = LogManager.getLogger();
    // contentBuilder itself must not be null, or this call throws. Each tag is set only when the
    // builder holds that package, and contentV2 is never attached.
    if (contentBuilder.getContent() != null) {
      logger.setContentPackageTag(view, contentBuilder.getContent());
    }
    if (contentBuilder.getResource() != null) {
      // The method name is spelled as LogManager declares it.
      logger.setResroucePackageTag(view, contentBuilder.getResource());
    }
  }

  /**
   * Gives callers the same LogHelper3 that logRefer uses.
   */
  public final LogHelper3 getReferLogger() {
    return referLogger;
  }

  /**
   * Three start overloads, each passing its arguments to the LaunchLogger.logStart overload with
   * the same parameters.
   */
  public final void startActivityLog(Activity activity) {
    launchLogger.logStart(activity);
  }

  public final void startActivityIntentLog(Activity activity, Intent intent) {
    launchLogger.logStart(activity, intent);
  }

  /**
   * Passes the bundle along with the intent, so the launch logger receives all three arguments.
   */
  public final void startActivityBundleLog(Activity activity, Intent intent, Bundle bundle) {
    launchLogger.logStart(activity, intent, bundle);
  }

  /**
   * Delegates straight to the per-instance refer helper.
   */
  public final void logRefer(ReferPackage referPackage) {
    referLogger.logRefer(referPackage);
  }

  public final LogToolkit getToolkit() {
    return toolkit;
  }

  /**
   * Stop has only two overloads, with and without the intent, and each forwards to
   * LaunchLogger.logStop.
   */
  public final void stopActivityLog(Activity activity) {
    launchLogger.logStop(activity);
  }

  public final void stopActivityIntentLog(Activity activity, Intent intent) {
    launchLogger.logStop(activity, intent);
  }

  /**
   * The store's activities report their lifecycle here; the view-tree logger tells their starts
   * apart from it.
   */
  public final void logCreate(Activity activity, Intent intent, Bundle savedInstanceState) {
    // Looks up the LogManager singleton on each call instead of keeping a reference, as do the
    // other lifecycle forwards below.
    LogManager.getLogger().activityOnCreate(activity, intent, savedInstanceState);
  }

  public final void logNewIntent(Activity activity, Intent intent) {
    // Reports a new intent delivered to an activity that already exists.
    LogManager.getLogger().activityOnNewIntent(activity, intent);
  }

  public final void logRestart(Activity activity, Intent intent) {
    // Forwards a restart, with its intent, to the LogManager singleton.
    LogManager.getLogger().activityOnRestart(activity, intent);
  }

  public final void logUserLeaveHint(Activity activity) {
    // The Android hook name is onUserLeaveHint, but LogManager's method is activityOnUserLeave.
    LogManager.getLogger().activityOnUserLeave(activity);
  }

  public final void logDestroy(Activity activity) {
    // Reports the activity's destruction to the LogManager singleton.
    LogManager.getLogger().activityOnDestroy(activity);
  }

  /**
   * Each onX method simply calls its logX twin, so either name produces exactly one report;
   * calling both for the same event would report it twice.
   */
  public final void onCreate(Activity activity, Intent intent, Bundle savedInstanceState) {
    logCreate(activity, intent, savedInstanceState);
  }

  /**
   * Same alias pattern: onNewIntent reaches LogManager through logNewIntent.
   */
  public final void onNewIntent(Activity activity, Intent intent) {
    logNewIntent(activity, intent);
  }

  /**
   * Aliases logRestart and carries the same intent along.
   */
  public final void onRestart(Activity activity, Intent intent) {
    logRestart(activity, intent);
  }

  /**
   * onUserLeave goes through logUserLeaveHint to LogManager.activityOnUserLeave.
   */
  public final void onUserLeave(Activity activity) {
    logUserLeaveHint(activity);
  }

  /**
   * The last alias; it reports the destruction through logDestroy.
   */
  public final void onDestroy(Activity activity) {
    logDestroy(activity);
  }

}
