package com.brarofen.appmanager;

/** Told on the main thread when an installed app comes, goes or changes. */
public interface LocalAppChangedListener {

  void onAppAdded(LocalAppInfo app);

  void onAppRemoved(String packageName);

  /** The app was replaced by another version, or the store's upgrade for it changed. */
  void onAppChanged(LocalAppInfo app);
}
