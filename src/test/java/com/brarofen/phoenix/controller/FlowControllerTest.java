package com.brarofen.phoenix.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.brarofen.base.config.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The data-saving plan applies on mobile data only, and listeners hear when the plan changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlowControllerTest {

  private static void connect(int type) {
    ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
  }

  @Test
  public void chosenPlanHoldsOnMobileDataOnlyAndChangesAreHeard() {
    Context context = RuntimeEnvironment.getApplication();
    GlobalConfig.setAppContext(context);
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putInt("setting_save_mobile_flow", FlowController.MODE_NO_FLOW).commit();
    FlowController controller = FlowController.getInstance();

    connect(ConnectivityManager.TYPE_MOBILE);
    assertEquals(FlowController.MODE_NO_FLOW, controller.getMode());
    connect(ConnectivityManager.TYPE_WIFI);
    assertEquals(FlowController.MODE_NORMAL, controller.getMode());
    assertTrue(controller.isNoFlowModeEnabled());

    final List<Integer> heard = new ArrayList<Integer>();
    FlowController.ConnectionListener listener = new FlowController.ConnectionListener() {
      @Override
      public void onFlowModeChanged(int flowMode) {
        heard.add(flowMode);
      }
    };
    controller.addListener(listener);
    connect(ConnectivityManager.TYPE_MOBILE);
    PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putInt("setting_save_mobile_flow", FlowController.MODE_NO_PICTURE).commit();
    ShadowLooper.idleMainLooper();

    assertEquals(FlowController.MODE_NO_PICTURE, controller.getImageLoadMode());
    assertFalse(controller.isNoFlowModeEnabled());
    assertEquals(1, heard.size());
    assertEquals(FlowController.MODE_NO_PICTURE, (int) heard.get(0));
  }
}
