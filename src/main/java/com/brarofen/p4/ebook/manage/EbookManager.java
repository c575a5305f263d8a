package com.brarofen.p4.ebook.manage;

import android.os.Handler;
import android.os.Looper;

import com.brarofen.p4.download.DownloadFilter;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;
import com.brarofen.p4.download.DownloadManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The books the user has: the finished book downloads. The count is kept here and recounted off
 * the main thread whenever a book download changes.
 */
public final class EbookManager {

  /** Told the new number of books. */
  public interface CountListener {
    void onCountChanged(int count);
  }

  private static EbookManager instance;

  private final List<CountListener> listeners = new CopyOnWriteArrayList<CountListener>();
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private volatile int count;

  private EbookManager() {
    DownloadManager.getInstance().addListener(new DownloadListener() {
      @Override
      public void onStatus(DownloadInfo info) {
        if (info.getContentType() == DownloadInfo.ContentType.BOOK) {
          refresh();
        }
      }

      @Override
      public void onProgress(DownloadInfo info) {
      }
    });
    refresh();
  }

  public static synchronized EbookManager getInstance() {
    if (instance == null) {
      instance = new EbookManager();
    }
    return instance;
  }

  public int getCount() {
    return count;
  }

  public void addListener(CountListener listener) {
    listeners.add(listener);
  }

  /** The filter of the finished book downloads. */
  public static DownloadFilter booksFilter() {
    return DownloadFilter.newBuilder()
        .setContentTypes(new DownloadInfo.ContentType[] {DownloadInfo.ContentType.BOOK})
        .setStatuses(new DownloadInfo.Status[] {DownloadInfo.Status.SUCCESS}).build();
  }

  void refresh() {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        count = DownloadManager.getInstance().count(booksFilter());
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            for (CountListener listener : listeners) {
              listener.onCountChanged(count);
            }
          }
        });
      }
    });
  }
}
