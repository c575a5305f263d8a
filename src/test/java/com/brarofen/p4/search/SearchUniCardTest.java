package com.brarofen.p4.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.search.activity.InAppCampaignActivity;
import com.brarofen.p4.search.activity.MixedSearchActivity;
import com.brarofen.p4.search.fragment.BaseSearchFragment;
import com.brarofen.p4.search.fragment.IASProviderDialogFragment;
import com.brarofen.p4.search.fragment.SearchTabHostFragment;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.model.SearchCardModel;
import com.brarofen.p4.search.view.SearchUniCard;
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
 * A search whose results hold content that apps provide shows it in a uni card: the content, its
 * covers and the providing app; with several providers the card's button lets the user choose one,
 * and a provider that isn't installed opens the page that offers it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchUniCardTest {

  private static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("condition not met in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  private static ListView findList(View view) {
    if (view instanceof ListView) {
      return (ListView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      ListView list = findList(((ViewGroup) view).getChildAt(i));
      if (list != null) {
        return list;
      }
    }
    return null;
  }

  @Test
  public void multiSourceResultShowsUniCardAndProviders() {
    StandInServer.start();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MixedSearchActivity.class)
        .putExtra("ixvilin.intent.extra.SEARCH_QUERY", "walks");
    MixedSearchActivity activity =
        Robolectric.buildActivity(MixedSearchActivity.class, intent).setup().get();
    SearchTabHostFragment tabs = (SearchTabHostFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.content_frame);
    waitFor(() -> tabs.getCurrentFragment() != null
        && ((BaseSearchFragment) tabs.getCurrentFragment()).getAdapter().getCount() > 0);

    CardAdapter<SearchCardModel> results =
        ((BaseSearchFragment) tabs.getCurrentFragment()).getAdapter();
    assertEquals(1, results.getCount());
    assertEquals(BaseSearchResultItem.SearchCardType.UNI, results.getItem(0).getType());
    ViewGroup parent = new FrameLayout(activity);
    SearchUniCard card = (SearchUniCard) results.getView(0, null, parent);
    ContentCardView content = (ContentCardView) card.getContentView().getView();
    assertEquals("City walks near you", content.titleView.getText().toString());
    // The first of the three covers is the content's own image; the other two are added.
    assertEquals(2, card.getContentView().getContainer().getChildCount());
    assertEquals("Photo Camera",
        ((ContentCardView) card.getContentCard()).titleView.getText().toString());

    card.getActionHandler().getButton().performClick();
    shadowOf(Looper.getMainLooper()).idle();
    IASProviderDialogFragment providers = (IASProviderDialogFragment)
        activity.getSupportFragmentManager().findFragmentByTag("ias_provider");
    assertNotNull(providers);
    ListView list = findList(providers.getDialog().getWindow().getDecorView());
    // The two providers, and the footer.
    assertEquals(3, list.getAdapter().getCount());

    // Photo Camera isn't installed: the page that offers it opens.
    list.performItemClick(null, 0, 0);
    assertEquals(InAppCampaignActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
