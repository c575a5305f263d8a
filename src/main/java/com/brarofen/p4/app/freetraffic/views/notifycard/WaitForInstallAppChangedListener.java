package com.brarofen.p4.app.freetraffic.views.notifycard;

import android.os.AsyncTask;

import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.p4.app.freetraffic.app.AppsDownloadHelper;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.utils.TaskExecutor;

/**
 * An app of the card that gets installed leaves the card, and the traffic its free download used
 * is asked back, off the main thread.
 */
final class WaitForInstallAppChangedListener implements LocalAppChangedListener {

  private final WaitForInstallNotifyCardView card;

  WaitForInstallAppChangedListener(WaitForInstallNotifyCardView card) {
    this.card = card;
  }

  @Override
  public void onAppAdded(final LocalAppInfo app) {
    if (!card.cardViewsByKey.containsKey(app.getPackageName())) {
      return;
    }
    WaitForInstallNotifyCardView.removeCard(card, app.getPackageName());
    TaskExecutor.execute(new AsyncTask<Void, Void, Boolean>() {
      @Override
      protected Boolean doInBackground(Void... params) {
        DownloadInfo info = DownloadManager.getInstance().getDownloadInfo(app.getPackageName());
        return info != null
            && AppsDownloadHelper.tryToReturnTraffic(card.getContext(), app, info);
      }
    });
  }

  @Override
  public void onAppRemoved(String packageName) {
  }

  @Override
  public void onAppChanged(LocalAppInfo app) {
  }
}
