package com.brarofen.plugin.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.brarofen.plugin.bridge.function.BaseFunction;
import com.brarofen.plugin.bridge.function.StorageFunction;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Plugins reach host functions through the installed provider; each function is created once and
 * then served from the cache.
 */
public class PlatformProviderTest {

  @Test
  public void eachFunctionIsCreatedOnceByTheInstalledProvider() {
    final List<Class<?>> created = new ArrayList<Class<?>>();
    PlatformProvider.setImpl(new PlatformProvider() {
      @Override
      public BaseFunction createFunction(Class<? extends BaseFunction> clazz) {
        created.add(clazz);
        return new StorageFunction() {
          @Override
          public String getExternalContentDirectory(ContentDir dir) {
            return "/sdcard/" + dir.name().toLowerCase();
          }
        };
      }

      @Override
      public Context getContext() {
        return null;
      }

      @Override
      public SharedPreferences getGenericSharedPrefs() {
        return null;
      }

      @Override
      public Resources getPluginResources(String pluginName) {
        return null;
      }
    });

    StorageFunction first = PlatformProvider.getFunction(StorageFunction.class);
    assertSame(first, PlatformProvider.getFunction(StorageFunction.class));
    assertEquals(1, created.size());
    assertEquals("/sdcard/music",
        first.getExternalContentDirectory(StorageFunction.ContentDir.MUSIC));
  }
}
