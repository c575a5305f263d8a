/*
 * Defines the fixed set of explore verticals, each tied to a lowercase tab id string and to a
 * group of Android resource ids for its theme styles, colors, icons, title and view id. Each
 * constant supplies those ids through its own overrides of the abstract getters, so a new constant
 * must implement all nine. The static builders assemble fresh ordered lists for the cover screen
 * and the action bar: HOME on the action bar is gated by OemSearchPolicy, and both lists are
 * extended at run time by OnlineVerticalsController. The two lookup methods map a view id or a tab
 * id back to a constant, returning null when nothing matches.
 */
package com.brarofen.p4;

import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.oem.OemSearchPolicy;
import com.brarofen.p4.oem.OnlineVerticalsController;

import java.util.ArrayList;
import java.util.List;

public enum VerticalItem implements TabCategory {
  /**
   * HOME returns 0 from getCoverIconRes, the Android value meaning no resource, and
   * getCoverVerticalItems never adds it, so it reaches a built list only through
   * getActionBarVerticalItems.
   */
  HOME("home") {
    public int getActionBarBgRes() {
      return R.drawable.bg_explore_actionbar_home;
    }
    public int getColorRes() {
      return R.color.explore_home_color_normal;
    }
    public int getDefaultThemeId() {
      return R.style.P4_Theme_Default_Home;
    }
    public int getOverlayThemeId() {
      return R.style.P4_Theme_Overlay_Home;
    }
    public int getStateColorRes() {
      return R.color.color_explore_home;
    }
    public int getVerticalId() {
      return R.id.vertical_home;
    }
    public int getActionBarIconRes() {
      return R.drawable.ic_explore_home;
    }
    public int getCoverIconRes() {
      return 0;
    }
    public int getTitleRes() {
      return R.string.vertical_title_home;
    }
  },
  /**
   * APP, GAME and ONLINE_GAME reuse HOME's color, state color and both theme styles, and differ
   * from it only in view id, background, icons and title.
   */
  APP("app") {
    public int getActionBarBgRes() {
      return R.drawable.bg_explore_actionbar_app;
    }
    public int getColorRes() {
      return R.color.explore_home_color_normal;
    }
    public int getDefaultThemeId() {
      return R.style.P4_Theme_Default_Home;
    }
    public int getOverlayThemeId() {
      return R.style.P4_Theme_Overlay_Home;
    }
    public int getStateColorRes() {
      return R.color.color_explore_home;
    }
    public int getVerticalId() {
      return R.id.vertical_app;
    }
    public int getActionBarIconRes() {
      return R.drawable.ic_explore_app;
    }
    public int getCoverIconRes() {
      return R.drawable.ic_explore_cover_app;
    }
    public int getTitleRes() {
      return R.string.vertical_title_app;
    }
  },
  GAME("game") {
    public int getActionBarBgRes() {
      return R.drawable.bg_explore_actionbar_game;
    }
    public int getColorRes() {
      return R.color.explore_home_color_normal;
    }
    public int getDefaultThemeId() {
      return R.style.P4_Theme_Default_Home;
    }
    public int getOverlayThemeId() {
      return R.style.P4_Theme_Overlay_Home;
    }
    public int getStateColorRes() {
      return R.color.color_explore_home;
    }
    public int getVerticalId() {
      return R.id.vertical_game;
    }
    public int getActionBarIconRes() {
      return R.drawable.ic_explore_game;
    }
    public int getCoverIconRes() {
      return R.drawable.ic_explore_cover_game;
    }
    public int getTitleRes() {
      return R.string.vertical_title_game;
    }
  },
  VIDEO("video") {
    public int getActionBarBgRes() {
      return R.drawable.bg_explore_actionbar_video;
    }
    public int getColorRes() {
      return R.color.explore_video_color_normal;
    }
    public int getDefaultThemeId() {
      return R.style.P4_Theme_Default_Video;
    }
    public int getOverlayThemeId() {
      return R.style.P4_Theme_Overlay_Video;
    }
    public int getStateColorRes() {
      return R.color.color_explore_video;
    }
    public int getVerticalId() {
      return R.id.vertical_video;
    }
    public int getActionBarIconRes() {
      return R.drawable.ic_explore_video;
    }
    public int getCoverIconRes() {
      return R.drawable.ic_explore_cover_video;
    }
    public int getTitleRes() {
      return R.string.vertical_title_video;
    }
  },
  /**
   * ANIME shares VIDEO's action bar background and uses one drawable for both its action bar and
   * cover icons. Neither list builder adds ANIME or THEME by name, so they appear in those lists
   * only if OnlineVerticalsController returns them; otherwise they are reached through the lookup
   * methods or by direct reference.
   */
  ANIME("anime") {
    public int getActionBarBgRes() {
      return R.drawable.bg_explore_actionbar_video;
    }
    public int getColorRes() {
      return R.color.explore_anime_color_normal;
    }
    public int getDefaultThemeId() {
      return R.style.P4_Theme_Default_Anime;
    }
    public int getOverlayThemeId() {
      return R.style.P4_Theme_Overlay_Anime;
    }
    public int getStateColorRes() {
      return R.color.color_explore_video_anime;
    }
    public int getVerticalId() {
      return R.id.vertical_anime;
    }
    public int getActionBarIconRes() {
      return R.drawable.ic_explore_video_anime_normal;
    }
    public int getCoverIconRes() {
      return R.drawable.ic_explore_video_anime_normal;
    }
    public int getTitleRes() {
      return R.string.vertical_title_anime;
    }
  },
  MUSIC("music") {
    public int getActionBarBgRes() {
      return R.drawable.bg_explore_actionbar_music;
    }
    public int getColorRes() {
      return R.color.explore_music_color_normal;
    }
    public int getDefaultThemeId() {
      return R.style.P4_Theme_Default_Music;
    }
    public int getOverlayThemeId() {
      return R.style.P4_Theme_Overlay_Music;
    }
    public int getStateColorRes() {
      return R.color.color_explore_music;
    }
    public int getVerticalId() {
      return R.id.vertical_music;
    }
    public int getActionBarIconRes() {
      return R.drawable.ic_explore_music;
    }
    public int getCoverIconRes() {
      return R.drawable.ic_explore_cover_music;
    }
    public int getTitleRes() {
      return R.string.vertical_title_music;
    }
  },
  EBOOK("ebook") {
    public int getActionBarBgRes() {
      return R.drawable.bg_explore_actionbar_book;
    }
    public int getColorRes() {
      return R.color.explore_book_color_normal;
    }
    public int getDefaultThemeId() {
      return R.style.P4_Theme_Default_Book;
    }
    public int getOverlayThemeId() {
      return R.style.P4_Theme_Overlay_Book;
    }
    public int getStateColorRes() {
      return R.color.color_explore_book;
    }
    public int getVerticalId() {
      return R.id.vertical_book;
    }
    public int getActionBarIconRes() {
      return R.drawable.ic_explore_book;
    }
    public int getCoverIconRes() {
      return R.drawable.ic_explore_cover_book;
    }
    public int getTitleRes() {
      return R.string.vertical_title_ebook;
    }
  },
  WALLPAPER("wallpaper") {
    public int getActionBarBgRes() {
      return R.drawable.bg_explore_actionbar_wallpaper;
    }
    public int getColorRes() {
      return R.color.explore_wallpaper_color_normal;
    }
    public int getDefaultThemeId() {
      return R.style.P4_Theme_Default_Wallpaper;
    }
    public int getOverlayThemeId() {
      return R.style.P4_Theme_Overlay_Wallpaper;
    }
    public int getStateColorRes() {
      return R.color.color_explore_wallpaper;
    }
    public int getVerticalId() {
      return R.id.vertical_wallpaper;
    }
    public int getActionBarIconRes() {
      return R.drawable.ic_explore_wallpaper;
    }
    public int getCoverIconRes() {
      return R.drawable.ic_explore_cover_wallpaper;
    }
    public int getTitleRes() {
      return R.string.vertical_title_wallpaper;
    }
  },
  ONLINE_GAME("online_game") {
    public int getActionBarBgRes() {
      return R.drawable.bg_explore_actionbar_online_game;
    }
    public int getColorRes() {
      return R.color.explore_home_color_normal;
    }
    public int getDefaultThemeId() {
      return R.style.P4_Theme_Default_Home;
    }
    public int getOverlayThemeId() {
      return R.style.P4_Theme_Overlay_Home;
    }
    public int getStateColorRes() {
      return R.color.color_explore_home;
    }
    public int getVerticalId() {
      return R.id.vertical_online_game;
    }
    public int getActionBarIconRes() {
      return R.drawable.ic_explore_online_game;
    }
    public int getCoverIconRes() {
      return R.drawable.ic_explore_cover_onlinegame;
    }
    public int getTitleRes() {
      return R.string.vertical_title_online_game;
    }
  },
  THEME("theme") {
    public int getActionBarBgRes() {
      return R.drawable.bg_explore_actionbar_theme;
    }
    public int getColorRes() {
      return R.color.explore_theme_color_normal;
    }
    public int getDefaultThemeId() {
      return R.style.P4_Theme_Default_Theme;
    }
    public int getOverlayThemeId() {
      return R.style.P4_Theme_Overlay_Theme;
    }
    public int getStateColorRes() {
      return R.color.color_explore_theme;
    }
    public int getVerticalId() {
      return R.id.vertical_theme;
    }
    public int getActionBarIconRes() {
      return R.drawable.ic_explore_theme;
    }
    public int getCoverIconRes() {
      return R.drawable.ic_explore_theme_pressed;
    }
    public int getTitleRes() {
      return R.string.vertical_title_theme;
    }
  },
  TOOLS("tools") {
    public int getActionBarBgRes() {
      return R.drawable.bg_explore_actionbar_tools;
    }
    public int getColorRes() {
      return R.color.explore_tools_color_normal;
    }
    public int getDefaultThemeId() {
      return R.style.P4_Theme_Default_Tools;
    }
    public int getOverlayThemeId() {
      return R.style.P4_Theme_Overlay_Tools;
    }
    public int getStateColorRes() {
      return R.color.color_explore_tools;
    }
    public int getVerticalId() {
      return R.id.vertical_tools;
    }
    public int getActionBarIconRes() {
      return R.drawable.ic_explore_tools;
    }
    public int getCoverIconRes() {
      return R.drawable.ic_explore_cover_tools;
    }
    public int getTitleRes() {
      return R.string.vertical_title_tools;
    }
  },
  /**
   * COMMUNITY's title comes from R.string.community rather than from a vertical_title_ string like
   * the other constants.
   */
  COMMUNITY("community") {
    public int getActionBarBgRes() {
      return R.drawable.bg_explore_actionbar_community;
    }
    public int getColorRes() {
      return R.color.explore_community_color_normal;
    }
    public int getDefaultThemeId() {
      return R.style.P4_Theme_Overlay_Community;
    }
    public int getOverlayThemeId() {
      return R.style.P4_Theme_Overlay_Community;
    }
    public int getStateColorRes() {
      return R.color.color_explore_community;
    }
    public int getVerticalId() {
      return R.id.vertical_community;
    }
    public int getActionBarIconRes() {
      return R.drawable.ic_explore_community;
    }
    public int getCoverIconRes() {
      return R.drawable.ic_explore_cover_community;
    }
    public int getTitleRes() {
      return R.string.community;
    }
  };

  /**
   * Lowercase key that getVerticalItemByTabId matches case-sensitively; it is assigned only in the
   * constructor, from the literal in each constant's declaration.
   */
  private String tabId;

  /**
   * Runs once per constant when the enum class is initialised; Java enum constructors can only be
   * called by the constant declarations above.
   */
  private VerticalItem(String tabId) {
    this.tabId = tabId;
  }

  /**
   * Returns the lowercase key, e.g. "online_game" for ONLINE_GAME, which differs from name()
   * ("ONLINE_GAME") used by the private add helper.
   */
  public String getTabId() {
    return this.tabId;
  }

  /**
   * Every getter declared abstract below returns an Android resource id and is overridden by each
   * constant; a constant missing any of these overrides would not compile.
   */
  public abstract int getDefaultThemeId();

  public abstract int getOverlayThemeId();

  public abstract int getVerticalId();

  public abstract int getTitleRes();

  public abstract int getActionBarIconRes();

  public abstract int getCoverIconRes();

  public abstract int getColorRes();

  public abstract int getStateColorRes();

  public abstract int getActionBarBgRes();

  /**
   * No constant overrides this, so it returns 0 for every item; a constant that needs its own
   * resource here must override it.
   */
  public int getNavigationDiversionRes() {
    return 0;
  }

  /**
   * Builds a new list on every call, so callers may modify it without affecting later calls. The
   * nine fixed items go in the order written here, which puts WALLPAPER before EBOOK and COMMUNITY
   * before TOOLS, unlike declaration order.
   */
  public static List<VerticalItem> getCoverVerticalItems() {
    PhoenixApplication.getConfig();
    List<VerticalItem> list = new ArrayList<VerticalItem>();
    // The fixed items are added directly, without the OemSearchPolicy check that the add helper
    // applies.
    list.add(APP);
    list.add(GAME);
    list.add(VIDEO);
    list.add(MUSIC);
    list.add(WALLPAPER);
    list.add(EBOOK);
    list.add(ONLINE_GAME);
    list.add(COMMUNITY);
    list.add(VerticalItem.TOOLS);
    // Online verticals are appended after TOOLS in whatever order the controller returns them,
    // with no check against items already in the list.
    list.addAll(OnlineVerticalsController.getInstance().getVerticalItems());
    return list;
  }

  /**
   * Puts HOME first when the policy allows it, then the full cover list. Example: if
   * OemSearchPolicy accepts "HOME" and the controller returns no items, the result is HOME, APP,
   * GAME, VIDEO, MUSIC, WALLPAPER, EBOOK, ONLINE_GAME, COMMUNITY, TOOLS, ten entries; if it
   * rejects "HOME", the same list starts at APP with nine.
   */
  public static List<VerticalItem> getActionBarVerticalItems() {
    List<VerticalItem> list = new ArrayList<VerticalItem>();
    // HOME is the only item in either builder that passes through the policy-checked helper, so it
    // is the only one that can be dropped here.
    add(list, HOME);
    list.addAll(getCoverVerticalItems());
    return list;
  }

  /**
   * Appends vertical only when OemSearchPolicy.isAllowed accepts its enum constant name, such as
   * "HOME", not its lowercase tabId such as "home"; a rejected item is silently skipped.
   */
  private static void add(List<VerticalItem> list, VerticalItem vertical) {
    String tabId = vertical.name();
    if (OemSearchPolicy.isAllowed(tabId)) {
      list.add(vertical);
    }
  }

  /**
   * Scans values() in declaration order and returns the first constant whose getVerticalId equals
   * id, so R.id.vertical_music yields MUSIC. Any id that no constant returns, including 0, yields
   * null, which callers must handle.
   */
  public static VerticalItem getVerticalItemById(int id) {
    for (VerticalItem item : values()) {
      if (item.getVerticalId() == id) {
        return item;
      }
    }

    return null;
  }

  /**
   * Returns null straight away for a null or empty tabId, which also keeps the equals call below
   * from running on null. Matching is exact and case-sensitive, so "music" yields MUSIC while
   * "Music" or "MUSIC" yields null.
   */
  public static VerticalItem getVerticalItemByTabId(String tabId) {
    if (!TextUtils.isEmpty(tabId)) {
      for (VerticalItem item : values()) {
        // Calling equals on the argument instead of on the stored key is sound here because tabId
        // is already known to be non-empty, and every constant's key is a non-null literal.
        if (tabId.equals(item.getTabId())) {
          return item;
        }
      }
    }

    return null;
  }
}
