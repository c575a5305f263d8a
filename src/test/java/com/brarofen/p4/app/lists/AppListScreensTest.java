package com.brarofen.p4.app.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.brarofen.p4.app.activity.AppAwardActivity;
import com.brarofen.p4.app.activity.AppFriendsActivity;
import com.brarofen.p4.app.activity.AppRecommendActivity;
import com.brarofen.p4.app.activity.AppSameDeveloperActivity;
import com.brarofen.p4.app.activity.AppSpecialSubCategoryActivity;
import com.brarofen.p4.app.fragment.AppCategoryFragment;
import com.brarofen.p4.app.fragment.AppMustHaveFragment;
import com.brarofen.p4.http.delegate.GetCommonAppsDelegate;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * The store's app lists: apps of one developer, apps friends use (less those installed), award
 * winners, recommendations, the must-have apps of every category, the category page and a
 * sub-category page, each from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListScreensTest
{
  @Before
  public void setUp()
  {
    StandInServer.start();
  }

  private static void texts(View view, StringBuilder out)
  {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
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

  /** Waits until the screen shows the given text, and gives everything it shows. */
  private static String waitForText(Supplier<View> root, String text)
  {
    long end = System.currentTimeMillis() + 10000;
    StringBuilder shown = new StringBuilder();
    while (true)
    {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      View view = root.get();
      if (view != null)
      {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 3200);
        shown = new StringBuilder();
        texts(view, shown);
        if (shown.toString().contains(text))
        {
          return shown.toString();
        }
      }
      if (System.currentTimeMillis() > end)
      {
        fail("\"" + text + "\" not shown in 10 s, only: " + shown);
      }
    }
  }

  private static String open(Class<? extends Activity> screen, Intent intent, String text)
  {
    intent.setClass(RuntimeEnvironment.getApplication(), screen);
    final Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
    return waitForText(() -> activity.getWindow().getDecorView(), text);
  }

  @Test
  public void sameDeveloperListShowsOnlyThatDevelopersApps()
  {
    String shown = open(AppSameDeveloperActivity.class,
        new Intent().putExtra("developer_uid", "dev-1"), "Weather Now");
    assertTrue(shown.contains("Maps Lite"));
    assertFalse(shown.contains("Other Maker App"));
  }

  @Test
  public void friendsListLeavesOutAppsAlreadyInstalled()
  {
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.photos";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
    String shown = open(AppFriendsActivity.class, new Intent(), "Chat With Friends");
    assertFalse(shown.contains("Photo Share"));
  }

  @Test
  public void awardListShowsTheAwardOfItsType()
  {
    String shown = open(AppAwardActivity.class,
        new Intent().putExtra("award_type", GetCommonAppsDelegate.CommonType.GAME_AWARD), "Award Puzzle");
    assertFalse(shown.contains("Award Notes"));
  }

  @Test
  public void awardListWithoutATypeShowsTheAppAward()
  {
    String shown = open(AppAwardActivity.class, new Intent(), "Award Notes");
    assertFalse(shown.contains("Award Puzzle"));
  }

  @Test
  public void recommendListShowsTheRecommendedApps()
  {
    String shown = open(AppRecommendActivity.class, new Intent(), "News Reader");
    assertTrue(shown.contains("Music Box"));
  }

  @Test
  public void mustHaveListShowsTheAppsOfEveryCategory()
  {
    SherlockFragmentActivity activity = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
    AppMustHaveFragment fragment = new AppMustHaveFragment();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    String shown = waitForText(fragment::getView, "Flashlight");
    assertTrue(shown.matches(".*Chat With Friends;.*Mail Client;.*Flashlight;.*"));
  }

  @Test
  public void categoryPageShowsEachGroupWithItsTags()
  {
    SherlockFragmentActivity activity = Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
    AppCategoryFragment fragment = new AppCategoryFragment();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    String shown = waitForText(fragment::getView, "Utilities");
    assertEquals(true, shown.matches(".*Life;Travel;Food;.*Tools;Utilities;.*"));
  }

  @Test
  public void subCategoryPageShowsItsBannerLabelAndApps()
  {
    String shown = open(AppSpecialSubCategoryActivity.class,
        new Intent().putExtra("ixvilin.intent.extra.TAG_NAME", "Travel"), "Hotel Finder");
    assertTrue(shown, shown.matches(".*Trip Planner;Travel: 2 apps;.*Train Tickets;.*Hotel Finder;.*"));
  }
}
