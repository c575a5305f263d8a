package com.brarofen.p4.log;

/**
 * Built-in module constants.
 */
public enum LogModule {

  /** Action bar module. */
  ACTION_BAR("action_bar"),

  /** Start page cover module. */
  START_PAGE_COVER("start_page_cover"),

  /** Tab module. */
  TAB("tab"),

  /** Tag module. */
  TAG("tag"),

  /** search module. */
  SEARCH("search"),

  /** Category module. */
  CATEGORY("category"),

  /** Sub category module. */
  SUB_CATEGORY("sub_category"),

  /** Sub category card module. */
  SUB_CATEGORY_CARD("sub_category.card"),

  /** Filter module. */
  FILTER("filter"),

  /** Detail module. */
  DETAIL("detail"),

  /** Detail module within a floating window. */
  POPUP_DETAIL("popup_detail"),

  /** Card module. */
  CARD("card"),

  /** Golden card module. */
  GOLDEN_CARD("golden_card"),

  /** History module. */
  HISTORY("history"),

  /** Search vane module. */
  SEARCH_VANE("search_vane"),

  /** Search history module. */
  SEARCH_HISTORY("search_history"),

  /** Search suggestion module. */
  SEARCH_SUGGESTION("search_suggestion"),

  /** Item module. */
  ITEM("item"),

  /** Banner module. */
  BANNER("banner"),

  /** Header module. */
  HEADER("header"),

  /** Popup window module. */
  POPUP("popup"),

  /** Popup recommendation module. */
  POPUP_RECOMMEND("popup_recommend"),

  /** Popup selection module. */
  POPUP_SELECT("popup_select"),

  /** Recommend module. */
  RECOMMEND("recommend"),

  /** Game extension module. */
  GAME_EXTENSION("game_extension"),

  /** My gift module. */
  MY_GIFT("my_gift"),

  /** Catalog module. */
  CATALOG("catalog"),

  /** ToolBar module. */
  TOOL_BAR("tool_bar"),

  /** CommentBar module. */
  COMMENT_BAR("comment_bar"),

  /** PlayTab module. */
  PLAY_TAB("play_tab"),

  /** DowndloadTab module. */
  DOWNLOAD_TAB("download_tab"),

  /** Control module. */
  CONTROL("control"),

  /** IAS module. */
  IAS("ias"),

  /** IAS_CARD module. */
  IAS_CARD("ias.card"),

  /** OneBox card module. */
  ONEBOX_CARD("onebox.card"),

  /** Dialog module. */
  DIALOG("dialog"),

  /** playlist module. */
  PLAYLIST("playlist"),

  /** Section module. */
  SECTION("section"),

  /* Item card module */
  ITEM_CARD("item_card"),

  /* Floating tips module */
  FLOATING_TIPS("floating_tips"),

  /* Related persons module */
  RELATED_PERSONS("related_persons"),

  /* Introduction and pictures modules */
  INTRODUCTION("introduction"),

  /**
   * Shares the comment above with INTRODUCTION.
   */
  PICTURES("pictures"),

  /* list */
  LIST("list"),

  /* subscribe */
  SUBSCRIBE("subscribe"),

  /* footer */
  FOOTER("footer"),
  /* Search controller module. */
  CONTROLLER("controller"),
  /* Search provider module. */
  PROVIDER("provider"),
  /* 搜索页游戏快捷键界面 */
  SEARCH_GAME_LAUNCHER("search_gamelauncher"),
  /* 搜索页应用快捷键界面 */
  SEARCH_APP_LAUNCHER("search_applauncher"),
  /* 搜索页常用功能界面 */
  SEARCH_COMMON_FUNCTION("commonfunction"),
  /* 搜索页常用应用界面 */
  SEARCH_COMMON_APP("commonapp"),

  /* Card IAS card module */
  CARD_IAS_CARD("card.ias.card");

  /** Module string */
  private String module;

  /**
   * Several values are dotted paths such as "ias.card" and "card.ias.card", so consumers must not
   * split module names on dots. The strings must stay unique and stable because they are what logs
   * record.
   */
  private LogModule(String module) {
    // The field is not final, but nothing shown reassigns it.
    this.module = module;
  }

  /** Get module name string from module constant. */
  public final String getModule() {
    // Returns the logged module string, which often differs from name(), as with
    // SEARCH_COMMON_FUNCTION giving "commonfunction".
    return this.module;
  }

}
