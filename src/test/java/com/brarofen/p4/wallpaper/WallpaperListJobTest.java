package com.brarofen.p4.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.p4.fragment.FragmentHost;
import com.brarofen.p4.wallpaper.activities.WallpaperCategoryActivity;
import com.brarofen.p4.wallpaper.fragments.WallpaperCategoriesFragement;
import com.brarofen.p4.wallpaper.fragments.WallpaperLatestFragment;
import com.brarofen.p4.wallpaper.view.WallpaperItem;
import com.brarofen.p4.wallpaper.view.WallpaperSearchCard;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The latest-wallpapers tab shows the server's latest feed as a grid under the search card; a
 * category tapped in the category list opens its page with its wallpapers only.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperListJobTest {

  @Before
  public void setUp() {
    StandInServer.start();
  }

  private static int count(View view, Class<?> type) {
    int found = type.isInstance(view) && view.getVisibility() == View.VISIBLE ? 1 : 0;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        found += count(((ViewGroup) view).getChildAt(i), type);
      }
    }
    return found;
  }

  private static void waitForItems(View decor, int wanted) throws InterruptedException {
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end && count(decor, WallpaperItem.class) < wanted) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }
  }

  @Test
  public void theLatestTabShowsTheLatestFeedInAGrid() throws Exception {
    FragmentHost activity = Robolectric.buildActivity(FragmentHost.class).setup().get();
    int container = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getId();
    activity.getSupportFragmentManager().beginTransaction()
        .add(container, new WallpaperLatestFragment()).commit();
    View decor = activity.getWindow().getDecorView();
    waitForItems(decor, 3);
    // The data file holds three LATEST wallpapers and two RECOMMEND ones.
    assertEquals(3, count(decor, WallpaperItem.class));
    assertEquals(1, count(decor, WallpaperSearchCard.class));
  }

  private static View find(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  @Test
  public void aTappedCategoryShowsOnlyItsWallpapers() throws Exception {
    FragmentHost home = Robolectric.buildActivity(FragmentHost.class).setup().get();
    int container = ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0).getId();
    home.getSupportFragmentManager().beginTransaction()
        .add(container, new WallpaperCategoriesFragement()).commit();
    View decor = home.getWindow().getDecorView();
    long end = System.currentTimeMillis() + 10000;
    while (System.currentTimeMillis() < end && find(decor, "City") == null) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(20);
    }
    View city = find(decor, "City");
    while (!city.hasOnClickListeners()) {
      city = (View) city.getParent();
    }
    city.performClick();
    Intent intent = shadowOf(home).getNextStartedActivity();
    assertEquals(WallpaperCategoryActivity.class.getName(), intent.getComponent().getClassName());
    WallpaperCategoryActivity activity =
        Robolectric.buildActivity(WallpaperCategoryActivity.class, intent).setup().get();
    decor = activity.getWindow().getDecorView();
    waitForItems(decor, 2);
    // The data file holds two wallpapers of the City category.
    assertEquals(2, count(decor, WallpaperItem.class));
    assertEquals("City", String.valueOf(activity.getSupportActionBar().getTitle()));
  }
}
