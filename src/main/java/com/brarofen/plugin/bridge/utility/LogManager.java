/*
 * Gives static access to logging. View-level calls go to ViewLogFunction: activity, card and page
 * shows, clicks, and the module, page-URI and element tags set on views. Named events with string
 * maps go to LogFunction. Each function is looked up from PlatformProvider on every call.
 * Arguments, including null maps or views, are forwarded unchanged.
 */
package com.brarofen.plugin.bridge.utility;

import android.content.Context;
import android.view.View;

import com.brarofen.plugin.bridge.PlatformProvider;
import com.brarofen.plugin.bridge.function.LogFunction;
import com.brarofen.plugin.bridge.function.ViewLogFunction;
import com.brarofen.plugin.bridge.function.log.CardSubType;
import com.brarofen.plugin.bridge.function.log.CardType;

import java.util.Map;

public class LogManager {
  
  public static void logActive() {
    PlatformProvider.getFunction(ViewLogFunction.class).logActive();
  }
  
  public static void logCardShow(View view) {
    PlatformProvider.getFunction(ViewLogFunction.class).logCardShow(view);
  }
  
  public static void logClick(View root) {
    PlatformProvider.getFunction(ViewLogFunction.class).logClick(root);
  }
  
  public static void logPageShow(Context context) {
    PlatformProvider.getFunction(ViewLogFunction.class).logPageShow(context);
  }
  
  /**
   * There are two onEvent shapes: this one takes a key, id and tag plus a data map, and the next
   * takes only an event id and an attribute map. Each goes to the LogFunction overload of the same
   * shape.
   */
  public static void onEvent(String key, String id, String tag, Map<String, String> data) {
    PlatformProvider.getFunction(LogFunction.class).onEvent(key, id, tag, data);
  }
  
  public static void onEvent(String eventId, Map<String, String> attrs) {
    PlatformProvider.getFunction(LogFunction.class).onEvent(eventId, attrs);
  }
  
  /**
   * Follows the same split as onEvent, but goes through LogFunction.onEventRealTime.
   */
  public static void onEventRealTime(String key, String id, String tag, Map<String, String> data) {
    PlatformProvider.getFunction(LogFunction.class).onEventRealTime(key, id, tag, data);
  }
  
  public static void onEventRealTime(String eventId, Map<String, String> attrs) {
    PlatformProvider.getFunction(LogFunction.class).onEventRealTime(eventId, attrs);
  }
  
  public static void setCardType(View card, CardType type) {
  }
  
  public static void setCardType(View card, CardType type, CardSubType subType) {
  }
  
  public static void setModuleTag(View view, ViewLogFunction.LogModule module) {
    PlatformProvider.getFunction(ViewLogFunction.class).setModuleTag(view, module);
  }
  
  public static void setPageUriTag(View view, String pageUri) {
    PlatformProvider.getFunction(ViewLogFunction.class).setPageUriTag(view, pageUri);
  }
  
  /**
   * The element, action and resId reach ViewLogFunction.setViewPackageTag in this order, with
   * viewPackage first.
   */
  public static void setViewPackageTag(View viewPackage, ViewLogFunction.Element element,
      ViewLogFunction.Action action, String resId) {
    PlatformProvider.getFunction(ViewLogFunction.class).setViewPackageTag(viewPackage, element, action, resId);
  }
  
}
