package com.brarofen.p4.athena;

import com.brarofen.p4.Analytics;

/**
 * Reports each accepted start of the service (its heartbeat) and then lets it stop.
 */
final class AthenaStateComponent extends AthenaComponent {

  AthenaStateComponent(AthenaService service) {
    super(service);
  }

  @Override
  public final void onStart() {
    Analytics.getInstance().onEvent("athena", "service", "start");
    getService().scheduleStop();
  }

  @Override
  public final boolean isBusy() {
    return false;
  }
}
