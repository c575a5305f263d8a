package com.brarofen.p4.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brarofen.p4.activity.FragmentContainerActivity;
import com.brarofen.p4.fragment.HomePageFragment;
import com.brarofen.p4.fragment.NirvanaHomePageFragment;
import com.brarofen.p4.startpage.feed.CardData;
import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.p4.startpage.provider.StartPageCardAdapter;
import com.brarofen.standin.StandInServer;
import com.google.gson.Gson;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
 * server under the cover (search box, navigation panel) and the page switch; how a page of cards
 * is put in place, and what a feed request tells the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

  private static View open(Class<? extends Fragment> fragment) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .putExtra("fragment_class", fragment.getName());
    View root = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get()
        .getWindow().getDecorView();
    long end = System.currentTimeMillis() + 10000;
    while (root.findViewById(R.id.title) == null) {
      if (System.currentTimeMillis() > end) {
        fail("no feed card in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    return root;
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
  public void theNirvanaHomePageShowsTheStartFeedAsModels() {
    StandInServer.start();
    View root = open(NirvanaHomePageFragment.class);
    assertEquals("Editor's picks", ((TextView) root.findViewById(R.id.title)).getText().toString());
    assertEquals("Apps the editors liked this week",
        ((TextView) root.findViewById(R.id.sub_title)).getText().toString());
  }

  private static HomeCardModel card(String title) {
    return HomeCardModel.create(new Gson().fromJson("{\"type\":\"APP\",\"title\":\"" + title + "\"}",
        CardData.class));
  }

  @Test
  public void aPageOfCardsReplacesTheRowsFromItsPositionOn() {
    StartPageCardAdapter adapter = new StartPageCardAdapter(null);
    adapter.addItems(Arrays.asList(card("a"), card("b")), 0);
    adapter.addItems(Arrays.asList(card("c")), 2);
    // The second page loaded again takes its own place instead of being appended twice.
    adapter.addItems(Arrays.asList(card("d")), 2);
    assertEquals(3, adapter.getCount());
    assertEquals("d", adapter.getItem(2).getTitle());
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
