package com.brarofen.lbs;

import android.content.Context;

/**
 * Stand-in for the AMap location SDK provider (the SDK is not available to this build): it
 * reports no positions, so Locator falls back to the system provider's fix.
 */
final class AmapLocationProvider implements LocationProvider {

  AmapLocationProvider(LocationOptions options) {
  }

  @Override
  public void setListener(LocationListener listener) {
  }

  @Override
  public void init(Context appContext) {
  }

  @Override
  public void start() {
  }

  @Override
  public void stop() {
  }

  @Override
  public void release() {
  }
}
