package com.brarofen.p4.subscribe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.subscribe.card.model.PublisherCardModel;
import com.brarofen.p4.subscribe.fragment.SubscribePublisherListFragment;
import com.brarofen.standin.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixvilin.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My subscriptions: the subscribed tab lists the publishers the user follows, as the subscribe
 * server keeps them; a link to a recommendation list shows that list under its title.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeSubscriptionActivityTest {

  /** The publishers as the data file has them: only App picks subscribed, by 10001. */
  @Before
  @After
  public void resetSubscriptions() {
    for (JsonElement publisher : StandInServer.start().collection("subscribe_publishers")) {
      JsonArray subscribers = new JsonArray();
      if ("43".equals(publisher.getAsJsonObject().get("id").getAsString())) {
        subscribers.add("10001");
      }
      publisher.getAsJsonObject().add("subscribers", subscribers);
    }
  }

  private static List<String> namesWhenLoaded(SubscribeSubscriptionActivity activity, int count) {
    List<String> names = new ArrayList<String>();
    long end = System.currentTimeMillis() + 10000;
    while (names.size() != count) {
      if (System.currentTimeMillis() > end) {
        fail("not " + count + " publishers in 10 s: " + names);
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      names.clear();
      Object fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
      if (fragment instanceof TabHostFragment) {
        fragment = ((TabHostFragment) fragment).getCurrentFragment();
      }
      SubscribePublisherListFragment list = (SubscribePublisherListFragment) fragment;
      if (list != null && list.getAdapter() != null) {
        for (PublisherCardModel card : list.getAdapter().getData()) {
          names.add(card.getPublisher().nick);
        }
      }
    }
    return names;
  }

  @Test
  public void theSubscribedTabListsThePublishersFollowed() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(),
        SubscribeSubscriptionActivity.class).putExtra("uid", "10001")
        .putExtra("active_tab", "subscribed");
    SubscribeSubscriptionActivity activity =
        Robolectric.buildActivity(SubscribeSubscriptionActivity.class, intent).setup().get();
    assertEquals("[App picks]", namesWhenLoaded(activity, 1).toString());
    assertEquals(activity.getString(R.string.subscription_title),
        activity.getSupportActionBar().getTitle().toString());
  }

  @Test
  public void aRecommendationLinkShowsTheListUnderItsTitle() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://subscribe.example/list/top_n"))
        .setClass(RuntimeEnvironment.getApplication(), SubscribeSubscriptionActivity.class);
    assertEquals(0, new WDJAccountManager("test", "", null, null)
        .login("xiaoming", "password01", "", "", "test").getError());
    SubscribeSubscriptionActivity activity =
        Robolectric.buildActivity(SubscribeSubscriptionActivity.class, intent).setup().get();
    assertEquals("[Game news, App picks]", namesWhenLoaded(activity, 2).toString());
    assertEquals("Most subscribed", activity.getSupportActionBar().getTitle().toString());
  }

  @Test
  public void subscribingInExploreMarksTheCardAndRefreshesTheSubscribedTab() {
    AccountConfig.setWDJUid("10001");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(),
        SubscribeSubscriptionActivity.class).putExtra("uid", "10001")
        .putExtra("active_tab", "explorer");
    SubscribeSubscriptionActivity activity =
        Robolectric.buildActivity(SubscribeSubscriptionActivity.class, intent).setup().get();
    assertEquals("[Game news]", namesWhenLoaded(activity, 1).toString());
    TabHostFragment tabs = (TabHostFragment)
        activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    SubscribePublisherListFragment explorer =
        (SubscribePublisherListFragment) tabs.getCurrentFragment();
    TextView button = (TextView) explorer.getContentListView()
        .findViewById(R.id.publisher_subscribe_button);
    assertEquals(activity.getString(R.string.subscribe), button.getText().toString());

    button.performClick();
    long end = System.currentTimeMillis() + 10000;
    while (!explorer.getAdapter().getData().get(0).getPublisher().hasSubscribed()) {
      if (System.currentTimeMillis() > end) {
        fail("not subscribed in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    assertEquals(1, explorer.getAdapter().getCount());
    tabs.selectTabAt(1, null);
    assertEquals("[Game news, App picks]", namesWhenLoaded(activity, 2).toString());
  }
}
