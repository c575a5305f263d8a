/*
 * Adapts the plugin bridge's view-logging calls to the host's LoggerV3 and logging enums. Bridge
 * enums are converted to host enums by constant name with valueOf. Element and action values then
 * pass through a second lookup, from version-2 to version-3 types, held in two instance maps built
 * when the object is created. setCardType with a card type alone forwards the converted type,
 * together with the view, to the application logger's withCard.
 */
package com.brarofen.p4.plugin.impl;

import android.content.Context;
import android.view.View;

import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.log.model.packages.ViewPackage;
import com.brarofen.plugin.bridge.function.ViewLogFunction;
import com.brarofen.plugin.bridge.function.log.CardSubType;
import com.brarofen.plugin.bridge.function.log.CardType;

import java.util.HashMap;
import java.util.Map;

public class ViewLogFunctionImpl implements ViewLogFunction{
  /**
   * Taken from the application once, when the instance is created, and used by every call on this
   * instance.
   */
  private final LoggerV3 loggerV3 = PhoenixApplication.getLogger();

  /**
   * Translates version-2 ViewPackage actions to version-3 ViewLogPackage actions of the same name.
   * It is built as an anonymous HashMap subclass whose initializer runs for each new instance. A
   * get for an action with no entry returns null.
   */
  private Map<ViewPackage.Action, ViewLogPackage.Action> ACTION_MAP_V2_TO_V3 = new HashMap<ViewPackage.Action, ViewLogPackage.Action>() {{
    put(ViewPackage.Action.REDIRECT, com.brarofen.logv3.model.packages.ViewLogPackage.Action.REDIRECT);
    put(ViewPackage.Action.EXPAND, com.brarofen.logv3.model.packages.ViewLogPackage.Action.EXPAND);
    put(ViewPackage.Action.SEARCH, com.brarofen.logv3.model.packages.ViewLogPackage.Action.SEARCH);
    put(ViewPackage.Action.CLEAR_SEARCH_HISTORY, com.brarofen.logv3.model.packages.ViewLogPackage.Action.CLEAR_SEARCH_HISTORY);
    put(ViewPackage.Action.POPUP, com.brarofen.logv3.model.packages.ViewLogPackage.Action.POPUP);
    put(ViewPackage.Action.SUBSCRIBE, com.brarofen.logv3.model.packages.ViewLogPackage.Action.SUBSCRIBE);
    put(ViewPackage.Action.UNSUBSCRIBE, com.brarofen.logv3.model.packages.ViewLogPackage.Action.UNSUBSCRIBE);
    put(ViewPackage.Action.DOWNLOAD_ALL, com.brarofen.logv3.model.packages.ViewLogPackage.Action.DOWNLOAD_ALL);
    put(ViewPackage.Action.UPGRADE_ALL, com.brarofen.logv3.model.packages.ViewLogPackage.Action.UPGRADE_ALL);
    put(ViewPackage.Action.OPEN_URL, com.brarofen.logv3.model.packages.ViewLogPackage.Action.OPEN_URL);
    put(ViewPackage.Action.PAUSE, com.brarofen.logv3.model.packages.ViewLogPackage.Action.PAUSE);
    put(ViewPackage.Action.RESUME, com.brarofen.logv3.model.packages.ViewLogPackage.Action.RESUME);
    put(ViewPackage.Action.REMOVE, com.brarofen.logv3.model.packages.ViewLogPackage.Action.REMOVE);
    put(ViewPackage.Action.SET_WALLPAPER, com.brarofen.logv3.model.packages.ViewLogPackage.Action.SET_WALLPAPER);
    put(ViewPackage.Action.RETRY, com.brarofen.logv3.model.packages.ViewLogPackage.Action.RETRY);
    put(ViewPackage.Action.SHARE, com.brarofen.logv3.model.packages.ViewLogPackage.Action.SHARE);
    put(ViewPackage.Action.RETRY, com.brarofen.logv3.model.packages.ViewLogPackage.Action.RETRY);
    put(ViewPackage.Action.INFORMATION, com.brarofen.logv3.model.packages.ViewLogPackage.Action.INFORMATION);
    put(ViewPackage.Action.ZOOM, com.brarofen.logv3.model.packages.ViewLogPackage.Action.ZOOM);
    put(ViewPackage.Action.CLEAR, com.brarofen.logv3.model.packages.ViewLogPackage.Action.CLEAR);
    put(ViewPackage.Action.FOCUS, com.brarofen.logv3.model.packages.ViewLogPackage.Action.FOCUS);
    put(ViewPackage.Action.DRAG, com.brarofen.logv3.model.packages.ViewLogPackage.Action.DRAG);
    put(ViewPackage.Action.SET, com.brarofen.logv3.model.packages.ViewLogPackage.Action.SET);
    put(ViewPackage.Action.OPEN, com.brarofen.logv3.model.packages.ViewLogPackage.Action.OPEN);
    put(ViewPackage.Action.DOWNLOAD, com.brarofen.logv3.model.packages.ViewLogPackage.Action.DOWNLOAD);
  }};

  /**
   * Maps ViewPackage elements to ViewLogPackage elements of the same name, except INPUT, which
   * maps to INPUT_BOX. A get for an element without an entry returns null.
   */
  private Map<ViewPackage.Element, ViewLogPackage.Element> ELEMENT_MAP_V2_TO_V3 = new HashMap<ViewPackage.Element, ViewLogPackage.Element>() {{
    put(ViewPackage.Element.BUTTON, com.brarofen.logv3.model.packages.ViewLogPackage.Element.BUTTON);
    put(ViewPackage.Element.TAB, com.brarofen.logv3.model.packages.ViewLogPackage.Element.TAB);
    put(ViewPackage.Element.INPUT, com.brarofen.logv3.model.packages.ViewLogPackage.Element.INPUT_BOX);
    put(ViewPackage.Element.TEXT_LINK, com.brarofen.logv3.model.packages.ViewLogPackage.Element.TEXT_LINK);
    put(ViewPackage.Element.CARD, com.brarofen.logv3.model.packages.ViewLogPackage.Element.CARD);
    put(ViewPackage.Element.SPINNER, com.brarofen.logv3.model.packages.ViewLogPackage.Element.SPINNER);
    put(ViewPackage.Element.MENU_ITEM, com.brarofen.logv3.model.packages.ViewLogPackage.Element.MENU_ITEM);
    put(ViewPackage.Element.LIST_ITEM, com.brarofen.logv3.model.packages.ViewLogPackage.Element.LIST_ITEM);
    put(ViewPackage.Element.LABEL, com.brarofen.logv3.model.packages.ViewLogPackage.Element.LABEL);
    put(ViewPackage.Element.PROGRESS, com.brarofen.logv3.model.packages.ViewLogPackage.Element.PROGRESS);
    put(ViewPackage.Element.BACK, com.brarofen.logv3.model.packages.ViewLogPackage.Element.BACK);
    put(ViewPackage.Element.HEADER, com.brarofen.logv3.model.packages.ViewLogPackage.Element.HEADER);
    put(ViewPackage.Element.SUB_ACTION, com.brarofen.logv3.model.packages.ViewLogPackage.Element.SUB_ACTION);
    put(ViewPackage.Element.POPUP_BUTTON, com.brarofen.logv3.model.packages.ViewLogPackage.Element.POPUP_BUTTON);
    put(ViewPackage.Element.PAGE, com.brarofen.logv3.model.packages.ViewLogPackage.Element.PAGE);
    put(ViewPackage.Element.ICON, com.brarofen.logv3.model.packages.ViewLogPackage.Element.ICON);
    put(ViewPackage.Element.SLIDE, com.brarofen.logv3.model.packages.ViewLogPackage.Element.SLIDE);
    put(ViewPackage.Element.PICTURE, com.brarofen.logv3.model.packages.ViewLogPackage.Element.PICTURE);
    put(ViewPackage.Element.SUB_TAB, com.brarofen.logv3.model.packages.ViewLogPackage.Element.SUB_TAB);
  }};

  @Override
  public void logClick(View view) {
  }

  @Override
  public void logPageShow(Context context) {
  }

  @Override
  public void logCardShow(View view) {
  }

  @Override
  public void logActive() {
  }

  @Override
  public void setCardType(View view, CardType cardType) {
    // The card type is converted by name, so a bridge CardType with no same-named
    // LoggerV3.CardType throws IllegalArgumentException before withCard is reached.
    loggerV3.withCard(view, LoggerV3.CardType.valueOf(cardType.name()));
  }

  @Override
  public void setCardType(View view, CardType cardType, CardSubType cardSubType) {
    // Each valueOf throws IllegalArgumentException if the bridge constant has no same-named
    // LoggerV3 constant, and NullPointerException for a null argument.
    LoggerV3.CardType.valueOf(cardType.name());
    LoggerV3.CardSubType.valueOf(cardSubType.name());
  }

  @Override
  public void setViewPackageTag(View view, ViewLogFunction.Element elementId, ViewLogFunction.Action action, String itemId) {
    // Conversion happens in two steps: the bridge Element is looked up by name in
    // ViewPackage.Element, then passed through the map. For example, a bridge element named INPUT
    // becomes ViewPackage.Element.INPUT and then ViewLogPackage.Element.INPUT_BOX. A null
    // elementId skips both steps and yields null.
    ViewLogPackage.Element element = (elementId == null ? null :
        ELEMENT_MAP_V2_TO_V3.get(ViewPackage.Element.valueOf(elementId.name())));
    // Actions follow the same path: a name lookup in ViewPackage.Action, then ACTION_MAP_V2_TO_V3,
    // with null passed through. For example, an action named SHARE ends as
    // ViewLogPackage.Action.SHARE.
    ViewLogPackage.Action actionId = (action == null ? null :
        ACTION_MAP_V2_TO_V3.get(ViewPackage.Action.valueOf(action.name())));
  }

  @Override
  public void setModuleTag(View view, ViewLogFunction.LogModule moduleId) {
    // Throws IllegalArgumentException when moduleId has no same-named LogModule constant, and
    // NullPointerException when moduleId is null.
    com.brarofen.p4.log.LogModule.valueOf(moduleId.name());
  }

  @Override
  public void setPageUriTag(View view, String pageUri) {
  }
}
