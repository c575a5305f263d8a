package com.brarofen.p4.webdownload;

import com.brarofen.p4.webdownload.aidl.IWebDownloadInterface;
import com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface;
import com.brarofen.p4.webdownload.aidl.WebDownloadPage;

/**
 * The service's binder: the tasks go to its download controller, the listeners to its list.
 */
final class BinderStub extends IWebDownloadInterface.Stub {

  private final WebDownloadService service;

  BinderStub(WebDownloadService service) {
    this.service = service;
  }

  @Override
  public void registerListener(IWebDownloadListenerInterface listener) {
    synchronized (service.listeners) {
      if (!service.listeners.contains(listener)) {
        service.listeners.add(listener);
      }
    }
  }

  @Override
  public void unregisterListener(IWebDownloadListenerInterface listener) {
    synchronized (service.listeners) {
      service.listeners.remove(listener);
    }
  }

  @Override
  public void addTask(WebDownloadPage page) {
    service.downloadController.addTask(page);
  }

  @Override
  public void removeTask(WebDownloadPage page) {
    service.downloadController.removeTask(page);
  }

  @Override
  public void pauseTask(WebDownloadPage page) {
    service.downloadController.pauseTask(page);
  }

  @Override
  public void resumeTask(WebDownloadPage page) {
    service.downloadController.resumeTask(page);
  }

  @Override
  public boolean hasTask(WebDownloadPage page) {
    return service.downloadController.hasTask(page);
  }

  @Override
  public long getTaskId(WebDownloadPage page) {
    return service.downloadController.getTaskId(page);
  }
}
