package com.brarofen.p4.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.p4.activity.FragmentContainerActivity;
import com.brarofen.p4.app.fragment.AppTabHostFragment;
import com.brarofen.p4.startpage.manager.LocalFeedManager;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app vertical, opened as the store opens it: its tabs, and the feed tab's apps from the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppVerticalTest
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

  private static Activity openAppVertical()
  {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
        .putExtra("fragment_class", AppTabHostFragment.class.getName());
    return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
  }

  @Test
  public void appVerticalOpensWithItsTabsAndTheFeedShowsApps()
  {
    String shown = waitFor(openAppVertical(), "Free traffic apps");
    // the tabs, in the order of the app categories
    assertTrue(shown, shown.startsWith("Categories;Picks;Free traffic;Must-have;Ranking;"));
    // the feed's apps, with the free traffic card in its row and the turned-off card dropped
    assertTrue(shown, shown.matches(".*Quick Notes;.*Free traffic apps;.*Photo Camera;.*Weather;.*"));
    assertFalse(shown, shown.contains("Download without data charges") || shown.contains("Old Flashlight"));
  }

  @Test
  public void aLocalCardTheUserClosedStaysOutOfTheFeed()
  {
    LocalFeedManager.getInstance().closeFeed("FREE_FLOW");
    Activity activity = openAppVertical();
    waitFor(activity, "Weather");
    // the local cards' task has long ended by then: what shows now stays
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    String shown = waitFor(activity, "Weather");
    assertTrue(shown, shown.matches(".*Quick Notes;.*Photo Camera;.*Weather;.*"));
    assertFalse(shown, shown.contains("Free traffic apps") || shown.contains("Download without data charges"));
  }
}
