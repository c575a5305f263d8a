package com.brarofen.p4.app.button.model;

import java.io.Serializable;

/**
 * Carries an app's button model inside another model, such as a gift of the app.
 */
public class AppModelWrapper implements Serializable
{
  private final AppButtonModel appModel;

  public AppModelWrapper(AppButtonModel appModel)
  {
    this.appModel = appModel;
  }
}
