package com.brarofen.entities.app;

/**
 * An apk as the detail page gets it: the lite data plus the time the apk was published.
 */
public class ApkDetailInfo extends ApkLiteInfo {

  private Long creation;

  /**
   * Never null: an apk without a publishing time gives 0.
   */
  public Long getCreation() {
    return creation != null ? creation : Long.valueOf(0L);
  }
}
