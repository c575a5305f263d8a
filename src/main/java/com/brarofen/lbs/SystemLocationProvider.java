package com.brarofen.lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Positions from the platform's GPS and network providers (WGS-84). The last known position of
 * each is reported at once, then every update while running.
 */
final class SystemLocationProvider implements LocationProvider {

  private LocationManager locationManager;
  private LocationProvider.LocationListener listener;
  private boolean running;

  private final android.location.LocationListener platformListener = new android.location.LocationListener() {
    @Override
    public void onLocationChanged(Location location) {
      report(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
  };

  SystemLocationProvider(LocationOptions options) {
  }

  @Override
  public void setListener(LocationProvider.LocationListener listener) {
    this.listener = listener;
  }

  @Override
  public void init(Context appContext) {
    locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
  }

  @Override
  public void start() {
    if (locationManager == null || running) {
      return;
    }
    running = true;
    for (String provider : new String[] {LocationManager.NETWORK_PROVIDER,
        LocationManager.GPS_PROVIDER}) {
      try {
        if (!locationManager.isProviderEnabled(provider)) {
          continue;
        }
        report(locationManager.getLastKnownLocation(provider));
        locationManager.requestLocationUpdates(provider, 0L, 0f, platformListener,
            Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
      } catch (SecurityException e) {
        // no location permission: this provider gives nothing
      } catch (IllegalArgumentException e) {
        // provider not on this device
      }
    }
  }

  void report(Location location) {
    if (location == null || listener == null) {
      return;
    }
    ProviderType type = LocationManager.GPS_PROVIDER.equals(location.getProvider())
        ? ProviderType.GPS : ProviderType.NETWORK;
    listener.onLocation(new LocationFix(location.getLatitude(), location.getLongitude(),
        location.getAccuracy(), location.getTime(), type, CoordinateType.WGS84));
  }

  @Override
  public void stop() {
    if (locationManager != null && running) {
      locationManager.removeUpdates(platformListener);
    }
    running = false;
  }

  @Override
  public void release() {
    stop();
    listener = null;
  }
}
