package com.brarofen.p4.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;

import com.brarofen.p4.ApplicationProxy;
import com.brarofen.p4.plugin.config.PluginItem;
import com.brarofen.p4.plugin.download.PluginDownloader;
import com.brarofen.p4.plugin.download.RemotePluginInfo;
import com.brarofen.p4.plugin.exception.PluginNotInstallException;
import com.brarofen.p4.plugin.exception.PluginVerifyException;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

/**
 * The installed plugins that the plugin list shows: one apk each in the plugins folder, with the
 * apk's version; a missing plugin has version -1 and can't be loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginManagerTest {

  private PluginManager manager;

  @Before
  public void setUp() throws Exception {
    PluginManager.init(RuntimeEnvironment.getApplication(), false);
    manager = PluginManager.getInstance();
    File[] old = manager.getPluginDir().listFiles();
    if (old != null) {
      for (File file : old) {
        file.delete();
      }
    }
  }

  /** An apk to install as a plugin: the app's own resource package (versionCode 1). */
  private static File anApk() throws Exception {
    Properties config = new Properties();
    InputStream in = PluginManagerTest.class.getClassLoader()
        .getResourceAsStream("com/android/tools/test_config.properties");
    try {
      config.load(in);
    } finally {
      in.close();
    }
    return new File(config.getProperty("android_resource_apk"));
  }

  @Test
  public void listsInstalledPluginsWithTheirVersions() throws Exception {
    File dir = manager.getPluginDir();
    Files.copy(anApk().toPath(), new File(dir, "sync.apk").toPath(),
        StandardCopyOption.REPLACE_EXISTING);
    Files.copy(anApk().toPath(), new File(dir, "qr.apk").toPath(),
        StandardCopyOption.REPLACE_EXISTING);
    new File(dir, "readme.txt").createNewFile();

    assertEquals(new TreeSet<String>(Arrays.asList("qr", "sync")), manager.getPluginNames());
    assertEquals(1, manager.getPluginVersion("sync"));
    assertEquals(-1, manager.getInstalledVersion("walkman"));

    Plugin plugin = manager.loadPlugin("sync");
    assertEquals("sync", plugin.name);
    assertEquals(1, plugin.version);
    assertSame(plugin, manager.getPlugin("sync"));
  }

  @Test
  @Config(application = ApplicationProxy.class)
  public void aDownloadWhoseRecordGivesNoChecksumIsNotInstalled() throws Exception {
    byte[] apk = Files.readAllBytes(anApk().toPath());
    StandInServer server = StandInServer.start();
    server.addEndpoint("/test/sync.apk", request -> new StandInServer.Response(200,
        "application/vnd.android.package-archive", apk));
    RemotePluginInfo record = new RemotePluginInfo();
    record.name = "sync";
    record.version = 1;
    record.size = apk.length;
    record.url = server.baseUrl() + "/test/sync.apk";
    server.addEndpoint("/v1/plugins/sync", request -> record);
    PluginItem item = new PluginItem();
    item.name = "sync";
    item.minVersion = 1;

    try {
      PluginDownloader.init();
      PluginDownloader.download(item, () -> false);
      fail("installed a plugin whose download nothing checked");
    } catch (PluginVerifyException expected) {
      // the start of the plugin fails with this error
    }
    assertEquals(-1, manager.getInstalledVersion("sync"));
  }

  @Test
  public void aMissingPluginCannotBeLoaded() {
    try {
      manager.loadPlugin("walkman");
      fail("loaded a plugin that is not installed");
    } catch (PluginNotInstallException expected) {
      // the start of the plugin fails with this error
    }
  }
}
