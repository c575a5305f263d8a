package com.brarofen.p4.app.freetraffic.views.notifycard;

import android.os.AsyncTask;
import android.view.View;

import com.brarofen.p4.app.AppInstaller;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * "Install" on the card: installs the downloaded apk of each app it shows. The downloads are
 * looked up off the main thread.
 */
final class ActionButtonClickListener implements View.OnClickListener {

  private final WaitForInstallNotifyCardView card;

  ActionButtonClickListener(WaitForInstallNotifyCardView card) {
    this.card = card;
  }

  @Override
  public void onClick(View view) {
    final List<String> packageNames = new ArrayList<String>(card.cardViewsByKey.keySet());
    TaskExecutor.execute(new AsyncTask<Void, Void, List<DownloadInfo>>() {
      @Override
      protected List<DownloadInfo> doInBackground(Void... params) {
        List<DownloadInfo> downloads = new ArrayList<DownloadInfo>();
        for (String packageName : packageNames) {
          DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(packageName);
          if (info != null) {
            downloads.add(info);
          }
        }
        return downloads;
      }

      @Override
      protected void onPostExecute(List<DownloadInfo> downloads) {
        for (DownloadInfo info : downloads) {
          AppInstaller.install(info.getFilePath(), info.getPackageName(), false);
        }
      }
    });
  }
}
