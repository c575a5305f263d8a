package com.brarofen.shared_storage;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Apps the user told the store to leave alone, each with the md5 of the apk he meant and the check
 * it is excluded from. A new apk (other md5) of the app is checked again.
 */
public final class IgnoreWashApps extends StorageBase<IgnoreWashApps.IgnoredApp> {

  public enum IgnoreType {
    WASH
  }

  private static IgnoreWashApps instance;

  private IgnoreWashApps() {
  }

  public static synchronized IgnoreWashApps getInstance() {
    if (instance == null) {
      instance = new IgnoreWashApps();
    }
    return instance;
  }

  public void add(String packageName, String md5, IgnoreType type) {
    put(new IgnoredApp(packageName, md5, type));
  }

  public boolean isIgnored(String packageName, String md5, IgnoreType type) {
    IgnoredApp app = getLine(packageName);
    return app != null && app.type == type && (app.md5 == null ? md5 == null : app.md5.equals(md5));
  }

  @Override
  protected Type getDataType() {
    return new TypeToken<List<IgnoredApp>>() {}.getType();
  }

  @Override
  public String getStorageName() {
    return "ignore_wash_apps";
  }

  public static class IgnoredApp extends StorageLine {
    private final String packageName;
    private final String md5;
    private final IgnoreType type;

    public IgnoredApp() {
      this(null, null, null);
    }

    public IgnoredApp(String packageName, String md5, IgnoreType type) {
      this.packageName = packageName;
      this.md5 = md5;
      this.type = type;
    }

    @Override
    public String getKey() {
      return packageName;
    }
  }
}
