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

/**
 * Singleton that keeps up to six app entries in preferences under key_cached_apps and caches their
 * icons as files named by the MD5 of the icon URL.
 */
public class CachedAppsListHelper
    implements Serializable
{
  private static final String KEY_CACHED_APPS = "key_cached_apps";
  private static final int MAX_CACHED_COUNT = 6;
  private static final int MAX_DISPLAY_COUNT = 3;
  private static CachedAppsListHelper instance;
  private static final String IMAGE_CACHE_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + DownloadConstants.packageAuthority + "/.cache/";
  private static final String PREF_CACHED_APPS = "pref_cached_apps";
  private List<CachedAppItem> cachedAppItems;
  private Preferences preferences = Preferences.getById(PhoenixApplication.getAppContext(), "pref_cached_apps");

  private CachedAppsListHelper()
  {
  }

  /**
   * Converts a fetched app into a storable entry; the description is the formatted size string,
   * fixed at the moment the entry is cached.
   */
  private CachedAppItem generateCachedAppItem(AppLiteInfo paramAppLiteInfo)
  {
    CachedAppItem localCachedAppItem = new CachedAppItem();
    localCachedAppItem.packageName = paramAppLiteInfo.getPackageName();
    localCachedAppItem.iconUrl = paramAppLiteInfo.getAppLiteIcon();
    localCachedAppItem.title = paramAppLiteInfo.getTitle();
    localCachedAppItem.description = String.format(PhoenixApplication.getAppContext().getString(R.string.free_traffic_feed_card_app_info), new Object[] { TextUtil.formatSizeInfo(paramAppLiteInfo.getAppLiteSize()) });
    return localCachedAppItem;
  }

  /**
   * Returns null when hashing fails, so callers must treat a null or empty name as "no cached
   * icon".
   */
  private static String getCachedImageName(String paramString)
  {
    String str = null;
    try
    {
      str = MD5Utils.md5Digest(paramString);
    }
    catch (RuntimeException localException)
    {
    }
    return str;
  }

  /**
   * Synchronized so concurrent first calls cannot create two instances with separate in-memory
   * lists.
   */
  public static synchronized CachedAppsListHelper getInstance()
  {
    if (instance == null)
      instance = new CachedAppsListHelper();
    return instance;
  }

  /**
   * Returns at most three views: cached apps that are not installed come first, then built-in apps
   * fill any remaining slots.
   */
  public List<View> generateAppViews(Context paramContext, View.OnClickListener paramOnClickListener)
  {
    ArrayList localArrayList = new ArrayList();
    // The list loads lazily from preferences on first use; a missing key yields an empty list,
    // never null.
    if (this.cachedAppItems == null)
      this.cachedAppItems = ((List)this.preferences.getObject("key_cached_apps", new CachedAppItemListType(this).getType(), new ArrayList()));
    CachedAppViewHolder localCachedAppViewHolder;
    if (!this.cachedAppItems.isEmpty())
    {
      Iterator localIterator2 = this.cachedAppItems.iterator();
      while (localIterator2.hasNext())
      {
        CachedAppItem localCachedAppItem = (CachedAppItem)localIterator2.next();
        // Installed apps are skipped, so a fully installed cache shows only built-in entries.
        if (AppManager.getInstance().getAppState(localCachedAppItem.packageName) == AppManager.AppState.NOT_EXIST)
        {
          localCachedAppViewHolder = CachedAppViewHolder.inflate(paramContext);
          // If hashing failed, the path ends in "null" and no local file matches it.
          localCachedAppViewHolder.iconView.loadLocalImage(IMAGE_CACHE_DIRECTORY + getCachedImageName(localCachedAppItem.iconUrl), R.color.bg_list_content);
          localCachedAppViewHolder.titleView.setText(localCachedAppItem.title);
          localCachedAppViewHolder.infoView.setText(localCachedAppItem.description);
          localCachedAppViewHolder.upgradeButton.setOnClickListener(paramOnClickListener);
          localArrayList.add(localCachedAppViewHolder.getRootView());
          if (localArrayList.size() >= 3)
            break;
        }
      }
    }
    // Fill up with the built-in recommendations when too few cached apps are shown
    if (localArrayList.size() < 3)
    {
      // Enum order sets fill priority; with two cached apps shown, only the first uninstalled
      // built-in app is added.
      CachedApps[] arrayOfCachedApps = CachedApps.values();
      int i = arrayOfCachedApps.length;
      for (int j = 0; j < i; j++)
      {
        CachedApps localCachedApps = arrayOfCachedApps[j];
        if (AppManager.getInstance().getAppState(localCachedApps.packageName) == AppManager.AppState.NOT_EXIST)
        {
          localCachedAppViewHolder = CachedAppViewHolder.inflate(paramContext);
          localCachedAppViewHolder.iconView.setImageResource(localCachedApps.iconRes);
          localCachedAppViewHolder.titleView.setText(localCachedApps.nameRes);
          localCachedAppViewHolder.infoView.setText(localCachedApps.descriptionRes);
          localCachedAppViewHolder.upgradeButton.setOnClickListener(paramOnClickListener);
          localArrayList.add(localCachedAppViewHolder.getRootView());
          if (localArrayList.size() >= 3)
            return localArrayList;
        }
      }
    }
    return localArrayList;
  }

  /**
   * Rebuilds the cache only when it is empty and a non-empty list is supplied, so a filled cache
   * is never refreshed by this method.
   */
  public void updateCacheIfNeed(List<AppLiteInfo> paramList)
  {
    if (((this.cachedAppItems == null) || (this.cachedAppItems.isEmpty())) && (paramList != null) && (!paramList.isEmpty()))
    {
      this.cachedAppItems = new ArrayList();
      // Takes at most the first six positions; null entries are skipped without pulling in later
      // ones, so fewer than six may be stored.
      for (int i = 0; (i < paramList.size()) && (i < 6); i++)
      {
        AppLiteInfo localAppLiteInfo = (AppLiteInfo)paramList.get(i);
        if (localAppLiteInfo == null)
          continue;
        CachedAppItem localCachedAppItem = generateCachedAppItem(localAppLiteInfo);
        this.cachedAppItems.add(localCachedAppItem);
      }
      // The list is persisted before icon files are checked, so stored entries may briefly lack
      // icons.
      SharePrefSubmitor.submit(this.preferences.edit().putObject("key_cached_apps", this.cachedAppItems));
      File localFile1 = new File(IMAGE_CACHE_DIRECTORY);
      boolean bool = localFile1.exists();
      // Cleanup runs only if the directory exists or can be created.
      if ((bool) || (localFile1.mkdirs()))
      {
        // Files left in this list are no longer referenced and get deleted
        File[] arrayOfFile = localFile1.listFiles();
        ArrayList localArrayList = new ArrayList();
        if ((arrayOfFile != null) && (arrayOfFile.length > 0))
        {
          int j = arrayOfFile.length;
          int k = 0;
          while (k < j)
          {
            localArrayList.add(arrayOfFile[k]);
            k++;
          }
        }
        Iterator localIterator = this.cachedAppItems.iterator();
        while (localIterator.hasNext())
        {
          CachedAppItem localCachedAppItem = (CachedAppItem)localIterator.next();
          String str = getCachedImageName(localCachedAppItem.iconUrl);
          // Items whose icon name cannot be computed are ignored here and keep no file.
          if (TextUtils.isEmpty(str));
          else
          {
            File localFile2 = new File(localFile1, str);
            if (!localFile2.exists())
            {
              // Missing icons are fetched later on the main handler; the target file is not yet
              // present, so there is nothing to keep in the delete list.
              PhoenixApplication.getMainHandler().post(new IconCacheTask(this, localCachedAppItem, localFile2));
              continue;
            }
            // An existing icon that is still referenced is removed from the list so it survives
            // the deletion below.
            localArrayList.remove(localFile2);
          }
        }
        Iterator localIterator1 = localArrayList.iterator();
        while (localIterator1.hasNext())
          ((File)localIterator1.next()).delete();
      }
    }
  }

  /**
   * Built-in fallback apps; the constructor order is package, icon, description, name.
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
    /**
     * Uses the name string for both the description and the title.
     */
    CHANG_BA("com.changba", R.drawable.cached_icon_changba, R.string.cached_name_changba, R.string.cached_name_changba);

    private final int descriptionRes;
    private final int iconRes;
    private final int nameRes;
    private final String packageName;

    private CachedApps(String paramString, int paramInt1, int paramInt2, int paramInt3)
    {
      this.packageName = paramString;
      this.iconRes = paramInt1;
      this.descriptionRes = paramInt2;
      this.nameRes = paramInt3;
    }
  }

  private static final class CachedAppViewHolder
  {
    private AsyncImageView iconView;
    private TextView infoView;
    private View rootView;
    private TextView titleView;
    private TextView upgradeButton;

    /**
     * Inflates one card row and labels its button as install instead of upgrade.
     */
    public static CachedAppViewHolder inflate(Context paramContext)
    {
      CachedAppViewHolder localCachedAppViewHolder = new CachedAppViewHolder();
      View localView = LayoutInflater.from(paramContext).inflate(R.layout.aa_upgrade_notify_card_item, null);
      localCachedAppViewHolder.rootView = localView;
      localCachedAppViewHolder.iconView = ((AsyncImageView)localView.findViewById(R.id.app_icon_view));
      localCachedAppViewHolder.titleView = ((TextView)localView.findViewById(R.id.app_title_view));
      localCachedAppViewHolder.infoView = ((TextView)localView.findViewById(R.id.app_info_view));
      localCachedAppViewHolder.upgradeButton = ((TextView)localView.findViewById(R.id.upgrade_button));
      localCachedAppViewHolder.upgradeButton.setText(R.string.install);
      return localCachedAppViewHolder;
    }

    public final View getRootView()
    {
      return this.rootView;
    }
  }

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
