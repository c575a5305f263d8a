package com.brarofen.p4.log;

import android.content.Context;
import android.content.Intent;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.logv3.LogConfiguration;
import com.brarofen.logv3.model.packages.ClientPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.toolkit.BaseLogConfiguration;
import com.brarofen.logv3.toolkit.LogManager;

/**
 * Makes the store's log configuration when the view-tree logger is first used. The store is known
 * by the device's android id; it has no account or channel of its own in the logs.
 */
public class ToolkitListener implements LogManager.ConfigGenerator {

  @Override
  public LogConfiguration generatorConfig() {
    return new BaseLogConfiguration() {
      @Override
      protected ClientPackage.Product getProduct() {
        return ClientPackage.Product.PHOENIX;
      }

      @Override
      protected String getFirstSource() {
        return null;
      }

      @Override
      protected String getLastSource() {
        return null;
      }

      @Override
      protected String getUDID() {
        Context context = GlobalConfig.getAppContext();
        return context == null ? null : SystemUtil.getAndroidId(context);
      }

      @Override
      protected String getUID() {
        return null;
      }

      @Override
      protected String getTelephone() {
        return null;
      }

      @Override
      protected String getEmail() {
        return null;
      }

      @Override
      public String getProfileName() {
        return "phoenix";
      }

      @Override
      public LaunchSourcePackage getLaunchSource(Intent intent) {
        return null;
      }
    };
  }
}
