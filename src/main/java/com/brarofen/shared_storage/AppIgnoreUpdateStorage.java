/*
 * Keeps a singleton store of package names whose updates are to be ignored, each name wrapped as a
 * line keyed by the name itself. Adding, removing and listing all go through the generic base
 * store, so the ignored names are the keys it returns.
 */
package com.brarofen.shared_storage;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class AppIgnoreUpdateStorage extends StorageBase<AppIgnoreUpdateStorage.IgnoreUpdateApp>
{
  private AppIgnoreUpdateStorage() {}

  private static AppIgnoreUpdateStorage instance;

  public static synchronized AppIgnoreUpdateStorage getInstance()
  {
    if (instance == null)
      instance = new AppIgnoreUpdateStorage();
    return instance;
  }

  public void addApp(String pkgName)
  {
    // Null or empty names are dropped, so a single add never stores a line with an empty key.
    if (!TextUtils.isEmpty(pkgName))
      put(new IgnoreUpdateApp(pkgName));
  }

  public void addApps(List<String> pkgNames)
  {
    List<IgnoreUpdateApp> list = new ArrayList<IgnoreUpdateApp>();
    // Unlike addApp, this makes no emptiness check, so every entry becomes a line handed to
    // putAll, null included.
    for (String pkgName : pkgNames)
      list.add(new IgnoreUpdateApp(pkgName));
    putAll(list);
  }

  public void removeApp(String pkgName)
  {
    remove(pkgName);
  }

  public Set<String> getIgnoredPkgNames()
  {
    return getKeys();
  }

  @Override
  protected Type getDataType()
  {
    return new IgnoreUpdateAppTypeToken(this).getType();
  }

  @Override
  public String getStorageName()
  {
    return "ignore_update_apps";
  }

  public static class IgnoreUpdateApp extends StorageLine
  {
    private final String pkgName;

    public IgnoreUpdateApp()
    {
      this(null);
    }

    public IgnoreUpdateApp(String pkgName)
    {
      this.pkgName = pkgName;
    }

    @Override
    public String getKey()
    {
      return pkgName;
    }
  }
}
