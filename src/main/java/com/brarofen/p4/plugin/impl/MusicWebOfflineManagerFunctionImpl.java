/*
 * Forwards the plugin's web offline requests to the host's WebOfflineManager, fetching the
 * instance for the application context on every call.
 */
package com.brarofen.p4.plugin.impl;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.webdownload.core.WebOfflineManager;
import com.brarofen.plugin.bridge.function.MusicWebOfflineManagerFunction;

public class MusicWebOfflineManagerFunctionImpl implements MusicWebOfflineManagerFunction
{

  @Override
  public void startOffline()
  {
    // Both start arguments are passed as null.
    WebOfflineManager.getInstance(PhoenixApplication.getAppContext()).start(null, null);
  }

  @Override
  public void stopOffline()
  {
    WebOfflineManager.getInstance(PhoenixApplication.getAppContext()).stop();
  }

  @Override
  public void addOfflinePage(String uri)
  {
    WebOfflineManager.getInstance(PhoenixApplication.getAppContext()).addPage(uri);
  }

  @Override
  public String getRecentErrorMessage()
  {
    return WebOfflineManager.getInstance(PhoenixApplication.getAppContext()).getRecentErrorMessage();
  }

  @Override
  public String localizeMediaUrl(String url)
  {
    // The instance returned is not kept; localizeUrl itself is a static call.
    WebOfflineManager.getInstance(PhoenixApplication.getAppContext());
    return WebOfflineManager.localizeUrl(url);
  }
  
  @Override
  public boolean isPageDownloaded(String url)
  {
    return WebOfflineManager.getInstance(PhoenixApplication.getAppContext()).isPageDownloaded(url);
  }

  @Override
  public void startProxy(MusicOfflineListener listener)
  {
    // The listener is wrapped in a proxy that also holds this object before it is handed to the
    // manager.
    OfflineListenerProxy proxyListener = new OfflineListenerProxy(this, listener);
    WebOfflineManager.getInstance(PhoenixApplication.getAppContext()).setOfflineListener(proxyListener);
  }

  @Override
  public void removeAllOfflinePage()
  {
    WebOfflineManager.getInstance(PhoenixApplication.getAppContext()).clearAll();
  }
  
}
