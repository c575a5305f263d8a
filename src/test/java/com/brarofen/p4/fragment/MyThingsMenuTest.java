package com.brarofen.p4.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;

import com.brarofen.p4.activity.MyThingsActivity;
import com.brarofen.p4.feedback.FeedbackActivity;
import com.brarofen.p4.settings.MainSettingActivity;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * My things' options menu: the current page's items and the common ones, which lead to the
 * feedback page and the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MyThingsMenuTest {

  /** Opens the menu as the device does and chooses an item; gives the activity it started. */
  private static String choose(Activity activity, int itemId) {
    Menu menu = new RoboMenu(activity);
    activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
    activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(itemId));
    return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void theMenuOpensFeedbackAndTheSettings() {
    StandInServer.start();
    MyThingsActivity activity = Robolectric.buildActivity(MyThingsActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(FeedbackActivity.class.getName(), choose(activity, R.id.feedback_menu));
    assertEquals(MainSettingActivity.class.getName(), choose(activity, R.id.menu_setting));
  }
}
