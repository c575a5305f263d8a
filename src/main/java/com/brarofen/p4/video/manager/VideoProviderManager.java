/*
 * Keeps track of video provider apps: their metadata from the network and a JSON cache on external
 * storage, downloaded provider APKs in a watched directory, per-provider play counts, play results
 * saved in preferences, and the dialogs that ask the user to install or update a provider.
 * initialize() starts an asynchronous provider refresh, registers download, app-install and
 * local-episode listeners built with this manager, then creates and scans the APK directory and
 * starts a FileObserver so apkPaths follows later file changes. APK files are keyed by the text
 * before the first underscore in their file name. Only the cache read and write and the suffix
 * update hold the instance lock.
 */
package com.brarofen.p4.video.manager;

import android.content.Context;
import android.os.FileObserver;
import android.text.Html;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.appmanager.AppInstallListener;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.storage.StorageManager;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.Preferences;
import com.brarofen.base.utils.SharePrefSubmitor;
import com.brarofen.download.rpc.DownloadConstants;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.download.DownloadListener;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video2.VideoAppPromotionLogBuilder;
import com.brarofen.p4.video2.http.delegate.ProviderListRequest;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalFileUtil;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayModel;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VideoProviderManager {
    /**
     * Created lazily by getInstance, whose synchronized keyword makes concurrent first calls share
     * one instance.
     */
    private static VideoProviderManager instance = null;

    /**
     * Provider metadata keyed by provider name; getProvider, getAllProviders,
     * updatePrivateSuffixes and saveProviderCache all read this one map.
     */
    final Map<String, ProviderInfo> providers = new HashMap<String, ProviderInfo>();

    /**
     * Exists only in memory; nothing here saves it, so counts start from zero in each process.
     */
    private final Map<String, Integer> playCounts = new HashMap<String, Integer>();

    /**
     * Grows only: updatePrivateSuffixes adds entries and nothing here removes them.
     */
    private final Set<String> privateSuffixes = new HashSet<String>();

    /**
     * Provider name to full APK path inside getApkDirectory(); scanApkDir and the observer fill
     * it, and the observer drops entries when files are deleted or moved out.
     */
    Map<String, String> apkPaths = new HashMap<String, String>();

    int retryCount;

    Set<String> pendingProviders = new HashSet<String>();

    /**
     * Counts requestDownload passes that found no provider info; once a name's count passes 5,
     * requestDownload stops trying for it.
     */
    Map<String, Integer> attemptCounts = new HashMap<String, Integer>();

    /**
     * At most one observer is kept; initialize stops the old one before replacing it, so repeated
     * initialize calls don't leave two watchers running.
     */
    private CacheDirObserver cacheObserver;

    /**
     * Holds one VideoOpenAppPlayResult per provider, keyed by provider name; the initializer needs
     * the application context, so getInstance must not run before the application is set up.
     */
    Preferences preferences = Preferences.getById(PhoenixApplication.getAppContext(),
            "video_provider_preferences");

    /**
     * The three listeners are built with this manager and are registered only when initialize
     * runs.
     */
    private final AppInstallListener appChangeListener = new ProviderAppChangeHandler(this);

    private final DownloadListener downloadListener = new ProviderDownloadHandler(this);

    private final LocalEventBus.LocalEpisodeListener localEpisodeListener = new LocalEpisodeHandler(this);

    /**
     * Serializable record that cachePlayResult stores per provider: a time stamp, the video
     * metadata in both forms, and the local episode.
     */
    public static class VideoOpenAppPlayResult implements Serializable {

        private static final long serialVersionUID = 8538097905074097031L;

        public long timestamp;

        @Deprecated
        public VideoMetaModel metaModel;

        public Model metaModelV2;

        public LocalVideoEpisodeModel localVideoEpisodeModel;

        /**
         * Fills both metaModelV2 and the deprecated metaModel, so code reading either field finds
         * data; the dialogs' logging reads metaModel.videoType and videoId.
         */
        public VideoOpenAppPlayResult(long timestamp, Model metaModel,
                LocalVideoEpisodeModel localVideoEpisodeModel) {
            this.timestamp = timestamp;
            this.metaModelV2 = metaModel;
            this.metaModel = new VideoMetaModel(metaModel);
            this.localVideoEpisodeModel = localVideoEpisodeModel;
        }

        /**
         * Leaves metaModelV2 null; readers of the newer field must allow for that.
         */
        @Deprecated
        public VideoOpenAppPlayResult(long timestamp, VideoMetaModel metaModel,
                LocalVideoEpisodeModel localVideoEpisodeModel) {
            this.timestamp = timestamp;
            this.metaModel = metaModel;
            this.localVideoEpisodeModel = localVideoEpisodeModel;
        }
    }

    /**
     * Watches the APK directory for files created, deleted or moved in or out; onEvent is called
     * on the FileObserver's own thread.
     */
    private final class CacheDirObserver extends FileObserver {

        public CacheDirObserver(String path) {
            super(path, CREATE | MOVED_FROM | MOVED_TO | DELETE);
        }

        @Override
        public final void onEvent(int event, String path) {
            // Example: creating "alpha_3.apk" stores key "alpha" with the full path to that file;
            // a later file with the same prefix replaces the earlier path.
            if ((event & CREATE) != 0 || (event & MOVED_TO) != 0) {
                if (path.endsWith(".apk")) {
                    String name = extractProviderName(path);
                    if (name != null) {
                        apkPaths.put(name, getApkPath(path));
                    }
                }
            } else if ((event & DELETE) != 0 || (event & MOVED_FROM) != 0) {
                // Stored values are full paths; the event gives a name inside the watched directory.
                String apkPath = getApkPath(path);
                // Every entry pointing at the removed file is dropped, and iterator.remove()
                // allows removal while looping without a ConcurrentModificationException.
                Iterator<Map.Entry<String, String>> iterator = apkPaths.entrySet().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getValue().equals(apkPath)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    private VideoProviderManager() {
    }

    public static synchronized VideoProviderManager getInstance() {
        if (instance == null) {
            instance = new VideoProviderManager();
        }
        return instance;
    }

    /**
     * list() returns null when the path is not a readable directory, so that case is skipped;
     * names follow the same rule as the observer's create branch.
     */
    private void scanApkDir(File dir) {
        if (dir.exists() && dir.list() != null) {
            for (String path : dir.list()) {
                if (path.endsWith(".apk")) {
                    String name = extractProviderName(path);
                    if (name != null) {
                        apkPaths.put(name, getApkPath(path));
                    }
                }
            }
        }
    }

    /**
     * Counts as online when the network type is non-zero or either proxy setting is on; the update
     * and network-install dialogs show a toast instead when this is false.
     */
    public static boolean isOnline() {
        return NetworkUtil.getNetworkType() != 0
                || NetworkUtil.isReverseProxyOn() || Config.isProxyEnabled();
    }

    /**
     * The cache is a hidden ".provider_cache" file in the video directory on external storage.
     */
    private static String getProviderCachePath() {
        String cacheDirPath = LocalFileUtil.getVideoDirectory(StorageManager.getInstance().getExternalStorageDirectory());
        return cacheDirPath + File.separator + ".provider_cache";
    }

    /**
     * Returns null when the file is missing or any read or parse error occurs, so callers must
     * handle null; closing the reader also closes the file stream.
     */
    final synchronized Map<String, ProviderInfo> readProviderCache() {
        File cacheFile = new File(getProviderCachePath());
        if (cacheFile.exists()) {
            JsonReader reader = null;
            try {
                reader = new JsonReader(new InputStreamReader(new FileInputStream(cacheFile)));
                return new Gson().fromJson(reader, new ProviderListTypeToken().getType());
            } catch (FileNotFoundException ignore) {
            } catch (Exception ignore) {
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException ignore) {
                }
            }
        }
        return null;
    }

    /**
     * Only an underscore after the first character counts: "alpha_2.apk" gives "alpha", while
     * "_x.apk" or "alpha.apk" gives null and is ignored.
     */
    private static String extractProviderName(String path) {
        String name = null;
        int index = path.indexOf("_");
        if (index > 0) {
            name = path.substring(0, index);
        }
        return name;
    }

    /**
     * Asynchronous; the fetched list reaches this manager through ProviderFetchCallback rather
     * than through a return value.
     */
    final void refreshProviders() {
        ProviderListRequest request = new ProviderListRequest();
        PhoenixApplication.getDataCache().executeAsync(request, new ProviderFetchCallback(this));
    }

    /**
     * getApkDirectory() already ends in "/", so the result has a doubled separator; the scan and
     * the observer both build paths this way, so the observer's equality match still lines up.
     */
    private static String getApkPath(String filename) {
        String cacheDirPath = getApkDirectory();
        return cacheDirPath + File.separator + filename;
    }

    /**
     * Returns true only when a new suffix appears. ".mp4" is always added, so the first call on an
     * empty set returns true, and a repeat call with unchanged providers returns false.
     */
    final synchronized boolean updatePrivateSuffixes() {
        Set<String> suffixes = new HashSet<String>();
        for (Map.Entry<String, ProviderInfo> entry : providers.entrySet()) {
            if (entry.getValue() != null && entry.getValue().getPrivateSuffix() != null) {
                suffixes.add(entry.getValue().getPrivateSuffix());
            }
        }
        suffixes.add(".mp4");
        if (privateSuffixes.containsAll(suffixes)) {
            return false;
        } else {
            privateSuffixes.addAll(suffixes);
            return true;
        }
    }

    /**
     * The returned path ends with "/"; getApkPath and initialize both depend on this string.
     */
    static String getApkDirectory() {
        return StorageManager.getInstance().getExternalStorageDirectory() + File.separatorChar +
                DownloadConstants.packageAuthority + File.separatorChar + "videoProviderApk/";
    }

    /**
     * The positive button hands the context to ProviderInstallClickHandler; "remind later" just
     * closes the dialog.
     */
    public final void showUpdateDialog(final Context context, String providerName) {
        if (!isOnline()) {
            Toast.makeText(context, R.string.open_network_connect, Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog2.Builder(context)
                .setTitle(R.string.video_play_app_versioncode_dialog_title)
                .setMessage(Html.fromHtml(String.format(
                    context.getString(R.string.video_play_app_versioncode_dialog_message),
                    providerName, context.getString(R.string.app_name))))
                .setPositiveButton(
                    R.string.dialog_button_update_conn_apk,
                    new ProviderInstallClickHandler(this, context))
                .setNegativeButton(R.string.remind_later, null)
                .show();
        }
    }

    /**
     * result.metaModel and result.localVideoEpisodeModel must be non-null, because the display log
     * after the dialog reads them directly.
     */
    public final void showInstallDialog(final Context context, String videoName,
            String providerName, VideoOpenAppPlayResult result) {
        new AlertDialog2.Builder(context)
            .setTitle(Html.fromHtml(String.format(
                context.getString(R.string.private_play_local_install_dialog_title),
                providerName)))
            .setMessage(Html.fromHtml(String.format(
                context.getString(R.string.private_play_local_install_dialog_dialog_message),
                videoName, providerName)))
            .setPositiveButton(
                R.string.install_now,
                new InstallNowHandler(this, providerName, result))
            .setNegativeButton(R.string.remind_later, null)
            .show();

        new VideoAppPromotionLogBuilder()
            .setAction(VideoAppPromotionLogBuilder.Action.DIALOG_DISPLAY)
            .setFromType(VideoAppPromotionLogBuilder.FromType.PRIVATE)
            .setPlayType(VideoPlayModel.PlayType.APP_NEED_INSTALL)
            .setVideoType(result.metaModel.videoType)
            .setVideoId(result.metaModel.videoId)
            .setEpisodeId(result.localVideoEpisodeModel.episodeId)
            .setProviderName(providerName)
            .send();
    }

    /**
     * Posts only when an APK path is already known for the episode's provider; the file's
     * existence is not checked here.
     */
    public final void onEpisodeChanged(LocalVideoEpisodeModel episode) {
        String providerName = episode.providerName;
        if (providerName != null && apkPaths.containsKey(providerName)) {
            LocalEventBus.getInstance().post(new EpisodeAddedTask(this, providerName));
        }
    }

    /**
     * Stored under the provider name, so a new result replaces the earlier one for that provider.
     */
    public final void cachePlayResult(String providerName, VideoOpenAppPlayResult result) {
        SharePrefSubmitor.submit(preferences.edit().putObject(providerName, result));
    }

    VideoOpenAppPlayResult getCachedPlayResult(String providerName) {
        return preferences.getObject(providerName, VideoOpenAppPlayResult.class, null);
    }

    void removeCachedPlayResult(String providerName) {
        SharePrefSubmitor.submit(preferences.edit().remove(providerName));
    }

    /**
     * The loop repeats only while provider info is missing. For an unknown name starting with no
     * count it runs six passes, taking the count from 1 to 6, and stops because 6 > 5; later calls
     * then do nothing. A known provider starts one PlayProviderTask and breaks, and a ready APK
     * skips everything.
     */
    public final void requestDownload(String providerName, boolean installAfterDownload) {
        while (!isApkReady(providerName) &&
                (attemptCounts.get(providerName) == null ||
                attemptCounts.get(providerName) <= 5)) {
            ProviderInfo provider = getProvider(providerName);
            if (provider != null) {
                TaskExecutor.execute(
                    new PlayProviderTask(this, providerName, provider, installAfterDownload), new Void[0]);
                break;
            } else {
                int count = attemptCounts.get(providerName) == null ? 0 :
                        attemptCounts.get(providerName);
                count++;
                attemptCounts.put(providerName, count);
            }
        }
    }

    /**
     * Returns false for an unknown provider even if its app is installed, because the package name
     * comes from the provider info.
     */
    public final boolean isProviderInstalled(String providerName) {
        ProviderInfo provider = getProvider(providerName);
        return provider != null && AppManager.getInstance().isAppInstalled(provider.getPackageName());
    }

    /**
     * The refresh is asynchronous, so the final updatePrivateSuffixes sees only the providers
     * already held. The directory is created before the observer starts, so the observer has a
     * real path to watch.
     */
    public final void initialize() {
        refreshProviders();

        DownloadManager.getInstance().addObserver(downloadListener);
        AppManager.getInstance().addAppInstallListener(appChangeListener);
        LocalEventBus.getInstance().addEpisodeListener(localEpisodeListener);

        String dirStr = getApkDirectory();
        File dir = new File(dirStr);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        scanApkDir(dir);

        if (cacheObserver != null) {
            cacheObserver.stopWatching();
        }
        cacheObserver = new CacheDirObserver(dirStr);
        cacheObserver.startWatching();

        updatePrivateSuffixes();
    }

    public final void showNetInstallDialog(final Context context, String videoName,
            String providerName, VideoOpenAppPlayResult result) {
        if (!isOnline()) {
            Toast.makeText(context, R.string.open_network_connect, Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog2.Builder(context)
                    .setTitle(Html.fromHtml(String.format(
                        context.getString(R.string.private_play_net_install_dialog_title),
                        providerName)))
                    .setMessage(Html.fromHtml(String.format(
                        context.getString(R.string.private_play_net_install_dialog_dialog_message),
                        videoName, providerName)))
                    .setPositiveButton(
                        R.string.install_now,
                        new NetInstallNowHandler(this, providerName, result))
                    .setNegativeButton(R.string.remind_later, null)
                    .show();

            new VideoAppPromotionLogBuilder()
                .setAction(VideoAppPromotionLogBuilder.Action.DIALOG_DISPLAY)
                .setFromType(VideoAppPromotionLogBuilder.FromType.PRIVATE)
                .setPlayType(VideoPlayModel.PlayType.APP_NEED_INSTALL)
                .setVideoType(result.metaModel.videoType)
                .setVideoId(result.metaModel.videoId)
                .setEpisodeId(result.localVideoEpisodeModel.episodeId)
                .setProviderName(providerName)
                .send();
        }
    }

    /**
     * Returns true unless the app is installed and its version code reaches the provider's
     * minVersionCode. Example: installed 40 with a minimum of 42 gives true; an unknown provider,
     * a missing play intent or missing app info also gives true.
     */
    public final boolean needsUpdate(String providerName) {
        ProviderInfo provider = getProvider(providerName);
        if (provider != null && isProviderInstalled(providerName)) {
            LocalAppInfo appInfo = AppManager.getInstance().getLocalAppInfo(provider.getPackageName());
            ProviderInfo.LocalPlayIntent localPlayIntent = provider.getLocalPlayIntent();
            if (localPlayIntent != null && appInfo != null
                    && appInfo.getVersionCode() >= localPlayIntent.minVersionCode) {
                return false;
            }
        }
        return true;
    }

    public final ProviderInfo getProvider(String providerName) {
        return providers.get(providerName);
    }

    /**
     * The whole providers map is rewritten; every write error is swallowed, so callers get no
     * signal when saving fails.
     */
    public final synchronized void saveProviderCache() {
        File cacheFile = new File(getProviderCachePath());
        if (!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException ignore) {
            }
        }
        JsonWriter writer = null;
        try {
            writer = new JsonWriter(new OutputStreamWriter(new FileOutputStream(cacheFile)));
            new Gson().toJson(providers, new ProviderListWriteType().getType(), writer);
            writer.flush();
        } catch (FileNotFoundException ignore) {
        } catch (IOException ignore) {
        } catch (Exception ignore) {
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Returns a copy, so callers can change the list without touching the map; the order follows
     * HashMap iteration.
     */
    public final List<ProviderInfo> getAllProviders() {
        return new ArrayList<ProviderInfo>(providers.values());
    }

    /**
     * A name not seen before starts at 1.
     */
    public final void incrementPlayCount(String providerName) {
        Integer count = playCounts.get(providerName);
        count = count != null ? count + 1 : 1;
        playCounts.put(providerName, count);
    }

    public final int getPlayCount(String providerName) {
        Integer count = playCounts.get(providerName);
        return count != null ? count : 0;
    }

    /**
     * All three checks must pass: a known path, an ".apk" ending, and a file that exists at the
     * moment of the call.
     */
    public final boolean isApkReady(String providerName) {
        String path = apkPaths.get(providerName);
        return path != null && path.endsWith(".apk") && new File(path).exists();
    }

    /**
     * Uses the same checks as isApkReady and does nothing quietly when they fail.
     */
    public final void installCachedApk(String providerName) {
        String path = apkPaths.get(providerName);
        if (path != null && path.endsWith(".apk") && new File(path).exists()) {
            AppManager.getInstance().installApk(path, true);
        }
    }

    /**
     * Returns true when the file existed, whatever delete() reports; the map entry stays until the
     * observer's delete event removes it.
     */
    public final boolean deleteCachedApk(String providerName) {
        if (providerName == null) {
            return false;
        } else {
            String path = apkPaths.get(providerName);
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                    return true;
                }
            }
            return false;
        }
    }
}
