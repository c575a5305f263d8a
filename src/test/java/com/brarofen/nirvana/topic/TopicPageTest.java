package com.brarofen.nirvana.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A topic page opened from its link: the cover shows the topic, the list its cards (an app card
 * with its install button, and a section with its rows) from the topics API, each card marked
 * for the view log; a topic without cards shows the empty tip.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

  private static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("condition not met in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  private static TopicFragment open(Intent intent) {
    StandInServer.start();
    TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
    return (TopicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
  }

  @Test
  public void topicLinkShowsCoverAndCards() {
    TopicFragment fragment = open(new Intent(Intent.ACTION_VIEW,
        Uri.parse("wdj://detail/topic/app/7")));
    waitFor(() -> fragment.isHeaderLoaded && fragment.isDataLoaded);

    assertEquals("Tools for every day", fragment.coverView.titleView.getText().toString());
    assertEquals(3, fragment.getAdapter().getCount());
    ListView list = fragment.getListView();
    View card = fragment.getAdapter().getView(0, null, list);
    assertEquals("Quick Notes", ((TextView) card.findViewById(R.id.title)).getText().toString());
    assertEquals(View.VISIBLE, card.findViewById(R.id.button1).getVisibility());

    Model section = fragment.getAdapter().getItem(2);
    ViewGroup rows = (ViewGroup) fragment.getAdapter().getView(2, null, list)
        .findViewById(R.id.container);
    assertEquals(section.children.size(), rows.getChildCount());
    assertEquals("Chess",
        ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
  }

  @Test
  public void topicCardIsMarkedForTheViewLog() {
    TopicFragment fragment = open(new Intent(Intent.ACTION_VIEW,
        Uri.parse("wdj://detail/topic/app/7")));
    waitFor(() -> fragment.isDataLoaded);
    View card = fragment.getAdapter().getView(0, null, fragment.getListView());
    assertEquals("card", LogManager.getModuleTag(card));
    assertEquals("topic_item", LogManager.getViewPackageTag(card).name);
  }

  @Test
  public void topicWithoutCardsShowsEmptyTip() {
    TopicFragment fragment = open(new Intent(RuntimeEnvironment.getApplication(),
        TopicActivity.class).putExtra("ARGU_TOPIC_TYPE", "GAME").putExtra("ARGU_TOPIC_ID", "8"));
    waitFor(() -> fragment.isHeaderLoaded && fragment.getView() != null
        && fragment.getView().findViewWithTag(TipsType.TOPIC_NO_CONTENT) != null);
    assertEquals("An empty topic", fragment.coverView.titleView.getText().toString());
    assertEquals(0, fragment.getAdapter().getCount());
    assertFalse(fragment.isDataLoaded);
  }

  @Test
  public void videoTopicShowsCoverAndCards() {
    TopicFragment fragment = open(new Intent(RuntimeEnvironment.getApplication(),
        TopicActivity.class).putExtra("ARGU_TOPIC_TYPE", "VIDEO").putExtra("ARGU_TOPIC_ID", "7"));
    waitFor(() -> fragment.isHeaderLoaded && fragment.isDataLoaded);
    assertEquals("Tools for every day", fragment.coverView.titleView.getText().toString());
    assertEquals(3, fragment.getAdapter().getCount());
  }

  @Test
  public void linksNameTheTopicKindAndId() {
    TopicFragment list = open(new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://list/game/7")));
    assertEquals("GAME", list.getArguments().getString("ARGU_TOPIC_TYPE"));
    assertEquals("7", list.getArguments().getString("ARGU_TOPIC_ID"));

    TopicFragment subscribe = open(new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://subscribe.example/list/42")));
    assertEquals("SUBSCRIBE", subscribe.getArguments().getString("ARGU_TOPIC_TYPE"));
    assertEquals("42", subscribe.getArguments().getString("ARGU_TOPIC_ID"));

    // A link that no parser takes names no topic: the page closes without one.
    TopicActivity unknown = Robolectric.buildActivity(TopicActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://detail/topic/app"))).setup().get();
    assertTrue(unknown.isFinishing());
    assertNull(unknown.getSupportFragmentManager().findFragmentById(R.id.content_frame));
  }
}
