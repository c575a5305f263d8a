/*
 * Supplies the logging toolkit with this app's identity: product, profile name, device UDID, first
 * and last install channel and phone number, all fixed at construction. Email and UID are always
 * null.
 */
package com.ixvilin.report;

import android.content.Intent;

import com.brarofen.logv3.model.packages.ClientPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.toolkit.BaseLogConfiguration;

class IxviLinLogConfig extends BaseLogConfiguration {

  private final String udid;
  private final String firstSource;
  private final String lastSource;
  private final String telephone;

  IxviLinLogConfig(String udid, String firstSource, String lastSource, String telephone) {
    this.udid = udid;
    this.firstSource = firstSource;
    this.lastSource = lastSource;
    this.telephone = telephone;
  }

  @Override
  protected String getEmail() {
    return null;
  }

  @Override
  protected String getFirstSource() {
    return firstSource;
  }

  @Override
  protected String getLastSource() {
    return lastSource;
  }

  @Override
  public LaunchSourcePackage getLaunchSource(Intent intent) {
    // Returns null for any intent, so no launch source is derived from intents here.
    return null;
  }

  @Override
  protected ClientPackage.Product getProduct() {
    return ClientPackage.Product.IXVILIN;
  }

  @Override
  public String getProfileName() {
    return "ixvilin";
  }

  @Override
  protected String getTelephone() {
    return telephone;
  }

  @Override
  protected String getUDID() {
    return udid;
  }

  @Override
  protected String getUID() {
    return null;
  }
}
