package com.brarofen.logv3;

import android.content.Context;
import android.content.Intent;

import com.brarofen.logv3.model.packages.CommonPackage;
import com.brarofen.logv3.model.packages.DevicePackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;

/**
 * What a program tells the v3 log library: where and how often its logs are sent, and the common
 * and device packages that go with every record.
 */
public interface LogConfiguration {

  String getProfileName();

  String getKeyVersion();

  String getLogVersion();

  /**
   * Separate send policies are returned for wifi and mobile connections.
   */
  LogSender.SenderPolicyModel getWifiSendPolicy();

  LogSender.SenderPolicyModel getMobileSendPolicy();

  /**
   * May be null when the program does not watch the records.
   */
  LogReporter.Observer getLogReporterObserver();

  CommonPackage buildCommonPackageStableParams(Context context);

  CommonPackage buildCommonParamsVolatileParams(Context context, CommonPackage preCommonPackage);

  CommonPackage updateLaunchSource(LaunchSourcePackage launchSource, CommonPackage preCommonPackage);

  DevicePackage buildDevicePackage(Context context);

  LaunchSourcePackage getLaunchSource(Intent intent);
}
