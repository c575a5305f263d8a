package com.brarofen.p4.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.p4.activity.FragmentContainerActivity;
import com.brarofen.p4.fragment.HomePageFragment;
import com.brarofen.p4.fragment.NirvanaHomePageFragment;
import com.brarofen.p4.startpage.http.request.StartFeedRequest;
import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.p4.startpage.provider.StartPageCardAdapter;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store's home page, in both its generations: the start page's feed cards from the stand-in
 * server under the cover (search box, navigation panel) and the page switch; and what a feed
 * request tells the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

  private static View start(Class<? extends Fragment> fragment) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .putExtra("fragment_class", fragment.getName());
    return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get()
        .getWindow().getDecorView();
  }

  private static View open(Class<? extends Fragment> fragment) {
    return waitForCard(start(fragment));
  }

  private static View waitForCard(View root) {
    long end = System.currentTimeMillis() + 10000;
    while (root.findViewById(R.id.title) == null) {
      if (System.currentTimeMillis() > end) {
        fail("no feed card in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    return root;
  }

  /** Waits until the first card of the page shown has this title. */
  private static void waitForTitle(View root, String title) {
    long end = System.currentTimeMillis() + 10000;
    while (root.findViewById(R.id.title) == null
        || !title.equals(((TextView) root.findViewById(R.id.title)).getText().toString())) {
      if (System.currentTimeMillis() > end) {
        fail("no card \"" + title + "\" in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  @Test
  public void theHomePageShowsTheStartFeedUnderTheCoverAndTheSwitch() {
    StandInServer.start();
    View root = open(HomePageFragment.class);
    assertEquals("Editor's picks", ((TextView) root.findViewById(R.id.title)).getText().toString());
    assertEquals(View.VISIBLE, root.findViewById(R.id.navigation_panel).getVisibility());
    assertTrue(root.findViewById(R.id.start_entrance).isSelected());
    assertEquals("Subscribe",
        ((TextView) root.findViewById(R.id.subscribe_entrance)).getText().toString());
  }

  @Test
  public void theStartFeedsCardsShowTheirContentAndOpenWhatTheyName() throws Exception {
    StandInServer.start();
    StartPageCardAdapter adapter = new StartPageCardAdapter(null);
    adapter.addItems(new StartFeedRequest(LocalFeedManager.Entrance.OTHER, null)
        .loadPage(0, 5).items, 0);
    ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
    View app = adapter.getView(1, null, parent);
    assertEquals("Write notes fast",
        ((TextView) app.findViewById(R.id.description)).getText().toString());
    assertEquals(app.getContext().getString(R.string.app_button_install),
        ((TextView) app.findViewById(R.id.action_button)).getText().toString());
    adapter.getView(2, null, parent).findViewById(R.id.view_all).performClick();
    assertEquals("wdj://list/app/7", shadowOf(RuntimeEnvironment.getApplication())
        .getNextStartedActivity().getDataString());
  }

  @Test
  public void theNirvanaHomePageShowsTheStartFeedAsModels() {
    StandInServer.start();
    View root = open(NirvanaHomePageFragment.class);
    assertEquals("Editor's picks", ((TextView) root.findViewById(R.id.title)).getText().toString());
    assertEquals("Apps the editors liked this week",
        ((TextView) root.findViewById(R.id.sub_title)).getText().toString());
  }

  @Test
  public void aSubscriberSeesTheSubscribeFeedAndTheStartTabBringsTheStartFeed() {
    StandInServer.start();
    new WDJAccountManager("test", "", null, null).login("xiaoming", "password01", "", "", "test");
    try {
      View root = start(HomePageFragment.class);
      TextView subscribe = (TextView) root.findViewById(R.id.subscribe_entrance);
      assertTrue(subscribe.isSelected());
      assertEquals("My subscriptions", subscribe.getText().toString());
      assertEquals(View.VISIBLE, root.findViewById(R.id.subscribe_manager_entrance).getVisibility());
      waitForTitle(root, "Photo apps");

      root.findViewById(R.id.start_entrance).performClick();
      assertEquals(View.GONE, root.findViewById(R.id.subscribe_manager_entrance).getVisibility());
      waitForTitle(root, "Editor's picks");
    } finally {
      AccountConfig.clearAccount();
    }
  }

  @Test
  public void aFeedRequestSendsEachItemAsAParameterWithItsPage() throws Exception {
    StandInServer.start().addEndpoint("/test/home/feed-echo", request -> {
      Map<String, Object> card = new LinkedHashMap<>();
      card.put("type", "APP");
      card.put("title", request.param("HideFeedItem", "-") + "@" + request.param("start", "-")
          + "+" + request.param("max", "-") + " " + request.param("entrance", "-"));
      return Collections.singletonMap("cards", Collections.singletonList(card));
    });
    List<FeedRequestItem> items = new ArrayList<>();
    items.add(() -> "HideFeedItem: a,b");
    // An item without a description adds no parameter.
    items.add(() -> null);
    FeedRequest request = new FeedRequest(LocalFeedManager.Entrance.OTHER, items) {
      @Override
      protected String getUrl() {
        return "http://feed.example/test/home/feed-echo";
      }
    };
    assertEquals("a,b@5+5 OTHER", request.loadPage(5, 5).items.get(0).getTitle());
  }
}
