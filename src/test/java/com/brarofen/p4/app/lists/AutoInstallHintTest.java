package com.brarofen.p4.app.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.brarofen.accessibility.autoinstall.view.AppAutoInstallTipsView;
import com.brarofen.p4.app.activity.AppAutoInstallHintDialogActivity;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.service.AccessibilityDispatcher;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.video2.activity.VideoTagActivity;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The auto-install hint: its button turns auto install on, opens the system's accessibility
 * settings with the step tip over them and closes the hint; closing the card closes the hint and
 * leaves the setting alone. The "turn on auto install" bar of the store's pages shows only while
 * auto install is chosen and its service is off, and a tap on it opens the hint.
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
    assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
        shadowOf(hint).getNextStartedActivity().getAction());
    ShadowWindowManagerImpl windows = Shadow.extract(
        RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
    assertTrue(windows.getViews().stream().anyMatch(AppAutoInstallTipsView.class::isInstance));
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

  @Test
  public void barShowsWhileChosenAutoInstallIsOffAndOpensTheHint()
  {
    StandInServer.start();
    ActivityController<VideoTagActivity> page = Robolectric.buildActivity(VideoTagActivity.class,
        new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://tag/video/comedy"))).setup();
    View decor = page.get().getWindow().getDecorView();
    assertNull(decor.findViewWithTag(TipsType.AUTO_INSTALL_NO_TURN_LEGAL));

    Config.setAutoInstall(true);
    page.pause().resume();
    View bar = decor.findViewWithTag(TipsType.AUTO_INSTALL_NO_TURN_LEGAL);
    assertNotNull(bar);
    bar.performClick();
    assertEquals(AppAutoInstallHintDialogActivity.class.getName(),
        shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());

    Settings.Secure.putString(page.get().getContentResolver(),
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        new ComponentName(page.get(), AccessibilityDispatcher.class).flattenToString());
    page.pause().resume();
    assertNull(decor.findViewWithTag(TipsType.AUTO_INSTALL_NO_TURN_LEGAL));
  }
}
