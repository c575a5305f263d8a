package com.brarofen.lbs;

/**
 * One position as a provider reports it.
 */
public final class LocationFix {

  public final double latitude;
  public final double longitude;
  /**
   * Radius in metres; smaller is better.
   */
  public final float accuracy;
  public final long time;
  public final LocationProvider.ProviderType provider;
  public final LocationProvider.CoordinateType coordinateSystem;

  public LocationFix(double latitude, double longitude, float accuracy, long time,
      LocationProvider.ProviderType provider, LocationProvider.CoordinateType coordinateSystem) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.accuracy = accuracy;
    this.time = time;
    this.provider = provider;
    this.coordinateSystem = coordinateSystem;
  }

  @Override
  public String toString() {
    return "LocationFix[" + latitude + "," + longitude + " ±" + accuracy + "m " + provider + " "
        + coordinateSystem.getType() + " at " + time + "]";
  }
}
