/*
 * Singleton store of named string settings built on the generic base store, each setting a line of
 * key and value. Booleans are stored as their text form and parsed back when read.
 */
package com.brarofen.shared_storage;

import java.lang.reflect.Type;

public final class SharedSettings extends StorageBase<SharedSettings.SettingLine>
{
  private static SharedSettings instance;

  private SharedSettings()
  {
  }

  public static synchronized SharedSettings getInstance()
  {
    if (instance == null)
      instance = new SharedSettings();
    return instance;
  }

  public String getSetting(String name, String defaultValue)
  {
    SettingLine setting = getLine(name);
    String value = defaultValue;
    // If getLine returns null, the call on it throws and is caught, so the default is returned; a
    // line holding a null value also keeps the default.
    try
    {
      if (setting.getValue() != null)
        value = setting.getValue();
    }
    catch (Exception ignore)
    {
    }
    return value;
  }

  public boolean getBooleanSetting(String name, boolean defaultValue)
  {
    SettingLine setting = getLine(name);
    boolean value = defaultValue;
    try
    {
      // parseBoolean gives true only for "true" in any letter case, so a stored "yes" or a null
      // value reads as false rather than the default; only a lookup that throws keeps the default.
      value = Boolean.parseBoolean(setting.getValue());
    }
    catch (Exception e)
    {
    }
    return value;
  }

  public void putSetting(String name, String value)
  {
    put(new SettingLine(name, value));
  }

  public void putBooleanSetting(String name, boolean value)
  {
    put(new SettingLine(name, String.valueOf(value)));
  }

  @Override
  protected Type getDataType()
  {
    return new SettingLineTypeToken(this).getType();
  }

  @Override
  public String getStorageName()
  {
    return "shared_settings";
  }

  public static class SettingLine extends StorageLine
  {
    private final String key;
    private final String value;

    public SettingLine()
    {
      this(null, null);
    }

    public SettingLine(String key, String value)
    {
      this.key = key;
      this.value = value;
    }

    @Override
    public String getKey()
    {
      return key;
    }

    public String getValue()
    {
      return value;
    }
  }
}
