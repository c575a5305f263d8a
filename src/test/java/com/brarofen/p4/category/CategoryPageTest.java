package com.brarofen.p4.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.brarofen.p4.category.fragment.CategoryFragment;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The category page: its two columns list the category groups of the category API. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {

  private static boolean shows(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (shows(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  @Test
  public void listsTheCategoryGroups() {
    StandInServer.start();
    SherlockFragmentActivity activity =
        Robolectric.buildActivity(SherlockFragmentActivity.class).setup().get();
    CategoryFragment fragment = new CategoryFragment();
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, fragment).commit();
    activity.getSupportFragmentManager().executePendingTransactions();
    long end = System.currentTimeMillis() + 10000;
    while (((TextView) fragment.getContentView().findViewById(R.id.title_left)).length() == 0) {
      if (System.currentTimeMillis() > end) {
        fail("no categories in 10 s");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    View root = fragment.getContentView();
    assertEquals("Apps", ((TextView) root.findViewById(R.id.title_left)).getText().toString());
    ViewGroup left = (ViewGroup) root.findViewById(R.id.categories_left);
    assertTrue(left.getChildCount() > 0);
    assertTrue(shows(left, "Tools"));
    assertTrue(shows(root.findViewById(R.id.categories_right), "Racing"));
  }
}
