/*
 * Writes the udid string as the whole content of a file under /data/local/tmp, between UDIDUtil's
 * before and after hooks.
 */
package com.brarofen.udid;

import com.brarofen.base.utils.FileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

final class UdidFileWriter implements Runnable {
  final String udid;

  UdidFileWriter(String udid) {
    this.udid = udid;
  }

  @Override
  public void run() {
    try {
      UDIDUtil.beforeWriteUdidFile();
      FileUtil.clearOldConfigFile("/data/local/tmp/.config");
      FileUtil.clearOldUdidFile("/data/local/tmp/.wdj_config/.udid");
      File udidFile = new File("/data/local/tmp/.wdj_config/.udid");
      udidFile.getParentFile().mkdirs();
      // FileWriter truncates an existing file. mkdirs above does no harm when the directory
      // already exists.
      BufferedWriter writer = new BufferedWriter(new FileWriter(udidFile));
      writer.write(udid);
      writer.close();
      UDIDUtil.afterWriteUdidFile();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
