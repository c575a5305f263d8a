package com.brarofen.p4.download;

import com.brarofen.phoenix.controller.ZipManager;

import java.io.File;
import java.util.Arrays;

/**
 * A game's apk with its data packet (a zip unpacked into the game's data folder before the apk is
 * installed).
 */
public class DataPacketInfoGroup extends DownloadInfoGroup {

  private final DownloadInfo appInfo;
  private final DownloadInfo packetInfo;

  public DataPacketInfoGroup(DownloadInfo appInfo, DownloadInfo packetInfo) {
    super(Arrays.asList(appInfo, packetInfo));
    this.appInfo = appInfo;
    this.packetInfo = packetInfo;
  }

  @Override
  protected final DownloadInfo getMainInfo() {
    return appInfo;
  }

  public final DownloadInfo getPacketInfo() {
    return packetInfo;
  }

  public final String getZipPath() {
    return packetInfo.getFilePath();
  }

  /**
   * Where the packet unpacks: the "unzip_dir" extra, or beside the zip file.
   */
  public final String getUnzipDir() {
    String dir = packetInfo.getExtra("unzip_dir");
    if (dir != null) {
      return dir;
    }
    File zip = new File(packetInfo.getFilePath());
    return zip.getParent();
  }

  /**
   * The unzip state kept in the packet's "zip_status" extra, or null before any unzip.
   */
  public final ZipManager.ZipStatus getZipStatus() {
    String status = packetInfo.getExtra("zip_status");
    if (status == null) {
      return null;
    }
    try {
      return ZipManager.ZipStatus.valueOf(status);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }
}
