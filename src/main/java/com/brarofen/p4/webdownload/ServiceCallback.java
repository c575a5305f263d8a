package com.brarofen.p4.webdownload;

import android.os.RemoteException;

import com.brarofen.base.log.Log;
import com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface;
import com.brarofen.p4.webdownload.aidl.WebDownloadPage;
import com.brarofen.p4.webdownload.core.DownloadController;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the download controller's events to every listener bound to the service.
 */
final class ServiceCallback implements DownloadController.Callback {

  private final WebDownloadService service;

  ServiceCallback(WebDownloadService service) {
    this.service = service;
  }

  private List<IWebDownloadListenerInterface> listeners() {
    synchronized (service.listeners) {
      return new ArrayList<IWebDownloadListenerInterface>(service.listeners);
    }
  }

  @Override
  public void onPrepared(WebDownloadPage page) {
    for (IWebDownloadListenerInterface listener : listeners()) {
      try {
        listener.onPrepared(page);
      } catch (RemoteException e) {
        Log.w("WebDownloadService", "listener gone: " + e);
      }
    }
  }

  @Override
  public void onParsed(WebDownloadPage page, List<String> downloadUrls) {
    List<String> names = new ArrayList<String>();
    for (String url : downloadUrls) {
      names.add(url.substring(url.lastIndexOf('/') + 1));
    }
    for (IWebDownloadListenerInterface listener : listeners()) {
      try {
        listener.onParsed(page, names, names, downloadUrls);
      } catch (RemoteException e) {
        Log.w("WebDownloadService", "listener gone: " + e);
      }
    }
  }

  @Override
  public void onFailed(WebDownloadPage page, String message) {
    for (IWebDownloadListenerInterface listener : listeners()) {
      try {
        listener.onFailed(page, message);
      } catch (RemoteException e) {
        Log.w("WebDownloadService", "listener gone: " + e);
      }
    }
  }
}
