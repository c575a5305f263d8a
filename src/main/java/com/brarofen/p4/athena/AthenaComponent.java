package com.brarofen.p4.athena;

/**
 * A part of AthenaService's work. It is started with the service and keeps the service alive
 * while it is busy.
 */
public abstract class AthenaComponent {

  private final AthenaService service;

  protected AthenaComponent(AthenaService service) {
    this.service = service;
  }

  public final AthenaService getService() {
    return service;
  }

  /**
   * Called on the main thread each time the service is started with work.
   */
  public abstract void onStart();

  /**
   * True while the component still needs the service running.
   */
  public abstract boolean isBusy();
}
