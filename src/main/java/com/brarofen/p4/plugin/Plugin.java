/*
 * Describes one loaded plugin by its package name, version, function class name and Resources. It
 * builds the plugin's function object lazily by reflection and caches it, so later calls reuse the
 * same instance.
 */
package com.brarofen.p4.plugin;

import android.content.Context;
import android.content.res.Resources;

import com.brarofen.plugin.bridge.function.BaseFunction;

import java.io.Serializable;
import java.lang.reflect.Constructor;

public class Plugin implements Serializable
{

  public final String name;
  public final int version;

  public final String functionClass;
  public final Resources resources;

  /**
   * Cached function instance. Once set, it is returned by every later getFunction call, whatever
   * Context is passed then.
   */
  private Object function;

  public Plugin(String pkgName, int version, String className, Resources res)
  {
    name = pkgName;
    this.version = version;
    functionClass = className;
    resources = res;
  }

  @SuppressWarnings("unchecked")
  public <T> T getFunction(Context context)
  {
    if (function != null)
      return (T) function;

    // find the function class
    Class<BaseFunction> funClass = null;
    try
    {
      funClass = (Class<BaseFunction>) Class.forName(functionClass);
    }
    catch (ClassNotFoundException e)
    {
      // can not find class
    }
    // Prefers a constructor taking a Context and falls back to the no-argument one. If
    // Class.forName failed, funClass is null, both attempts throw and are caught, and control
    // reaches the IllegalArgumentException below.
    try
    {
      Constructor<BaseFunction> constructor =
          funClass.getDeclaredConstructor(Context.class);
      function = constructor.newInstance(context);
    }
    catch (Throwable ex)
    {
      try
      {
        Constructor<BaseFunction> constructor =
            funClass.getDeclaredConstructor();
        function = constructor.newInstance();
      }
      catch (Throwable ex2)
      {
        // can not create function instance
      }
    }
    if (function != null)
      return (T) function;
    throw new IllegalArgumentException("Create function instance failed.");
  }
}
