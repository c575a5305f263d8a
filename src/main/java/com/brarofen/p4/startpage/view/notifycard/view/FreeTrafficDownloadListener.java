package com.brarofen.p4.startpage.view.notifycard.view;

import com.brarofen.p4.app.freetraffic.app.AppsDownloadHelper;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;
import com.brarofen.p4.download.DownloadManager;

/**
 * A free-traffic download that finished moves from NEW to DOWNLOAD, the state in which its traffic
 * is returned once the app is installed.
 */
final class FreeTrafficDownloadListener implements DownloadListener {

  private final FreeTrafficLocalCardView card;

  FreeTrafficDownloadListener(FreeTrafficLocalCardView card) {
    this.card = card;
  }

  @Override
  public void onStatus(DownloadInfo downloadInfo) {
    if (downloadInfo.getStatus() == DownloadInfo.Status.SUCCESS
        && AppsDownloadHelper.FreeTrafficAppState.NEW.getState()
            .equals(downloadInfo.getExtra("freeTrafficState"))) {
      DownloadManager.getInstance().setExtra(downloadInfo.getId(), "freeTrafficState",
          AppsDownloadHelper.FreeTrafficAppState.DOWNLOAD.getState());
    }
  }

  @Override
  public void onProgress(DownloadInfo downloadInfo) {
  }
}
