package com.brarofen.p4.traffic;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.p4.model.LocalTrafficAppInfo;
import com.brarofen.p4.model.TrafficAppInfo;
import com.brarofen.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The traffic statistics of the installed apps. {@link #collect} reads each app's bytes from
 * TrafficStats and keeps what it spent since the last reading as snapshots of the day, on the
 * network then active; the report sums the snapshots of the mobile network per app or per day.
 */
public final class TrafficDataManager extends SQLiteOpenHelper {

  private static final String DATABASE_NAME = "traffic_statistics.db";
  private static final int DATABASE_VERSION = 1;
  private static final String TABLE = "traffic_snapshot";
  /** All that was spent (state 0), and the part of it spent in the foreground (state 1). */
  private static final String SUMS = "SUM(CASE state WHEN 0 THEN bytes ELSE 0 END), "
      + "SUM(CASE state WHEN 1 THEN bytes ELSE 0 END) FROM " + TABLE
      + " WHERE network_type = 0 AND day >= ? AND day <= ?";

  /** Each app's bytes at the last reading, by package name, and when that was. */
  private static final String READINGS = "traffic_statistics_readings";
  private static final String KEY_READ_TIME = "read_time";

  private static TrafficDataManager instance;

  private TrafficDataManager(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  public static synchronized TrafficDataManager getInstance() {
    if (instance == null) {
      instance = new TrafficDataManager(GlobalConfig.getAppContext());
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + TABLE + " (day INTEGER NOT NULL, package_name TEXT NOT NULL, "
        + "apk_md5 TEXT, network_type INTEGER, state INTEGER, time INTEGER, bytes INTEGER)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS " + TABLE);
    onCreate(db);
  }

  /**
   * Reads the bytes of every installed app. An app's first reading, and one lower than the last
   * (the counters start again at boot), only sets its base; apps whose count the system does not
   * give are skipped, and nothing is kept while no network is active.
   */
  public synchronized void collect() {
    Context context = GlobalConfig.getAppContext();
    SharedPreferences readings = context.getSharedPreferences(READINGS, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = readings.edit();
    long now = System.currentTimeMillis();
    long time = now - readings.getLong(KEY_READ_TIME, now);
    editor.putLong(KEY_READ_TIME, now);
    NetworkInfo network = ((ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    int networkType = network == null ? -1
        : network.getType() == ConnectivityManager.TYPE_WIFI ? TrafficSnapshot.NETWORK_WIFI
            : TrafficSnapshot.NETWORK_MOBILE;
    Set<String> foreground = getForegroundPackages(context);
    long day = DateUtils2.getDate(0).getTime();
    for (LocalAppInfo app : AppManager.getInstance().getLocalApps()) {
      int uid;
      try {
        uid = context.getPackageManager().getApplicationInfo(app.getPackageName(), 0).uid;
      } catch (PackageManager.NameNotFoundException e) {
        continue;
      }
      long rx = TrafficStats.getUidRxBytes(uid);
      long tx = TrafficStats.getUidTxBytes(uid);
      if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
        continue;
      }
      long last = readings.getLong(app.getPackageName(), -1);
      editor.putLong(app.getPackageName(), rx + tx);
      if (last < 0 || networkType < 0 || rx + tx <= last) {
        continue;
      }
      long bytes = rx + tx - last;
      addSnapshot(day, new TrafficSnapshot(app.getPackageName(), app.getMD5(), networkType,
          TrafficSnapshot.STATE_BACKGROUND, time, bytes));
      if (foreground.contains(app.getPackageName())) {
        addSnapshot(day, new TrafficSnapshot(app.getPackageName(), app.getMD5(), networkType,
            TrafficSnapshot.STATE_FOREGROUND, time, bytes));
      }
    }
    editor.apply();
  }

  private static Set<String> getForegroundPackages(Context context) {
    Set<String> packages = new HashSet<String>();
    List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context
        .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo process : processes) {
        if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            && process.pkgList != null) {
          packages.addAll(Arrays.asList(process.pkgList));
        }
      }
    }
    return packages;
  }

  private void addSnapshot(long day, TrafficSnapshot snapshot) {
    ContentValues values = new ContentValues();
    values.put("day", day);
    values.put("package_name", snapshot.getPackageName());
    values.put("apk_md5", snapshot.getApkMd5());
    values.put("network_type", snapshot.getNetworkType());
    values.put("state", snapshot.getState());
    values.put("time", snapshot.getTime());
    values.put("bytes", snapshot.getBytes());
    getWritableDatabase().insert(TABLE, null, values);
  }

  /**
   * What each app spent of the mobile data from the start day to the end day, both whole; only
   * apps that spent some.
   */
  public List<TrafficAppInfo> getAppTrafficInfos(Date startDate, Date endDate) {
    List<TrafficAppInfo> infos = new ArrayList<TrafficAppInfo>();
    Cursor cursor = getReadableDatabase().rawQuery("SELECT package_name, " + SUMS
        + " GROUP BY package_name", dayRange(startDate, endDate));
    try {
      while (cursor.moveToNext()) {
        LocalTrafficAppInfo info = new LocalTrafficAppInfo();
        info.setPackageName(cursor.getString(0));
        info.setTotalMobileBytes(cursor.getLong(1));
        info.setBackgroundMobileBytes(cursor.getLong(1) - cursor.getLong(2));
        LocalAppInfo app = AppManager.getInstance().getAppInfo(info.getPackageName());
        info.setTitle(app == null ? info.getPackageName() : app.getTitle());
        infos.add(info);
      }
    } finally {
      cursor.close();
    }
    return infos;
  }

  /**
   * What all apps spent of the mobile data on each day from the start day to the end day, for the
   * days with any.
   */
  public List<TrafficDateInfo> getDateTrafficInfos(Date startDate, Date endDate) {
    List<TrafficDateInfo> infos = new ArrayList<TrafficDateInfo>();
    Cursor cursor = getReadableDatabase().rawQuery("SELECT day, " + SUMS
        + " GROUP BY day ORDER BY day", dayRange(startDate, endDate));
    try {
      while (cursor.moveToNext()) {
        TrafficDateInfo info = new TrafficDateInfo();
        info.setDate(new Date(cursor.getLong(0)));
        info.setTotalMobileBytes(cursor.getLong(1));
        info.setBackgroundMobileBytes(cursor.getLong(1) - cursor.getLong(2));
        infos.add(info);
      }
    } finally {
      cursor.close();
    }
    return infos;
  }

  private static String[] dayRange(Date startDate, Date endDate) {
    return new String[] {String.valueOf(startDate.getTime()),
        String.valueOf(endDate.getTime())};
  }
}
