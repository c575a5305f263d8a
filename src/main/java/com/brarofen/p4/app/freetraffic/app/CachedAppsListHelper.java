/*
 * Keeps a short list of recommended apps, saved in preferences, with their icons cached as files
 * on external storage, and turns that list into card rows. updateCacheIfNeed fills the list only
 * while the in-memory list is null or empty. It saves at most six entries and posts an
 * IconCacheTask for each icon file that is missing. It then deletes every other file in the cache
 * directory. generateAppViews loads the saved list on first use and builds up to three rows for
 * apps that are not installed. It tops up the rows from the fixed CachedApps entries when fewer
 * than three result.
 */
package com.brarofen.p4.app.freetraffic.app;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.base.utils.MD5Utils;
import com.brarofen.base.utils.Preferences;
import com.brarofen.base.utils.SharePrefSubmitor;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.download.rpc.DownloadConstants;
import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.PhoenixApplication;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CachedAppsListHelper
    implements Serializable
{
  private static final String KEY_CACHED_APPS = "key_cached_apps";
  private static final int MAX_CACHED_COUNT = 6;
  private static final int MAX_DISPLAY_COUNT = 3;
  private static CachedAppsListHelper instance;
  /**
   * Worked out once, when the class initialises. Icon files live directly in this directory, and
   * each is named by the MD5 digest of its icon URL.
   */
  private static final String IMAGE_CACHE_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + DownloadConstants.packageAuthority + "/.cache/";
  private static final String PREF_CACHED_APPS = "pref_cached_apps";
  /**
   * Null until generateAppViews loads it or updateCacheIfNeed rebuilds it. updateCacheIfNeed
   * checks only this field, so a list saved earlier but not yet loaded is rebuilt and overwritten.
   */
  private List<CachedAppItem> cachedAppItems;
  /**
   * Set up when the singleton is built, so the application context must already exist when
   * getInstance is first called.
   */
  private Preferences preferences = Preferences.getById(PhoenixApplication.getAppContext(), "pref_cached_apps");

  private CachedAppsListHelper()
  {
  }

  /**
   * Copies the package name, icon URL and title as they are. The description is the card's info
   * string filled with the app size formatted by TextUtil.
   */
  private CachedAppItem generateCachedAppItem(AppLiteInfo app)
  {
    CachedAppItem item = new CachedAppItem();
    item.packageName = app.getPackageName();
    item.iconUrl = app.getAppLiteIcon();
    item.title = app.getTitle();
    item.description = String.format(PhoenixApplication.getAppContext().getString(R.string.free_traffic_feed_card_app_info), new Object[] { TextUtil.formatSizeInfo(app.getAppLiteSize()) });
    return item;
  }

  /**
   * Returns null when the digest throws a RuntimeException. updateCacheIfNeed skips such items.
   */
  private static String getCachedImageName(String iconUrl)
  {
    String imageName = null;
    try
    {
      imageName = MD5Utils.md5Digest(iconUrl);
    }
    catch (RuntimeException e)
    {
    }
    return imageName;
  }

  /**
   * Lazily creates the single shared instance. The method is synchronized, so concurrent first
   * calls cannot build two instances.
   */
  public static synchronized CachedAppsListHelper getInstance()
  {
    if (instance == null)
      instance = new CachedAppsListHelper();
    return instance;
  }

  public List<View> generateAppViews(Context context, View.OnClickListener clickListener)
  {
    ArrayList views = new ArrayList();
    if (this.cachedAppItems == null)
      this.cachedAppItems = ((List)this.preferences.getObject("key_cached_apps", new CachedAppItemListType(this).getType(), new ArrayList()));
    CachedAppViewHolder holder;
    if (!this.cachedAppItems.isEmpty())
    {
      Iterator iterator = this.cachedAppItems.iterator();
      while (iterator.hasNext())
      {
        CachedAppItem item = (CachedAppItem)iterator.next();
        // Only apps whose state is NOT_EXIST get a row, so installed apps are skipped without
        // being removed from the list.
        if (AppManager.getInstance().getAppState(item.packageName) == AppManager.AppState.NOT_EXIST)
        {
          holder = CachedAppViewHolder.inflate(context);
          // Loads the icon from the file updateCacheIfNeed cached, named by the digest of the
          // item's URL, and uses the list background colour as the placeholder.
          holder.iconView.loadLocalImage(IMAGE_CACHE_DIRECTORY + getCachedImageName(item.iconUrl), R.color.bg_list_content);
          holder.titleView.setText(item.title);
          holder.infoView.setText(item.description);
          holder.upgradeButton.setOnClickListener(clickListener);
          views.add(holder.getRootView());
          // Stops at three rows even when more cached apps qualify.
          if (views.size() >= MAX_DISPLAY_COUNT)
            break;
        }
      }
    }
    // Fill up with the built-in recommendations when too few cached apps are shown
    if (views.size() < MAX_DISPLAY_COUNT)
    {
      // Walks the built-in entries in declaration order and applies the same not-installed test.
      // For example, with one cached app shown, the first two uninstalled built-in apps fill the
      // remaining rows.
      CachedApps[] builtInApps = CachedApps.values();
      int count = builtInApps.length;
      for (int index = 0; index < count; index++)
      {
        CachedApps builtInApp = builtInApps[index];
        if (AppManager.getInstance().getAppState(builtInApp.packageName) == AppManager.AppState.NOT_EXIST)
        {
          holder = CachedAppViewHolder.inflate(context);
          holder.iconView.setImageResource(builtInApp.iconRes);
          holder.titleView.setText(builtInApp.nameRes);
          holder.infoView.setText(builtInApp.descriptionRes);
          holder.upgradeButton.setOnClickListener(clickListener);
          views.add(holder.getRootView());
          if (views.size() >= MAX_DISPLAY_COUNT)
            return views;
        }
      }
    }
    return views;
  }

  /**
   * Does nothing when a list is already in memory or the input is null or empty, so a later call
   * cannot replace a filled list.
   */
  public void updateCacheIfNeed(List<AppLiteInfo> apps)
  {
    if (((this.cachedAppItems == null) || (this.cachedAppItems.isEmpty())) && (apps != null) && (!apps.isEmpty()))
    {
      this.cachedAppItems = new ArrayList();
      // Null entries are skipped but still use up one of the six slots. Ten apps with a null at
      // index 2 therefore store five items.
      for (int i = 0; (i < apps.size()) && (i < MAX_CACHED_COUNT); i++)
      {
        AppLiteInfo app = apps.get(i);
        if (app == null)
          continue;
        CachedAppItem item = generateCachedAppItem(app);
        this.cachedAppItems.add(item);
      }
      // Saves the new list before the icon work, so the entries are kept even if the directory
      // cannot be created.
      SharePrefSubmitor.submit(this.preferences.edit().putObject("key_cached_apps", this.cachedAppItems));
      File cacheDir = new File(IMAGE_CACHE_DIRECTORY);
      boolean cacheDirExists = cacheDir.exists();
      // Icon caching and cleanup run only if the directory exists or mkdirs succeeds. Otherwise no
      // icons are fetched and nothing is deleted.
      if ((cacheDirExists) || (cacheDir.mkdirs()))
      {
        // Files left in this list are no longer referenced and get deleted
        File[] files = cacheDir.listFiles();
        ArrayList unusedFiles = new ArrayList();
        if ((files != null) && (files.length > 0))
        {
          int count = files.length;
          int index = 0;
          while (index < count)
          {
            unusedFiles.add(files[index]);
            index++;
          }
        }
        Iterator iterator = this.cachedAppItems.iterator();
        while (iterator.hasNext())
        {
          CachedAppItem item = (CachedAppItem)iterator.next();
          String imageName = getCachedImageName(item.iconUrl);
          if (TextUtils.isEmpty(imageName));
          else
          {
            // Built from the same cacheDir that listFiles used, so File equality, which compares
            // paths, matches the listed entry for an existing icon.
            File iconFile = new File(cacheDir, imageName);
            if (!iconFile.exists())
            {
              // A missing icon has no listed file to keep, so the loop goes on after posting the
              // task to the main thread.
              PhoenixApplication.getMainHandler().post(new IconCacheTask(this, item, iconFile));
              continue;
            }
            unusedFiles.remove(iconFile);
          }
        }
        // Deletes whatever the kept icons did not remove from the list, including icons of apps no
        // longer in the list.
        Iterator fileIterator = unusedFiles.iterator();
        while (fileIterator.hasNext())
          ((File)fileIterator.next()).delete();
      }
    }
  }

  /**
   * The fixed fallback entries used when the cached list gives fewer than three rows. Their
   * declaration order is the order in which they are shown.
   */
  public static enum CachedApps
  {
    LINE("jp.naver.line.android", R.drawable.cached_icon_line, R.string.cached_description_line, R.string.cached_name_line),
    QQBROWSER("com.tencent.mtt", R.drawable.cached_icon_qqbroswer, R.string.cached_description_qqbrowser, R.string.cached_name_qqbrowser),
    TAOBAO("com.taobao.taobao", R.drawable.cached_icon_taobao, R.string.cached_description_taobao, R.string.cached_name_taobao),
    QQREADER("com.qq.reader", R.drawable.cached_icon_qqreader, R.string.cached_description_qqreader, R.string.cached_name_qqreader),
    MEITUAN("com.sankuai.meituan", R.drawable.cached_icon_meituan, R.string.cached_description_meituan, R.string.cached_name_meituan),
    TIANMAO("com.tmall.wireless", R.drawable.cached_icon_tianmao, R.string.cached_description_tianmao, R.string.cached_name_tianmao),
    BAIDU_MUSIC("com.ting.mp3.android", R.drawable.cached_icon_baidumusic, R.string.cached_description_baidumusic, R.string.cached_name_baidumusic),
    CHANG_BA("com.changba", R.drawable.cached_icon_changba, R.string.cached_name_changba, R.string.cached_name_changba);

    private final int descriptionRes;
    private final int iconRes;
    private final int nameRes;
    private final String packageName;

    private CachedApps(String packageName, int iconRes, int descriptionRes, int nameRes)
    {
      this.packageName = packageName;
      this.iconRes = iconRes;
      this.descriptionRes = descriptionRes;
      this.nameRes = nameRes;
    }
  }

  /**
   * Holds the views of one inflated row, so the caller can fill them without looking each view up
   * again.
   */
  private static final class CachedAppViewHolder
  {
    private AsyncImageView iconView;
    private TextView infoView;
    private View rootView;
    private TextView titleView;
    private TextView upgradeButton;

    public static CachedAppViewHolder inflate(Context context)
    {
      CachedAppViewHolder holder = new CachedAppViewHolder();
      // Inflated without a parent, so layout parameters are applied by whatever container the
      // caller adds the view to.
      View view = LayoutInflater.from(context).inflate(R.layout.aa_upgrade_notify_card_item, null);
      holder.rootView = view;
      holder.iconView = ((AsyncImageView)view.findViewById(R.id.app_icon_view));
      holder.titleView = ((TextView)view.findViewById(R.id.app_title_view));
      holder.infoView = ((TextView)view.findViewById(R.id.app_info_view));
      holder.upgradeButton = ((TextView)view.findViewById(R.id.upgrade_button));
      // The layout's button is reused with the install label, and the click listener passed to
      // generateAppViews is attached to it.
      holder.upgradeButton.setText(R.string.install);
      return holder;
    }

    public final View getRootView()
    {
      return this.rootView;
    }
  }

  /**
   * Saved as part of the list through putObject and read back as a list of this type.
   */
  static class CachedAppItem
    implements Serializable
  {
    private String description;
    String iconUrl;
    private String packageName;
    private String title;

    private CachedAppItem()
    {
    }
  }
}
