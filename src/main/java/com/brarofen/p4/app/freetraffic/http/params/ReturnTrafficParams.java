package com.brarofen.p4.app.freetraffic.http.params;

/**
 * The parameters of a traffic return.
 */
public final class ReturnTrafficParams {

  private ReturnTrafficParams() {}

  /** One installed app and the traffic (bytes) its download used. */
  public static final class AppEntry {
    public final String packageName;
    public final long traffic;

    public AppEntry(String packageName, long traffic) {
      this.packageName = packageName;
      this.traffic = traffic;
    }
  }
}
