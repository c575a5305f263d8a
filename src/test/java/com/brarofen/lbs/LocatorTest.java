package com.brarofen.lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * One-shot location: the platform's fixes come in as updates, and stopping gives the most
 * accurate fix of the run (none when there was none).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocatorTest {

  private final List<LocationFix> updates = new ArrayList<LocationFix>();
  private final List<LocationFix> finals = new ArrayList<LocationFix>();
  private ShadowLocationManager shadowManager;
  private Locator locator;

  private static Location location(double latitude, float accuracy) {
    Location location = new Location(LocationManager.NETWORK_PROVIDER);
    location.setLatitude(latitude);
    location.setLongitude(116.4);
    location.setAccuracy(accuracy);
    location.setTime(System.currentTimeMillis());
    return location;
  }

  @Before
  public void setUp() {
    Context context = RuntimeEnvironment.getApplication();
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION);
    shadowManager = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    shadowManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    locator = new Locator();
    locator.init(context);
    locator.setListener(new Locator.UpdateListener() {
      @Override
      public void onLocationUpdate(LocationFix location) {
        updates.add(location);
      }

      @Override
      public void onFinalLocation(LocationFix finalLocation) {
        finals.add(finalLocation);
      }
    });
  }

  @Test
  public void finalFixIsTheMostAccurateOfTheRun() {
    shadowManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    shadowManager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(39.9, 50f));
    locator.start(0);
    shadowManager.simulateLocation(location(40.0, 20f));
    shadowManager.simulateLocation(location(41.0, 80f));
    ShadowLooper.idleMainLooper();
    locator.stop();

    assertEquals(3, updates.size());
    assertEquals(1, finals.size());
    assertEquals(40.0, finals.get(0).latitude, 1e-9);
    assertEquals(LocationProvider.CoordinateType.WGS84, finals.get(0).coordinateSystem);
  }

  @Test
  public void noFixGivesANullFinalLocation() {
    shadowManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    locator.start(0);
    locator.stop();
    assertEquals(1, finals.size());
    assertNull(finals.get(0));
  }

  @Test
  public void aRunWithoutAFixDoesNotGiveTheLastRunsFix() {
    shadowManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    locator.start(0);
    shadowManager.simulateLocation(location(40.0, 20f));
    ShadowLooper.idleMainLooper();
    locator.stop();
    shadowManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    locator.start(0);
    locator.stop();
    assertEquals(2, finals.size());
    assertNull(finals.get(1));
  }
}
