package com.brarofen.plugin.bridge.function;

import android.content.Context;
import android.view.View;

import com.brarofen.plugin.bridge.function.log.CardSubType;
import com.brarofen.plugin.bridge.function.log.CardType;

/**
 * Logging bridge: views are tagged with module, page uri, package and card type, and logClick or
 * logCardShow later report them.
 */
public interface ViewLogFunction extends BaseFunction {

  /**
   * Enum names may be recorded in logs, so renaming or removing a constant can change logged
   * values.
   */
  public enum Action {
    REDIRECT, EXPAND, SEARCH, CLEAR_SEARCH_HISTORY, POPUP, INSTALL, DOWNLOAD, UPGRADE, OPEN, UNINSTALL, PLAY, READ, SUBSCRIBE, UNSUBSCRIBE, DOWNLOAD_ALL, UPGRADE_ALL, OPEN_URL, PAUSE, RESUME, REMOVE, SET_WALLPAPER, RETRY, SHARE, INFORMATION, ZOOM, CLEAR, FOCUS, DRAG, SET;
  }

  public enum Element {
    BUTTON, TAB, INPUT, SPINNER, MENU_ITEM, LIST_ITEM, TEXT_LINK, CARD, LABEL, PROGRESS, BACK, HEADER, SUB_ACTION, POPUP_BUTTON, PAGE, ICON, SLIDE, PICTURE, TITLE_ARROW;
  }

  public enum LogModule {
    ACTION_BAR, START_PAGE_COVER, TAB, TAG, SEARCH, CATEGORY, SUB_CATEGORY, FILTER, DETAIL, POPUP_DETAIL, CARD, HISTORY, SEARCH_VANE, SEARCH_HISTORY, SEARCH_SUGGESTION, ITEM, BANNER, HEADER, POPUP_RECOMMEND, POPUP_SELECT, RECOMMEND, GAME_EXTENSION, MY_GIFT, CATALOG, TOOL_BAR, PLAY_TAB, DOWNLOAD_TAB, CONTROL, IAS, DIALOG, PLAYLIST;
  };

  public abstract void logActive();

  public abstract void logClick(View view);

  public abstract void logCardShow(final View view);

  public abstract void logPageShow(final Context context);

  /**
   * Set the module tag for the given view
   * @param view given view
   * @param module module tag
   */
  public abstract void setModuleTag(final View view, final LogModule module);

  /**
   * Set the page uri tag for the given view
   * @param view given view
   * @param uri page uri
   */
  public abstract void setPageUriTag(final View view, final String uri);

  /**
   * Set the view package tag for the given view
   * @param view given view
   * @param element element type of the view
   * @param action action extension for the view
   * @param packageName package name of it
   */
  public abstract void setViewPackageTag(final View view, final Element element, final Action action, final String packageName);

  /**
   * Set the view card type for the given view
   * @param view given view
   * @param cardType card type
   */
  public abstract void setCardType(final View view, final CardType cardType);

  /**
   * Set the view card type and card sub type for the given view
   * @param view view
   * @param cardType card type
   * @param cardSubType card sub type
   */
  public abstract void setCardType(final View view, final CardType cardType, final CardSubType cardSubType);
}
