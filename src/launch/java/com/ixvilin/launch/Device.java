package com.ixvilin.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.standin.FreeTrafficStandIn;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The device around the app, as far as the launcher's options and the app's requests reach it: its
 * external storage (mounted, with the files pushed to it, and the media store where the media
 * scanner puts the pictures among them), the apps installed on it (a package file and a data
 * folder each), the system's uninstaller, the status bar's notifications, and the texts (SMS)
 * that the stand-in servers send to phone numbers.
 */
final class Device {
  private final Application app;
  private final MediaProvider media;
  private final Set<Notification> shown =
      Collections.newSetFromMap(new IdentityHashMap<Notification, Boolean>());
  private int nextUid = 10100;
  private int textsShown;

  Device(Application app) {
    this.app = app;
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
  }

  /** Turns the device off at the end of the run. */
  void close() {
    media.shutdown();
  }

  /**
   * As "adb push" does: PATH=BYTES puts a file of that size on the device's storage before the
   * start; the media scanner then puts a picture into the media store.
   */
  void pushFile(String value) throws Exception {
    String[] pathAndSize = value.split("=", 2);
    File file = new File(Environment.getExternalStorageDirectory(), pathAndSize[0]);
    write(file, Long.parseLong(pathAndSize[1]));
    String name = file.getName().toLowerCase(Locale.ROOT);
    String extension = name.substring(name.lastIndexOf('.') + 1);
    if (name.matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
      values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
      values.put(MediaStore.Images.Media.MIME_TYPE,
          "image/" + (extension.equals("jpg") ? "jpeg" : extension));
      values.put(MediaStore.Images.Media.SIZE, file.length());
      values.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
      values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
      values.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
      values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
      app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
  }

  /**
   * As "adb install" does: NAME=BYTES[:VERSION] installs an app whose package file has that size,
   * at that version code (0 by default), with its data folder, and tells the apps.
   */
  void installPackage(String value) throws Exception {
    String[] nameAndSize = value.split("=", 2);
    String[] sizeAndVersion = nameAndSize[1].split(":", 2);
    PackageInfo info = new PackageInfo();
    info.packageName = nameAndSize[0];
    info.versionName = "1.0";
    info.versionCode = sizeAndVersion.length > 1 ? Integer.parseInt(sizeAndVersion[1]) : 0;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = info.packageName;
    info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
    info.applicationInfo.uid = nextUid++;
    // Beside the app's own data folder, as /data/app and /data/data are on a device.
    File data = new File(app.getApplicationInfo().dataDir).getParentFile();
    File packageFile = new File(data, "app/" + info.packageName + "/base.apk");
    write(packageFile, Long.parseLong(sizeAndVersion[0]));
    info.applicationInfo.sourceDir = packageFile.getPath();
    info.applicationInfo.publicSourceDir = packageFile.getPath();
    info.applicationInfo.dataDir = new File(data, "data/" + info.packageName).getPath();
    new File(info.applicationInfo.dataDir).mkdirs();
    PackageStats stats = new PackageStats(info.packageName);
    stats.codeSize = packageFile.length();
    shadowOf(app.getPackageManager()).addPackage(info, stats);
    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName))
        .putExtra(Intent.EXTRA_UID, info.applicationInfo.uid));
  }

  /**
   * Answers an intent that only the system handles, as the system does; false for any other.
   * The uninstaller (UNINSTALL_PACKAGE or DELETE with package:NAME), confirmed by the user,
   * removes the app with its files and sends PACKAGE_REMOVED.
   */
  boolean answers(Intent intent) throws Exception {
    Uri data = intent.getData();
    String action = intent.getAction();
    if (!Intent.ACTION_UNINSTALL_PACKAGE.equals(action) && !Intent.ACTION_DELETE.equals(action)
        || data == null || !"package".equals(data.getScheme())) {
      return false;
    }
    String name = data.getSchemeSpecificPart();
    ApplicationInfo info;
    try {
      info = app.getPackageManager().getApplicationInfo(name, 0);
    } catch (PackageManager.NameNotFoundException e) {
      System.out.println("(uninstaller: " + name + " is not installed)");
      return true;
    }
    shadowOf(app.getPackageManager()).removePackage(name);
    for (String path : new String[] {info.sourceDir, info.dataDir}) {
      if (path != null) {
        delete(new File(path));
      }
    }
    System.out.println("(uninstaller: " + name + " uninstalled)");
    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + name))
        .putExtra(Intent.EXTRA_UID, info.uid)
        .putExtra(Intent.EXTRA_DATA_REMOVED, true)
        .putExtra(Intent.EXTRA_REPLACING, false));
    return true;
  }

  /** Prints the notifications posted since the last call, as the status bar shows them. */
  void printNotifications() {
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    for (Notification notification : shadowOf(manager).getAllNotifications()) {
      if (!shown.add(notification)) {
        continue;
      }
      List<CharSequence> texts = new ArrayList<CharSequence>();
      for (String key : new String[] {Notification.EXTRA_TITLE, Notification.EXTRA_TEXT}) {
        if (notification.extras.getCharSequence(key) != null) {
          texts.add(notification.extras.getCharSequence(key));
        }
      }
      if (texts.isEmpty() && notification.contentView != null) {
        // A notification with its own layout shows that layout's texts; one that the status bar
        // can't inflate makes the system crash the app.
        try {
          texts(notification.contentView.apply(app, null), texts);
        } catch (RuntimeException e) {
          throw new IllegalStateException("Bad notification posted: couldn't inflate its content view", e);
        }
      }
      if (texts.isEmpty() && notification.tickerText != null) {
        texts.add(notification.tickerText);
      }
      System.out.println("notification: " + TextUtils.join(" | ", texts));
    }
  }

  /** Prints the texts received since the last call, as the phone shows them. */
  void printTexts() {
    for (List<String> texts = FreeTrafficStandIn.texts(); textsShown < texts.size(); textsShown++) {
      System.out.println("sms: " + texts.get(textsShown));
    }
  }

  /** The code in the last text received (its first run of four or more digits after the number). */
  String lastTextedCode() {
    List<String> texts = FreeTrafficStandIn.texts();
    Matcher code = Pattern.compile(": .*?(\\d{4,})")
        .matcher(texts.isEmpty() ? "" : texts.get(texts.size() - 1));
    if (!code.find()) {
      throw new IllegalStateException("no text with a code received");
    }
    return code.group(1);
  }

  private static void texts(View view, List<CharSequence> texts) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  private static void write(File file, long size) throws Exception {
    file.getParentFile().mkdirs();
    try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
      out.setLength(size);
    }
  }

  private static void delete(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        delete(child);
      }
    }
    file.delete();
  }

  /**
   * The media store's pictures (content://media/external/images/media and one picture by its
   * id), which the media scanner fills: queried, added, changed and removed as the app asks.
   */
  public static final class MediaProvider extends ContentProvider {
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);
    static {
      URIS.addURI(MediaStore.AUTHORITY, "*/images/media", 1);
      URIS.addURI(MediaStore.AUTHORITY, "*/images/media/#", 2);
    }
    private SQLiteDatabase images;

    @Override
    public boolean onCreate() {
      images = SQLiteDatabase.create(null);
      images.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
          + " mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
          + " bucket_display_name TEXT)");
      return true;
    }

    /** The selection and its arguments, narrowed to the picture whose id ends the URI. */
    private static String where(Uri uri, String selection) {
      return URIS.match(uri) == 2 ? DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
    }

    private static String[] args(Uri uri, String[] args) {
      return URIS.match(uri) == 2
          ? DatabaseUtils.appendSelectionArgs(args, new String[] {uri.getLastPathSegment()}) : args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      return URIS.match(uri) < 0 ? null
          : images.query("images", projection, where(uri, selection), args(uri, args), null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return URIS.match(uri) != 1 ? null
          : ContentUris.withAppendedId(uri, images.insert("images", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return URIS.match(uri) < 0 ? 0
          : images.update("images", values, where(uri, selection), args(uri, args));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return URIS.match(uri) < 0 ? 0 : images.delete("images", where(uri, selection), args(uri, args));
    }

    @Override
    public void shutdown() {
      images.close();
    }

    @Override
    public String getType(Uri uri) {
      return URIS.match(uri) == 1 ? "vnd.android.cursor.dir/image"
          : URIS.match(uri) == 2 ? "vnd.android.cursor.item/image" : null;
    }
  }
}
