package com.brarofen.p4.button.views;

import android.app.Activity;
import android.app.Application;

import com.ixvilin.R;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.p4.button.action.StatefulButtonAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A stateful button shows its current state, label, look and enabled flag, and a press runs the
 * action of the state shown at that time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatefulButtonTest
{
  private static boolean hasState(StatefulButton button, int attr)
  {
    for (int state : button.getDrawableState())
    {
      if (state == attr)
      {
        return true;
      }
    }
    return false;
  }

  @Test
  public void showsEachStateAndRunsItsAction()
  {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    GlobalConfig.setAppContext(activity);
    StatefulButton button = new StatefulButton(activity);
    final int[] runs = new int[2];

    button.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.app_button_install,
        () -> runs[0]++));
    assertEquals(activity.getText(R.string.app_button_install), button.getText());
    assertTrue(hasState(button, R.attr.state_highLight));
    button.performClick();

    button.setAction(new StatefulButtonAction(R.attr.state_unHighLight,
        R.string.app_button_installing, () -> runs[1]++, false));
    assertEquals(activity.getText(R.string.app_button_installing), button.getText());
    assertFalse(hasState(button, R.attr.state_highLight));
    assertTrue(hasState(button, R.attr.state_unHighLight));
    assertFalse(button.isEnabled());

    button.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.app_button_pause,
        () -> runs[1]++));
    button.performClick();
    assertEquals(1, runs[0]);
    assertEquals(1, runs[1]);
  }
}
