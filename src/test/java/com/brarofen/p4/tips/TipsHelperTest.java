package com.brarofen.p4.tips;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Loading, empty and error states over a list: a list in a plain layout gets a frame put around
 * it to carry them; each state shows once, hides by type, and the error's retry runs its listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TipsHelperTest
{
  @Test
  public void showsAndHidesStatesOverAList()
  {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LinearLayout page = new LinearLayout(activity);
    ListView list = new ListView(activity);
    page.addView(list);
    activity.setContentView(page);

    View loading = TipsHelper.showTips(list, TipsType.LOADING);
    FrameLayout frame = (FrameLayout) list.getParent();
    assertSame(frame, page.getChildAt(0));
    assertSame(loading, TipsHelper.showTips(list, TipsType.LOADING));
    TipsHelper.showTips(list, TipsType.NO_NETWORK_FLOATING);
    assertEquals(3, frame.getChildCount());
    assertEquals(activity.getText(R.string.tips_loading),
        ((TextView) loading.findViewById(R.id.tips_text)).getText());

    TipsHelper.hideTips(list, TipsType.LOADING);
    assertNull(frame.findViewWithTag(TipsType.LOADING));
    assertNotNull(frame.findViewWithTag(TipsType.NO_NETWORK_FLOATING));

    View empty = TipsHelper.showEmptyTips(list, "nothing here");
    assertEquals("nothing here", ((TextView) empty.findViewById(R.id.tips_text)).getText());
    TipsHelper.hideTips(list);
    assertEquals(1, frame.getChildCount());
  }

  @Test
  public void aViewInAScrollViewGetsAFrameOfItsOwn()
  {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ScrollView scroll = new ScrollView(activity);
    TextView text = new TextView(activity);
    scroll.addView(text);
    activity.setContentView(scroll);

    TipsHelper.showTips(text, TipsType.LOADING);
    assertEquals(1, scroll.getChildCount());
    assertSame(text.getParent(), scroll.getChildAt(0));
  }

  @Test
  public void theErrorRetryHidesTheErrorAndRunsTheListener()
  {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout content = new FrameLayout(activity);
    activity.setContentView(content);
    final boolean[] retried = new boolean[1];
    ErrorTipsHelper.showErrorTips(content, v -> retried[0] = true, new Exception("down"));
    View retry = content.findViewById(R.id.tips_retry);
    assertNotNull(retry);

    retry.performClick();
    assertTrue(retried[0]);
    assertNull(content.findViewById(R.id.tips_retry));
  }
}
