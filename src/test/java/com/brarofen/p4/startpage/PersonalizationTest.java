package com.brarofen.p4.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.settings.ContentRecommendSettingActivity;
import com.brarofen.p4.startpage.activity.PersonalizationActivity;
import com.brarofen.p4.startpage.fragment.PersonalizationFragment;
import com.brarofen.p4.startpage.manager.PersonalizationManager;
import com.brarofen.p4.startpage.view.card.PersonalizationCardView;
import com.brarofen.p4.startpage.view.card.PersonalizationItemView;
import com.brarofen.p4.startpage.view.card.model.PersonalizationCardModel;
import com.brarofen.standin.StandInServer;
import com.brarofen.utils.ViewInflater;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The personalization page, reached from the recommendation settings: the interest cards come from
 * the start page API; a tap chooses an interest, and Save keeps the choice while Cancel drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalizationTest {

  private static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        fail("condition not met in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  private static PersonalizationActivity open() {
    PersonalizationActivity activity =
        Robolectric.buildActivity(PersonalizationActivity.class).setup().get();
    PersonalizationFragment fragment = (PersonalizationFragment) activity
        .getSupportFragmentManager().findFragmentById(R.id.content_frame);
    waitFor(() -> fragment.getAdapter() != null && fragment.getAdapter().getCount() > 0);
    return activity;
  }

  private static PersonalizationCardView card(PersonalizationActivity activity, int position) {
    PersonalizationFragment fragment = (PersonalizationFragment) activity
        .getSupportFragmentManager().findFragmentById(R.id.content_frame);
    CardAdapter<PersonalizationCardModel> adapter = fragment.getAdapter();
    return (PersonalizationCardView) adapter.getView(position, null, new FrameLayout(activity));
  }

  @Test
  public void theRecommendationSettingsOpenIt() {
    ContentRecommendSettingActivity settings =
        Robolectric.buildActivity(ContentRecommendSettingActivity.class).setup().get();
    settings.onPreferenceClick(settings.findPreference("key_settings_personalization_entry"));
    assertEquals(PersonalizationActivity.class.getName(),
        shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aRecreatedPageKeepsOneList() {
    StandInServer.start();
    PersonalizationActivity activity = Robolectric.buildActivity(PersonalizationActivity.class)
        .setup().recreate().get();
    assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
  }

  @Test
  public void chooseAndSaveOrCancel() {
    StandInServer.start();
    PersonalizationActivity activity = open();
    PersonalizationCardView games = card(activity, 0);
    assertEquals("Games", games.getTitleView().getText().toString());
    assertEquals(3, games.getItemCount());
    assertTrue(games.getItemView(0).isSelected());
    assertFalse(games.getItemView(1).isSelected());

    games.getItemView(1).performClick();
    assertTrue(games.getItemView(1).isSelected());
    activity.findViewById(R.id.personalization_save).performClick();
    assertTrue(activity.isFinishing());
    PersonalizationManager manager = PersonalizationManager.getInstance();
    assertTrue(manager.isSelected("game", "Racing", false));

    PersonalizationActivity again = open();
    PersonalizationCardView shown = card(again, 0);
    assertTrue(shown.getItemView(1).isSelected());
    shown.getItemView(1).performClick();
    again.findViewById(R.id.personalization_cancel).performClick();
    assertTrue(manager.isSelected("game", "Racing", false));
  }

  @Test
  public void aCardBoundAgainWithOneItemCollapsesToOneRow() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PersonalizationCardView card = (PersonalizationCardView) ViewInflater.inflate(activity,
        R.layout.personalization_card);
    for (int i = 0; i < 3; i++) {
      card.addItemView((PersonalizationItemView) ViewInflater.inflate(activity,
          R.layout.personalization_item));
    }
    int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
    int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    card.measure(width, height);
    card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
    card.removeViews(1, 2);
    card.measure(width, height);

    assertEquals(activity.getResources().getDimensionPixelOffset(
        R.dimen.personalization_item_height),
        card.findViewById(R.id.expand_value).getLayoutParams().height);
  }
}
