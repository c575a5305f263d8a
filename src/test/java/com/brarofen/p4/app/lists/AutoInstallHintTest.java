package com.brarofen.p4.app.lists;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarofen.p4.app.activity.AppAutoInstallHintDialogActivity;
import com.brarofen.p4.configs.Config;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The auto-install hint: its button turns auto install on and closes the hint; closing the card
 * closes the hint and leaves the setting alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoInstallHintTest
{
  @Test
  public void buttonTurnsAutoInstallOnAndCloses()
  {
    AppAutoInstallHintDialogActivity hint =
        Robolectric.buildActivity(AppAutoInstallHintDialogActivity.class).setup().get();
    hint.findViewById(R.id.action_button).performClick();
    assertTrue(Config.getPreferences().getBoolean("setting_auto_install_apk", false));
    assertTrue(hint.isFinishing());
  }

  @Test
  public void deleteIconClosesWithoutTurningItOn()
  {
    AppAutoInstallHintDialogActivity hint =
        Robolectric.buildActivity(AppAutoInstallHintDialogActivity.class).setup().get();
    hint.findViewById(R.id.delete_icon).performClick();
    assertFalse(Config.getPreferences().getBoolean("setting_auto_install_apk", false));
    assertTrue(hint.isFinishing());
  }
}
