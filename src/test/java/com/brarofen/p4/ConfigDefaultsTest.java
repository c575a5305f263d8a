package com.brarofen.p4;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarofen.p4.configs.Config;
import com.brarofen.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The store's settings: an online switch that was never fetched keeps its default, a fetched
 * value wins; the zero-flow prompt asks only while its setting is on and the prompt not dismissed.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigDefaultsTest {

  @Before
  public void setUp() {
    StandInServer.start();
  }

  @Test
  public void onlineSwitchesKeepTheirDefaultsUntilFetched() {
    assertTrue(Config.isVideoEnabled());
    assertFalse(Config.isProxyEnabled());

    Config.getPreferences().edit()
        .putString(Config.ONLINE_PREFIX + "video_enabled", "false")
        .putString(Config.ONLINE_PREFIX + "proxy_enabled", "true")
        .commit();
    assertFalse(Config.isVideoEnabled());
    assertTrue(Config.isProxyEnabled());
  }

  @Test
  public void zeroFlowPromptsOnlyWhileItsSettingIsOnAndNotDismissed() {
    assertFalse(Config.isZeroFlowEnabled());
    Config.getPreferences().edit().putBoolean("setting_zero_flow", true).commit();
    assertTrue(Config.isZeroFlowEnabled());
    Config.setZeroFlowPrompt(false);
    assertFalse(Config.isZeroFlowEnabled());
  }
}
