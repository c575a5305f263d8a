package com.brarofen.nirvana.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.brarofen.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A topic page opens under its theme's action bar, whose custom view the topic hides.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityActionBarTest {

  @Test
  public void topicPageHidesTheActionBarsCustomView() {
    StandInServer.start();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class)
        .putExtra("ARGU_TOPIC_TYPE", "APP").putExtra("ARGU_TOPIC_ID", "1");
    TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).create().start().get();

    assertFalse(activity.isFinishing());
    assertNotNull(activity.getSupportFragmentManager().findFragmentById(com.ixvilin.R.id.content_frame));
    assertEquals(View.GONE, activity.getSupportActionBar().getCustomView().getVisibility());
  }
}
