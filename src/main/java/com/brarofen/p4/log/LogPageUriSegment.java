package com.brarofen.p4.log;

/**
 * Built-in page uri segment constants.
 */
public enum LogPageUriSegment {

  /** Unknown page. */
  UNKNOWN("unknown"),

  /** Explore page. */
  EXPLORE("explore"),

  /** My things page. */
  MY_THINGS("my_things"),

  /** Tool page. */
  TOOL("tool"),

  /** User profile center. */
  USER_CENTER("profile"),

  /** My preference. */
  PREFERENCE("preference"),

  /** Start page. */
  START_PAGE("startpage"),

  /** Subscribe page. */
  SUBSCRIBE_PAGE("subscribe_page"),

  /** Search page. */
  SEARCH("search"),

  /** Login page. */
  LOGIN("login"),

  /** Account management. */
  ACCOUNT("account"),

  /** Xibaibai. */
  XIBAIBAI("xibaibai"),

  /** Cloud Backup. */
  CLOUD_BACKUP("cloudbackup"),

  /** Setting. */
  SETTING("setting"),

  /** Feed back. */
  FEEDBACK("feedback"),

  /** Hot query page. */
  SEARCH_HOT_QUERY("search_hot_query"),

  /** Search result page. */
  SEARCH_RESULT("search_result"),

  /** Player page. */
  PLAYER("player"),

  /** Trash clean. */
  TRASH_CLEAN("trash_clean"),

  /** All apps and updates. */
  APP("app"),

  /** All games. */
  GAME("game"),

  /** All acg. */
  ACG("acg"),

  /** All online games. */
  ONLINE_GAME("online_game"),

  /** All videos. */
  VIDEO("video"),

  /** All books. */
  EBOOK("ebook"),

  /** All recyle. */
  RECYCLE("recycle"),

  /** All wallpaper. */
  WALLPAPER("wallpaper"),

  /** Download manager. */
  DOWNLOAD("download"),

  /** All musics. */
  MUSIC("music"),

  /** Ticket page. */
  TICKET("ticket"),

  /** Coupon page. */
  TICKET_COUPON("ticket_coupon"),

  /** Related page. */
  RELATED("related"),

  /** Free Data. */
  FREE_DATA("freedata"),

  /** Free Data(Launcher). */
  FREE_DATA_LAUNCHER("freedata_launcher"),

  /** Person wiki page. */
  PERSON("person"),

  /** Person wiki products page. */
  PERSON_PRODUCTS("person_products"),

  /** Anime. */
  ANIME("anime"),

  /** App tab empty tip. */
  APP_EMPTY_TIP("app_empty_tip"),

  /**
   * The USER_CENTER_* strings lack a "user_center" prefix and are meant to be joined after
   * USER_CENTER ("profile") with buildSegment, giving for example "profile/apps".
   */
  USER_CENTER_APPS("apps"),

  USER_CENTER_GAMES("games"),

  USER_CENTER_VIDEOS("videos"),

  USER_CENTER_COMMENTS("comments"),

  /**
   * The constant name is misspelled, but the string "favorites" is what gets logged.
   */
  USER_CENTER_FACORITES("favorites"),

  USER_CENTER_SAMEAPPS("same_apps"),

  USER_CENTER_SETTINGS("settings"),

  /**
   * Some strings collide in meaning with other values, such as "comments" here and in COMMENTS, so
   * a segment string alone does not identify the constant.
   */
  USER_CENTER_SUMMARY("summary"),

  /** Detail page. */
  DETAIL("detail"),

  /** Channel. */
  CHANNEL("channel"),

  /** Channel list. */
  CHANNEL_LIST("channel_list"),

  /** Category. */
  CATEGORY("category"),

  /** Sub category. */
  SUB_CATEGORY("sub_category"),

  /** Categories. */
  CATEGORIES("categories"),

  /** Top app list. */
  TOP("top"),

  /** Essential app list. */
  ESSENTIAL("essential"),

  /** Topic. */
  TOPIC("topic"),

  /** Choice. */
  CHOICE("choice"),

  /** Select. */
  SELECT("select"),

  /** Short videos. */
  SHORT_VIDEO("short_video"),

  /** Subscribe page. */
  SUBSCRIBE("subscribe"),

  /** Video play episodes list. */
  PLAY_EPISODES_LIST("play_episodes_list"),

  /** Video download episodes list. */
  DOWNLOAD_EPISODES_LIST("download_episodes_list"),

  /** Video play. */
  PLAY("play"),

  /** Videos detail type. */
  TYPE("TYPE"),

  /** VIDEO finish. */
  FINISH("finish"),

  /** Videos by tag. */
  TAG("tag"),

  /** Latest. */
  LATEST("latest"),

  /** Awards. */
  AWARD("award"),

  /** Guess you like. */
  GUESS("guess"),

  /** Play with your friends. */
  FRIEND("friend"),

  /** Same developer with the app. */
  SAME_DEVELOPER("same_developer"),

  /** Recommend. */
  RECOMMEND("recommend"),

  /** Free traffic. */
  FREE_TRAFFIC("free_traffic"),

  /** Hot ranking. */
  HOT("hot"),

  /** Official gift. */
  GIFT("gift"),

  /** Community. */
  COMMUNITY("community"),

  /** User homepage. */
  USER_HOMEPAGE("user_homepage"),

  /** Wap Broswer. */
  WAP("wap"),

  /** HTML5. */
  HTML5("html5"),

  /** Comments. */
  COMMENTS("comments"),

  /** Game extension page. */
  GAME_EXTENSION("game_extension"),

  /** Game ranking page. */
  GAME_RANKING("game_ranking"),

  /** Game launcher page. */
  GAME_LAUNCHER("game_launcher"),

  /** Ranking page. */
  RANKING("ranking"),

  /** Playlist. */
  PLAYLIST("playlist"),

  /** Singer. */
  SINGER("singer"),

  /** Album. */
  ALBUM("album"),

  /** Song. */
  SONG("song"),

  /** FM page. */
  FM("fm"),

  /** Play scene page. */
  PLAY_SCENE("playscene"),

  /** Dialog page. */
  DIALOG("dialog"),

  /** Predownload page. */
  PREDOWNLOAD("predownload"),

  /** Mix list. */
  MIX("mix"),

  /** Index. */
  INDEX("index"),

  /** Ignore. */
  IGNORE("ignore"),

  /** History. */
  HISTORY("history"),

  /** MUSIC trailer. */
  TRAILER("trailer"),

  /** MUSIC review. */
  REVIEW("review"),

  /** Special App list. */
  SPECIAL_APP_LIST("special_app_list"),

  /** App category list. */
  APP_CATEGORY_LIST("app_category_list"),

  /** App category detail. */
  APP_CATEGORY_DETAIL("app_category_detail"),

  /** APP update landing page. */
  APP_UPDATE_LANDING("app_update_landing"),

  /** App category index. */
  CATEGORY_INDEX("category_index"),

  /** App category grid. */
  CATEGORY_GRID("category_grid"),

  /** App category collection. */
  CATEGORY_COLLECT("category_collect"),

  /** App permission page. */
  APP_PERMISSION("app_permission"),

  /*
   * Clean result and fast clean
   */
  RESULT("result"), FAST_CLEAN("fast_clean"),

  /* 流量报告 */
  TRAFFIC_REPORT("traffic_report"),

  /** Popup window page. */
  POPUP("popup"),

  /** Group page. */
  GROUP("group"),

  /** Add Topic page. */
  ADD_TOPIC("add_topic"),

  /** Add Reply page. */
  ADD_REPLY("add_reply"),

  /** Reply page. */
  REPLY("reply"),

  /** Members Page. */
  MEMBERS("members"),

  /** Mine page in the group page. */
  MINE("mine"),

  /** Weekly ranking page. */
  WEEKLY_RANKING("weekly_ranking"),

  /** Total ranking page. */
  TOTAL_RANKING("total_ranking"),

  /** Followed topic in group mine. */
  FEED_TOPIC("feed_topic"),

  /** Published topic in group mine. */
  PUBLISHED_TOPIC("published_topic"),

  /** Added reply page in group mine. */
  REPLIED_TOPIC("replied_topic"),

  /** Feature page. */
  FEATURE("feature"),

  /** Community notification page. */
  COMMUNITY_NOTIFICATION("community_notification"),

  /** Community nominate page. */
  NOMINATE("nominate"),

  /** Community ballot page. */
  BALLOT("ballot"),

  /** Image picker page. */
  IMAGE_PICKER("image_picker"),

  /** Image picker folder list. */
  FOLDER("folder"),

  /** Image picker. */
  IMAGE("image"),

  /** Image picker camera. */
  CAMERA("camera"),

  /** Gift. */
  MY_GIFT("my_gift"),

  /** Item list. */
  ITEM_LIST("item_list"),

  /**
   * 订阅
   */
  LIST("list"),
  /**
   * These subscription constants carry no doc comments; where a constant name and its string
   * differ, as with SUBSCRIBE_GUIDE giving "subset_guide", the string is what is logged.
   */
  TOPIC_LIST("topic_list"),
  CATEGORY_LIST("category_list"),
  RECOMMEND_LIST("recommend_list"),
  RANKING_LIST("ranking_list"),
  SUBSCRIBE_SUBSCRIPTION_SUBSCRIBED("subscription_subscribed"),
  SUBSCRIBE_SUBSCRIPTION_EXPLORER("subscription_explorer"),
  SUBSCRIBE_SUBSCRIPTION_CATEGORY("subscription_category"),
  SUBSCRIBE_PUBLISHER_PROFILE("publisher_profile"),
  SUBSCRIBE_TIMELINE("subscribe_timeline"),
  SUBSCRIBE_SUBSET_PROFILE("subset_profile"),
  SUBSCRIBE_RECOMMENDATION_TOPIC("subscribe_recommendation_topic"),
  SUBSCRIBE_GUIDE("subset_guide"),
  SUBSCRIBE_PROMPT("subset_prompt"),
  SUBSCRIBE_RANKING("subset_ranking"),

  /* 多媒体_mediaplayer */
  MULTIMEDIA("multimedia"),

  /**
   * The final constant ends with a semicolon; new values must go before it.
   */
  O2O("o2o");

  /** Page uri segment string. */
  private String segment;

  /**
   * Constructor, using page uri segment string as param.
   */
  private LogPageUriSegment(String segment) {
    // Segment strings are joined with '/' by buildSegment, so they must not contain '/' themselves
    // or the path depth becomes ambiguous.
    this.segment = segment;
  }

  /**
   * Get page uri segment string from segment constant.
   */
  public final String getSegment() {
    // TYPE returns uppercase "TYPE", unlike the other lowercase segments, so matching on these
    // strings should be case-sensitive.
    return this.segment;
  }

  /**
   * Return segment string built with arguments list, joined by '/', skipping nulls.
   */
  public static String buildSegment(LogPageUriSegment... args) {
    // A null or empty argument array yields an empty string, never null.
    if (args == null || args.length == 0) {
      return "";
    }

    StringBuilder segmentSBuilder = new StringBuilder();
    for (LogPageUriSegment arg : args) {
      // Null entries are dropped without leaving an empty path part, so (EXPLORE, null, APP) gives
      // "explore/app", not "explore//app".
      if (arg == null) {
        continue;
      }

      // The separator goes only between parts and only once something has been written. A leading
      // null therefore adds no leading '/', and an all-null array gives "".
      if (segmentSBuilder.length() > 0) {
        segmentSBuilder.append('/');
      }
      // There is no de-duplication, so (APP, APP) gives "app/app".
      segmentSBuilder.append(arg.getSegment());
    }

    return segmentSBuilder.toString();
  }
}
