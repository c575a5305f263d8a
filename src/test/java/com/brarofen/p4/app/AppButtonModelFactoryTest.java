package com.brarofen.p4.app;

import static org.junit.Assert.assertEquals;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;
import com.google.gson.Gson;

import org.junit.Test;

/**
 * A history row installs the apk of the market chosen in its spinner: the button model follows
 * the apk at that position, and falls back to the offered version outside the apks.
 */
public class AppButtonModelFactoryTest
{
  private final AppLiteInfo app = new Gson().fromJson("{\"title\":\"Quick Notes\",\"packageName\":\"com.example.notes\","
      + "\"apks\":[{\"versionName\":\"1.1\",\"versionCode\":11,\"downloadUrl\":{\"url\":\"http://apk.example/a.apk\",\"market\":\"A\"}},"
      + "{\"versionName\":\"1.0\",\"versionCode\":10,\"downloadUrl\":{\"url\":\"http://apk.example/b.apk\",\"market\":\"B\"}}]}",
      AppLiteInfo.class);

  @Test
  public void theChosenMarketsApkIsInstalled()
  {
    AppButtonModel model = AppButtonModelFactory.createWithPosition(app, 1);
    assertEquals("http://apk.example/b.apk", model.getDownloadUrl());
    assertEquals(10, model.getVersionCode());
    assertEquals("com.example.notes", model.getPackageName());
  }

  @Test
  public void aPositionOutsideTheApksGivesTheOfferedVersion()
  {
    AppButtonModel model = AppButtonModelFactory.createWithPosition(app, 5);
    assertEquals("http://apk.example/a.apk", model.getDownloadUrl());
    assertEquals(11, model.getVersionCode());
  }
}
