/*
 * Bound service that runs the download controller. onCreate takes the shared handler from
 * ConfigStore, creates the controller with a ServiceCallback and loads the JS interceptor config.
 * Clients reach the service through the BinderStub returned from onBind. The fields are
 * package-visible so helper classes built with this service can reach them.
 */
package com.brarofen.p4.webdownload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.NoAudioFocusAudioManager;
import android.os.Handler;
import android.os.IBinder;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.webdownload.aidl.IWebDownloadInterface;
import com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface;
import com.brarofen.p4.webdownload.core.DownloadController;
import com.brarofen.p4.webdownload.core.JsIntercepter;
import com.brarofen.p4.webdownload.util.ConfigStore;

import java.util.ArrayList;
import java.util.List;

public class WebDownloadService extends Service {

  DownloadController downloadController;

  List<IWebDownloadListenerInterface> listeners = new ArrayList<IWebDownloadListenerInterface>();

  Handler handler;

  private final IWebDownloadInterface.Stub binder = new BinderStub(this);

  @Override
  public Object getSystemService(String name) {
    // Every AUDIO_SERVICE lookup returns a new NoAudioFocusAudioManager instead of the system
    // audio manager.
    if (Context.AUDIO_SERVICE.equals(name)) {
      return new NoAudioFocusAudioManager(this);
    }
    return super.getSystemService(name);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    handler = ConfigStore.getHandler();
    downloadController = new DownloadController(this);
    JsIntercepter.getInstance().loadConfig(this);

    downloadController.setCallback(new ServiceCallback(this));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Shutdown work goes to the thread pool, so onDestroy returns without waiting for it.
    ThreadPool.execute(new ShutdownTask(this));
  }

}
