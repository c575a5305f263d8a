package com.brarofen.p4.subscribe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The subscribe guide lists the publishers the server offers with its default choice checked;
 * subscribing sends the checked ones to the server and closes the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeGuideActivityTest {

  private static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("condition not met in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  @Test
  public void subscribesToTheCheckedPublishersAndCloses() {
    StandInServer.start();
    final SubscribeGuideActivity activity =
        Robolectric.buildActivity(SubscribeGuideActivity.class).setup().get();
    final GridView grid = (GridView) activity.findViewById(R.id.subscribe_guide_grid);
    waitFor(() -> grid.getAdapter().getCount() == 2);
    SubscribePublisher checked = (SubscribePublisher) grid.getAdapter().getItem(0);
    SubscribePublisher unchecked = (SubscribePublisher) grid.getAdapter().getItem(1);
    assertTrue(activity.findViewById(R.id.subscribe_btn).isEnabled());
    assertFalse(checked.hasSubscribed());

    activity.findViewById(R.id.subscribe_btn).performClick();
    waitFor(activity::isFinishing);
    assertTrue(checked.hasSubscribed());
    assertEquals("Apps worth a try", unchecked.description);
  }
}
