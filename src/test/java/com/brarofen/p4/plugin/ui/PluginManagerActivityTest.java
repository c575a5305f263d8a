package com.brarofen.p4.plugin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.p4.plugin.PluginManager;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * The plugin list of the store opens and shows each installed plugin with its version.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginManagerActivityTest {

  /** An apk to install as a plugin: the app's own resource package (versionCode 1). */
  private static File anApk() throws Exception {
    Properties config = new Properties();
    try (InputStream in = PluginManagerActivityTest.class.getClassLoader()
        .getResourceAsStream("com/android/tools/test_config.properties")) {
      config.load(in);
    }
    return new File(config.getProperty("android_resource_apk"));
  }

  @Before
  public void setUp() {
    // the store's web APIs, its log sender's too, answer from the stand-in server
    StandInServer.start();
  }

  @Test
  public void listsTheInstalledPlugins() throws Exception {
    File dir = PluginManager.getInstance().getPluginDir();
    Files.copy(anApk().toPath(), new File(dir, "sync.apk").toPath(),
        StandardCopyOption.REPLACE_EXISTING);

    ActivityController<PluginManagerActivity> controller =
        Robolectric.buildActivity(PluginManagerActivity.class).setup();
    ListView list = (ListView) controller.get().findViewById(R.id.plugin_list);
    for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      list.measure(0, 0);
      list.layout(0, 0, 480, 800);
      Thread.sleep(50);
    }
    assertEquals(1, list.getChildCount());
    assertEquals("sync", ((TextView) list.getChildAt(0).findViewById(R.id.plugin_name)).getText());
    assertEquals(controller.get().getString(R.string.plugin_version, 1),
        ((TextView) list.getChildAt(0).findViewById(R.id.plugin_version)).getText());
  }
}
