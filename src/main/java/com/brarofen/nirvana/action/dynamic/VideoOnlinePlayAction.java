/*
 * Plays one episode of a video online by letting the user pick a provider. execute() first checks
 * that video is enabled and that both ids are positive. It then either plays a chosen provider,
 * shows the provider chooser from play models already loaded, or runs PlayLoadTask to fetch the
 * models in the background, filter and sort them, and then show the chooser. On a mobile network a
 * confirmation dialog comes before the chooser. startPlay builds an intent for the provider's play
 * type, launches it, then saves a play record and history and logs the consumption.
 */
package com.brarofen.nirvana.action.dynamic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ListView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.logv3.model.packages.ResourcePackage;
import com.brarofen.mvc.Action;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.data.converter.ModelConverter;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.account.manager.ProfileHistoryManager;
import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.log.model.consumption.ConsumptionPackage;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.utils.AsyncTaskUtils;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video.util.VideoDownloadStats;
import com.brarofen.p4.video2.AnimeInfoFormatter;
import com.brarofen.p4.video2.VideoAppPromotionLogBuilder;
import com.brarofen.p4.video2.VideoLogger2;
import com.brarofen.p4.video2.activity.VideoPlayHtml5Activity;
import com.brarofen.p4.video2.adapter.VideoProviderAdapter;
import com.brarofen.p4.video2.http.delegate.VideoPlayModelPackDelegate;
import com.brarofen.p4.video2.http.delegate.VideoPlayModelsDelegate;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.model.VideoDefaultSourceModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoLogModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayModel;
import com.brarofen.p4.video2.model.VideoPlayModelPack;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;
import com.brarofen.p4.video2.play.PlayUtil;
import com.brarofen.p4.video2.playexp.PlayExpPlayerActivity;
import com.brarofen.p4.video2.record.PlayRecordManager;
import com.brarofen.p4.video2.source.VideoDownloadManager;
import com.brarofen.p4.video2.view.VideoLoadingDialog;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class VideoOnlinePlayAction implements Action {
  /**
   * Context is cast to Activity in several places, so it must be an Activity.
   */
  final Context context;
  /**
   * Both ids are copied from the models at construction and are used for every fetch, record and
   * log, even if the models are later replaced.
   */
  final long    videoId;
  final long    episodeId;

  AlertDialog2         dialog;
  PlayLoadTask         loadTask;
  Model                videoInfo;
  Model                episodeInfo;
  VideoMetaModel       metaModel;
  VideoEpisodeModel    episodeModel;
  List<VideoPlayModel> playModels;
  /**
   * Stays -1 while no provider is chosen; when it is 0 or more, execute() plays that provider at
   * once, so playModels must already hold that index.
   */
  private int          selectedProviderIndex = -1;
  /**
   * -1 means no progress is known yet; loadData fills it from the saved play record, and only a
   * value above zero is sent to the WAP player.
   */
  private int          playProgress          = -1;
  /**
   * Its enum name is written into the consumption log as the source.
   */
  private Source       source                = Source.UNKNOWN;

  public VideoOnlinePlayAction(Context context, Model videoInfo, Model episodeInfo) {
    this.context = context;
    videoId = videoInfo.id;
    episodeId = episodeInfo.id;
    this.videoInfo = videoInfo;
    this.episodeInfo = episodeInfo;
    metaModel = new VideoMetaModel(videoInfo);
    episodeModel = new VideoEpisodeModel(episodeInfo);
  }

  /**
   * Loads play models off the UI thread behind a loading dialog, then shows the provider chooser
   * or a failure toast.
   */
  final class PlayLoadTask extends AsyncTask<Void, Void, Boolean> {
    VideoLoadingDialog dialog;

    @Override
    protected final void onPreExecute() {
      dialog = new VideoLoadingDialog(context);
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
      dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
          // Acts only on the release of an uncancelled Back press, and cancels the dialog so that
          // the cancel listener below also stops the task; returning true consumes the key.
          if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
              && !event.isCanceled() && loadTask != null) {
            dialog.cancel();
            return true;
          }
          return false;
        }
      });
      dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override public void onCancel(DialogInterface dialogInterface) {
          // Cancelling an AsyncTask means onPostExecute is not called, so neither the chooser nor
          // the failure toast appears after the user backs out.
          if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
          }
        }
      });
      dialog.show();
    }

    @Override
    protected final Boolean doInBackground(Void... voids) {
      return loadData();
    }

    private Boolean loadData() {
      // The saved progress is read only once, and only if no progress is known yet.
      if (playProgress < 0) {
        VideoPlayRecordModel record = PlayRecordManager.getRecord(videoId);
        if (record != null) {
          playProgress = record.getVideoProgress();
        }
      }
      // With both models present only the play list is fetched; otherwise the pack supplies the
      // video and episode models as well as the list. A fetch failure returns false, which leads
      // to the failure toast.
      if (videoInfo != null && episodeInfo != null) {
        try {
          playModels = PhoenixApplication.getDataCache().execute(
              new VideoPlayModelsDelegate(videoId, episodeId));
        } catch (ExecutionException e) {
          return false;
        }
      } else {
        VideoPlayModelPack pack;
        try {
          pack = PhoenixApplication.getDataCache().execute(
              new VideoPlayModelPackDelegate(videoId, episodeId));
          if (pack == null) {
            return false;
          }
          videoInfo = ModelConverter.convert(pack.metaModel.originNetVideoInfo);
          episodeInfo = ModelConverter.convert(pack.episodeModel.originVideoEpisodeInfo);
          playModels = pack.playModelList;
        } catch (ExecutionException e) {
          return false;
        }
      }
      // A null or empty list counts as a failed load.
      if (playModels != null && !playModels.isEmpty()) {
        VideoDefaultSourceModel defaultSource = VideoDownloadManager.getInstance().getDefaultSource(videoId);
        // Drop providers whose play type is unknown before sorting.
        Iterator<VideoPlayModel> iterator = playModels.iterator();
        // Entries are removed through the iterator, because removing them from the list inside a
        // loop would throw ConcurrentModificationException. A null play type would also make the
        // comparator throw.
        while (iterator.hasNext()) {
          if (iterator.next().getPlayType() == null) {
            iterator.remove();
          }
        }
        // The user's default source name is given to the comparator when one exists; with null,
        // models are ordered by play type alone.
        Collections.sort(
            playModels,
            new ProviderComparator(defaultSource == null ? null : defaultSource.defaultPlaySource));
        return true;
      }
      return false;
    }

    @Override
    protected final void onPostExecute(Boolean successed) {
      // The dismiss is skipped once the Activity is finishing.
      if (dialog.isShowing() && !((Activity) context).isFinishing()) {
        dialog.dismiss();
      }
      if (successed) {
        showSourceDialog(false);
      } else {
        PlayUtil.showPlayFailedToast();
      }
    }
  }

  /**
   * Orders providers so that the one named as the default comes first, then by the declaration
   * order of the PlayType enum. Example: with default "X", compare(model from X, model from Y)
   * returns -1, so X sorts ahead.
   */
  private final static class ProviderComparator implements Comparator<VideoPlayModel> {
    private final String providerName;

    private ProviderComparator(String providerName) {
      this.providerName = providerName;
    }

    @Override
    public final int compare(VideoPlayModel model, VideoPlayModel anotherModel) {
      // A null providerName never equals a real name, so these checks fall through to the
      // play-type order.
      if (model.providerOpenInfo.providerName.equals(providerName)) {
        return -1;
      }
      if (anotherModel.providerOpenInfo.providerName.equals(providerName)) {
        return 1;
      }
      return model.getPlayType().compareTo(anotherModel.getPlayType());
    }
  }

  /**
   * forcePlay skips the mobile-network prompt; it is true only when the user has already confirmed
   * in that prompt.
   */
  private void showSourceDialog(boolean forcePlay) {
    if (((Activity) context).isFinishing()) {
      return;
    }
    // Guards every path into the chooser, including the call from execute() with data loaded
    // earlier.
    if (videoInfo == null || episodeInfo == null || playModels == null || playModels.isEmpty()) {
      PlayUtil.showPlayFailedToast();
      return;
    }
    // The Play button calls back in with forcePlay true, and Cancel just closes the prompt.
    if (!forcePlay && NetworkUtil.isMobileNetworkConnected(context)) {
      new AlertDialog2.Builder(context).setTitle(R.string.video_play_dialog_title)
          .setMessage(R.string.video_play_dialog_message)
          .setPositiveButton(R.string.play, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              showSourceDialog(true);
            }
          })
          .setNegativeButton(R.string.cancel, null)
          .show();
    } else {
      AlertDialog2.Builder builder = new AlertDialog2.Builder(context);
      ListView listView =
          (ListView) ViewInflater.inflate(context, R.layout.aa_video_provider_dialog);
      // The list view, adapter and builder are handed to a ShareContainerClickAction, which is
      // passed to a LocalEventBus query for this video and episode.
      VideoProviderAdapter adapterContainer = new VideoProviderAdapter(playModels);
      CardListAdapter adapter = new CardListAdapter(null, null, adapterContainer);
      LocalEventBus.getInstance().query(videoId, episodeId,
          new ShareContainerClickAction(this, listView, adapter, builder));
    }
  }

  /**
   * Offers to install the provider's app, then logs that the promotion dialog was shown. The log
   * reads videoInfo.details and episodeInfo.id, so both models must be non-null by then.
   */
  final void showInstallDialog(Context context, final VideoPlayModel model) {
    // Whether a silent install is possible is passed to the Install-now listener.
    final boolean isSilent = AppManager.getInstance().canSilentInstall(model.providerInfo.getPackageName());
    AlertDialog2.Builder builder = new AlertDialog2.Builder(context);
    AlertDialog2.Builder builder2 = builder.setTitle(
        Html.fromHtml(String.format(
            context.getString(R.string.video_play_app_notinstalled_dialog_title),
            model.providerName)));
    String string = context.getString(R.string.video_play_app_notinstalled_dialog_message);
    Object[] objArray = new Object[2];
    // The episode title is used when it is set, and the formatted anime info otherwise; when
    // either model is missing the text is empty.
    objArray[0] = videoInfo != null && episodeInfo != null
        ? !TextUtils.isEmpty(episodeInfo.title) ? episodeInfo.title
            : AnimeInfoFormatter.format(videoInfo, episodeInfo)
        : "";
    objArray[1] = model.providerName;
    builder2.setMessage(Html.fromHtml(String.format(string, objArray))).setPositiveButton(R.string.install_now,
        new InstallNowClickListener(this, isSilent, model, context))
        .setNegativeButton(R.string.remind_later, new RemindLaterClickListener(this));
    builder.show();
    new VideoAppPromotionLogBuilder().setAction(
        VideoAppPromotionLogBuilder.Action.DIALOG_DISPLAY)
        .setFromType(VideoAppPromotionLogBuilder.FromType.SOURCE_SELECT)
        .setPlayType(model.getPlayType()).setVideoType(videoInfo.details.video.videoType)
        .setVideoId(videoInfo.id).setEpisodeId(episodeInfo.id)
        .setProviderName(model.providerName).send();
  }

  /**
   * Starts a ProviderAppInstallTask in the background for the model's provider.
   */
  static void installProvider(Context context, VideoPlayModel model, boolean silent) {
    ProviderInfo providerInfo = model.providerInfo;
    AsyncTaskUtils.executeTask(new ProviderAppInstallTask(providerInfo, model, false, context), new Void[0]);
  }

  /**
   * Returns true only when an intent was built and startActivity did not throw. Any play type
   * without a case here leaves intent null, as does a null intent from buildAppPlayIntent, and
   * both lead to the failure toast.
   */
  private boolean startPlay(int index) {
    VideoPlayModel playModel = playModels.get(index);
    Intent intent = null;
    switch (playModel.getPlayType()) {
      case APP:
        intent = playModel.buildAppPlayIntent();
        break;
      case HTML5:
        intent = new Intent();
        intent.setClass(context, VideoPlayHtml5Activity.class);
        intent.setAction("html5_play");
        intent.putExtra("html5_play_url", playModel.html5PlayUrl);
        intent.putExtra("video_meta_model", videoInfo);
        intent.putExtra("video_episode_model", episodeInfo);
        // Copying into an ArrayList makes the list Serializable, so it can be passed with
        // putExtra.
        intent.putExtra("video_play_model_list", new ArrayList<VideoPlayModel>(playModels));
        intent.putExtra("selected_provider_index", index);
        break;
      case WAP:
        intent = new Intent();
        intent.setClass(context, PlayExpPlayerActivity.class);
        intent.putExtra("video_meta_model", videoInfo);
        intent.putExtra("video_episode_model", episodeInfo);
        intent.putExtra("selected_provider_index", index);
        intent.putExtra("video_play_model_list", new ArrayList<VideoPlayModel>(playModels));
        if (playProgress > 0) {
          intent.putExtra("video_progress", playProgress);
        }
        break;
    }
    if (intent == null) {
      PlayUtil.showPlayFailedToast();
      return false;
    }
    try {
      // The record, history and logs are written only after the launch succeeds; an
      // ActivityNotFoundException skips all of them.
      context.startActivity(intent);
      PlayRecordManager.saveRecord(metaModel, episodeModel, playModels, playModel, playProgress, 0, null);
      ProfileHistoryManager.getInstance().addVideo(videoId);

      VideoLogModel model =
          new VideoLogModel().setVideoInfo(videoInfo).setEpisodeInfo(episodeInfo)
              .setEpisodeInfo(playModel)
              .setConsumptionSource(source.name())
              .setOpenTypeModeV3(OpenTypePackage.Mode.ONLINE);
      // WAP resources count as hosted, and every other play type counts as partner-private.
      switch (playModel.getPlayType()) {
        case WAP:
          model.setResourceTypeV2(ConsumptionPackage.ResourceType.WDJ_HOSTED);
          model.setResourceTypeV3(ResourcePackage.Type.WDJ_HOSTED);
          break;
        default:
          model.setResourceTypeV2(ConsumptionPackage.ResourceType.PARTNER_PRIVATE);
          model.setResourceTypeV3(ResourcePackage.Type.PARTNER_PRIVATE);
          break;
      }
      // The open type is set for APP, HTML5 and WAP only; any other play type keeps the model's
      // default.
      switch (playModel.getPlayType()) {
        case APP:
          model.setOpenTypeV2(ConsumptionPackage.OpenType.IAS_APP);
          model.setOpenTypeV3(OpenTypePackage.OpenType.IAS_APP);
          break;
        case HTML5:
          model.setOpenTypeV2(ConsumptionPackage.OpenType.IAS_HTML5);
          model.setOpenTypeV3(OpenTypePackage.OpenType.IAS_HTML5);
          break;
        case WAP:
          model.setOpenTypeV2(ConsumptionPackage.OpenType.WDJ);
          model.setOpenTypeV3(OpenTypePackage.OpenType.WDJ);
          break;
      }
      VideoLogger2.logConsumption(model);
      VideoDownloadStats.report(model);
      return true;
    } catch (ActivityNotFoundException e) {
      PlayUtil.showPlayFailedToast();
      return false;
    }
  }

  /**
   * Returns this so the call can be chained after the constructor; without it the source stays
   * UNKNOWN.
   */
  public final VideoOnlinePlayAction setSource(Source source) {
    this.source = source;
    return this;
  }

  @Override
  public void execute() {
    if (!Config.isVideoEnabled()) {
      // When video is disabled, the user is asked to enable it and AppCardTask is given as the
      // callback; nothing plays in this call.
      MultimediaHelper.requestEnable(context, VerticalItem.VIDEO, new AppCardTask(this));
      return;
    }
    if (videoId <= 0L) {
      PlayUtil.showPlayFailedToast();
      return;
    }
    if (episodeId <= 0L) {
      PlayUtil.showPlayFailedToast();
      return;
    }
    if (selectedProviderIndex >= 0) {
      VideoPlayModel model = playModels.get(selectedProviderIndex);
      // A provider that needs installing gets the install dialog together with a failure toast
      // instead of playback.
      if (model.getPlayType() != VideoPlayModel.PlayType.APP_NEED_INSTALL) {
        startPlay(selectedProviderIndex);
      } else {
        showInstallDialog(context, model);
        PlayUtil.showPlayFailedToast();
      }
    } else if (playModels != null && !playModels.isEmpty()) {
      showSourceDialog(false);
    } else {
      // A new task is made on each load; the dialog listeners read this field to cancel it.
      loadTask = new PlayLoadTask();
      loadTask.execute();
    }
  }

  public enum Source {
    DETAIL, LIST, RECORD, SOURCE_CHANGE, WEB, UNKNOWN
  }
}
