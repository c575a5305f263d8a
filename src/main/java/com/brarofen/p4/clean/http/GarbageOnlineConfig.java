/*
 * Downloads remote cleaning configuration and uploads hashed descriptions of local state, so that
 * the server can return matching garbage entries. The single shared instance runs updates:
 * updateOnlineConfig first fetches the meta config (content types, labels, white list) into local
 * stores. It then posts hashes of installed package names and then hashes of storage paths, in
 * pages of ten, and saves each garbage list that comes back. Each stage runs only if the earlier
 * ones succeeded, and the inited flag in preferences is set only when all of them succeed. The
 * updating flag, guarded by lock, lets one update run at a time; concurrent callers wait for it to
 * finish.
 */
package com.brarofen.p4.clean.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;

import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.SharePrefSubmitor;
import com.brarofen.base.utils.ThreadPool;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.clean.storage.ContentTypeStore;
import com.brarofen.p4.clean.storage.GarbageStore;
import com.brarofen.p4.clean.storage.LabelStore;
import com.brarofen.p4.clean.storage.Md5Helper;
import com.brarofen.p4.clean.storage.WhiteListStore;
import com.brarofen.p4.clean.controller.CleanController;
import com.brarofen.p4.clean.controller.PathFormatter;
import com.brarofen.p4.clean.http.model.GarbageBean;
import com.brarofen.p4.clean.http.model.MetaConfig;
import com.brarofen.p4.clean.util.PathExclusions;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.delegate.DelegateHttpRequest;
import com.brarofen.utils.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 向服务器获取远程配置的控制器，主要数据包括：
 * <ul>
 * <li>内容类别</li>
 * <li>label定义</li>
 * <li>白名单</li>
 * <li>应用残片</li>
 * </ul>
 * 
 */
public final class GarbageOnlineConfig {

  /**
   * Created lazily by getInstance, under the class lock.
   */
  private static GarbageOnlineConfig instance;
  /**
   * True while an update runs; it is read and written only inside synchronized (lock).
   */
  private boolean updating;
  /**
   * Empty array used only as the monitor for updating and for wait/notifyAll between concurrent
   * update callers.
   */
  private final byte[] lock;
  private final SharedPreferences prefs;

  private GarbageOnlineConfig() {
    updating = false;
    lock = new byte[0];
    prefs = Config.getPreferences();
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized GarbageOnlineConfig getInstance() {
    if (instance == null) {
      instance = new GarbageOnlineConfig();
    }
    return instance;
  }

  /**
   * 已成功更新过一次，或本地已有内容类别数据时，认为数据有效
   */
  public final boolean isDataReady() {
    // Once the flag is set, the content type store is no longer queried.
    if (!prefs.getBoolean("garbage_data_inited", false)) {
      // Content types already stored count as ready, and the flag is persisted so later calls skip
      // this query.
      if (!ContentTypeStore.getContentTypes().isEmpty()) {
        markDataInited();
      } else
        return false;
    }
    return true;
  }

  /**
   * 更新本地数据.
   */
  public final void updateInBackground() {
    // Only a quick check before queueing the task; updateOnlineConfig checks the flag again under
    // the lock.
    synchronized (lock) {
      if (updating) {
        return;
      }
    }
    ThreadPool.execute(new UpdateTask(this));
  }

  public final void updateOnlineConfig() {
    // A caller arriving during an update blocks until that update calls notifyAll, then returns
    // without running its own update; an interrupt just ends the wait early.
    synchronized (lock) {
      if (updating) {
        try {
          lock.wait();
        } catch (InterruptedException e) {
        }
        return;
      }
      // Set inside the lock so only one thread gets past this point.
      updating = true;
    }
    Log.d("GarbageOnlineConfig", "Online config start update.");
    // Package and path uploads run only after the meta config was fetched and stored.
    boolean updated = fetchMetaConfig();
    if (updated) {
      final List<LocalAppInfo> localAppInfos = AppManager.getInstance().getInstalledApps();
      final List<PackageNameParam> param = new ArrayList<PackageNameParam>();
      for (LocalAppInfo localAppInfo : localAppInfos) {
        // Each entry pairs the package name hash with the latest modification time GarbageStore
        // holds for that package.
        param.add(new PackageNameParam(Md5Helper.packageNameMd5(localAppInfo.getPackageName()), GarbageStore
            .getPackageLatestModification(localAppInfo.getPackageName())));
      }
      // No installed apps is treated as a failed update, so the inited flag is not set.
      if (param.isEmpty()) {
        updated = false;
      } else {
        // 分页上传，每页10条
        int pageSize = 10;
        // For example, 25 packages give 25/10+1 = 3 pages of 10, 10 and 5 entries; Math.min clips
        // the last page at the end of the list.
        int pages = param.size() / pageSize + 1;
        for (int i = 0; i < pages; i++) {
          List<NameValuePair> values = new ArrayList<NameValuePair>();
          values.add(new BasicNameValuePair("pkgNameMd5s", GsonHolder.getGson().toJson(
              param.subList(pageSize * i, Math.min(pageSize * (i + 1), param.size())))));
          // A failed page marks the update as failed, but later pages are still sent.
          if (!postStorageList(values)) {
            updated = false;
          }
        }
      }
    }

    if (updated) {
      // Path hashes are uploaded only when everything before them succeeded.
      updated = uploadFileHashes();
    }
    Log.d("GarbageOnlineConfig", "Online config complete update.");
    synchronized (lock) {
      // The flag is written before notifyAll, so waiting callers resume only after the whole
      // update, flag included, has finished.
      if (updated && !isDataReady()) {
        markDataInited();
      }
      // Cleared even after a failure, so a later call can retry.
      updating = false;
      lock.notifyAll();
    }
  }

  /**
   * Persists the flag that isDataReady checks first.
   */
  @SuppressLint("CommitPrefEdits")
  private void markDataInited() {
    final SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("garbage_data_inited", true);
    SharePrefSubmitor.submit(editor);
  }

  /**
   * Collects path entries under every root from PathFormatter and posts them in pages of ten, like
   * the packages; returns false when no entry was collected or when any page failed.
   */
  private boolean uploadFileHashes() {
    final List<FilePathParam> params = new ArrayList<FilePathParam>();
    final List<String> roots = PathFormatter.getRootPaths();
    if (roots != null) {
      for (String root : roots) {
        final List<FilePathParam> ps = collectFilePaths(root, root);
        if (ps != null) {
          params.addAll(ps);
        }
      }
    }
    if (!params.isEmpty()) {
      int pageSize = 10;
      int pages = params.size() / pageSize + 1;
      boolean result = true;
      for (int i = 0; i < pages; i++) {
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        values.add(new BasicNameValuePair("rootPathMd5s", GsonHolder.getGson().toJson(
            params.subList(pageSize * i, Math.min(pageSize * (i + 1), params.size())))));
        if (!postStorageList(values)) {
          result = false;
        }
      }
      return result;
    }
    return false;
  }

  private List<FilePathParam> collectFilePaths(String root, String parent) {
    // Guards the recursion: only entries under the original root are handled.
    if (!root.startsWith(parent)) {
      return null;
    }

    final File file = new File(root);
    // Paths that do not exist give null.
    if (!file.exists() && !file.isDirectory()) {
      return null;
    }

    List<FilePathParam> result = null;
    // Relative path: for example, root /sdcard and entry /sdcard/DCIM give /DCIM, and the root
    // itself gives an empty string.
    final String path = root.substring(parent.length());
    // A non-root entry that is not excluded is reported as one unit and not descended into; the
    // root and excluded entries are walked child by child instead, so their non-excluded
    // descendants get reported.
    if (!root.equals(parent) && !PathExclusions.isExcluded(path)) {
      result = new ArrayList<FilePathParam>();
      result.add(new FilePathParam(Md5Helper.pathMd5(path), GarbageStore.getPathLatestModification(path)));
    } else {
      // listFiles returns null for a plain file or on an I/O error, so an excluded plain file adds
      // nothing.
      final File[] files = file.listFiles();
      if (files != null) {
        for (File subFile : files) {
          final List<FilePathParam> subResult = collectFilePaths(subFile.getAbsolutePath(), parent);
          if (subResult != null) {
            if (result == null) {
              result = new ArrayList<FilePathParam>();
            }
            result.addAll(subResult);
          }
        }
      }
    }
    // Null rather than empty when nothing was collected; callers check for null.
    return result;
  }

  /**
   * One element of the pkgNameMd5s JSON array, serialised with the shared Gson instance.
   */
  private class PackageNameParam implements Serializable {
    private static final long serialVersionUID = -816524193166022505L;
    String pkgNameMd5;
    long latestModification;

    private PackageNameParam(String pkgNameMd5, long latestModification) {
      super();
      this.pkgNameMd5 = pkgNameMd5;
      this.latestModification = latestModification;
    }
  }

  /**
   * One element of the rootPathMd5s JSON array.
   */
  private class FilePathParam implements Serializable {
    private static final long serialVersionUID = -3345605724744049941L;
    String rootPathMd5;
    long latestModification;

    private FilePathParam(String rootPathMd5, long latestModification) {
      super();
      this.rootPathMd5 = rootPathMd5;
      this.latestModification = latestModification;
    }
  }

  /**
   * Posts one page as a UTF-8 form through the app data cache. Returns true only on HTTP 200 with
   * a body that parses; a null parse result saves nothing but still counts as success. Network,
   * parse and database errors give false.
   */
  private boolean postStorageList(List<NameValuePair> params) {
    try {
      Context context = PhoenixApplication.getAppContext();
      final String url = UrlUtils.buildUrl(context, "https://clean-config.example/api/v1/storage/list/");
      HttpPost request = new HttpPost(url);
      request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
      DelegateHttpRequest delegateRequest = new DelegateHttpRequest();
      delegateRequest.setRequest(request);
      final HttpResponse response = PhoenixApplication.getDataCache().execute(delegateRequest);
      if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
        String json = EntityUtils.toString(response.getEntity());
        TypeToken<List<GarbageBean>> token = new GarbageListTypeToken(this);
        try {
          List<GarbageBean> data = GsonHolder.getGson().fromJson(json, token.getType());
          if (data != null) {
            GarbageStore.saveGarbageBeans(data);
          }
          return true;
        } catch (JsonSyntaxException e) {
        }
      }
    } catch (ExecutionException e) {
    } catch (SQLiteException e) {
    } catch (IOException e) {
    }
    return false;
  }

  /**
   * Fetches the meta config with a GET; each section is saved only when present, and a new white
   * list also refreshes CleanController.
   */
  private boolean fetchMetaConfig() {
    try {
      Context context = PhoenixApplication.getAppContext();
      final String url = UrlUtils.buildUrl(context, "https://clean-config.example/api/v1/meta/list/");
      HttpGet request = new HttpGet(url);
      DelegateHttpRequest delegateRequest = new DelegateHttpRequest();
      delegateRequest.setRequest(request);
      final HttpResponse response = PhoenixApplication.getDataCache().execute(delegateRequest);
      if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
        String json = EntityUtils.toString(response.getEntity());
        TypeToken<MetaConfig> token = new MetaConfigTypeToken(this);
        try {
          MetaConfig data = GsonHolder.getGson().fromJson(json, token.getType());
          // A body that parses to null counts as failure, and nothing is saved.
          if (data == null) {
            return false;
          }
          if (data.contentTypes != null) {
            ContentTypeStore.saveContentTypes(data.contentTypes);
          }
          if (data.labels != null) {
            LabelStore.saveLabels(data.labels);
          }
          if (data.whiteList != null) {
            WhiteListStore.saveWhiteList(data.whiteList);
            CleanController.getInstance().refresh();
          }
          // Success even when every section was absent.
          return true;
        } catch (JsonSyntaxException e) {
        }
      }
    } catch (ExecutionException e) {
    } catch (UnsupportedEncodingException e) {
    } catch (IOException e) {
    }
    return false;
  }
}
