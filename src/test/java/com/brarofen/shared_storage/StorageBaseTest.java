package com.brarofen.shared_storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brarofen.base.config.GlobalConfig;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * Shared storage keeps its lines in a file: another instance reads what one wrote, a removal is
 * written too, and the ignore lists match on package and apk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageBaseTest {

  static final class Settings extends StorageBase<SharedSettings.SettingLine> {
    @Override
    protected Type getDataType() {
      return new TypeToken<List<SharedSettings.SettingLine>>() {}.getType();
    }

    @Override
    public String getStorageName() {
      return "test_settings";
    }
  }

  @Before
  public void setUp() {
    GlobalConfig.setAppContext(RuntimeEnvironment.getApplication());
  }

  @Test
  public void linesSurviveInTheFileAndRemovalsToo() {
    Settings first = new Settings();
    first.putAll(Arrays.asList(new SharedSettings.SettingLine("a", "1"),
        new SharedSettings.SettingLine("b", "2")));
    first.put(new SharedSettings.SettingLine("a", "3"));
    first.remove("b");
    assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(),
        "shared_storage/test_settings.json").exists());

    Settings second = new Settings();
    assertEquals("3", second.getLine("a").getValue());
    assertNull(second.getLine("b"));
    assertEquals(1, second.getKeys().size());
  }

  @Test
  public void washIgnoreHoldsOnlyForTheSameApk() {
    IgnoreWashApps apps = IgnoreWashApps.getInstance();
    apps.add("com.example", "md5-1", IgnoreWashApps.IgnoreType.WASH);
    assertTrue(apps.isIgnored("com.example", "md5-1", IgnoreWashApps.IgnoreType.WASH));
    assertFalse(apps.isIgnored("com.example", "md5-2", IgnoreWashApps.IgnoreType.WASH));
    apps.remove("com.example");
    assertFalse(apps.isIgnored("com.example", "md5-1", IgnoreWashApps.IgnoreType.WASH));
  }
}
