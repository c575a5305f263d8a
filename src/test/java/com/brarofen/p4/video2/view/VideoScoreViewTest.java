package com.brarofen.p4.video2.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The score stars of the video detail header.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoScoreViewTest {

  @Test
  public void aNewScoreRedrawsTheStars() {
    VideoScoreView view = new VideoScoreView(RuntimeEnvironment.getApplication(), null);
    shadowOf(view).clearWasInvalidated();
    view.setScore(7.4f);
    assertTrue(shadowOf(view).wasInvalidated());
  }
}
