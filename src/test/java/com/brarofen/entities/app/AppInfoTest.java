package com.brarofen.entities.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Apps as the web APIs send them: the first apk gives version, size and link, an upgrade url
 * replaces the link, and a recommendation reason is worded from its type and label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInfoTest {

  private static final String APP = "{\"title\":\"Notes\",\"packageName\":\"com.example.notes\","
      + "\"apks\":[{\"versionName\":\"2.0\",\"versionCode\":20,\"bytes\":2048,\"md5\":\"abc\","
      + "\"downloadUrl\":{\"url\":\"http://127.0.0.1/notes-2.apk\",\"market\":\"store\"}},"
      + "{\"versionName\":\"1.0\",\"versionCode\":10}],"
      + "\"stat\":{\"totalStr\":\"1万\",\"weeklyStr\":\"300\"}}";

  private String reason(int type, String content, String label) {
    String json = "{\"app\":" + APP + ",\"recReason\":{\"reasonType\":" + type
        + ",\"reasonContent\":\"" + content + "\",\"label\":[\"" + label + "\"]}}";
    Context context = RuntimeEnvironment.getApplication();
    return new Gson().fromJson(json, AppRecommendInfo.class).getDisplayRecReason(context);
  }

  @Test
  public void firstApkGivesVersionAndLinkUntilAnUpgradeUrlIsSet() {
    AppLiteInfo app = new Gson().fromJson(APP, AppLiteInfo.class);
    assertEquals("2.0", app.getAppLiteVersionName());
    assertEquals(20, app.getAppLiteVersionCode());
    assertEquals(2048, app.getAppLiteSize());
    assertEquals("1万", app.getAppLiteDownloadCountStr());
    assertEquals("http://127.0.0.1/notes-2.apk", app.getAppLiteDownloadUrl());

    app.setUpgradeUrl("http://127.0.0.1/notes.patch");
    assertEquals("http://127.0.0.1/notes.patch", app.getAppLiteDownloadUrl());
    assertTrue(new Gson().fromJson("{}", AppLiteInfo.class).getAppLiteCompatible());
  }

  @Test
  public void recommendationReasonIsWordedFromItsTypeAndLabel() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals("as it is", reason(AppRecommendInfo.RECOMMEND_TYPE_NONE, "as it is", ""));
    assertEquals(String.format(context.getString(com.ixvilin.R.string.recommend_by), "Maps"),
        reason(AppRecommendInfo.RECOMMEND_TYPE_APP, "Maps", ""));
    assertEquals(context.getString(com.ixvilin.R.string.recommend_hot),
        reason(AppRecommendInfo.RECOMMEND_TYPE_HOT, "", "hot"));
    assertEquals(String.format(context.getString(com.ixvilin.R.string.recommend_award), 12),
        reason(AppRecommendInfo.RECOMMEND_TYPE_HOT, "", "award#12"));
    assertEquals(String.format(context.getString(com.ixvilin.R.string.recommend_rating), 9),
        reason(AppRecommendInfo.RECOMMEND_TYPE_HOT, "", "rating#9"));
    assertNull(reason(AppRecommendInfo.RECOMMEND_TYPE_HOT, "", "rating#"));
  }

  @Test
  public void aLabelWithoutAWholeNumberGivesNoReason() {
    assertNull(reason(AppRecommendInfo.RECOMMEND_TYPE_HOT, "", "rating#4.5"));
  }
}
