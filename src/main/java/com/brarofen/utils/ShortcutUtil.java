package com.brarofen.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.concurrent.CachedThreadPoolExecutorWithCapacity;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.IOUtils;
import com.brarofen.base.utils.ImageUtil;
import com.brarofen.base.utils.LauncherUtil;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.app.upgrade.UpgradeUtils;
import com.brarofen.p4.clean.controller.CleanController;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.log.LogHelper2;
import com.brarofen.p4.music.activity.PlaySceneActivity;
import com.brarofen.p4.video.util.VideoTitleUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Static-only helpers; the private constructor blocks instances.
 */
public class ShortcutUtil {

  private static final String logTag = ShortcutUtil.class.getSimpleName();

  /**
   * Package names that isLauncherPackage matches as substrings of the launcher authority;
   * installShortcut records the result through Config.setLauncherSupported and the launch_keyword
   * extra.
   */
  public static final String[] launcherPackages = new String[] {
                       "com.android.launcher",
                       "com.sec.android.app.twlauncher",
                       "org.adwfreak.launcher",
                       "org.adw.launcher",
                       "com.fede.launcher",
                       "com.qihoo360.launcher",
                       "net.qihoo.launcher",
                       "com.lge.launcher",
                       "com.huawei.launcher3",
                       "com.sonyericsson.home"
  };

  /**
   * Kinds of shortcut tracked in Config; only APP and CLEAN get a drawn icon in
   * updateShortcutBadge, and queryShortcutId can locate only DEFAULT, VIDEO, APP and CLEAN.
   */
  public static enum ShortcutType {
    DEFAULT,
    APP,
    VIDEO,
    MUSIC,
    EBOOK,
    CLEAN,
    MUSIC_FM,
    APP_LAUNCHER
  }

  private ShortcutUtil() {
    // do nothing.
  }

  /**
   * Returns the favorites _id for a shortcut of the given type, or -1. DEFAULT, VIDEO and CLEAN
   * are matched by their title string and APP by an intent substring; other types leave the cursor
   * null and so yield -1. A match counts only when exactly one row comes back, so a missing
   * shortcut and a duplicated one both give -1, as does any query exception.
   */
  private static int queryShortcutId(final Context context, final String authority,
      final ShortcutType type) {
    Cursor cur = null;
    int id = -1;

    try {
      Uri uri = Uri.parse("content://" + authority + "/favorites?notify=true");
      switch (type) {
        case DEFAULT:
          String default_title = context.getString(R.string.app_name);
          cur = context.getContentResolver().query(uri, null, "title = ?",
              new String[]{default_title}, null);
          break;
        case VIDEO:
          String video_title = VideoTitleUtil.getShortcutTitle(context);
          cur = context.getContentResolver().query(uri, null, "title = ?",
              new String[]{video_title}, null);
          break;
        case APP:

          // LIKE with % on both sides finds the action string anywhere inside the stored intent
          // text.
          cur = context.getContentResolver()
              .query(
                  uri,
                  null,
                  "intent like ?",
                  new String[]{"%fastclean.intent.action.EXPLORE_NAVIGATE%"},
                  null);
          break;
        case CLEAN:
          String clean_title = context.getString(R.string.tool_title_clean);
          cur = context.getContentResolver().query(uri, null, "title=?",
              new String[]{clean_title}, null);
          break;
      }

      if (cur != null && cur.getCount() == 1) {
        cur.moveToFirst();
        id = cur.getInt(cur.getColumnIndex("_id"));
      } else {
        id = -1;
      }
    } catch (Exception e) {
      id = -1;
    } finally {
      if (cur != null) {
        cur.close();
      }
    }

    return id;
  }

  /**
   * Returns the _id of the first favorites row whose title equals the given one and ignores any
   * further matches, unlike queryShortcutId. No row, a null cursor or any exception all end at -1,
   * and the cursor is closed on every path.
   */
  private static int findShortcutIdByTitle(final Context context, final String authority,
      final String title) {
    Cursor cur = null;
    try {
      Uri uri = Uri.parse("content://" + authority + "/favorites?notify=true");
      cur = context.getContentResolver().query(uri, null, "title = ?", new String[]{title}, null);
      while (cur.moveToNext()) {
        return cur.getInt(cur.getColumnIndex("_id"));
      }
    } catch (Exception e) {
      // do nothing.
    } finally {
      if (cur != null) {
        cur.close();
      }
    }
    return -1;
  }

  /**
   * Decodes a drawable resource into a Bitmap through ImageUtil; both badge paths use it.
   */
  private static Bitmap loadDrawableBitmap(final Context context, final int drawable) {
    return ImageUtil.decodeBitmapFromDrawble(context.getResources().getDrawable(drawable));
  }

  /**
   * Scales the bitmap to a square of the launcher icon size, stretching width and height
   * independently, so a 96x48 image with a target of 144 gets factors 1.5 and 3.0. Returns null
   * for null input or when scaling throws.
   */
  public static Bitmap scaleToLauncherSize(Bitmap bmp, Context context) {
    if (bmp == null) return null;
    Bitmap resizedBitmap = null;
    int targetSize = getLauncherIconSize(context);
    try {
      Matrix matrix = new Matrix();
      matrix.postScale((float) targetSize / (float) bmp.getWidth(), (float) targetSize
          / (float) bmp.getHeight());
      resizedBitmap =
          Bitmap
              .createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    } catch (Exception e) {
    }
    return resizedBitmap;
  }

  /**
   * Must be called before app events can refresh badges; after that, each add, remove or change
   * queues a RefreshShortcutTask.
   */
  public static void registerAppChangeListener() {
    AppManager.getInstance().addLocalAppChangedListener(appChangeListener);
  }

  /**
   * Stores the bitmap as lossless PNG bytes under the icon column. The stream's starting capacity
   * is the raw ARGB size of four bytes per pixel. A null bitmap leaves values without an icon
   * entry, and a write failure is only logged.
   */
  private static void putIconBlob(final ContentValues values, final Bitmap bitmap) {
    if (bitmap != null) {
      final int size = 4 * bitmap.getWidth() * bitmap.getHeight();
      final ByteArrayOutputStream data = new ByteArrayOutputStream(size);
      try {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, data);
        data.flush();
        values.put("icon", data.toByteArray());
      } catch (final IOException e) {
        Log.w("Favorite", "Could not write icon");
      } finally {
        IOUtils.close(data);
      }
    }
  }

  /**
   * Queues a refresh of the APP shortcut's upgrade badge only.
   */
  public static void refreshShortcutsAsync(final Context context) {
    executor.execute(new RefreshShortcutTask(context));
  }

  /**
   * Broadcasts an INSTALL_SHORTCUT request whose title and icon come from fixed app resources and
   * whose target is the given intent. Before that, the intent is tagged with launch_from and with
   * a launch_keyword that depends on the launcher authority.
   */
  public static void installShortcut(final Context context, final int name, final int icon,
      final Intent shortcut) {
    String authority =
        LauncherUtil.getAuthorityFromPermission(context, "READ_SETTINGS");
    if (!TextUtils.isEmpty(authority)) {
      Log.d(logTag, authority);
    }
    shortcut.putExtra("launch_from", "shortcut");

    // An empty or unmatched authority counts as unsupported and gets the plain app keyword.
    if (isLauncherPackage(authority)) {
      Config.setLauncherSupported(true);
      shortcut.putExtra("launch_keyword", "app_support_launcher");
    } else {
      Config.setLauncherSupported(false);
      shortcut.putExtra("launch_keyword", "app");
    }

    Intent createIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
    createIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_launcher_search));
    // duplicate=false asks the launcher not to add a second copy of the same shortcut.
    createIntent.putExtra("duplicate", false);
    createIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
    createIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource
        .fromContext(context, R.drawable.app_launcher_icon));
    context.sendBroadcast(createIntent);
  }

  /**
   * Redraws the icon of an existing launcher shortcut and writes it into its favorites row.
   * Nothing happens without a context, with updating disabled in Config, without a launcher
   * authority, or when no row is found. Any exception during the update is swallowed.
   */
  public static void updateShortcutBadge(final Context context, final ShortcutType type) {
    if (context != null && Config.isShortcutUpdateEnabled()) {
      final String authority =
          LauncherUtil.getAuthorityFromPermission(context, "READ_SETTINGS");
      if (!TextUtils.isEmpty(authority)) {
        final ContentResolver resolver = context.getContentResolver();
        try {
          final Uri uri = Uri.parse("content://" + authority + "/favorites?notify=true");
          // typeId is kept apart from id because the APP branch below chooses its base icon by
          // whether the APP shortcut itself was found.
          final int typeId = queryShortcutId(context, authority, type);
          int id = typeId;
          // Only APP falls back: when no row carries its intent, the shortcut titled with the app
          // name gets the badge instead.
          if (type == ShortcutType.APP) {
            if (typeId != -1) {
              // the APP shortcut itself was found
            } else {
              id = queryShortcutId(context, authority, ShortcutType.DEFAULT);
            }
          }
          if (id != -1) {
            final Uri shortcut =
                Uri.parse("content://" + authority + "/favorites/" + id + "?notify=true");
            final ContentValues values = new ContentValues();
            switch (type) {
              case APP: {
                // appCount decides whether a badge is drawn; the number drawn is the size of the
                // list.
                List<LocalAppInfo> appList = UpgradeUtils.getUpgradableApps();
                int appCount = UpgradeUtils.countUpgradable(appList);
                Bitmap bitmapBase =
                    loadDrawableBitmap(context, typeId != -1 ? R.drawable.app_icon : R.drawable.icon);
                // Without pending upgrades, the plain icon scaled to launcher size is what gets
                // written.
                Bitmap bitmapWithCount = scaleToLauncherSize(bitmapBase, context);

                if (appCount > 0) {
                  int appCountViews = appList.size();
                  if (context != null && bitmapBase != null) {
                    int bitmapBaseWidth = bitmapBase.getHeight() + 5; // bitmap default: width = length
                    int bitmapBaseHeight = bitmapBaseWidth;
                    // The canvas is five pixels larger each way than the base, which is drawn
                    // shifted five pixels down, leaving a five-pixel strip on the right; a
                    // 72-pixel base gives a 77x77 canvas with the icon at x 0 to 72 and y 5 to 77.
                    bitmapWithCount = Bitmap.createBitmap(bitmapBaseWidth, bitmapBaseHeight, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(bitmapWithCount);
                    Paint paint = new Paint();
                    paint.setDither(true);
                    paint.setFilterBitmap(true);
                    canvas.drawBitmap(bitmapBase, null, new Rect(0, 5, bitmapBaseWidth - 5, bitmapBaseHeight), paint);

                    Bitmap bitmapAppCount = loadDrawableBitmap(context, R.drawable.aa_widget_small_number_background);//TODO 常量
                    // The number background fills the top-right corner: on a 77-pixel canvas it
                    // spans x 46 to 77 and y 0 to 30, with the fractions truncated by the int
                    // casts.
                    canvas.drawBitmap(bitmapAppCount, null, new Rect((int) (bitmapBaseWidth * 0.6f), 0, bitmapBaseWidth, (int) (bitmapBaseWidth * 0.4f)), paint);// TODO 常量

                    Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                    countPaint.setColor(Color.WHITE);
                    countPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.text_size_micro));//TODO 常量
                    Rect size = new Rect();
                    String count = String.valueOf(appCountViews);
                    countPaint.getTextBounds(count, 0, count.length(), size);
                    int wordWidth = size.width();
                    int wordHeight = size.height();
                    // Centres the text in that corner. x is the corner's centre minus half the
                    // text width, so with width 77 and text 10 pixels wide it is 77 - 15.4 - 5 =
                    // 56.6, cast to 56. y is the corner's centre plus half the text height. A
                    // count of 1 moves two pixels further left.
                    int countX = (int) (bitmapBaseWidth - bitmapBaseWidth * 0.4f / 2 - wordWidth / 2);
                    canvas.drawText(count, appCountViews == 1 ? (countX - 2) : countX, (int) (bitmapBaseWidth * 0.4f / 2 + wordHeight / 2), countPaint);
                  } else {
                    // With no base bitmap there is nothing to write, and putIconBlob then adds no
                    // icon.
                    bitmapWithCount = null;
                  }
                }
                // Recycles the base unless it is the very bitmap being written, as in the CLEAN
                // branch, where the text is drawn onto the base itself.
                if (bitmapWithCount != bitmapBase && bitmapBase != null) {
                  bitmapBase.recycle();
                }

                putIconBlob(values, bitmapWithCount);
              }
              break;
              case CLEAN: {
                // Junk bytes become whole megabytes by integer division, so 5,500,000 bytes gives
                // 5.
                int size = (int) (CleanController.getInstance().getJunkSize(false, true, null) / 1024 / 1024);
                Bitmap bitmapBase = loadDrawableBitmap(context, R.drawable.cleaner_icon_count);//TODO 常量
                Bitmap bitmapWithCount = null;
                if (context != null && bitmapBase != null) {
                  // The text is centred horizontally at half the bitmap's width, and its baseline
                  // sits at seven eighths of its height, so a 96-pixel-high icon puts it at y 84.
                  int bitmapBaseWidth = bitmapBase.getHeight();
                  int bitmapBaseHeight = bitmapBase.getWidth();
                  if (bitmapBase != null) {
                    Canvas canvas = new Canvas(bitmapBase);
                    Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
                    countPaint.setColor(Color.WHITE);
                    countPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.clean_shortcut_garbage_text_size));//TODO 常量
                    String count = String.format(context.getString(R.string.clean_shortcut_garbage_size_text), size);
                    countPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(count, bitmapBaseHeight / 2, (float) (bitmapBaseWidth * 0.875), countPaint);//TODO 常量
                    bitmapWithCount = bitmapBase;
                  }
                }

                if (bitmapWithCount != bitmapBase && bitmapBase != null) {
                  bitmapBase.recycle();
                }
                
                putIconBlob(values, bitmapWithCount);
                // Stores the size that was drawn into the icon.
                Config.setCleanShortcutJunkSize(size);
              }
              break;
              default:
                break;
            }
            
            // Writes the row through its own id URI, then notifies observers of the whole
            // favorites URI.
            resolver.update(shortcut, values, null, null);
            resolver.notifyChange(uri, null);
          }
        } catch (Exception e) {}
      }
    }
  }

  public static void createShortcut(final Context context, final String name, final int icon,
      final Bitmap drawable, String action) {
    if (!hasShortcut(context, name)) {
      Intent shortcut = null;
      if (!TextUtils.isEmpty(action)) {
        shortcut = new Intent(Intent.ACTION_MAIN);
        // An action outside the list below is still set as is, with no data and no launch_keyword.
        shortcut.setAction(action);
        if (action.equals("ixvilin.intent.action.FROM_VIDEO_SHORTCUT")) {
          shortcut.setData(Uri.parse("shortcut://video"));
          shortcut.putExtra("launch_keyword", "video");
        } else if (action.equals("ixvilin.intent.action.FROM_EBOOK_SHORTCUT")) {
          shortcut.setData(Uri.parse("shortcut://ebook"));
          shortcut.putExtra("launch_keyword", "ebook");
        } else if (action.equals("ixvilin.intent.action.FROM_WALLPAPER_SHORTCUT")) {
          shortcut.setData(Uri.parse("shortcut://wallpaper"));
          shortcut.putExtra("launch_keyword", "wallpaper");
        } else if (action.equals("ixvilin.intent.action.FROM_CLEANER_SHORTCUT")) {
          shortcut.setData(Uri.parse("shortcut://clean"));
          shortcut.putExtra("launch_keyword", "clean");
        } else if (action.equals("ixvilin.intent.action.FROM_MUSIC_SHORTCUT")) {
          // The music intents are built whole by their owners and replace the intent made above.
          shortcut = SearchLauncher.buildIntent(context, VerticalItem.MUSIC);
          shortcut.putExtra("launch_keyword", "music");
        } else if (action.equals("ixvilin.intent.action.FROM_MUSIC_FM_SHORTCUT")) {
          shortcut = PlaySceneActivity.createIntent(context, null);
          shortcut.putExtra("launch_keyword", "music_fm");
        }
        shortcut.putExtra("launch_from", "shortcut");
      } else {
        shortcut = new Intent(Intent.ACTION_MAIN);
        shortcut.setComponent(new ComponentName(context, "com.brarofen.phoenix2.NewWelcomeActivity"));
        shortcut.putExtra("launch_from", "welcome");
      }

      Intent createIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
      createIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
      createIntent.putExtra("duplicate", false);
      createIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
      // Both a bitmap icon and the resource icon may be sent; the bitmap extra is added only when
      // one is given.
      if (drawable != null) {
        createIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, drawable);
      }
      createIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource
          .fromContext(context, icon));
      context.sendBroadcast(createIntent);

      Map<String, String> params = new HashMap<String, String>();
      params.put("name", name);
      Analytics.getInstance().onEvent("ui", "shortcut", "create", params);
    }
  }

  /**
   * Replaces the icon blob of the first favorites row titled name. An update needs a non-null
   * bitmap, updating enabled in Config, a known authority and an id above zero; failures during
   * the write are ignored.
   */
  public static void updateShortcutIcon(final Context context, final String name,
      final Bitmap drawable) {
    if (drawable != null && Config.isShortcutUpdateEnabled()) {
      final String authority =
          LauncherUtil.getAuthorityFromPermission(context, "READ_SETTINGS");
      if (!TextUtils.isEmpty(authority)) {
        final ContentResolver resolver = context.getContentResolver();
        final int id = findShortcutIdByTitle(context, authority, name);
        if (id > 0) {
          final Uri uri = Uri.parse("content://" + authority + "/favorites?notify=true");
          final Uri shortcut =
              Uri.parse("content://" + authority + "/favorites/" + id + "?notify=true");
          try {
            final ContentValues values = new ContentValues();
            putIconBlob(values, drawable);
            resolver.update(shortcut, values, null, null);
            resolver.notifyChange(uri, null);
          } catch (Exception e) {
            // do nothing.
          }
        }
      }
    }
  }

  /**
   * True only when exactly one favorites row has this title. An empty name, no authority, no rows,
   * several rows or a query exception all give false.
   */
  public static boolean hasShortcut(final Context context, final String name) {
    Cursor cr = null;
    boolean hasShortcutRet = false;
    if (!TextUtils.isEmpty(name)) {
      final String authority =
          LauncherUtil.getAuthorityFromPermission(context, "READ_SETTINGS");
      if (!TextUtils.isEmpty(authority)) {
        try {
          final Uri uri = Uri.parse("content://" + authority + "/favorites?notify=true");
          cr = context.getContentResolver().query(uri, null, "title=?", new String[]{name}, null);
          hasShortcutRet = (cr != null && cr.getCount() == 1);
        } catch (Exception e) {
          hasShortcutRet = false;
        } finally {
          if (cr != null) {
            cr.close();
          }
        }
      }
    }
    return hasShortcutRet;
  }

  /**
   * Matches substrings, so an authority such as com.android.launcher2.settings matches
   * com.android.launcher; a null or empty authority gives false.
   */
  public static boolean isLauncherPackage(final String authority) {
    boolean isLauncherPackageRet = false;
    if (!TextUtils.isEmpty(authority)) {
      for (String launcher : launcherPackages) {
        if (authority.contains(launcher)) {
          isLauncherPackageRet = true;
          break;
        }
      }
    }

    return isLauncherPackageRet;
  }

  /**
   * Every async entry point queues its task on this one executor, built with capacity 1.
   */
  private static final CachedThreadPoolExecutorWithCapacity executor =
      new CachedThreadPoolExecutorWithCapacity(1);

  /**
   * A single listener instance, so each call to registerAppChangeListener passes the same object.
   */
  private static final LocalAppChangedListener appChangeListener = new AppChangeListener();

  public static void doNothing() {
  }

  /**
   * Does the same work as checkShortcutsAsync: shortcuts missing from the launcher are marked as
   * not created.
   */
  public static void removeShortcutsAsync(final Context context) {
    executor.execute(new RemoveShortcutTask(context));
  }

  /**
   * Clears the created flag in Config and reports a delete event when the type's shortcut title is
   * no longer on the launcher but Config still marks it as created. Types outside the four cases
   * keep an empty name, which hasShortcut reports as absent.
   */
  private static void removeShortcutIfGone(final Context context, final ShortcutType type) {
    String name = "";
    String typeText = "";
    switch (type) {
      case APP:
        name = context.getString(R.string.app_search);
        typeText = "app";
        break;
      case DEFAULT:
        name = context.getString(R.string.app_name);
        typeText = "default";
        break;
      case VIDEO:
        name = context.getString(R.string.video_search);
        typeText = "video";
        break;
      case EBOOK:
        name = context.getString(R.string.ebook_search);
        typeText = "ebook";
        break;
    }

    if (!hasShortcut(context, name) && Config.isShortcutCreated(type)) {
      Config.setShortcutCreated(type, false);
      Analytics.getInstance().onEvent("ui", "shortcut", "delete",
          LogHelper2.toParamMap(new BasicNameValuePair[]{new BasicNameValuePair("shortcut_delete", typeText)}));
    }
  }

  /**
   * Queues creation of the shortcut titled with the app name, which opens the welcome activity.
   */
  public static void createShortcutAsync(final Context context) {
    executor.execute(new CreateShortcutTask(context));
  }

  /**
   * Does the same work as refreshing the badge of each created shortcut.
   */
  public static void updateShortcutsAsync(final Context context) {
    executor.execute(new UpdateShortcutsTask(context));
  }


  /**
   * Queues a check for missing shortcuts followed by a badge refresh.
   */
  public static void syncShortcutsAsync(final Context context) {
    executor.execute(new SyncShortcutsTask(context));
  }

  public static void checkShortcutsAsync(final Context context) {
    executor.execute(new CheckShortcutsTask(context));
  }
  
  /**
   * Queues a badge refresh for each shortcut type marked as created.
   */
  public static void refreshNonXiaomiShortcuts(final Context context) {
    if (!"".toLowerCase().contains("xiaomi")) {
      executor.execute(new RefreshShortcutsTask(context));
    }
  }
  
  /**
   * Returns a size in pixels: from ActivityManager on API 11 and later, otherwise from an app
   * dimension resource read through the application context.
   */
  public static int getLauncherIconSize(Context context) {
    int density = -1;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      density = manager.getLauncherLargeIconSize();
    }else {
      density = PhoenixApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.app_launcher_icon_size);
    }
    return density;
  }
  
  /**
   * Checks only DEFAULT, VIDEO, APP and EBOOK; CLEAN and the other types keep their created flags.
   */
  public static void removeAllShortcuts(Context context) {
    // record shortcuts that are no longer on the launcher
    removeShortcutIfGone(context, ShortcutType.DEFAULT);
    removeShortcutIfGone(context, ShortcutType.VIDEO);
    removeShortcutIfGone(context, ShortcutType.APP);
    removeShortcutIfGone(context, ShortcutType.EBOOK);
  }

  /** The app shortcut's badge: the number of upgrades. */
  private static class RefreshShortcutTask implements Runnable {
    /**
     * The context handed on to each subclass's run.
     */
    final Context context;

    RefreshShortcutTask(Context context) {
      this.context = context;
    }

    @Override
    public void run() {
      updateShortcutBadge(context, ShortcutType.APP);
    }
  }

  /** The badges of every shortcut that was created. */
  private static class RefreshShortcutsTask extends RefreshShortcutTask {
    RefreshShortcutsTask(Context context) {
      super(context);
    }

    @Override
    public void run() {
      // Types other than APP and CLEAN still reach updateShortcutBadge but get no icon values.
      for (ShortcutType type : ShortcutType.values()) {
        if (Config.isShortcutCreated(type)) {
          updateShortcutBadge(context, type);
        }
      }
    }
  }

  /**
   * Adds nothing to RefreshShortcutsTask; only the class differs.
   */
  private static final class UpdateShortcutsTask extends RefreshShortcutsTask {
    UpdateShortcutsTask(Context context) {
      super(context);
    }
  }

  /** Records the shortcuts that are gone from the launcher, then refreshes the others' badges. */
  private static final class SyncShortcutsTask extends RefreshShortcutsTask {
    SyncShortcutsTask(Context context) {
      super(context);
    }

    @Override
    public void run() {
      removeAllShortcuts(context);
      // Runs after the check, so types just cleared in Config are skipped by the refresh.
      super.run();
    }
  }

  /** Records the shortcuts that are gone from the launcher. */
  private static class CheckShortcutsTask extends RefreshShortcutTask {
    CheckShortcutsTask(Context context) {
      super(context);
    }

    @Override
    public void run() {
      removeAllShortcuts(context);
    }
  }

  /**
   * Adds nothing to CheckShortcutsTask.
   */
  private static final class RemoveShortcutTask extends CheckShortcutsTask {
    RemoveShortcutTask(Context context) {
      super(context);
    }
  }

  /** The store's own shortcut, to its welcome screen. */
  private static final class CreateShortcutTask extends RefreshShortcutTask {
    CreateShortcutTask(Context context) {
      super(context);
    }

    @Override
    public void run() {
      // With no bitmap and no action, createShortcut takes the welcome-activity branch and uses
      // the resource icon.
      createShortcut(context, context.getString(R.string.app_name), R.drawable.app_launcher_icon,
          null, null);
    }
  }

  /** An installed or changed app can change the app shortcut's upgrade badge. */
  private static final class AppChangeListener implements LocalAppChangedListener {
    @Override
    public void onAppAdded(LocalAppInfo app) {
      // The static listener holds no context of its own, so each event takes the application
      // context.
      refreshShortcutsAsync(PhoenixApplication.getAppContext());
    }

    @Override
    public void onAppRemoved(String packageName) {
      refreshShortcutsAsync(PhoenixApplication.getAppContext());
    }

    @Override
    public void onAppChanged(LocalAppInfo app) {
      refreshShortcutsAsync(PhoenixApplication.getAppContext());
    }
  }
}
