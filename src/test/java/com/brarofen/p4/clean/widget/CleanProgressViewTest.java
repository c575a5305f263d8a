package com.brarofen.p4.clean.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CleanProgressViewTest {

  private static final class Recorder implements CleanProgressView.CleanProgressListener {
    int expanded;

    @Override
    public void onSweepFinished() {}

    @Override
    public void onExpanded() {
      expanded++;
    }
  }

  @Test
  public void reachingFullProgressGrowsTheContentBackWithItsRing() {
    CleanProgressView view =
        new CleanProgressView(RuntimeEnvironment.getApplication(), null);
    Recorder recorder = new Recorder();
    view.addListener(recorder);

    view.setProgress(40);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(view.ringShown);
    assertEquals(0.6f, view.contentScale, 0.001f);

    view.animateProgress(100);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(100f, view.displayedProgress, 0.001f);
    assertTrue(view.ringShown);
    assertEquals(1.0f, view.contentScale, 0.001f);
    assertEquals(1, recorder.expanded);
  }
}
