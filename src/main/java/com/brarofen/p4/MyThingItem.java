/*
 * Defines the tabs of a "my things" screen, each binding a fragment class, a tab id and a
 * localized title. For each tab it builds a delegate that pairs a tab view with its fragment and
 * arguments. Each newTab call creates a MyThingTab subclass that registers listeners with a data
 * source (downloads, app upgrades, local videos, music, ebooks, collections) and keeps a count
 * badge current through setCount. The listeners are static nested classes that hold their tab and
 * either pass a new count straight in or start a recount. DOWNLOAD is always listed; the other
 * items depend on OemSearchPolicy.
 */
package com.brarofen.p4;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.app.fragment.AppMyThingFragment;
import com.brarofen.p4.app.upgrade.AppUpgradeChecker;
import com.brarofen.p4.collection.controller.CollectionController;
import com.brarofen.p4.collection.model.CollectionStore;
import com.brarofen.p4.collection.model.CollectionUrls;
import com.brarofen.p4.download.DownloadFilter;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.ebook.fragment.EbookMyThingsFragment;
import com.brarofen.p4.ebook.manage.EbookManager;
import com.brarofen.p4.fragment.CollectionFragment;
import com.brarofen.p4.fragment.DownloadManagerFragment;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.fragment.MusicMyThingsFragment;
import com.brarofen.p4.oem.OemSearchPolicy;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.video2.fragment.VideoMyThingsFragment;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;
import com.brarofen.p4.view.PagerSlidingTabStrip;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

public enum MyThingItem implements TabCategory {

  DOWNLOAD(DownloadManagerFragment.class, "download", R.string.task),
  APP(AppMyThingFragment.class, "app", R.string.vertical_title_app),
  VIDEO(VideoMyThingsFragment.class, "video", R.string.vertical_title_video),
  MUSIC(MusicMyThingsFragment.class, "music", R.string.vertical_title_music),
  EBOOK(EbookMyThingsFragment.class, "ebook", R.string.vertical_title_ebook),
  COLLECT(CollectionFragment.class, "collect", R.string.collect_title) {
    @Override
    public final Bundle getBundle() {
      Bundle bundle = new Bundle();
      bundle.putString("ixvilin.intent.extra.URL", CollectionUrls.COLLECTION_URL);
      return bundle;
    }
  };

  private Class<? extends Fragment> fragmentClaz;
  private String name;
  private String tabId;

  private MyThingItem(Class<? extends Fragment> fragmentClaz, String tabId, int titleResId) {
    this.fragmentClaz = fragmentClaz;
    this.tabId = tabId;
    // Titles are resolved once, when the enum class initializes, so the application context must
    // exist by then and later locale changes don't reach them.
    this.name = PhoenixApplication.getAppContext().getString(titleResId);
  }

  @Override
  public String getTabId() {
    return tabId;
  }

  /**
   * Returns null for null, empty or unmatched ids; matching is exact and case-sensitive.
   */
  public static MyThingItem fromTabId(String tabId) {
    if (!TextUtils.isEmpty(tabId)) {
      for (MyThingItem item : values()) {
        if (tabId.equals(item.getTabId())) {
          return item;
        }
      }
    }
    return null;
  }

  public static List<TabFragmentDelegate> getTabFragmentDelegates() {
    List<TabFragmentDelegate> fragmentDelegates = new ArrayList<TabFragmentDelegate>();
    PhoenixApplication.getConfig();
    for (MyThingItem item : values()) {
      // Tabs keep declaration order; the policy is asked by constant name, such as "VIDEO", not by
      // tab id.
      if (item == DOWNLOAD || OemSearchPolicy.isTabEnabled(item.name())) {
          fragmentDelegates.add(item.newTabFragmentDelegate());
      }
    }
    return fragmentDelegates;
  }

  /**
   * Every call makes a new tab object, which registers fresh listeners with its data source.
   */
  public TabInfo2 newTab() {
    TabInfo2 tabInfo = null;

    switch (this) {
      case DOWNLOAD:
        tabInfo = new DownloadTab();
        break;
      case APP:
        tabInfo = new AppTab();
        break;
      case EBOOK:
        tabInfo = new EbookTab();
        break;
      case VIDEO:
        tabInfo = new VideoTab();
        break;
      case MUSIC:
        tabInfo = new MusicTab();
        break;
      case COLLECT:
        tabInfo = new CollectTab();
        break;
      default :
        break;
    }
    return tabInfo;
  }

  public TabFragmentDelegate newTabFragmentDelegate() {
    return new TabFragmentDelegate(newTab(), this.fragmentClaz, getBundle());
  }

  /**
   * Fragments get no arguments by default; COLLECT overrides this to pass the collection URL.
   */
  public Bundle getBundle() {
    return null;
  }

  private static final class DownloadTab extends MyThingTab {

    /**
     * Field initializers run before the constructor body, so this listener exists by the time it
     * is registered below.
     */
    private final DownloadListener downloadListener = new DownloadTabListener(this);

    public DownloadTab() {
      super(MyThingItem.DOWNLOAD, 0);
      DownloadManager.getInstance().addObserver(downloadListener);
      // The badge starts at 0 and is filled in when the background count finishes.
      loadDownloads();
    }

    final void loadDownloads() {
      TaskExecutor.execute(new DownloadCountTask(this), new Void[0]);
    }
  }

  private static final class EbookTab extends MyThingTab {

    private final EbookManager.CountListener ebookListener = new EbookTabListener(this);

    public EbookTab() {
      // The ebook count is read synchronously, so the badge is right from the start.
      super(MyThingItem.EBOOK, EbookManager.getInstance().getCount());
      EbookManager.getInstance().addListener(ebookListener);
    }

    void updateCount() {
      setCount(EbookManager.getInstance().getCount());
    }
  }

  private static final class AppTab extends MyThingTab {

    private final AppUpgradeChecker.UpgradeListener upgradeListener = new AppUpgradeTabListener(this);

    public AppTab() {
      // The starting count is read from the checker; later changes arrive through
      // AppUpgradeTabListener.
      super(MyThingItem.APP, AppUpgradeChecker.getUpgradeCount());
      AppUpgradeChecker.addListener(upgradeListener);
    }
  }

  private static final class VideoTab extends MyThingTab {
    private LocalEventBus.LocalEpisodeListener localListener = new VideoEpisodeListener(this);
    private final LocalEventBus.FolderListener folderListener = new VideoFolderListener(this);

    public VideoTab() {
      super(MyThingItem.VIDEO, 0);
      LocalEventBus.getInstance().addEpisodeListener(localListener);
      LocalEventBus.getInstance().addFolderListener(folderListener);
      observeVideos();
    }

    /**
     * Both video listeners call this, so any episode or folder change queries the count again; the
     * result arrives later in VideoCountCallback.
     */
    final void observeVideos() {
      LocalEventBus.getInstance().queryVideoCount(new VideoCountCallback(this));
    }
  }

  private static final class MusicTab extends MyThingTab {
    private MusicCountTask loadTask = new MusicCountTask();
    private MultimediaManager.ChangeListener listener = new MusicTabListener(this);

    public MusicTab() {
      super(MyThingItem.MUSIC, 0);
      MultimediaManager.getInstance().addListener(MultimediaManager.MultimediaType.MUSIC_RANKING, listener);
      MultimediaManager.getInstance().addListener(MultimediaManager.MultimediaType.MUSIC_PLAYLIST, listener);
      refreshCount();
    }

    /**
     * Each refresh hands the current task to TaskExecutor.cancel, then stores and starts a new
     * one.
     */
    final void refreshCount() {
      if (loadTask != null) {
        TaskExecutor.cancel(loadTask);
      }
      loadTask = new MusicCountTask();
      TaskExecutor.execute(loadTask, new Void[0]);
    }

    private final class MusicCountTask extends AsyncTask {
      private MusicCountTask() {
      }

      @Override
      protected final Object doInBackground(Object[] params) {
        // The int sum is boxed to Integer, which the cast in onPostExecute relies on.
        return MultimediaManager.getInstance().countPendingRankings()
            + MultimediaManager.getInstance().countPendingPlaylists();
      }

      @Override
      protected final void onPostExecute(Object result) {
        Integer count = (Integer) result;
        MusicTab.this.setCount(count);
      }

    }
  }

  private static final class CollectTab extends MyThingTab {

    private CollectionController.Listener collectionListener = new CollectionTabListener(this);

    private CollectionStore.Listener modelListener = new CollectionStoreTabListener(this);

    /**
     * Holds the success flag from the controller's last onLoaded callback.
     */
    boolean loaded = false;

    public CollectTab() {
      super(MyThingItem.COLLECT, 0);
      // Registering before load() lets the listener receive an onLoaded delivered while load()
      // runs.
      CollectionController.getInstance().addListener(collectionListener);
      CollectionController.getInstance().load();
      CollectionStore.getInstance().addListener(modelListener);
    }

  }

  /**
   * Label and count are kept even before a view exists; setCount changes the badge only once
   * createView has inflated it, and createView applies the stored count.
   */
  private static class MyThingTab extends TabInfo2 {
    private CharSequence label;
    private int count;
    private View tabView;
    private TextView titleView;
    private TextView numberView;

    public MyThingTab(MyThingItem item, int count) {
      super(item.getTabId());
      this.label = item.name;
      this.count = count;
    }

    @Override
    public final View createView(Context context, int position, ViewPager viewPager) {
      // The view is inflated once and reused; later calls apply the label and current count again
      // and attach a new click listener for the given position.
      if (tabView == null) {
        tabView = LayoutInflater.from(context).inflate(R.layout.p4_my_things_tab_view, null);
        titleView = (TextView) tabView.findViewById(R.id.title_view);
        numberView = (TextView) tabView.findViewById(R.id.number_view);
      }
      titleView.setText(label);

      // Counts of 0 or less hide the badge; a count of 3 shows "3".
      if (count > 0) {
        numberView.setVisibility(View.VISIBLE);
        numberView.setText(String.valueOf(count));
      } else {
        numberView.setVisibility(View.GONE);
      }
      PhoenixApplication.getLogger();
      View logView = tabView;
      ViewLogPackage.Element element = ViewLogPackage.Element.TAB;
      ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
      if (label != null) {
        label.toString();
      }
      tabView.setOnClickListener(new TabClickListener(this, viewPager, position));
      return tabView;
    }

    public final void setCount(int count) {
      this.count = count;
      if (numberView != null) {
        if (count > 0) {
          numberView.setVisibility(View.VISIBLE);
          numberView.setText(String.valueOf(count));
        } else {
          numberView.setVisibility(View.GONE);
        }
      }
    }
  }

  private static final class TabClickListener implements View.OnClickListener {
    private final ViewPager viewPager;
    private final int position;

    TabClickListener(MyThingTab tab, ViewPager viewPager, int position) {
      this.viewPager = viewPager;
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      // Switches the pager to the page this tab was created for.
      viewPager.setCurrentItem(position);
    }
  }

  /** Any change of a download's state recounts the tab's downloads. */
  private static final class DownloadTabListener implements DownloadListener {
    private final DownloadTab tab;

    DownloadTabListener(DownloadTab tab) {
      this.tab = tab;
    }

    @Override
    public void onStatus(DownloadInfo downloadInfo) {
      tab.loadDownloads();
    }

    /**
     * Progress ticks don't change the count, so they are ignored.
     */
    @Override
    public void onProgress(DownloadInfo downloadInfo) {
    }
  }

  /** Counts the visible downloads that are not finished. */
  private static final class DownloadCountTask extends AsyncTask<Void, Void, Integer> {
    private final DownloadTab tab;

    DownloadCountTask(DownloadTab tab) {
      this.tab = tab;
    }

    @Override
    protected Integer doInBackground(Void... params) {
      // The status filter is pending, paused, created, downloading and failed; this runs off the
      // main thread, and the result reaches the badge in onPostExecute.
      return DownloadManager.getInstance().count(DownloadFilter.newBuilder().setVisible(true)
          .setStatuses(new DownloadInfo.Status[] {DownloadInfo.Status.PENDING,
              DownloadInfo.Status.PAUSED, DownloadInfo.Status.CREATED,
              DownloadInfo.Status.DOWNLOADING, DownloadInfo.Status.FAILED}).build());
    }

    @Override
    protected void onPostExecute(Integer count) {
      tab.setCount(count);
    }
  }

  private static final class AppUpgradeTabListener implements AppUpgradeChecker.UpgradeListener {
    private final AppTab tab;

    AppUpgradeTabListener(AppTab tab) {
      this.tab = tab;
    }

    @Override
    public void onUpgradeCountChanged(int count) {
      // The new upgrade count goes straight to the badge.
      tab.setCount(count);
    }
  }

  private static final class MusicTabListener implements MultimediaManager.ChangeListener {
    private final MusicTab tab;

    MusicTabListener(MusicTab tab) {
      this.tab = tab;
    }

    @Override
    public void onUpdated(List<Long> ids) {
      // Updates, deletions and general changes all start a full recount.
      tab.refreshCount();
    }

    @Override
    public void onDeleted(List<Long> ids) {
      tab.refreshCount();
    }

    @Override
    public void onChanged() {
      tab.refreshCount();
    }
  }

  private static final class VideoEpisodeListener implements LocalEventBus.LocalEpisodeListener {
    private final VideoTab tab;

    VideoEpisodeListener(VideoTab tab) {
      this.tab = tab;
    }

    @Override
    public void onEpisodeChanged(LocalVideoEpisodeModel episode) {
      tab.observeVideos();
    }
  }

  private static final class VideoFolderListener implements LocalEventBus.FolderListener {
    private final VideoTab tab;

    VideoFolderListener(VideoTab tab) {
      this.tab = tab;
    }

    @Override
    public void onFolderChanged() {
      tab.observeVideos();
    }
  }

  private static final class VideoCountCallback implements LocalEventBus.CountCallback {
    private final VideoTab tab;

    VideoCountCallback(VideoTab tab) {
      this.tab = tab;
    }

    @Override
    public void onCount(int count) {
      tab.setCount(count);
    }
  }

  private static final class EbookTabListener implements EbookManager.CountListener {
    private final EbookTab tab;

    EbookTabListener(EbookTab tab) {
      this.tab = tab;
    }

    @Override
    public void onCountChanged(int count) {
      // The count passed in is ignored; updateCount reads it again from EbookManager.
      tab.updateCount();
    }
  }

  private static final class CollectionTabListener implements CollectionController.Listener {
    private final CollectTab tab;

    CollectionTabListener(CollectTab tab) {
      this.tab = tab;
    }

    @Override
    public void onLoaded(boolean success) {
      tab.loaded = success;
    }
  }

  private static final class CollectionStoreTabListener implements CollectionStore.Listener {
    private final CollectTab tab;

    CollectionStoreTabListener(CollectTab tab) {
      this.tab = tab;
    }

    @Override
    public void onCollectionChanged(int count) {
      // The store reports the new total, which becomes the badge count.
      tab.setCount(count);
    }
  }
}
