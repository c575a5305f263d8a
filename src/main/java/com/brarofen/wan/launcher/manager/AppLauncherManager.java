package com.brarofen.wan.launcher.manager;

import com.brarofen.wan.launcher.models.SimpleAppInfo;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game folder's launcher state: the games in the folder, the games whose gift the user has
 * received, and the games whose gift block has been shown once.
 */
public final class AppLauncherManager {

  private static AppLauncherManager instance;

  private final List<SimpleAppInfo> games = new CopyOnWriteArrayList<SimpleAppInfo>();
  private final Set<String> giftReceivedPackages =
      ConcurrentHashMap.<String>newKeySet();
  private final Set<String> blockShownPackages = ConcurrentHashMap.<String>newKeySet();

  private AppLauncherManager() {}

  public static synchronized AppLauncherManager getInstance() {
    if (instance == null) {
      instance = new AppLauncherManager();
    }
    return instance;
  }

  public List<SimpleAppInfo> getGames() {
    return games;
  }

  /**
   * A received gift needs no block any more when its game is launched.
   */
  public void onGiftReceivedForPackage(String packageName) {
    giftReceivedPackages.add(packageName);
  }

  public void markBlockShown(String packageName) {
    blockShownPackages.add(packageName);
  }
}
