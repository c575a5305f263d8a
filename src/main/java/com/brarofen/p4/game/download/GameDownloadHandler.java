package com.brarofen.p4.game.download;

import com.brarofen.p4.app.AppInstaller;
import com.brarofen.p4.download.DownloadInfo;

/**
 * A finished game package (GPK or DPK) is installed like an app; its data is unpacked by the
 * data-packet download beside it.
 */
public final class GameDownloadHandler {

  private GameDownloadHandler() {
  }

  public static boolean onDownloaded(DownloadInfo info) {
    return AppInstaller.install(info.getFilePath(), info.getIdentity(), false);
  }
}
