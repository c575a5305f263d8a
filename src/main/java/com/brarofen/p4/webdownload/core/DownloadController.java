package com.brarofen.p4.webdownload.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.p4.webdownload.WebDownloadType;
import com.brarofen.p4.webdownload.aidl.WebDownloadPage;
import com.brarofen.p4.webdownload.download.DownloadRequest2;
import com.brarofen.p4.webdownload.download.WebDownloadWorkerMusic;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The web download tasks of the service: each page is loaded by a worker, whose page script gives
 * the media URLs to download. Workers hold WebViews, so they run on the main thread.
 */
public final class DownloadController {

  /** Told what became of each task. */
  public interface Callback {
    void onPrepared(WebDownloadPage page);

    void onParsed(WebDownloadPage page, List<String> downloadUrls);

    void onFailed(WebDownloadPage page, String message);
  }

  /** One page's download. */
  static final class Task {
    final long id;
    final WebDownloadPage page;
    final DownloadRequest2 request;
    WebDownloadWorkerMusic worker;

    Task(long id, WebDownloadPage page, DownloadRequest2 request) {
      this.id = id;
      this.page = page;
      this.request = request;
    }
  }

  private final Context context;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Map<WebDownloadPage, Task> tasks = new LinkedHashMap<WebDownloadPage, Task>();
  private long nextId = 1;
  private Callback callback;

  public DownloadController(Context context) {
    this.context = context;
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  /** Queues the page and starts its worker; a page already queued is left alone. */
  public synchronized void addTask(final WebDownloadPage page) {
    if (tasks.containsKey(page)) {
      return;
    }
    // Pages are loaded by the music worker; a type without a registered downloader fails.
    DownloadRequest2 request = WebDownloadType.getTypeByName(page.typeName) != WebDownloadType.MUSIC
        ? null : WebDownloadType.MUSIC.createWebDownloader(context);
    if (request == null) {
      if (callback != null) {
        callback.onFailed(page, "no downloader for " + page.typeName);
      }
      return;
    }
    final Task task = new Task(nextId++, page, request);
    request.setListener(new TaskListener(this, task));
    tasks.put(page, task);
    if (callback != null) {
      callback.onPrepared(page);
    }
    start(task);
  }

  public synchronized void removeTask(WebDownloadPage page) {
    Task task = tasks.remove(page);
    if (task != null) {
      stop(task);
    }
  }

  public synchronized void pauseTask(WebDownloadPage page) {
    Task task = tasks.get(page);
    if (task != null) {
      stop(task);
    }
  }

  public synchronized void resumeTask(WebDownloadPage page) {
    Task task = tasks.get(page);
    if (task != null) {
      start(task);
    }
  }

  public synchronized boolean hasTask(WebDownloadPage page) {
    return tasks.containsKey(page);
  }

  /** The task's id, -1 when the page is not queued. */
  public synchronized long getTaskId(WebDownloadPage page) {
    Task task = tasks.get(page);
    return task == null ? -1 : task.id;
  }

  /** Stops every task. */
  public synchronized void shutdown() {
    for (Task task : tasks.values()) {
      stop(task);
    }
    tasks.clear();
  }

  private void start(final Task task) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (task.worker == null) {
          task.worker = new WebDownloadWorkerMusic(context, task.request);
        }
        task.worker.startDownload(task.page.url);
      }
    });
  }

  private void stop(final Task task) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (task.worker != null) {
          task.worker.stopDownload();
        }
      }
    });
  }

  synchronized void onTaskDone(Task task, List<String> urls, String error) {
    if (tasks.remove(task.page) == null) {
      return;
    }
    stop(task);
    if (callback == null) {
      return;
    }
    if (error == null) {
      callback.onParsed(task.page, urls);
    } else {
      callback.onFailed(task.page, error);
    }
  }

  private static final class TaskListener implements DownloadRequest2.Listener {
    private final DownloadController controller;
    private final Task task;

    TaskListener(DownloadController controller, Task task) {
      this.controller = controller;
      this.task = task;
    }

    @Override
    public void onUrlsFetched(DownloadRequest2 request, String pageUrl, List<String> urls) {
      controller.onTaskDone(task, urls, null);
    }

    @Override
    public void onError(DownloadRequest2 request, String pageUrl, String message) {
      controller.onTaskDone(task, null, message);
    }
  }
}
