package com.brarofen.p4.menu;

import android.os.Handler;
import android.os.Looper;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;
import com.brarofen.p4.download.DownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The counts that the "my things" menu shows: failed downloads, downloads still to finish, and the
 * upgrades of installed apps. They are counted again, off the main thread, whenever a download
 * changes state, and the listeners hear of it on the main thread.
 */
public final class MenuManager
{
  public interface MenuListener
  {
    void onMenuChanged();
  }

  private static MenuManager instance;

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<MenuListener> listeners = new ArrayList<MenuListener>();
  private volatile int failedCount;
  private volatile int pendingCount;
  private volatile int unreadCount;

  private MenuManager()
  {
    DownloadManager.getInstance().addListener(new CountListener(this));
    refresh();
  }

  public static synchronized MenuManager getInstance()
  {
    if (instance == null)
    {
      instance = new MenuManager();
    }
    return instance;
  }

  public int getFailedCount()
  {
    return failedCount;
  }

  public int getPendingCount()
  {
    return pendingCount;
  }

  public int getUnreadCount()
  {
    return unreadCount;
  }

  public void registerListener(MenuListener listener)
  {
    if (!listeners.contains(listener))
    {
      listeners.add(listener);
    }
  }

  public void unregisterListener(MenuListener listener)
  {
    listeners.remove(listener);
  }

  void refresh()
  {
    ThreadPool.execute(new CountTask(this));
  }

  void setCounts(int failed, int pending, int unread)
  {
    failedCount = failed;
    pendingCount = pending;
    unreadCount = unread;
    for (MenuListener listener : new ArrayList<MenuListener>(listeners))
    {
      listener.onMenuChanged();
    }
  }

  static final class CountTask implements Runnable
  {
    private final MenuManager manager;

    CountTask(MenuManager manager)
    {
      this.manager = manager;
    }

    @Override
    public void run()
    {
      int failed = 0;
      int pending = 0;
      for (DownloadInfo info : DownloadManager.getInstance().query(null))
      {
        DownloadInfo.Status status = info.getStatus();
        if (status == DownloadInfo.Status.FAILED)
        {
          failed++;
        }
        else if (status == DownloadInfo.Status.PENDING || status == DownloadInfo.Status.CREATED
            || status == DownloadInfo.Status.DOWNLOADING)
        {
          pending++;
        }
      }
      int upgrades = 0;
      for (LocalAppInfo app : AppManager.getInstance().getInstalledApps())
      {
        if (app.isUpgradable() && !app.isUpgradeIgnored())
        {
          upgrades++;
        }
      }
      final int failedCount = failed;
      final int pendingCount = pending;
      final int unreadCount = upgrades;
      manager.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          manager.setCounts(failedCount, pendingCount, unreadCount);
        }
      });
    }
  }

  static final class CountListener implements DownloadListener
  {
    private final MenuManager manager;

    CountListener(MenuManager manager)
    {
      this.manager = manager;
    }

    @Override
    public void onProgress(DownloadInfo info)
    {
    }

    @Override
    public void onStatus(DownloadInfo info)
    {
      manager.refresh();
    }
  }
}
