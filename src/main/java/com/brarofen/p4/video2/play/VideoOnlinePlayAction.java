/*
 * Plays one online video episode by picking a provider and launching it. execute() checks that the
 * video vertical is enabled and that both ids are positive, then asks LocalEventBus about a local
 * copy of the episode. PrepareTask fills in the progress, metadata, episode and playModels in the
 * background, removes unusable models and puts the default source first. On success it calls
 * showProviderSelection, and startPlay then launches the chosen model, saves a play record and
 * sends consumption logs. The builder-style setters share state with these steps, so setPlayModels
 * needs videoMeta and episodeModel set first, and selectIndex needs playModels set first.
 */
package com.brarofen.p4.video2.play;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.ListView;

import com.ixvilin.R;
import com.brarofen.appmanager.AppManager;
import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.logv3.model.packages.ResourcePackage;
import com.brarofen.mvc.Action;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.account.manager.ProfileHistoryManager;
import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.log.model.consumption.ConsumptionPackage;
import com.brarofen.p4.log.model.packages.PlayExpPackage;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.utils.AsyncTaskUtils;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video.util.VideoDownloadStats;
import com.brarofen.p4.video2.VideoAppPromotionLogBuilder;
import com.brarofen.p4.video2.VideoLogger2;
import com.brarofen.p4.video2.AnimeInfoFormatter;
import com.brarofen.p4.video2.activity.VideoPlayHtml5Activity;
import com.brarofen.p4.video2.adapter.VideoProviderAdapter;
import com.brarofen.p4.video2.manager.VideoDownloadManager;
import com.brarofen.p4.video2.http.delegate.VideoPlayModelListDelegate;
import com.brarofen.p4.video2.http.delegate.VideoPlayModelPackDelegate;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.model.VideoDefaultSourceModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoLogModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayModel;
import com.brarofen.p4.video2.model.VideoPlayModelPack;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;
import com.brarofen.p4.video2.playexp.PlayExpLogBuilder;
import com.brarofen.p4.video2.playexp.PlayExpPlayerActivity;
import com.brarofen.p4.video2.record.PlayRecordManager;
import com.brarofen.p4.video2.view.VideoLoadingDialog;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;


public class VideoOnlinePlayAction implements Action {

  public interface PlayListener {
    void onPlayStarted(VideoPlayModel videoPlayModel);

    void onPlayFailed();
  }

  public enum Source {
    DETAIL, LIST, RECORD, SOURCE_CHANGE, WEB, UNKNOWN
  }

  final Context context;
  final long videoId;
  final long episodeId;
  /**
   * -1 means no progress has been given yet; PrepareTask then fills it from the saved play record.
   */
  private int progress = -1;
  private Source source = Source.UNKNOWN;

  VideoMetaModel videoMeta;
  VideoEpisodeModel episodeModel;

  /**
   * -1 until selectIndex accepts a valid position in playModels.
   */
  int selectedIndex = -1;

  List<VideoPlayModel> playModels;
  PlayListener listener;

  PrepareTask prepareTask;
  AlertDialog2 dialog;

  /**
   * Bound to this action so that provider app changes can be routed back to it.
   */
  LocalAppChangedListener appChangedListener = new ProviderAppChangedListener(this);

  public VideoOnlinePlayAction(Context context, long videoId, long episodeId) {
    this.context = context;
    this.videoId = videoId;
    this.episodeId = episodeId;
  }

  /**
   * Sets videoMeta and episodeModel directly, so PrepareTask takes the lighter path that only
   * fetches the play model list, and setPlayModels may be called.
   */
  public VideoOnlinePlayAction(Context context, VideoMetaModel videoMeta,
      VideoEpisodeModel episodeModel) {
    this.context = context;
    this.videoId = videoMeta.videoId;
    this.episodeId = episodeModel.episodeId;
    this.videoMeta = videoMeta;
    this.episodeModel = episodeModel;
  }

  /**
   * The listener, if any, is told first; the failure toast is shown in every case.
   */
  final void notifyPlayFailed() {
    if (listener != null) {
      listener.onPlayFailed();
    }
    PlayUtil.showPlayFailedToast();
  }

  /**
   * Hands a ProviderAppInstallTask for the model's provider to AsyncTaskUtils, so it runs as an
   * asynchronous task.
   */
  static void installProviderApp(Context context, VideoPlayModel model, boolean installed) {
    ProviderInfo providerInfo = model.providerInfo;
    AsyncTaskUtils.execute(new ProviderAppInstallTask(providerInfo, model, false, context),
        new Void[0]);
  }

  /**
   * Reads action.videoMeta and action.episodeModel for the message and the log, so both must
   * already be set. The title and message format strings are rendered as HTML. A DIALOG_DISPLAY
   * promotion event is sent right after the dialog is shown.
   */
  static void showAppNotInstalledDialog(VideoOnlinePlayAction action, Context context,
      VideoPlayModel model) {
    boolean installed =
        AppManager.getInstance().isInstalled(model.providerInfo.getPackageName());
    AlertDialog2.Builder builder = new AlertDialog2.Builder(context);
    builder
        .setTitle(Html.fromHtml(String.format(
            context.getString(R.string.video_play_app_notinstalled_dialog_title),
            model.providerName)))
        .setMessage(Html.fromHtml(String.format(
            context.getString(R.string.video_play_app_notinstalled_dialog_message),
            AnimeInfoFormatter.format(action.videoMeta, action.episodeModel),
            model.providerName)))
        .setPositiveButton(R.string.install_now,
            new InstallNowListener(action, installed, model, context))
        .setNegativeButton(R.string.remind_later, new RemindLaterListener(action));
    builder.show();
    new VideoAppPromotionLogBuilder()
        .setAction(VideoAppPromotionLogBuilder.Action.DIALOG_DISPLAY)
        .setFromType(VideoAppPromotionLogBuilder.FromType.SOURCE_SELECT)
        .setPlayType(model.getPlayType())
        .setVideoType(action.videoMeta.videoType)
        .setVideoId(action.videoMeta.videoId)
        .setEpisodeId(action.episodeModel.episodeId)
        .setProviderName(model.providerName)
        .send();
  }

  // On a mobile network the user is asked first unless already confirmed.
  static void showProviderSelection(VideoOnlinePlayAction action, boolean confirmed) {
    // action.context must be an Activity, or the cast throws ClassCastException. Nothing is shown
    // while that Activity is finishing, so no dialog is attached to a closing window.
    if (!((Activity) action.context).isFinishing()) {
      if (action.videoMeta != null && action.episodeModel != null && action.playModels != null
          && !action.playModels.isEmpty()) {
        // The confirmed flag lets the caller skip this prompt on a second pass after the user has
        // agreed.
        if (!confirmed && NetworkUtil.isMobileNetworkConnected(action.context)) {
          new AlertDialog2.Builder(action.context)
              .setTitle(R.string.video_play_dialog_title)
              .setMessage(R.string.video_play_dialog_message)
              .setPositiveButton(R.string.play, new MobilePlayConfirmListener(action))
              .setNegativeButton(R.string.cancel, null).show();
        } else {
          // The provider list adapter is wrapped in a CardListAdapter, and the view, adapter and
          // builder are passed to the local-episode lookup callback. That callback therefore
          // builds the dialog only once the lookup answers.
          AlertDialog2.Builder builder = new AlertDialog2.Builder(action.context);
          ListView listView =
              (ListView) ViewInflater.inflate(action.context, R.layout.aa_video_provider_dialog);
          VideoProviderAdapter adapter = new VideoProviderAdapter(action.playModels);
          CardListAdapter listAdapter =
              new CardListAdapter(null, null, adapter);

          LocalEventBus.getInstance().findLocalEpisode(action.videoId, action.episodeId,
              new ProviderDialogCallback(action, listView, listAdapter, builder));
        }
      } else {
        // Missing metadata, a missing episode, or no play models all count as a play failure.
        action.notifyPlayFailed();
      }
    }
  }

  /**
   * Builds an intent according to the selected model's play type. APP uses the model's own app
   * intent. WAP opens PlayExpPlayerActivity, and HTML5 opens VideoPlayHtml5Activity with the HTML5
   * URL. Returns false and reports failure when no intent results or no activity can handle it.
   * The play record, history and logs are written only after startActivity succeeds.
   */
  final boolean startPlay(int selectedIndex) {
    boolean result = true;

    Intent intent = null;
    VideoPlayModel selectedModel = playModels.get(selectedIndex);
    switch (selectedModel.getPlayType()) {
      case APP:
        intent = selectedModel.buildAppPlayIntent();
        break;
      case WAP:
        intent = new Intent();
        intent.setClass(context, PlayExpPlayerActivity.class);
        intent.putExtra("video_meta_model", videoMeta);
        intent.putExtra("video_episode_model", episodeModel);
        intent.putExtra("selected_provider_index", selectedIndex);
        // The list is copied into an ArrayList because putExtra accepts that Serializable type,
        // while the List interface is not.
        intent.putExtra("video_play_model_list", new ArrayList<VideoPlayModel>(playModels));
        // Progress is passed only when positive, so the default -1 or a 0 start is left out.
        if (progress > 0) {
          intent.putExtra("video_progress", progress);
        }
        break;
      case HTML5:
        intent = new Intent();
        intent.setClass(context, VideoPlayHtml5Activity.class);
        intent.setAction("html5_play");
        intent.putExtra("html5_play_url", selectedModel.html5PlayUrl);
        intent.putExtra("video_meta_model", videoMeta);
        intent.putExtra("video_episode_model", episodeModel);
        intent.putExtra("video_play_model_list", new ArrayList<VideoPlayModel>(playModels));
        intent.putExtra("selected_provider_index", selectedIndex);
        break;
    }

    if (intent == null) {
      result = false;
      notifyPlayFailed();
    } else {
      try {
        context.startActivity(intent);
        if (listener != null) {
          listener.onPlayStarted(selectedModel);
        }

        PlayRecordManager.savePlayRecord(videoMeta, episodeModel, playModels, selectedModel,
            progress, 0, null);
        ProfileHistoryManager.getInstance().addVideoHistory(videoId);

        VideoLogModel logModel =
            new VideoLogModel().setVideoInfo(videoMeta).setEpisodeInfo(episodeModel)
                .setEpisodeInfo(selectedModel).setConsumptionSource(source.name())
                .setOpenTypeModeV3(OpenTypePackage.Mode.ONLINE);

        // WAP sources are logged as hosted resources and every other play type as partner-private.
        // The open type is then set per play type, and only WAP also sends a PLAY_START
        // play-experience event.
        switch (selectedModel.getPlayType()) {
          case WAP:
            logModel.setResourceTypeV2(ConsumptionPackage.ResourceType.WDJ_HOSTED)
                .setResourceTypeV3(ResourcePackage.Type.WDJ_HOSTED);
            break;
          default:
            logModel.setResourceTypeV2(ConsumptionPackage.ResourceType.PARTNER_PRIVATE)
                .setResourceTypeV3(ResourcePackage.Type.PARTNER_PRIVATE);
            break;
        }

        switch (selectedModel.getPlayType()) {
          case APP:
            logModel
                .setOpenTypeV2(ConsumptionPackage.OpenType.IAS_APP)
                .setOpenTypeV3(OpenTypePackage.OpenType.IAS_APP);
            break;
          case HTML5:
            logModel
                .setOpenTypeV2(ConsumptionPackage.OpenType.IAS_HTML5)
                .setOpenTypeV3(OpenTypePackage.OpenType.IAS_HTML5);
            break;
          case WAP:
            logModel
                .setOpenTypeV2(ConsumptionPackage.OpenType.WDJ)
                .setOpenTypeV3(OpenTypePackage.OpenType.WDJ);

            new PlayExpLogBuilder()
                .setAction(PlayExpLogBuilder.Action.PLAY_START)
                .setPlayExpPackage(
                    new PlayExpPackage.Builder()
                        .video_id(String.valueOf(videoId))
                        .episode_id(String.valueOf(episodeId))
                        .provider_name(selectedModel.providerName)
                        .type(PlayExpPackage.Type.ONLINE)
                        .build()
                ).send();

            break;
        }

        VideoLogger2.logConsumption(logModel);
        VideoDownloadStats.record(logModel);
      } catch (ActivityNotFoundException e) {
        result = false;
        notifyPlayFailed();
      }
    }
    return result;
  }

  /**
   * Rejects an index outside playModels by throwing AssertionError. With three models, for
   * example, index 3 throws and index 2 is accepted.
   */
  public final VideoOnlinePlayAction selectIndex(int index) {
    if (playModels == null || index < 0 || index >= playModels.size()) {
      throw new AssertionError("no play model at " + index);
    }
    selectedIndex = index;
    return this;
  }

  public final VideoOnlinePlayAction setSource(Source source) {
    this.source = source;
    return this;
  }

  /**
   * Only valid after the constructor that takes metadata and episode models; with the id-only
   * constructor this throws.
   */
  public final VideoOnlinePlayAction setPlayModels(List<VideoPlayModel> playModels) {
    if (videoMeta == null || episodeModel == null) {
      throw new AssertionError("the video and episode are needed");
    }
    this.playModels = playModels;
    return this;
  }

  public final void setListener(PlayListener listener) {
    this.listener = listener;
  }

  public final VideoOnlinePlayAction setProgress(int progress) {
    this.progress = progress;
    return this;
  }

  @Override
  public void execute() {
    // When the video vertical is off, the user is asked to enable it and the rest is left to
    // VerticalEnabledCallback. Otherwise non-positive ids fail at once before any lookup.
    if (!Config.isVideoVerticalEnabled()) {
      MultimediaHelper.requestVerticalEnable(context, VerticalItem.VIDEO,
          new VerticalEnabledCallback(this));
    } else if (videoId <= 0) {
      notifyPlayFailed();
    } else if (episodeId <= 0) {
      notifyPlayFailed();
    } else {
      LocalEventBus.getInstance().findLocalEpisode(videoId, episodeId,
          new LocalEpisodeCallback(this));
    }
  }

  /**
   * An inner class, so it reads and writes the enclosing action's progress, videoMeta,
   * episodeModel and playModels from the background thread.
   */
  final class PrepareTask extends AsyncTask<Void, Void, Boolean> {

    VideoLoadingDialog progressDialog;

    @Override
    protected final Boolean doInBackground(Void... params) {
      // Only a progress still below zero, meaning not set by the caller, is replaced with the one
      // stored in the play record.
      if (progress < 0) {
        VideoPlayRecordModel model = PlayRecordManager.getPlayRecord(videoId);
        if (model != null) {
          progress = model.getVideoProgress();
        }
      }

      // When metadata and episode are already known, only the play model list is fetched.
      // Otherwise a pack supplies all three, and a null pack counts as failure.
      if (videoMeta != null && episodeModel != null) {
        try {
          playModels = PhoenixApplication.getDataCache().execute(
              new VideoPlayModelListDelegate(videoId, episodeId));
        } catch (ExecutionException e) {
          return false;
        }
      } else {
        try {
          VideoPlayModelPack pack = PhoenixApplication.getDataCache().execute(
              new VideoPlayModelPackDelegate(videoId, episodeId));
          if (pack == null) {
            return false;
          }
          videoMeta = pack.metaModel;
          episodeModel = pack.episodeModel;
          playModels = pack.playModelList;
        } catch (ExecutionException e) {
          return false;
        }
      }

      Boolean result = true;
      if (playModels == null || playModels.isEmpty()) {
        result = false;
      } else {
        final VideoDefaultSourceModel sourceModel =
            VideoDownloadManager.getInstance().getDefaultSource(videoId);
        String providerName = sourceModel == null ? null : sourceModel.defaultPlaySource;
        // temp refers to the same list as playModels, so the removals and the sort below change
        // playModels itself.
        List<VideoPlayModel> temp = playModels;
        Iterator<VideoPlayModel> iterator = temp.iterator();
        while (iterator.hasNext()) {
          VideoPlayModel model = iterator.next();
          // Models without a play type or providerOpenInfo are dropped because ProviderComparator
          // dereferences both.
          if (model.getPlayType() == null || model.providerOpenInfo == null) {
            iterator.remove();
          }
        }
        Collections.sort(temp, new ProviderComparator(providerName));
      }
      return result;
    }

    @Override
    protected final void onPostExecute(Boolean result) {
      // The loading dialog is dismissed only while it is showing and its Activity is alive.
      // Dismissing a dialog of a finishing Activity can fail.
      if (progressDialog.isShowing() && !((Activity) context).isFinishing()) {
        progressDialog.dismiss();
      }

      if (result) {
        // Passes false so the mobile-network confirmation is still asked.
        showProviderSelection(VideoOnlinePlayAction.this, false);
      } else {
        notifyPlayFailed();
      }
    }

    @Override
    protected final void onPreExecute() {
      // The loading dialog can be cancelled by back or by an outside touch, and its key and cancel
      // listeners are bound to this task.
      progressDialog = new VideoLoadingDialog(context);
      progressDialog.setCancelable(true);
      progressDialog.setCanceledOnTouchOutside(true);
      progressDialog.setOnKeyListener(new LoadingDialogKeyListener(this));
      progressDialog.setOnCancelListener(new LoadingDialogCancelListener(this));
      progressDialog.show();
    }

  }

  // Puts the default play source first, then orders by play type.
  private static final class ProviderComparator implements Comparator<VideoPlayModel> {

    private final String providerName;

    private ProviderComparator(String providerName) {
      this.providerName = providerName;
    }

    @Override
    public final int compare(VideoPlayModel baseModel1, VideoPlayModel baseModel2) {
      // The base order follows the play type enum's declaration order. A model whose provider name
      // equals the default source overrides this: as the first argument it returns -1, and as the
      // second it returns 1. For example, with default "A", comparing provider "A" of any type
      // with provider "B" gives -1, so "A" sorts first. A null default never matches, so only play
      // type decides.
      int result = baseModel1.getPlayType().compareTo(baseModel2.getPlayType());
      if (baseModel1.providerOpenInfo.providerName.equals(providerName)) {
        result = -1;
      } else if (baseModel2.providerOpenInfo.providerName.equals(providerName)) {
        result = 1;
      }
      return result;
    }

  }

}
