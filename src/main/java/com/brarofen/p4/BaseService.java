/*
 * Passes each created service to PhoenixApplication.attachService right after the platform's
 * onCreate.
 */
package com.brarofen.p4;

import android.app.Service;

public abstract class BaseService extends Service {

  @Override
  public void onCreate() {
    super.onCreate();
    PhoenixApplication.attachService(this);
  }
}
