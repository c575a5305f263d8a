package com.brarofen.download.rpc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.download.listener.DownloadProcessListener;
import com.brarofen.download.listener.EngineListener;
import com.brarofen.download.listener.InnerDownloadListener;
import com.brarofen.download.listener.TaskListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP and keeps their records in a database, so a download survives the
 * process: it can be paused, resumed from where it stopped (HTTP Range), restarted, retried after
 * a failure and deleted with its file. Statuses are HTTP-like codes (see DownloadStatusUtil): a
 * download waits for a network (195), or for Wi-Fi when it may not use mobile data (196); a
 * failed transfer keeps the server's HTTP code or one of the 4xx codes below.
 */
public final class DownloadEngine {

  public static final int STATUS_PENDING = 190;
  public static final int STATUS_RUNNING = 192;
  public static final int STATUS_PAUSED_BY_APP = DownloadConstants.PauseReason.PAUSE_BY_APP.getStatus();
  public static final int STATUS_WAITING_FOR_NETWORK = 195;
  public static final int STATUS_QUEUED_FOR_WIFI = DownloadConstants.PauseReason.PAUSE_BY_WIFI.getStatus();
  public static final int STATUS_SUCCESS = 200;
  public static final int STATUS_DELETED = 299;
  public static final int STATUS_VERIFY_FAILED = 476;
  public static final int STATUS_FILE_ERROR = 492;
  public static final int STATUS_UNHANDLED_HTTP_CODE = 494;
  public static final int STATUS_HTTP_DATA_ERROR = 495;

  private static final int THREADS = 3;
  private static final long PROGRESS_INTERVAL_MILLIS = 300L;

  /**
   * Tells the engine which network the phone is on.
   */
  public interface NetworkHelper {
    DownloadConstants.DownloadNetworkType getNetworkType();
  }

  private static final List<DownloadProcessListener> PROCESS_LISTENERS =
      new CopyOnWriteArrayList<DownloadProcessListener>();

  private final Context context;
  private final InnerDownloadListener downloadListener;
  private final TaskListener taskListener;
  private final NetworkHelper networkHelper;
  private final EngineListener engineListener;
  private final DownloadDatabaseHelper database;
  private final ExecutorService executor = Executors.newFixedThreadPool(THREADS);
  private final Map<Long, Transfer> transfers = new ConcurrentHashMap<Long, Transfer>();

  public DownloadEngine(Context context, InnerDownloadListener downloadListener,
      TaskListener taskListener, NetworkHelper networkHelper, EngineListener engineListener) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext()
        : context;
    this.downloadListener = downloadListener;
    this.taskListener = taskListener;
    this.networkHelper = networkHelper;
    this.engineListener = engineListener;
    this.database = new DownloadDatabaseHelper(this.context);
  }

  public static void addProcessListener(DownloadProcessListener listener) {
    if (listener != null && !PROCESS_LISTENERS.contains(listener)) {
      PROCESS_LISTENERS.add(listener);
    }
  }

  public static void removeProcessListener(DownloadProcessListener listener) {
    PROCESS_LISTENERS.remove(listener);
  }

  // ---------------------------------------------------------------------------------------------
  // requests

  /**
   * Records the download and queues it; returns the new record (status pending).
   */
  public InnerDownloadInfo startDownload(InnerDownloadRequest request) {
    ContentValues values = new ContentValues();
    values.put("identity", request.identity);
    values.put("url", request.url);
    values.put("title", request.notificationTitle);
    values.put("file_path", "");
    values.put("resource_type", request.resourceType.ordinal());
    values.put("status", STATUS_PENDING);
    values.put("visible", request.showNotification ? 1 : 0);
    values.put("allow_mobile", request.allowOnMobile ? 1 : 0);
    values.put("referer", request.referer);
    values.put("verify_type", request.verifyType == null ? null : request.verifyType.name());
    values.put("verify_value", request.verifyValue);
    values.put("resource_extras", request.extras);
    values.put("source", request.ownerName);
    values.put("total_bytes", request.expectedSize);
    values.put("last_mod", System.currentTimeMillis());
    SQLiteDatabase db = database.getWritableDatabase();
    long id = db.insert(DownloadDatabaseHelper.TABLE, null, values);
    ContentValues path = new ContentValues();
    path.put("file_path", targetFile(request, id).getAbsolutePath());
    db.update(DownloadDatabaseHelper.TABLE, path, "_id=?", args(id));
    InnerDownloadInfo info = queryById(id);
    if (taskListener != null) {
      taskListener.onTaskAdded(info);
    }
    notifyStatus(info);
    enqueue(id);
    return info;
  }

  private File targetFile(InnerDownloadRequest request, long id) {
    if (request.destination != null && request.destination.startsWith(File.separator)) {
      return new File(request.destination);
    }
    File directory;
    if (!TextUtils.isEmpty(request.directory)) {
      directory = new File(request.directory);
    } else {
      File external = context.getExternalFilesDir(null);
      directory = new File(external != null ? external : context.getFilesDir(), "downloads");
    }
    String name = TextUtils.isEmpty(request.fileName) ? "download-" + id : request.fileName;
    return new File(directory, name);
  }

  public boolean pauseDownload(long id) {
    InnerDownloadInfo info = queryById(id);
    if (info == null || !isActive(info.getStatus())) {
      return false;
    }
    stopTransfer(id);
    setStatus(id, STATUS_PAUSED_BY_APP);
    return true;
  }

  public boolean resumeDownload(long id) {
    return resumeDownload(id, false);
  }

  /**
   * Queues a paused or waiting download again; with isRetry, a failed one too (it goes on from
   * where it stopped).
   */
  public boolean resumeDownload(long id, boolean isRetry) {
    InnerDownloadInfo info = queryById(id);
    if (info == null) {
      return false;
    }
    int status = info.getStatus();
    boolean waiting = status >= STATUS_PAUSED_BY_APP && status < STATUS_SUCCESS;
    boolean failed = status >= 400;
    if (!waiting && !(isRetry && failed)) {
      return false;
    }
    setStatus(id, STATUS_PENDING);
    enqueue(id);
    return true;
  }

  /**
   * Starts the download again from nothing, from a new url when one is given.
   */
  public boolean restartDownload(long id, String url) {
    InnerDownloadInfo info = queryById(id);
    if (info == null) {
      return false;
    }
    stopTransfer(id);
    new File(info.filePath).delete();
    ContentValues values = new ContentValues();
    if (!TextUtils.isEmpty(url)) {
      values.put("url", url);
    }
    values.put("current_bytes", 0L);
    values.put("status", STATUS_PENDING);
    values.put("last_mod", System.currentTimeMillis());
    database.getWritableDatabase().update(DownloadDatabaseHelper.TABLE, values, "_id=?", args(id));
    notifyStatus(queryById(id));
    enqueue(id);
    return true;
  }

  /**
   * Stops the download, deletes its file and its record; listeners last see it as deleted (299).
   */
  public boolean deleteDownload(long id) {
    InnerDownloadInfo info = queryById(id);
    if (info == null) {
      return false;
    }
    stopTransfer(id);
    new File(info.filePath).delete();
    database.getWritableDatabase().delete(DownloadDatabaseHelper.TABLE, "_id=?", args(id));
    info.setStatus(STATUS_DELETED);
    notifyStatus(info);
    if (taskListener != null) {
      taskListener.onTaskRemoved(info);
    }
    return true;
  }

  /**
   * Merges the given keys into the download's extras (a JSON object).
   */
  public void updateExtras(long id, Map<String, String> map) {
    InnerDownloadInfo info = queryById(id);
    if (info == null || map == null) {
      return;
    }
    JSONObject json;
    try {
      json = TextUtils.isEmpty(info.extras) ? new JSONObject() : new JSONObject(info.extras);
      for (Map.Entry<String, String> entry : map.entrySet()) {
        json.put(entry.getKey(), entry.getValue());
      }
    } catch (JSONException e) {
      return;
    }
    ContentValues values = new ContentValues();
    values.put("resource_extras", json.toString());
    database.getWritableDatabase().update(DownloadDatabaseHelper.TABLE, values, "_id=?", args(id));
  }

  /**
   * Queues again the downloads that wait for a network, or for Wi-Fi, once the network allows.
   */
  public void refresh() {
    DownloadConstants.DownloadNetworkType network = networkType();
    for (InnerDownloadInfo info : query("status IN (?,?)",
        new String[] {String.valueOf(STATUS_WAITING_FOR_NETWORK),
            String.valueOf(STATUS_QUEUED_FOR_WIFI)})) {
      if (networkAllows(info, network) == 0) {
        resumeDownload(info.id);
      }
    }
  }

  // ---------------------------------------------------------------------------------------------
  // queries

  public InnerDownloadInfo queryById(long id) {
    List<InnerDownloadInfo> result = query("_id=?", args(id));
    return result.isEmpty() ? null : result.get(0);
  }

  /**
   * The newest download with the given identity.
   */
  public InnerDownloadInfo queryByIdentity(String identity) {
    if (identity == null) {
      return null;
    }
    List<InnerDownloadInfo> result = query("identity=?", new String[] {identity});
    return result.isEmpty() ? null : result.get(result.size() - 1);
  }

  /**
   * The downloads that meet every condition of the filter (a condition with several values meets
   * any of them); all downloads for a null filter.
   */
  public List<InnerDownloadInfo> queryByFilter(InnerDownloadFilter filter) {
    if (filter == null) {
      return query(null, null);
    }
    StringBuilder where = new StringBuilder();
    List<String> whereArgs = new ArrayList<String>();
    for (InnerDownloadFilter.FilterBuilder.FilterCondition condition : filter.getConditions()) {
      if (condition.values == null || condition.values.isEmpty()) {
        continue;
      }
      if (where.length() > 0) {
        where.append(" AND ");
      }
      String column = condition.area.getColumnName();
      where.append('(');
      for (int i = 0; i < condition.values.size(); i++) {
        if (i > 0) {
          where.append(condition.operator == InnerDownloadFilter.Operator.EQUAL ? " OR " : " AND ");
        }
        String value = condition.values.get(i);
        switch (condition.operator) {
          case MORE:
            where.append(column).append(" > ?");
            break;
          case LESS:
            where.append(column).append(" < ?");
            break;
          case LIKE:
            where.append(column).append(" LIKE ?");
            // the filter quotes its patterns for SQL text; as a parameter they go unquoted
            if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
              value = value.substring(1, value.length() - 1);
            }
            break;
          default:
            where.append(column).append(" = ?");
            break;
        }
        whereArgs.add(value);
      }
      where.append(')');
    }
    return query(where.length() == 0 ? null : where.toString(),
        whereArgs.toArray(new String[whereArgs.size()]));
  }

  private List<InnerDownloadInfo> query(String selection, String[] selectionArgs) {
    List<InnerDownloadInfo> result = new ArrayList<InnerDownloadInfo>();
    Cursor cursor = database.getReadableDatabase().query(DownloadDatabaseHelper.TABLE, null,
        selection, selectionArgs, null, null, "_id");
    try {
      while (cursor.moveToNext()) {
        result.add(new InnerDownloadInfo(cursor));
      }
    } finally {
      cursor.close();
    }
    return result;
  }

  // ---------------------------------------------------------------------------------------------
  // transfers

  private static String[] args(long id) {
    return new String[] {String.valueOf(id)};
  }

  private static boolean isActive(int status) {
    return status == STATUS_PENDING || status == STATUS_RUNNING
        || status == STATUS_WAITING_FOR_NETWORK || status == STATUS_QUEUED_FOR_WIFI;
  }

  private void enqueue(long id) {
    Transfer transfer = new Transfer(id);
    Transfer previous = transfers.put(id, transfer);
    if (previous != null) {
      previous.stopped = true;
    }
    executor.execute(transfer);
  }

  private void stopTransfer(long id) {
    Transfer transfer = transfers.remove(id);
    if (transfer != null) {
      transfer.stopped = true;
    }
  }

  private DownloadConstants.DownloadNetworkType networkType() {
    if (networkHelper != null) {
      return networkHelper.getNetworkType();
    }
    ConnectivityManager manager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    if (info == null || !info.isConnected()) {
      return DownloadConstants.DownloadNetworkType.NO_NETWORK;
    }
    return info.getType() == ConnectivityManager.TYPE_MOBILE
        ? DownloadConstants.DownloadNetworkType.MOBILE : DownloadConstants.DownloadNetworkType.WIFI;
  }

  /**
   * 0 when the download may run on this network, else the waiting status to take.
   */
  private static int networkAllows(InnerDownloadInfo info,
      DownloadConstants.DownloadNetworkType network) {
    if (network == DownloadConstants.DownloadNetworkType.NO_NETWORK) {
      return STATUS_WAITING_FOR_NETWORK;
    }
    if (network == DownloadConstants.DownloadNetworkType.MOBILE && !info.allowOnMobile) {
      return STATUS_QUEUED_FOR_WIFI;
    }
    return 0;
  }

  private void setStatus(long id, int status) {
    update(id, status, -1L, -1L);
  }

  private void update(long id, int status, long currentBytes, long totalBytes) {
    ContentValues values = new ContentValues();
    values.put("status", status);
    if (currentBytes >= 0) {
      values.put("current_bytes", currentBytes);
    }
    if (totalBytes >= 0) {
      values.put("total_bytes", totalBytes);
    }
    values.put("last_mod", System.currentTimeMillis());
    database.getWritableDatabase().update(DownloadDatabaseHelper.TABLE, values, "_id=?", args(id));
    notifyStatus(queryById(id));
  }

  private void notifyStatus(InnerDownloadInfo info) {
    if (info == null) {
      return;
    }
    if (downloadListener != null) {
      downloadListener.onStatusChanged(info);
    }
    for (DownloadProcessListener listener : PROCESS_LISTENERS) {
      listener.onStatusChanged(info);
    }
  }

  private void notifyProgress(long id, long currentBytes, long totalBytes) {
    ContentValues values = new ContentValues();
    values.put("current_bytes", currentBytes);
    values.put("total_bytes", totalBytes);
    database.getWritableDatabase().update(DownloadDatabaseHelper.TABLE, values, "_id=?", args(id));
    InnerDownloadInfo info = queryById(id);
    if (info != null && downloadListener != null) {
      downloadListener.onProgressChanged(info);
    }
  }

  private synchronized void transferStarted() {
    if (runningTransfers++ == 0 && engineListener != null) {
      engineListener.onEngineBusy();
    }
  }

  private synchronized void transferEnded() {
    if (--runningTransfers == 0 && engineListener != null) {
      engineListener.onEngineIdle();
    }
  }

  private int runningTransfers;

  /**
   * One run of one download, from its current bytes to the end or until stopped.
   */
  private final class Transfer implements Runnable {

    private final long id;
    volatile boolean stopped;

    Transfer(long id) {
      this.id = id;
    }

    @Override
    public void run() {
      InnerDownloadInfo info = queryById(id);
      if (stopped || info == null || info.getStatus() != STATUS_PENDING) {
        return;
      }
      int waiting = networkAllows(info, networkType());
      if (waiting != 0) {
        setStatus(id, waiting);
        return;
      }
      transferStarted();
      try {
        int status = transfer(info);
        if (!stopped) {
          transfers.remove(id);
          if (status == STATUS_SUCCESS) {
            long length = new File(info.filePath).length();
            update(id, status, length, length);
          } else {
            setStatus(id, status);
          }
        }
      } finally {
        transferEnded();
      }
    }

    private int transfer(InnerDownloadInfo info) {
      File file = new File(info.filePath);
      File parent = file.getParentFile();
      if (parent != null && !parent.exists() && !parent.mkdirs()) {
        return STATUS_FILE_ERROR;
      }
      long existing = file.exists() ? file.length() : 0L;
      HttpURLConnection connection = null;
      try {
        connection =
            (HttpURLConnection) new URL(GlobalConfig.resolveUrl(info.url)).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setRequestProperty("User-Agent", DownloadConstants.userAgent);
        if (!TextUtils.isEmpty(info.referer)) {
          connection.setRequestProperty("Referer", info.referer);
        }
        if (existing > 0) {
          connection.setRequestProperty("Range", "bytes=" + existing + "-");
        }
        int code = connection.getResponseCode();
        boolean append;
        long total;
        long length = connection.getContentLength();
        if (code == HttpURLConnection.HTTP_PARTIAL && existing > 0) {
          append = true;
          total = length < 0 ? -1 : existing + length;
        } else if (code == HttpURLConnection.HTTP_OK) {
          append = false;
          existing = 0;
          total = length;
        } else if (code == 416 && existing > 0 && existing == info.totalBytes) {
          return verify(info, file);
        } else {
          return code >= 400 ? code : STATUS_UNHANDLED_HTTP_CODE;
        }
        setStatusRunning(total);
        long current = existing;
        long lastReport = 0;
        InputStream in = connection.getInputStream();
        OutputStream out = new FileOutputStream(file, append);
        try {
          byte[] buffer = new byte[8192];
          int read;
          while ((read = in.read(buffer)) != -1) {
            if (stopped) {
              return STATUS_PAUSED_BY_APP;
            }
            out.write(buffer, 0, read);
            current += read;
            long now = System.currentTimeMillis();
            if (now - lastReport >= PROGRESS_INTERVAL_MILLIS) {
              lastReport = now;
              notifyProgress(id, current, total);
            }
          }
        } finally {
          out.close();
          in.close();
        }
        if (stopped) {
          return STATUS_PAUSED_BY_APP;
        }
        if (total >= 0 && current != total) {
          return STATUS_HTTP_DATA_ERROR;
        }
        return verify(info, file);
      } catch (IOException e) {
        if (stopped) {
          return STATUS_PAUSED_BY_APP;
        }
        return networkType() == DownloadConstants.DownloadNetworkType.NO_NETWORK
            ? STATUS_WAITING_FOR_NETWORK : STATUS_HTTP_DATA_ERROR;
      } finally {
        if (connection != null) {
          connection.disconnect();
        }
      }
    }

    private void setStatusRunning(long total) {
      if (stopped) {
        return;
      }
      ContentValues values = new ContentValues();
      values.put("status", STATUS_RUNNING);
      values.put("total_bytes", total);
      values.put("last_mod", System.currentTimeMillis());
      int rows = database.getWritableDatabase().update(DownloadDatabaseHelper.TABLE, values,
          "_id=? AND status=?", new String[] {String.valueOf(id), String.valueOf(STATUS_PENDING)});
      if (rows == 0) {
        return;
      }
      notifyStatus(queryById(id));
    }
  }

  /**
   * Success, or 476 (and the file is deleted) when an md5 was given and the file's differs.
   */
  static int verify(InnerDownloadInfo info, File file) {
    if (info.verifyType != DownloadConstants.VerifyType.MD5 || TextUtils.isEmpty(info.verifyValue)) {
      return STATUS_SUCCESS;
    }
    String md5 = md5Hex(file);
    if (md5 != null && md5.equalsIgnoreCase(info.verifyValue)) {
      return STATUS_SUCCESS;
    }
    file.delete();
    return STATUS_VERIFY_FAILED;
  }

  private static String md5Hex(File file) {
    InputStream in = null;
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      in = new FileInputStream(file);
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) != -1) {
        digest.update(buffer, 0, read);
      }
      StringBuilder hex = new StringBuilder();
      for (byte b : digest.digest()) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (Exception e) {
      return null;
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException ignore) {
        }
      }
    }
  }
}
