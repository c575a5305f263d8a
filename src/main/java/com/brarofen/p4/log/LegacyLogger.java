package com.brarofen.p4.log;

import com.brarofen.log.toolkit.model.LaunchSourcePackage;

/**
 * What the store's older event logs read from the page logger: the page in front and how the
 * program was launched.
 */
public interface LegacyLogger {

  UrlInfo getUrlInfo();

  LaunchSourcePackage getLaunchSourcePackage();
}
