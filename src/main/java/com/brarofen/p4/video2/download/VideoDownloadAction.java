/*
 * Starts video downloads, either for one episode or for every remaining episode of a video,
 * depending on which constructor is used. execute() shows a cancelable loading dialog and runs a
 * background task that fetches download models through the data cache along with the local album,
 * stretching the fetch to at least 500 ms. Back on the main thread the task checks free storage
 * and asks for confirmation where needed before calling startDownload or startDownloadAll.
 * startDownload logs the download, hands it to VideoDownloadStarter, may request a provider app
 * update and, for single episodes, prompts or launches, then notifies the start listener.
 */
package com.brarofen.p4.video2.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.logv3.model.packages.ResourcePackage;
import com.brarofen.mvc.Action;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.manager.ProfileHistoryManager;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.log.model.consumption.ConsumptionPackage;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.multimedia.MultimediaType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.util.VideoDownloadStarter;
import com.brarofen.p4.video.util.VideoDownloadStats;
import com.brarofen.p4.video.util.VideoLauncher;
import com.brarofen.p4.video2.VideoDownloadHints;
import com.brarofen.p4.video2.VideoLogger2;
import com.brarofen.p4.video2.http.delegate.VideoDownloadAllRequest;
import com.brarofen.p4.video2.http.delegate.VideoEpisodeDownloadRequest;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoType;
import com.brarofen.p4.video2.model.VideoDownloadAllModel;
import com.brarofen.p4.video2.model.VideoDownloadModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoLogModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.view.VideoLoadingDialog;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class VideoDownloadAction implements Action {
  public static final String TAG = VideoDownloadAction.class.getSimpleName();

  /**
   * Fixed by the constructor; it selects the task execute() runs and how startDownload logs and
   * follows up.
   */
  public enum DownloadContext {
    NORMAL,
    DOWNLOAD_ALL
  }

  /**
   * Non-static inner task, so onPostExecute reads the outer context and episodeModel directly.
   * Results go into the downloadModels and albumModel fields, written in the background and read
   * in onPostExecute.
   */
  public final class EpisodeDownloadTask extends AsyncTask<Void, Void, Boolean> {

    final long videoId;
    final long episodeId;
    final FetchCallback callback;

    public EpisodeDownloadTask(long videoId, long episodeId, FetchCallback callback) {
      this.videoId = videoId;
      this.episodeId = episodeId;
      this.callback = callback;
    }

    /**
     * Returns false on a failed or interrupted fetch; onPostExecute then only runs the callback
     * and shows no hint. The call lasts at least 500 ms: a request done in 120 ms sleeps another
     * 380 ms, and one taking 700 ms does not sleep.
     */
    private Boolean fetchEpisodeDownload() {
      long startTime = System.currentTimeMillis();
      VideoEpisodeDownloadRequest request = new VideoEpisodeDownloadRequest(videoId, episodeId);
      try {
        downloadModels = PhoenixApplication.getDataCache().execute(request);
        albumModel = LocalEventBus.getInstance().getAlbum(videoId);

        long delay = System.currentTimeMillis() - startTime;
        if (delay < 500) {
          Thread.sleep(500 - delay);
        }
        return true;
      } catch (ExecutionException e) {
        return false;
      } catch (InterruptedException e) {
        return false;
      }
    }

    List<VideoDownloadModel> downloadModels;
    LocalVideoAlbumModel albumModel;

    @Override
    protected Boolean doInBackground(Void... voids) {
      return fetchEpisodeDownload();
    }

    /**
     * The callback runs first, on both success and failure.
     */
    @Override
    protected void onPostExecute(Boolean bResult) {

      if (callback != null)
        callback.onFetched();

      if (bResult != null && bResult == true) {
        // Only the first download model is used; a null or empty list shows the no-source hint.
        if (downloadModels != null && !downloadModels.isEmpty()) {
          final VideoDownloadModel downloadModel = downloadModels.get(0);

          // Confirmation is asked only on mobile data with the reverse proxy off, the notice
          // enabled and a size above the configured threshold; for example, size 300 against
          // threshold 200 needs it.
          final boolean needConfirm = NetworkUtil.getNetworkType() == ConnectivityManager.TYPE_MOBILE
              && !NetworkUtil.isReverseProxyOn()
              && !Config.isDownloadNoticeDisabled()
              && downloadModel.size > Config.getDownloadNoticeThreshold();
          // Storage counts as short only when both locations lack room: with size 800, external
          // 500 and internal 1000 free, the download goes ahead.
          if (SystemUtil.getAvailableExternalStorage() < downloadModel.size
              && SystemUtil.getAvailableInternalStorage() < downloadModel.size) {
            VideoDownloadHints.showStorageNotEnough(context);
          } else if (needConfirm) {
            // The size is formatted into the message, which is parsed as HTML; the confirm
            // listener gets the same model and album the direct path would use.
            new AlertDialog2.Builder(context)
                .setTitle(R.string.video_download_notice_dialog_title)
                .setMessage(Html.fromHtml(String.format(context.getString(R.string.video_download_notice_dialog_message),
                    TextUtil.formatSizeInfo(downloadModel.size))))
                .setPositiveButton(R.string.download, new EpisodeDownloadConfirmListener(VideoDownloadAction.this, downloadModel, albumModel))
                .setNegativeButton(R.string.cancel, new EpisodeDownloadCancelListener(VideoDownloadAction.this))
                .show();
          } else {
            // Without confirmation the download starts at once for the episode this action was
            // built with.
            startDownload(episodeModel, downloadModel, albumModel);
          }
        } else {
          VideoDownloadHints.showNoSource();
        }
      }
    }

  }

  /**
   * Called at the end of startDownload, after a download with a URL has been handed off.
   */
  public interface DownloadStartListener {

    void onStarted();
  }

  private final VideoMetaModel metaModel;
  /**
   * Null for the download-all constructor; that mode takes episodes from each download model
   * instead.
   */
  VideoEpisodeModel episodeModel;
  private DownloadContext downloadContext;
  Context context;
  DownloadStartListener listener;
  /**
   * Passed unchanged to VideoDownloadStarter.start on every download.
   */
  boolean downloadStarted;
  /**
   * The running tasks stay reachable from this action after execute() returns.
   */
  EpisodeDownloadTask episodeTask;
  DownloadAllTask albumTask;

  public VideoDownloadAction(Context context, VideoMetaModel metaModel, VideoEpisodeModel episodeModel) {
    this.metaModel = metaModel;
    this.downloadContext = DownloadContext.NORMAL;

    this.episodeModel = episodeModel;
    this.context = context;
  }

  public VideoDownloadAction(Context context, VideoMetaModel metaModel) {
    this.metaModel = metaModel;
    this.downloadContext = DownloadContext.DOWNLOAD_ALL;

    this.context = context;
  }

  // Starts every episode of the album that has not been downloaded yet.
  void startDownloadAll(VideoDownloadAllModel downloadAllModel) {
    // The toast appears once before the loop, even when every episode is already downloaded.
    Toast.makeText(context, context.getString(R.string.download_all_info), Toast.LENGTH_SHORT).show();
    for (VideoDownloadModel downloadModel : downloadAllModel.downloadModelList) {
      // Null entries are skipped, as is any episode whose episodeId is a key of
      // downloadedEpisodeMap; each start uses the model's own episode, not this action's.
      if (downloadModel != null && !downloadAllModel.downloadedEpisodeMap.containsKey(downloadModel.episodeModel.episodeId)) {
        startDownload(downloadModel.episodeModel, downloadModel, downloadAllModel.albumModel);
      }
    }
  }

  final void startDownload(final VideoEpisodeModel episode, final VideoDownloadModel downloadModel,
      final LocalVideoAlbumModel albumModel) {

    // A null model or empty URL starts nothing, logs nothing and does not notify the listener.
    if (downloadModel != null && !TextUtils.isEmpty(downloadModel.url)) {
      ProfileHistoryManager.getInstance().addVideoHistory(metaModel.videoId);
      ConsumptionPackage.OpenType openTypeV2 = null;
      ResourcePackage.Type resourceTypeV3 = null;
      ConsumptionPackage.ResourceType resourceTypeV2 = null;
      OpenTypePackage.OpenType openTypeV3 = null;

      // Maps the source kind to matching v2 and v3 resource and open types for logging; a kind
      // outside these three leaves all four null.
      switch (downloadModel.localVideoType) {
        case COMMON:
          resourceTypeV2 = ConsumptionPackage.ResourceType.WDJ_HOSTED;
          resourceTypeV3 = ResourcePackage.Type.WDJ_HOSTED;
          openTypeV2 = ConsumptionPackage.OpenType.SYSTEM;
          openTypeV3 = OpenTypePackage.OpenType.SYSTEM;
          break;
        case PRIVATE:
          resourceTypeV2 = ConsumptionPackage.ResourceType.PARTNER_PRIVATE;
          resourceTypeV3 = ResourcePackage.Type.PARTNER_PRIVATE;
          openTypeV2 = ConsumptionPackage.OpenType.IAS_APP;
          openTypeV3 = OpenTypePackage.OpenType.IAS_APP;
          break;
        case PLAY_EXP:
          resourceTypeV2 = ConsumptionPackage.ResourceType.PARTNER_COMMON;
          resourceTypeV3 = ResourcePackage.Type.PARTNER_COMMON;
          openTypeV2 = ConsumptionPackage.OpenType.WDJ;
          openTypeV3 = OpenTypePackage.OpenType.WDJ;
          break;
      }

      // setEpisodeInfo is called with the episode and then with the download model, adding both to
      // the same log model.
      VideoLogModel videoLogModel = new VideoLogModel()
          .setVideoInfo(metaModel)
          .setEpisodeInfo(episode)
          .setEpisodeInfo(downloadModel)
          .setResourceTypeV2(resourceTypeV2)
          .setResourceTypeV3(resourceTypeV3)
          .setOpenTypeV2(openTypeV2)
          .setOpenTypeV3(openTypeV3);

      // Download-all starts are tagged with their consumption source and counted through
      // logDownloadAll; all other starts use logDownload.
      switch (downloadContext) {
        case DOWNLOAD_ALL:
          videoLogModel.setConsumptionSource("download_all");
          VideoLogger2.logDownload(videoLogModel);
          VideoDownloadStats.logDownloadAll(videoLogModel);
          break;
        default:
          VideoLogger2.logDownload(videoLogModel);
          VideoDownloadStats.logDownload(videoLogModel);
          break;
      }
      VideoDownloadStarter.start(context, downloadStarted, false, metaModel, episode, downloadModel, albumModel);
      Log.d(TAG, "download start");

      // A private source depends on a provider app, whose download is requested when the provider
      // manager reports it needs an update.
      if (downloadModel.localVideoType == LocalVideoType.PRIVATE && VideoProviderManager.getInstance().needsUpdate(downloadModel.providerName)) {
        Log.d(TAG, "download apk start");
        VideoProviderManager.getInstance().requestDownload(downloadModel.providerName, false);
      }

      // Follow-ups run only for single-episode downloads, so download-all does not prompt or
      // launch once per episode.
      if (downloadContext == DownloadContext.NORMAL) {
        // The multimedia prompt comes first. Otherwise bit 0x4 of promoteType launches the
        // provider for this episode unless the source is private: promoteType 5 (binary 101)
        // launches and 3 (binary 011) does not.
        if (MultimediaHelper.shouldPrompt(context, MultimediaType.VIDEO)) {
          MultimediaHelper.prompt(context, MultimediaType.VIDEO, false, "video_download");
        } else if ((downloadModel.promoteType & 0x4) == 0x4
            && downloadModel.localVideoType != LocalVideoType.PRIVATE) {
          VideoLauncher.launch(context, downloadModel.providerName, metaModel.videoTitle, metaModel.videoId, metaModel.videoType, episode.episodeId);
        }
      }
      if (listener != null)
        listener.onStarted();
    }
  }

  private boolean hasMetaModel() {
    return metaModel != null;
  }

  public final void setListener(DownloadStartListener listener) {
    this.listener = listener;
  }

  @Override
  public void execute() {

    if (!hasMetaModel())
      VideoDownloadHints.showNoSource();

    switch (downloadContext) {
      case NORMAL:
        boolean hasEpisodeModel = !(episodeModel == null);
        // Needs both models. The task is created before the dialog appears and only starts after
        // the dialog is shown.
        if (hasMetaModel() && hasEpisodeModel) {
          // The dialog can be dismissed by touch or the back key; the key and cancel listeners
          // receive this action and the fetch callback receives the dialog.
          final VideoLoadingDialog loadingDialog = new VideoLoadingDialog(context);
          episodeTask = new EpisodeDownloadTask(metaModel.videoId, episodeModel.episodeId,
              new EpisodeFetchCallback(this, loadingDialog));
          loadingDialog.setCancelable(true);
          loadingDialog.setCanceledOnTouchOutside(true);
          loadingDialog.setOnKeyListener(new EpisodeDialogKeyListener(this));
          loadingDialog.setOnCancelListener(new EpisodeDialogCancelListener(this));
          loadingDialog.show();
          TaskExecutor.execute(episodeTask);
        } else
          VideoDownloadHints.showNoSource();
        break;
      case DOWNLOAD_ALL:
        // Download-all needs only the meta model, since the task fetches every episode by video
        // id.
        if (hasMetaModel()) {
          final VideoLoadingDialog loadingDialog = new VideoLoadingDialog(context);
          albumTask = new DownloadAllTask(metaModel.videoId,
              new DownloadAllFetchCallback(this, loadingDialog));
          loadingDialog.setCancelable(true);
          loadingDialog.setCanceledOnTouchOutside(true);
          loadingDialog.setOnKeyListener(new DownloadAllDialogKeyListener(this));
          loadingDialog.setOnCancelListener(new DownloadAllDialogCancelListener(this));
          loadingDialog.show();
          TaskExecutor.execute(albumTask);
        } else
          VideoDownloadHints.showNoSource();
        break;
    }
  }

  /**
   * Called at the start of each task's onPostExecute, before results are inspected.
   */
  interface FetchCallback {

    void onFetched();
  }

  public final class DownloadAllTask extends AsyncTask<Void, Void, VideoDownloadAllModel> {

    final FetchCallback callback;
    final long videoId;

    public DownloadAllTask(long videoId, FetchCallback callback) {
      this.videoId = videoId;
      this.callback = callback;
    }

    /**
     * Returns null on a failed or interrupted fetch, which onPostExecute turns into the no-source
     * hint; the same 500 ms minimum applies as for single episodes.
     */
    private VideoDownloadAllModel fetchDownloadAll() {
      long startTime = System.currentTimeMillis();
      VideoDownloadAllRequest request = new VideoDownloadAllRequest(videoId);
      try {
        VideoDownloadAllModel downloadAllModel = new VideoDownloadAllModel(
            PhoenixApplication.getDataCache().execute(request),
            LocalEventBus.getInstance().getAlbum(videoId));

        long delay = System.currentTimeMillis() - startTime;
        if (delay < 500) {
          Thread.sleep(500 - delay);
        }
        return downloadAllModel;
      } catch (ExecutionException e) {
        return null;
      } catch (InterruptedException e) {
        return null;
      }
    }

    @Override
    protected VideoDownloadAllModel doInBackground(Void... voids) {
      return fetchDownloadAll();
    }

    @Override
    protected void onPostExecute(VideoDownloadAllModel downloadAllModel) {

      if (callback != null)
        callback.onFetched();

      if (downloadAllModel != null
          && downloadAllModel.downloadModelList != null
          && !downloadAllModel.downloadModelList.isEmpty()) {
        // Sums only positive sizes: entries of 300, null, -1 and 200 give 500.
        long totalSize = 0;
        for (VideoDownloadModel downloadModel : downloadAllModel.downloadModelList)
          totalSize += (downloadModel != null && downloadModel.size > 0 ? downloadModel.size : 0);

        // Only what is not yet downloaded must fit, and as with single episodes, storage is short
        // only when both locations lack room.
        boolean storageNotEnough = SystemUtil.getAvailableExternalStorage() < (totalSize - downloadAllModel.downloadedTotalSize)
            && SystemUtil.getAvailableInternalStorage() < (totalSize - downloadAllModel.downloadedTotalSize);

        if (storageNotEnough)
          VideoDownloadHints.showStorageNotEnoughForAll(context);
        else {
          // Episodes still to fetch: 10 models with 4 already downloaded gives 6.
          final int downloadCount = downloadAllModel.downloadModelList.size() - downloadAllModel.downloadedEpisodeMap.size();
          final long downloadSize = totalSize - downloadAllModel.downloadedTotalSize;

          // When the provider manager is not online, a plain confirm dialog with count and size
          // appears; otherwise the notice hint takes the same count and size plus a listener
          // holding the fetched model.
          if (!VideoProviderManager.isOnline())
            new AlertDialog2.Builder(context)
                .setTitle(R.string.video_download_notice_dialog_title)
                .setMessage(Html.fromHtml(
                    String.format(
                        context.getString(R.string.video_download_all_notice_dialog_message),
                        downloadCount,
                        TextUtil.formatSizeInfo(downloadSize))))
                .setPositiveButton(R.string.download, new DownloadAllConfirmListener(VideoDownloadAction.this, downloadAllModel))
                .setNegativeButton(R.string.cancel, new DownloadAllCancelListener(VideoDownloadAction.this))
                .show();
          else
            VideoDownloadHints.showDownloadAllNotice(context, downloadCount, downloadSize, new DownloadAllNoticeListener(VideoDownloadAction.this, downloadAllModel));
        }
      } else
        VideoDownloadHints.showNoSource();
    }
  }
}
