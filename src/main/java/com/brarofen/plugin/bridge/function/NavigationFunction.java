/*
 * Declares navigation into host screens: explore verticals, the user's own items, app details, tag
 * app lists and back intents. The three navigateToExplore overloads pick a VerticalItem and
 * optionally a tab, given either as a TabCategory or as a String.
 */
package com.brarofen.plugin.bridge.function;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarofen.entities.app.TabCategory;

public interface NavigationFunction extends BaseFunction {

  public static enum MyThingItem {
    DOWNLOAD, APP, VIDEO, MUSIC, EBOOK
  }

  public static enum VerticalItem {
    HOME, APP, GAME, VIDEO, MUSIC, EBOOK, WALLPAPER, ONLINE_GAME, THEME, SUBSCRIBE
  }

  void navigateToExplore(Context context, VerticalItem verticalItem, TabCategory tabCategory);

  void navigateToExplore(Context context, VerticalItem verticalItem, String tabCategory);

  void navigateToExplore(Context context, VerticalItem verticalItem);

  void navigateToMyThings(Context context, MyThingItem myThingItem);

  /**
   * checkIfExist is a flag passed along with the package name and referrer key.
   */
  void navigateToAppDetail(Context context, String packageName, String referrerKey, boolean checkIfExist);

  void openTagAppListActivity(Context context, String tagId);

  /**
   * Returns an Intent instead of starting it, so the caller decides when to launch it.
   */
  Intent buildBackIntent(Activity activity, String scene, String source);
}
