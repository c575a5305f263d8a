/*
 * Fetches download data for a video and starts episode downloads, either for one episode (NORMAL)
 * or for a whole album (DOWNLOAD_ALL), as chosen by downloadContext. In NORMAL, execute shows a
 * cancelable loading dialog and runs DownloadEpisodeListTask in the background. Its onPostExecute
 * downloads the first entry it gets back, or asks the user first when size notices apply. In
 * DOWNLOAD_ALL, the album is loaded through LocalEventBus. DownloadAllTask then totals the sizes,
 * checks free storage and asks for confirmation, and startDownloadAll starts each episode not yet
 * downloaded. Every started episode goes through downloadEpisode, which records history and logs
 * the start.
 */
package com.brarofen.nirvana.action.dynamic;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.logv3.model.packages.ResourcePackage;
import com.brarofen.mvc.Action;
import com.brarofen.nirvana.core.Model;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.manager.ProfileHistoryManager;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.log.model.consumption.ConsumptionPackage;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.multimedia.MultimediaType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.VideoType;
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
import com.brarofen.p4.video2.model.VideoLogModel;
import com.brarofen.p4.video2.view.VideoLoadingDialog;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class VideoDownloadAction
  implements Action
{
  Context context;
  /**
   * Chooses the branch in execute() and the kind of logging in downloadEpisode; the constructor
   * sets it to NORMAL.
   */
  private DownloadContext downloadContext;
  Model episodeModel;
  boolean downloadStarted;
  DownloadEpisodeListTask downloadTask;
  DownloadAllTask downloadAllTask;
  final Model videoModel;

  public VideoDownloadAction(Context context, Model videoModel, Model episodeModel)
  {
    this.videoModel = videoModel;
    this.downloadContext = DownloadContext.NORMAL;
    this.episodeModel = episodeModel;
    this.context = context;
  }

  /**
   * Shows a toast, then downloads each non-null entry whose episode id is missing from
   * downloadedEpisodeMap. Example: 10 entries with 3 ids already in the map start 7 downloads.
   */
  static void startDownloadAll(VideoDownloadAction action, VideoDownloadAllModel allModel)
  {
    Toast.makeText(action.context, action.context.getString(R.string.download_all_info), Toast.LENGTH_SHORT).show();
    for (VideoDownloadModel downloadModel : allModel.downloadModelList)
    {
      // skip episodes that are already downloaded
      if ((downloadModel != null) && (!allModel.downloadedEpisodeMap.containsKey(downloadModel.episodeModel.episodeId)))
        action.downloadEpisode(downloadModel.episodeModelV2, downloadModel);
    }
  }

  /**
   * Returns before any history or logging when the model is null or has no URL.
   */
  final void downloadEpisode(Model episode, VideoDownloadModel downloadModel)
  {
    if ((downloadModel == null) || (TextUtils.isEmpty(downloadModel.url)))
      return;
    if (this.videoModel.details.video.videoType != VideoType.TV)
    {
      VideoType comicType = VideoType.COMIC;
    }
    // History is recorded once for each episode that gets past the URL check.
    ProfileHistoryManager.getInstance().addHistory(this.videoModel.id);
    ConsumptionPackage.OpenType openType;
    ResourcePackage.Type type;
    ConsumptionPackage.ResourceType resourceType;
    OpenTypePackage.OpenType logOpenType;
    // Maps the local video type to the log types. Example: PRIVATE gives PARTNER_PRIVATE and
    // IAS_APP in both log versions. Unlisted types leave all four values null, and the nulls are
    // still passed to the log model.
    switch (downloadModel.localVideoType)
    {
      case COMMON:
        resourceType = ConsumptionPackage.ResourceType.WDJ_HOSTED;
        type = ResourcePackage.Type.WDJ_HOSTED;
        openType = ConsumptionPackage.OpenType.SYSTEM;
        logOpenType = OpenTypePackage.OpenType.SYSTEM;
        break;
      case PRIVATE:
        resourceType = ConsumptionPackage.ResourceType.PARTNER_PRIVATE;
        type = ResourcePackage.Type.PARTNER_PRIVATE;
        openType = ConsumptionPackage.OpenType.IAS_APP;
        logOpenType = OpenTypePackage.OpenType.IAS_APP;
        break;
      case PLAY_EXP:
        resourceType = ConsumptionPackage.ResourceType.PARTNER_COMMON;
        type = ResourcePackage.Type.PARTNER_COMMON;
        openType = ConsumptionPackage.OpenType.WDJ;
        logOpenType = OpenTypePackage.OpenType.WDJ;
        break;
      default:
        openType = null;
        type = null;
        resourceType = null;
        logOpenType = null;
        break;
    }
    VideoLogModel logModel = new VideoLogModel().setVideoInfo(this.videoModel).setEpisodeInfo(episode).setEpisodeInfo(downloadModel).setResourceTypeV2(resourceType).setResourceTypeV3(type).setOpenTypeV2(openType).setOpenTypeV3(logOpenType);
    // Download-all starts are tagged with the "download_all" consumption source and counted by
    // logDownloadAll. Every other context counts as a single download.
    switch (this.downloadContext)
    {
      case DOWNLOAD_ALL:
        logModel.setConsumptionSource("download_all");
        VideoLogger2.loggerDownloadStart(logModel);
        VideoDownloadStats.logDownloadAll(logModel);
        break;
      default:
        VideoLogger2.loggerDownloadStart(logModel);
        VideoDownloadStats.logDownload(logModel);
        break;
    }
    // For private-provider entries, the provider is requested again when the manager reports that
    // it needs an update.
    if ((downloadModel.localVideoType == LocalVideoType.PRIVATE) && (VideoProviderManager.getInstance().needsUpdate(downloadModel.providerName)))
      VideoProviderManager.getInstance().requestDownload(downloadModel.providerName, false);
    // The guide and the promotion appear only for single downloads. The guide wins when it is due.
    // The promotion needs the 4 bit of promoteType: a value of 5 has it set and a value of 2 does
    // not.
    if (this.downloadContext == DownloadContext.NORMAL)
    {
      if (MultimediaHelper.shouldShowGuide(this.context, MultimediaType.VIDEO))
        MultimediaHelper.showGuide(this.context, MultimediaType.VIDEO, false, "video_download");
      else if (((downloadModel.promoteType & 4) == 4) && (downloadModel.localVideoType != LocalVideoType.PRIVATE))
        VideoLauncher.launchPromotion(this.context, downloadModel.providerName, this.videoModel.title, this.videoModel.id, this.videoModel.details.video.videoType, episode.id);
    }
  }

  /**
   * True exactly when videoModel is non-null.
   */
  private boolean hasVideo()
  {
    boolean bool = true;
    if (this.videoModel != null)
      return bool;
      return false;
  }

  /**
   * Sets downloadStarted to true and returns true, whatever value started has.
   */
  static boolean markDownloadStarted(VideoDownloadAction action, boolean started)
  {
    action.downloadStarted = true;
    return true;
  }

  @Override
  public void execute()
  {
    if (!hasVideo())
      VideoDownloadHints.showLoadFailed();
    // NORMAL needs both the video and the episode. DOWNLOAD_ALL needs only the video.
    switch (downloadContext) {
    case NORMAL:
      if (hasVideo() && (this.episodeModel != null))
      {
        VideoLoadingDialog loadingDialog = new VideoLoadingDialog(this.context);
        this.downloadTask = new DownloadEpisodeListTask(this.videoModel.id, this.episodeModel.id, new EpisodeDownloadCallback(this, loadingDialog));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        // The dialog can be cancelled with the back key or by touching outside it; those events go
        // to listeners that hold this action.
        loadingDialog.setOnKeyListener(new DialogKeyListener(this));
        loadingDialog.setOnCancelListener(new DialogCancelListener(this));
        loadingDialog.show();
        TaskExecutor.execute(this.downloadTask, new Void[0]);
        break;
      }
      VideoDownloadHints.showLoadFailed();
      break;
    case DOWNLOAD_ALL:
      {
        if (!hasVideo())
        {
          VideoDownloadHints.showLoadFailed();
          break;
        }
        VideoLoadingDialog loadingDialog = new VideoLoadingDialog(this.context);
        // The album is loaded first. The dialog is passed to the callback but is not shown here.
        LocalEventBus.getInstance().loadAlbum(this.videoModel.id, new DownloadAllCallback(this, loadingDialog));
        break;
      }
    default:
      break;
    }
  }

  /**
   * Non-static, so it reads the outer action's episodeModel and context when the result arrives.
   */
  public final class DownloadEpisodeListTask extends AsyncTask<Object, Object, List<VideoDownloadModel>>
  {
    final long albumId;
    final VideoDownloadAction.DownloadCallback callback;
    final long episodeId;

    public DownloadEpisodeListTask(long albumId, long episodeId, VideoDownloadAction.DownloadCallback callback)
    {
      this.albumId = albumId;
      this.episodeId = episodeId;
      this.callback = callback;
    }

    /**
     * Runs the request synchronously through the data cache on the background thread, and returns
     * null on an execution failure or an interrupt. Example: a 120 ms response sleeps 380 ms more,
     * while a 700 ms response does not sleep.
     */
    private List<VideoDownloadModel> fetchEpisodeList()
    {
      long startTime = System.currentTimeMillis();
      VideoEpisodeDownloadRequest request = new VideoEpisodeDownloadRequest(this.albumId, this.episodeId);
      List<VideoDownloadModel> list;
      try
      {
        list = PhoenixApplication.getDataCache().execute(request);
        long elapsed = System.currentTimeMillis() - startTime;
        // let the request take at least 500 ms
        if (elapsed < 500L)
          Thread.sleep(500L - elapsed);
      }
      catch (ExecutionException e)
      {
        list = null;
      }
      catch (InterruptedException e)
      {
        list = null;
      }
      return list;
    }

    @Override
    protected final List<VideoDownloadModel> doInBackground(Object... params)
    {
      return fetchEpisodeList();
    }

    @Override
    protected final void onPostExecute(List<VideoDownloadModel> list)
    {
      // onDone runs before the result is checked, so the callback fires on both success and
      // failure.
      if (this.callback != null)
        this.callback.onDone();
      if ((list == null) || (list.isEmpty()))
      {
        VideoDownloadHints.showLoadFailed();
        return;
      }
      // Only the first entry of the list is downloaded.
      VideoDownloadModel downloadModel = list.get(0);
      // The download starts at once unless all four conditions hold: the network type is 0, the
      // reverse proxy is off, notices are enabled and the size is over the limit. Example: size
      // 300 against a limit of 100 with the other three conditions met opens the notice dialog.
      if ((NetworkUtil.getNetworkType() != 0) || (NetworkUtil.isReverseProxyOn()) || (Config.isDownloadNoticeDisabled()) || (downloadModel.size <= Config.getDownloadNoticeSizeLimit()))
      {
        VideoDownloadAction.this.downloadEpisode(VideoDownloadAction.this.episodeModel, downloadModel);
        return;
      }
      // The positive button's listener receives the chosen entry so it can download it. The
      // negative button's listener receives only the action.
      new AlertDialog2.Builder(VideoDownloadAction.this.context).setTitle(R.string.video_download_notice_dialog_title).setMessage(Html.fromHtml(String.format(VideoDownloadAction.this.context.getString(R.string.video_download_notice_dialog_message)))).setPositiveButton(R.string.download, new SubscribedListener(VideoDownloadAction.this, downloadModel)).setNegativeButton(R.string.cancel, new SubscribeStateHandler(VideoDownloadAction.this)).show();
    }
  }

  public final class DownloadAllTask extends AsyncTask<Object, Object, VideoDownloadAllModel>
  {
    final LocalVideoAlbumModel albumModel;
    final VideoDownloadAction.DownloadCallback callback;
    final long seasonId;

    public DownloadAllTask(long seasonId, LocalVideoAlbumModel albumModel, VideoDownloadAction.DownloadCallback callback)
    {
      this.seasonId = seasonId;
      this.albumModel = albumModel;
      this.callback = callback;
    }

    /**
     * Wraps the response together with the local album model. It pads the call to the same minimum
     * duration and returns null on failure.
     */
    private VideoDownloadAllModel fetchDownloadAll()
    {
      long startTime = System.currentTimeMillis();
      VideoDownloadAllRequest request = new VideoDownloadAllRequest(this.seasonId);
      VideoDownloadAllModel allModel;
      try
      {
        allModel = new VideoDownloadAllModel(PhoenixApplication.getDataCache().execute(request), this.albumModel);
        long elapsed = System.currentTimeMillis() - startTime;
        // let the request take at least 500 ms
        if (elapsed < 500L)
          Thread.sleep(500L - elapsed);
      }
      catch (ExecutionException e)
      {
        allModel = null;
      }
      catch (InterruptedException e)
      {
        allModel = null;
      }
      return allModel;
    }

    @Override
    protected final VideoDownloadAllModel doInBackground(Object... params)
    {
      return fetchDownloadAll();
    }

    @Override
    protected final void onPostExecute(VideoDownloadAllModel allModel)
    {
      if (this.callback != null)
        this.callback.onDone();
      // A null or empty result shows the load-failed hint and starts nothing.
      if ((allModel == null) || (allModel.downloadModelList == null) || (allModel.downloadModelList.isEmpty()))
      {
        VideoDownloadHints.showLoadFailed();
        return;
      }
      // Sums only the positive sizes of non-null entries.
      long totalSize = 0L;
      for (VideoDownloadModel downloadModel : allModel.downloadModelList)
      {
        if ((downloadModel == null) || (downloadModel.size <= 0L))
          continue;
        totalSize += downloadModel.size;
      }
      // Free storage must cover what is left to fetch. Example: a total of 900 with 300 already
      // downloaded needs 600 free.
      if (SystemUtil.getAvailableExternalStorage() < totalSize - allModel.downloadedTotalSize)
      {
        VideoDownloadHints.showNoSpace(VideoDownloadAction.this.context);
        return;
      }
      // Example: 10 entries with 3 downloaded episodes gives 7.
      int count = allModel.downloadModelList.size() - allModel.downloadedEpisodeMap.size();
      long remainingSize = totalSize - allModel.downloadedTotalSize;
      // The limit is compared with the full total, not with the remaining size. Example: with a
      // limit of 500, a total of 900 and 600 remaining, the notice dialog opens; if notices are
      // disabled, the plain confirmation is shown instead.
      if ((VideoProviderManager.isDownloadAllNoticeDisabled()) || (totalSize <= Config.getDownloadNoticeSizeLimit()))
      {
        VideoDownloadHints.showDownloadAllConfirm(VideoDownloadAction.this.context, count, remainingSize, new OnBoardAdapter(VideoDownloadAction.this, allModel));
        return;
      }
      // The message shows the episode count and the formatted remaining size. The positive
      // listener gets allModel to start the downloads.
      new AlertDialog2.Builder(VideoDownloadAction.this.context).setTitle(R.string.video_download_notice_dialog_title).setMessage(Html.fromHtml(String.format(VideoDownloadAction.this.context.getString(R.string.video_download_all_notice_dialog_message), Integer.valueOf(count), TextUtil.formatSizeInfo(remainingSize)))).setPositiveButton(R.string.download, new SubscribeChangeHandler(VideoDownloadAction.this, allModel)).setNegativeButton(R.string.cancel, new OnBoardListener(VideoDownloadAction.this)).show();
    }
  }

  public static enum DownloadContext
  {
      NORMAL,  DOWNLOAD_ALL;
  }

  /**
   * Called at the start of each task's onPostExecute, before the result is checked.
   */
  interface DownloadCallback
  {
    public abstract void onDone();
  }
}
