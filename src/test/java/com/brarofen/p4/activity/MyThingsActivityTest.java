package com.brarofen.p4.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/**
 * "My things" opened on a tab by its link: the videos tab shows its tags, and says that there is
 * no video yet.
 */
@RunWith(RobolectricTestRunner.class)
public class MyThingsActivityTest {

  private static void texts(View view, StringBuilder out) {
    if (view instanceof TextView && view.isShown()) {
      out.append(((TextView) view).getText()).append(';');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  @Test
  public void videosTabShowsItsTagsAndThatItHasNoVideo() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    Intent intent = new Intent("ixvilin.intent.action.MY_THINGS_NAVIGATE",
        Uri.parse("wdj://manage/VIDEO"));
    MyThingsActivity activity =
        Robolectric.buildActivity(MyThingsActivity.class, intent).setup().get();
    String noVideo = activity.getString(R.string.tips_video_empty);
    StringBuilder shown = new StringBuilder();
    long end = System.currentTimeMillis() + 10000;
    while (shown.indexOf(noVideo) < 0 && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      shown.setLength(0);
      texts(activity.getWindow().getDecorView(), shown);
    }
    assertTrue(shown.toString(), shown.indexOf("Downloaded;History;Subscribed;" + noVideo) >= 0);
  }
}
