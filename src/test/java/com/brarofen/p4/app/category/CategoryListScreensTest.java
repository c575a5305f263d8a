package com.brarofen.p4.app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.p4.activity.FragmentContainerActivity;
import com.brarofen.p4.app.activity.AppAwardActivity;
import com.brarofen.p4.app.activity.AppSpecialActivity;
import com.brarofen.p4.app.activity.AppSpecialCategoryActivity;
import com.brarofen.p4.app.activity.SpecialAppListActivity;
import com.brarofen.p4.app.activity.TagAppListActivity;
import com.brarofen.p4.game.activity.TagGameListActivity;
import com.brarofen.p4.game.fragment.GameCategoryFragment;
import com.brarofen.p4.http.delegate.GetCommonAppsDelegate;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The store's category, tag, special and select lists, each opened as the store opens it and
 * filled from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryListScreensTest
{
  @Before
  public void setUp()
  {
    StandInServer.start();
  }

  private static void texts(View view, StringBuilder out)
  {
    if (view instanceof TextView && view.isShown())
    {
      out.append(((TextView) view).getText()).append(';');
    }
    if (view instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  private static String open(Class<? extends Activity> screen, Intent intent, String text)
  {
    intent.setClass(RuntimeEnvironment.getApplication(), screen);
    return waitFor(Robolectric.buildActivity(screen, intent).setup().get(), text);
  }

  /** Waits until the screen shows the text; gives everything it shows then. */
  private static String waitFor(Activity activity, String text)
  {
    View root = activity.getWindow().getDecorView();
    long end = System.currentTimeMillis() + 10000;
    String shown = "";
    while (!shown.contains(text))
    {
      if (System.currentTimeMillis() > end)
      {
        fail("\"" + text + "\" not shown in 10 s, only: " + shown);
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 480, 3200);
      StringBuilder out = new StringBuilder();
      texts(root, out);
      shown = out.toString();
    }
    return shown;
  }

  @Test
  public void specialCategoryPageShowsItsSectionsAndRelatedCategories()
  {
    String shown = open(AppSpecialCategoryActivity.class,
        new Intent().putExtra("ixvilin.intent.extra.TAG_NAME", "Life services"), "Food");
    assertTrue(shown, shown.matches(".*Getting around;Travel;Taxi;Eating out;Food;Related categories;.*"));
  }

  /** Finds the shown text view with the text and clicks it. */
  private static boolean click(View view, String text)
  {
    return click(view, text, false);
  }

  /** Finds the shown text view with the text and clicks it, or the row that holds it. */
  private static boolean click(View view, String text, boolean row)
  {
    if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString()))
    {
      return (row ? (View) view.getParent() : view).performClick();
    }
    if (view instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        if (click(((ViewGroup) view).getChildAt(i), text, row))
        {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void gameTagListSwitchesToTheChosenSubCategory()
  {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagAppListActivity.class)
        .putExtra("ixvilin.intent.extra.TAG_NAME", "Puzzle")
        .putExtra("ixvilin.intent.extra.APP_TYPE", "GAME");
    Activity activity = Robolectric.buildActivity(TagAppListActivity.class, intent).setup().get();
    String shown = waitFor(activity, "Block Puzzle");
    waitFor(activity, "Sliding");
    assertTrue(click(activity.getWindow().getDecorView(), "Jigsaw"));
    shown = waitFor(activity, "Jigsaw World");
    assertFalse(shown, shown.contains("Block Puzzle"));
  }

  @Test
  public void appTagListShowsTheSummaryThenASubCategoryAndBackReturns()
  {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagAppListActivity.class)
        .putExtra("ixvilin.intent.extra.TAG_NAME", "Tools");
    TagAppListActivity activity = Robolectric.buildActivity(TagAppListActivity.class, intent).setup().get();
    String shown = waitFor(activity, "World Clock");
    assertTrue(shown, shown.matches(".*Notes;.*Sticky Notes;.*Clock;.*World Clock;.*Related categories;.*Notes;Clock;.*"));
    assertTrue(click(activity.getWindow().getDecorView(), "Notes"));
    shown = waitFor(activity, "Sticky Notes");
    assertFalse(shown, shown.contains("World Clock"));
    activity.onBackPressed();
    waitFor(activity, "World Clock");
    assertFalse(activity.isFinishing());
  }

  @Test
  public void appSpecialShowsItsAppsUnderTheirSectionsThenOtherSpecials()
  {
    String shown = open(SpecialAppListActivity.class, new Intent()
        .putExtra("special_alias", "photo-tools").putExtra("special_type", 1), "Must-have apps");
    assertTrue(shown, shown.matches(".*Photo Editor;.*Editors;.*Photo Share;.*Sharing;Must-have apps;.*More collections;.*Install all;.*"));
  }

  @Test
  public void specialLinkOpensTheAliasOfItsPath()
  {
    String shown = open(SpecialAppListActivity.class, new Intent(Intent.ACTION_VIEW,
        Uri.parse("wdj://special/app/Puzzle-Week?title=Puzzle Week")), "Cube Puzzle");
    assertTrue(shown, shown.contains("Puzzle Week"));
  }

  @Test
  public void gameCategoryPageShowsThePicksThenTheLoadedCategories()
  {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .putExtra("fragment_class", GameCategoryFragment.class.getName());
    Activity page = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    String shown = waitFor(page, "Racing");
    assertTrue(shown, shown.matches(".*Award-winning apps;Game gifts;Game collections;Top online games;Puzzle;Racing;.*"));
    // a pick opens its own list: the award games, not a tag list
    assertTrue(click(page.getWindow().getDecorView(), "Award-winning apps"));
    Intent award = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(AppAwardActivity.class.getName(), award.getComponent().getClassName());
    assertEquals(GetCommonAppsDelegate.CommonType.GAME_AWARD, award.getSerializableExtra("award_type"));
  }

  @Test
  public void aGameCategoryListsItsGames()
  {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .putExtra("fragment_class", GameCategoryFragment.class.getName());
    Activity page = Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    waitFor(page, "Racing");
    assertTrue(click(page.getWindow().getDecorView(), "Racing"));
    Intent games = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    waitFor(Robolectric.buildActivity(TagGameListActivity.class, games).setup().get(), "Speed Racer");
  }

  @Test
  public void aTagLinkKeepsTheCaseOfItsTag()
  {
    String shown = open(TagAppListActivity.class, new Intent(Intent.ACTION_VIEW,
        Uri.parse("wdj://category/app/Travel")), "Hotel Finder");
    assertTrue(shown, shown.contains("Train Tickets"));
  }

  @Test
  public void aSpecialOfTheListOpensItsApps()
  {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppSpecialActivity.class)
        .putExtra("argument_type", "GAME");
    Activity page = Robolectric.buildActivity(AppSpecialActivity.class, intent).setup().get();
    waitFor(page, "Puzzle week");
    // a finger on the title taps its row
    assertTrue(click(page.getWindow().getDecorView(), "Puzzle week", true));
    Intent special = shadowOf(page).getNextStartedActivity();
    assertEquals(SpecialAppListActivity.class.getName(), special.getComponent().getClassName());
    assertEquals("puzzle-week", special.getStringExtra("special_alias"));
  }

  @Test
  public void lifeServicesTagOpensTheSpecialCategoryPage()
  {
    String shown = open(TagAppListActivity.class,
        new Intent().putExtra("ixvilin.intent.extra.TAG_NAME", "Life services"), "Getting around");
    assertTrue(shown, shown.contains("Eating out;Food;"));
  }
}
