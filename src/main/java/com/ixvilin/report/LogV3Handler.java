/*
 * Sends events through the logv3 LogManager. init must run first: it builds the shared static
 * config and the stable common package, which newBuilder needs for every event; before that,
 * newBuilder fails on the null config.
 */
package com.ixvilin.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.ixvilin.utils.StorageUtils;
import com.brarofen.base.utils.AppContextHolder;
import com.brarofen.logv3.LogConfiguration;
import com.brarofen.logv3.model.packages.CommonPackage;
import com.brarofen.logv3.model.packages.LogReportEvent;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.udid.UDIDUtil;

class LogV3Handler implements ReportHandler {
  private static LogConfiguration config;
  private static CommonPackage commonPackage;
  public static LogReportEvent.Builder newBuilder() {
    LogReportEvent.Builder builder = new LogReportEvent.Builder();
    // The current time in milliseconds serves as the local id, so two events built in the same
    // millisecond share it.
    builder.local_increment_id(System.currentTimeMillis());
    builder.common_package(config.buildCommonParamsVolatileParams(AppContextHolder.appContext, commonPackage));
    return builder;
  }

  private static void initConfig() {
    if (config == null) {
      String readChannel = StorageUtils.getChannel();
      SharedPreferences sp = AppContextHolder.appContext.getSharedPreferences("muce", 0);
      // Example: installed from channel A, then updated from channel B: first_source stays A from
      // the stored value, while the last source is B.
      String firstSource = sp.getString("first_source", null);
      if (firstSource == null) {
        sp.edit().putString("first_source", readChannel).apply();
        firstSource = readChannel;
      }

      String telephone = ((TelephonyManager) AppContextHolder.appContext.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
      config = new IxviLinLogConfig(UDIDUtil.getUDID(AppContextHolder.appContext), firstSource, readChannel, telephone);
    }

    // Stable fields are built once and reused; newBuilder merges fresh volatile fields into them
    // for each event.
    if (commonPackage == null) {
      commonPackage = config.buildCommonPackageStableParams(AppContextHolder.appContext);
    }
  }

  @Override
  public void init() {
    initConfig();
    LogManager.init(AppContextHolder.appContext, config);
  }

  @Override
  public void handle(ReportEvent event) {
    LogReportEvent.Builder builder = event.buildEvent();
    LogManager.getLogger().reportEvent(builder);
  }
}
