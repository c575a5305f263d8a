/*
 * Shows a video's detail screen as tabs with a header, a footer operation bar and an action bar
 * that slides with scrolling. Loading has up to two background steps. When the type is unknown, or
 * a comic has no subtype, VideoTypeLoadTask fetches only the type fields and then starts
 * VideoDetailLoadTask. VideoDetailLoadTask fetches the detail together with the local play record,
 * default source and album, then on the main thread builds section keys, episode loaders, tabs,
 * header and footer. Episodes are fetched one section at a time through selectEpisodeSection and
 * cached in episodesBySection; results reach weakly held EpisodeDataListener objects through the
 * main handler. When a community group arrives, a group tab and a second footer bar are added, and
 * onTabSelected swaps between the two footer bars.
 */
package com.brarofen.p4.video2.fragment.detail;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.actionbarsherlock.internal.widget.ActionBarView;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.app.detail.view.OperationBar;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.community.eventbus.CommunityEventBus;
import com.brarofen.p4.community.eventbus.event.CommunityEvent;
import com.brarofen.p4.community.task.AppCommentTask;
import com.brarofen.p4.community.action.CommunityPostAction;
import com.brarofen.p4.community.http.CommunityCacheManager;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.detail.explore.BaseDetailTabHostFragment;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.onlineconfig.OnlineConfig;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.utils.ShareTextUtils;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video.model.VideoSubType;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video.util.VideoEpisodeListOrder;
import com.brarofen.p4.video2.AnimeInfoFormatter;
import com.brarofen.p4.video2.VideoOptionFields;
import com.brarofen.p4.video2.anime.http.request.AnimeDetailRequest;
import com.brarofen.p4.video2.anime.model.AnimeDetailModel;
import com.brarofen.p4.video2.detail.OperationBarData;
import com.brarofen.p4.video2.detail.VideoDetailOperationBarView;
import com.brarofen.p4.video2.detail.VideoOperationBarController;
import com.brarofen.p4.video2.http.delegate.VarietyDetailRequest;
import com.brarofen.p4.video2.http.delegate.VideoDetailRequest;
import com.brarofen.p4.video2.loader.EpisodeLoader;
import com.brarofen.p4.video2.loader.VarietyEpisodeLoader;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.manager.VideoDownloadManager;
import com.brarofen.p4.video2.manager.VideoEpisodeManager;
import com.brarofen.p4.video2.model.VideoDefaultSourceModel;
import com.brarofen.p4.video2.model.VideoDetailModel;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoLogModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;
import com.brarofen.p4.video2.record.PlayRecordManager;
import com.brarofen.p4.video2.view.VideoDetailHeaderView;
import com.brarofen.p4.video2.view.VideoDetailShortHeaderView;
import com.brarofen.p4.view.PagerSlidingTabStrip;
import com.brarofen.p4.view.TabInfo2;
import com.brarofen.url_shorten.ShortUrlTask;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

/**
 * Starts with no tabs (getTabs is empty); every tab is appended after a successful detail load or
 * when a community group arrives.
 */
public class VideoDetailTabHostFragment extends BaseDetailTabHostFragment {

  /**
   * Identifies one page of episodes. Count-based keys use start and max as an offset and a length,
   * while variety keys carry a server section name with start and max at 0. It is used as a
   * HashMap key without overriding equals or hashCode, so lookups in episodesBySection match only
   * the same instance.
   */
  public static class VideoEpisodeSectionKey implements Serializable {
    private static final long serialVersionUID = 859815731456625610L;

    /**
     * For count-based keys, the distance from the newest episode: latest minus the highest episode
     * number in the section.
     */
    public int start;
    /**
     * Number of episodes in the section, passed as the limit to EpisodeLoader.load.
     */
    public int max;
    /**
     * A display label such as "40 - 21" for count-based keys, or the server's section name, or
     * "empty_key", for variety shows.
     */
    public String section;

    public VideoEpisodeSectionKey(int start, int max, String section) {
      this.start = start;
      this.max = max;
      this.section = section;
    }
  }

  /**
   * Receivers of a section's episodes along with download, local album and play record data.
   * Register them through addListener; they are called on the main handler.
   */
  public interface EpisodeDataListener {
    void onEpisodeDataLoaded(VideoEpisodeSectionKey sectionKey, List<VideoEpisodeModel> episodeModels, List<DownloadInfo> downloadInfos, LocalVideoAlbumModel localVideoAlbumModel, VideoPlayRecordModel videoPlayRecordModel);
  }

  /**
   * Result target for loadDetail, which runs DetailLoadRunnable in the background and hands back
   * download, local album and play record data.
   */
  interface DetailLoadCallback {
    void onDetailLoaded(List<DownloadInfo> downloadInfos, LocalVideoAlbumModel localVideoAlbumModel, VideoPlayRecordModel videoPlayRecordModel);
  }

  /**
   * True while the action bar is slid into view; applyScrollOffset animates only when this flips.
   */
  private boolean isBarShown = false;
  /**
   * The animation currently running on actionBarView, cancelled before a new one starts so two
   * translations never race.
   */
  ViewPropertyAnimator headerAnimator;
  /**
   * Pixel height of the action bar, read in onActivityCreated. It is the slide distance and the
   * amount setScrollOffset subtracts.
   */
  private int actionBarHeight;
  /**
   * The compat action bar view taken from the activity in onAttach; null when the custom view is
   * absent.
   */
  ActionBarView actionBarView;
  /**
   * Placeholder view translated together with the action bar, even when actionBarView is null.
   */
  private View actionBarStub;

  long videoId;

  private String sessionId;
  private VideoType videoType;
  private VideoSubType subType;
  StatefulButtonAction ballotButton;

  /**
   * Episode cache keyed by section key instance. The detail load fills it with empty lists, which
   * selectEpisodeSection treats as not yet loaded, and notifyVideoDataListeners replaces entries
   * with copies.
   */
  final Map<VideoEpisodeSectionKey, List<VideoEpisodeModel>> episodesBySection = new HashMap<VideoEpisodeSectionKey, List<VideoEpisodeModel>>();
  /**
   * Section keys built by the last successful detail load, in display order; copied into the play
   * and download tab arguments.
   */
  private List<VideoEpisodeSectionKey> sectionKeys;

  /**
   * Last section requested or delivered; set by selectEpisodeSection and by
   * notifyVideoDataListeners.
   */
  VideoEpisodeSectionKey selectedSectionKey;

  /**
   * Tab selected after the detail load for types other than movie and short video. It is
   * redirected to DOWNLOAD or DESCRIPTION when the chosen tab is not built.
   */
  private VideoDetailItem selectedItem = VideoDetailItem.PLAY;

  /**
   * Listeners are held weakly, so this fragment does not keep them alive. Every access
   * synchronizes on this set.
   */
  final Set<WeakReference<EpisodeDataListener>> listenerRefs = new HashSet<WeakReference<EpisodeDataListener>>();

  /**
   * Community footer bar built in onCommunityGroupLoaded. It is separate from operationBarView and
   * shown only while a group tab is selected.
   */
  OperationBar operationBar;

  private VideoDetailLoadTask detailLoadTask;

  /**
   * Tab info of the group tab, kept so the unvisited red dot can be set and cleared.
   */
  TabInfo2 groupTabInfo;

  /**
   * Background detail fetch. Results land in the task's own fields first and are copied into the
   * fragment only in onPostExecute after a success check.
   */
  final class VideoDetailLoadTask extends AsyncTask<Void, Void, Boolean> {

    private VideoDetailModel detailModel;
    private VideoPlayRecordModel playRecordModel;
    private VideoDefaultSourceModel defaultSourceModel;
    private LocalVideoAlbumModel localAlbumModel;

    private VideoDetailLoadTask() {

    }

    @Override
    protected final Boolean doInBackground(Void ... params) {
      return fetchVideoDetail();
    }

    /**
     * Reads the local play record, default source and album first, then runs one of three requests
     * chosen by type: variety, anime subtype, or general. Returns true when a request completes
     * and false on ExecutionException. A null model still returns true, and onPostExecute catches
     * that case.
     */
    private Boolean fetchVideoDetail() {
      playRecordModel = PlayRecordManager.getPlayRecord(videoId);
      defaultSourceModel = VideoDownloadManager.getInstance().getDefaultSource(videoId);
      localAlbumModel = LocalEventBus.getInstance().getAlbum(videoId);
      try {
        if (videoType == VideoType.VARIETY) {
          VarietyDetailRequest request = new VarietyDetailRequest();
          request.getRequestBuilder().setVideoId(videoId).setSessionId(sessionId)
                 .setFields(VideoOptionFields.VIDEO_API_DETAIL.getOptionFields());
          detailModel = PhoenixApplication.getDataCache().execute(request);
          return true;
        } else {
          // Anime uses its own request and field set. The result may be an AnimeDetailModel, which
          // isAnime checks for.
          if (subType != null && subType == VideoSubType.ANIME) {
            AnimeDetailRequest request = new AnimeDetailRequest();
            request.getRequestBuilder().setVideoId(videoId).setSessionId(sessionId)
            .setOrder(VideoEpisodeListOrder.DESC)
            .setFields(VideoOptionFields.VIDEO_API_ANIME_DETAIL.getOptionFields());
            // Offset 0 with limit 1 in descending order asks for only the newest episode alongside
            // the detail.
            request.getRequestBuilder().setOffset(0).setLimit(1);
            detailModel = PhoenixApplication.getDataCache().execute(request);
            return true;
          }

          VideoDetailRequest request = new VideoDetailRequest();
          request.getRequestBuilder().setVideoId(videoId).setSubType(subType).setSessionId(sessionId).
            setOrder(VideoEpisodeListOrder.DESC).setFields(VideoOptionFields.VIDEO_API_DETAIL.getOptionFields());
          request.getRequestBuilder().setOffset(0).setLimit(1);
          detailModel = PhoenixApplication.getDataCache().execute(request);
          return true;
        }
      } catch (ExecutionException e) {}
      return false;
    }

    @Override
    protected final void onPostExecute(Boolean result) {
      // The fragment may have been detached while the request ran; without this check, getString,
      // getRootView and the tab calls below would act on a dead fragment.
      if (!isAdded()) {
        return;
      }
      // Failure or a null model shows the error tips with an OnBoardListener and leaves the
      // fragment's previous detail state untouched.
      if (!result || detailModel == null) {
        ErrorTipsHelper.showErrorTips(getRootView(), new OnBoardListener(VideoDetailTabHostFragment.this), null);
        return;
      }

      TipsHelper.hideTips(getRootView(), TipsType.LOADING);

      VideoDetailTabHostFragment.this.defaultSourceModel = defaultSourceModel;
      VideoDetailTabHostFragment.this.detailModel = detailModel;
      // The server's type replaces the type from the arguments, so every switch below uses the
      // returned value.
      videoType = detailModel.getVideoMetaModel().videoType;

      VideoDetailTabHostFragment.this.playRecordModel = playRecordModel;
      VideoDetailTabHostFragment.this.localAlbumModel = localAlbumModel;

      // Only variety shows with a recorded episode get a long toast: the last-played text followed
      // by the formatted episode name. The VARIETY case falls into default, which only breaks.
      switch (detailModel.getVideoMetaModel().videoType) {
      case VARIETY:
        if (VideoDetailTabHostFragment.this.playRecordModel != null && VideoDetailTabHostFragment.this.playRecordModel.metaModel != null &&
            VideoDetailTabHostFragment.this.playRecordModel.getEpisodeModel() != null) {
          String playString = getString(R.string.video_last_played);
          String episodeName = AnimeInfoFormatter.format(VideoDetailTabHostFragment.this.playRecordModel.metaModel, VideoDetailTabHostFragment.this.playRecordModel.getEpisodeModel());
          Toast.makeText(getActivity(), playString + episodeName, Toast.LENGTH_LONG).show();
        }
      default:
        break;
      }

      // Variety shows use the server's section names. All other types cut the latest episode
      // number into fixed-size sections (see createSectionKeysForCount).
      List<VideoEpisodeSectionKey> currentSectionKeys = null;
      switch (detailModel.getVideoMetaModel().videoType) {
      case VARIETY:
        currentSectionKeys = createSectionKeys(detailModel);
        break;
      default:
        currentSectionKeys = createSectionKeysForCount(detailModel);
        break;
      }

      VideoDetailTabHostFragment.this.sectionKeys = currentSectionKeys;

      // Each key starts with an empty list, so the first selectEpisodeSection for it goes to a
      // loader instead of the cache.
      if (!sectionKeys.isEmpty()) {
        for (VideoEpisodeSectionKey sectionKey : sectionKeys) {
          VideoDetailTabHostFragment.this.episodesBySection.put(sectionKey, Collections.<VideoEpisodeModel>emptyList());
        }
      }

      // A new loader replaces any earlier one of the same kind on every successful load.
      switch (videoType) {
      case VARIETY:
        varietyEpisodeLoader = new VarietyEpisodeLoader(videoId);
        break;
      default:
        episodeLoader = new EpisodeLoader(videoId);
        break;
      }

      if (getActivity() != null) {
        ((BaseNirvanaMenuActivity) getActivity()).getSupportActionBar().setTitle(detailModel.getVideoMetaModel().videoTitle);
      }

      // Episode and download managers report to this fragment from here on; onDestroy removes both
      // listeners.
      VideoEpisodeManager.getInstance().addListener(episodeListener);
      VideoDownloadManager.getInstance().addListener(downloadListener);

      // Movies and short videos get only description (or anime description), comments when the
      // detail has any, and recommend unless anime. Every other type may also get play and
      // download tabs.
      switch (videoType) {
      case MOVIE:
      case SHORT_VIDEO:
        List<TabFragmentDelegate> tfdList = new ArrayList<TabFragmentDelegate>();
        Bundle args = createArguments();
        // The anime description tab additionally receives the full detail model under
        // "anime_detail_model".
        if (isAnime()) {
          args.putSerializable("anime_detail_model", VideoDetailTabHostFragment.this.detailModel);
          tfdList.add(VideoDetailItem.ANIME_DESCRIPTION.newTabFragmentDelegate(args));
        } else {
          tfdList.add(VideoDetailItem.DESCRIPTION.newTabFragmentDelegate(args));
        }

        if (!detailModel.commentsList.isEmpty()) {
          tfdList.add(VideoDetailItem.COMMENTS.newTabFragmentDelegate(args));
        }

        if (!isAnime()) {
          tfdList.add(VideoDetailItem.RECOMMEND.newTabFragmentDelegate(args));
        }

        appendTabs(tfdList);
        selectTabByTag(VideoDetailItem.PLAY.getTabId(), args);
        break;
      default:
        // Example: selectedItem PLAY, no play info but downloadable gives DOWNLOAD. If download is
        // also impossible, the second branch finds DOWNLOAD unavailable and falls back to
        // DESCRIPTION, because hasPlayInfo is still false.
        List<TabFragmentDelegate> tfdList2 = new ArrayList<TabFragmentDelegate>();
        Bundle args2 = createArguments();
        if (isAnime()) {
          args2.putSerializable("anime_detail_model", VideoDetailTabHostFragment.this.detailModel);
          tfdList2.add(VideoDetailItem.ANIME_DESCRIPTION.newTabFragmentDelegate(args2));
        } else {
          tfdList2.add(VideoDetailItem.DESCRIPTION.newTabFragmentDelegate(args2));
        }

        if (hasPlayInfo()) {
          // A copy, so the tab type and key list stay out of the shared args2 used by the other
          // tabs.
          Bundle playArgs = new Bundle(args2);
          playArgs.putSerializable("episode_tab_type", VideoEpisodeTabFragment.Type.PLAY);
          // Copied into an ArrayList because Bundle.putSerializable needs a Serializable value and
          // the field is typed as List.
          playArgs.putSerializable("episode_section_key_list", new ArrayList<VideoEpisodeSectionKey>(sectionKeys));
          tfdList2.add(VideoDetailItem.PLAY.newTabFragmentDelegate(playArgs));
        } else if (selectedItem == VideoDetailItem.PLAY) {
          selectedItem = VideoDetailItem.DOWNLOAD;
        }

        if (canDownload()) {
          Bundle playArgs = new Bundle(args2);
          playArgs.putSerializable("episode_tab_type", VideoEpisodeTabFragment.Type.DOWNLOAD);
          playArgs.putSerializable("episode_section_key_list", new ArrayList<VideoEpisodeSectionKey>(sectionKeys));
          tfdList2.add(VideoDetailItem.DOWNLOAD.newTabFragmentDelegate(playArgs));
        } else if (selectedItem == VideoDetailItem.DOWNLOAD) {
          if (hasPlayInfo()) {
            selectedItem = VideoDetailItem.PLAY;
          } else {
            selectedItem = VideoDetailItem.DESCRIPTION;
          }
        }

        if (!detailModel.commentsList.isEmpty()) {
          tfdList2.add(VideoDetailItem.COMMENTS.newTabFragmentDelegate(args2));
        }

        if (!isAnime()) {
          tfdList2.add(VideoDetailItem.RECOMMEND.newTabFragmentDelegate(args2));
        }

        appendTabs(tfdList2);
        selectTabByTag(selectedItem.getTabId(), args2);
        break;
      }

      // The comment task gets "anime" only for COMIC and "tv" for every other type.
      String album_type = "tv";
      if (videoType == VideoType.COMIC) {
        album_type = "anime";
      }

      new AppCommentTask(String.valueOf(detailModel.getVideoMetaModel().videoId), album_type, new AppCommentCallback(VideoDetailTabHostFragment.this)).execute();

      //do make sure that the headerContainer only have one child
      if (headerView != null) {
        headerContainer.removeView(headerView.getView());
      }

      // Short videos get a header that takes the model at inflate time. Other types inflate a full
      // header and then bind the model to it.
      switch (videoType) {
      case SHORT_VIDEO:
        headerView = VideoDetailShortHeaderView.inflate(headerContainer, detailModel);
        break;
      default:
        headerView = VideoDetailHeaderView.inflate(headerContainer);
        ((VideoDetailHeaderView)headerView).bind(detailModel);
        break;
      }

      headerContainer.addView(headerView.getView());

      // On a reload, the previous operation bar view and its shadow are removed before a new one
      // may be added.
      if (operationBarView != null) {
        footerContainer.removeView(operationBarView);
        bottomShadow.setVisibility(View.GONE);
      }

      // The footer appears only when something can be played or downloaded; otherwise the whole
      // footer container is hidden.
      if (hasPlayInfo() || canDownload()) {
        operationBarView = VideoDetailOperationBarView.inflate(footerContainer);
        footerContainer.addView(operationBarView);
        bottomShadow.setVisibility(View.VISIBLE);

        // The controller is told whether download is possible and bound to the default episode
        // with the current record, source and album; onStart binds again with the same fields.
        operationBarController = new VideoOperationBarController(VideoDetailTabHostFragment.this, canDownload());
        operationBarController.bind(operationBarView, new OperationBarData(detailModel, detailModel.getVideoMetaModel().defaultEpisode, playRecordModel, defaultSourceModel, localAlbumModel));
      } else {
        footerContainer.setVisibility(View.GONE);
      }

      // Attaches the video's log package to the root view.
      PhoenixApplication.getLogger().withContent(getRootView(), new VideoLogModel().setVideoInfo(detailModel.getVideoMetaModel()).buildPackage());
    }
  }

  /**
   * Current header, replaced on each successful detail load; kept so the old view can be removed
   * from headerContainer.
   */
  private BaseView headerView;
  private ViewGroup headerContainer;
  /**
   * Non-null only when the last detail load found play info or download ability.
   */
  VideoOperationBarController operationBarController;
  VideoDetailOperationBarView operationBarView;
  FrameLayout footerContainer;
  View bottomShadow;

  /**
   * Last type request started, kept so a new start can cancel it.
   */
  private VideoTypeLoadTask typeLoadTask;

  private EpisodeLoader episodeLoader;

  private VarietyEpisodeLoader varietyEpisodeLoader;

  /**
   * Builds a count-based key from the section's highest episode number, its episode count and the
   * latest episode. Example with latest 45: (40, 20, 45) gives start 5, max 20, label "40 - 21".
   */
  private static VideoEpisodeSectionKey createSectionKey(int maxEpisode, int readEpisode, int latestEpisode) {
    return new VideoEpisodeSectionKey((latestEpisode - maxEpisode), readEpisode, String.format("%d - %d", maxEpisode, maxEpisode - readEpisode + 1));
  }

  /**
   * Packs the four values under the argument keys that onCreate reads back.
   */
  public static VideoDetailTabHostFragment newInstance(long videoId, VideoType videoType, VideoSubType subType, String sessionId) {
    VideoDetailTabHostFragment instance = new VideoDetailTabHostFragment();
    Bundle args = new Bundle();
    args.putLong("video_id", videoId);
    args.putString("session_id", sessionId);
    args.putSerializable("video_type", videoType);
    args.putSerializable("sub_type", subType);
    instance.setArguments(args);
    return instance;
  }

  /**
   * Skips null names. Falls back to a single "empty_key" entry so the returned list is never
   * empty, even though hasPlayInfo and canDownload still see the server list as empty.
   */
  private static List<VideoEpisodeSectionKey> createSectionKeys(VideoDetailModel detailModel) {
    List<VideoEpisodeSectionKey> keys = new ArrayList<VideoEpisodeSectionKey>();
    if (!detailModel.sectionKeys.isEmpty()) {
      for (String key: detailModel.sectionKeys) {
        if (key != null) {
          keys.add(new VideoEpisodeSectionKey(0, 0, key));
        }
      }
    }
    if (keys.isEmpty()) {
      keys.add(new VideoEpisodeSectionKey(0, 0, "empty_key"));
    }
    return keys;
  }

  /**
   * Builds share text from the video id and runs ShortUrlTask on it. ShareUrlCallback receives the
   * outcome along with the original text and model.
   */
  public static void shareVideo(Context context, VideoDetailModel videoDetailModel) {
    String shareText = ShareTextUtils.buildShareText(String.valueOf(videoDetailModel.getVideoMetaModel().videoId));
    new ShortUrlTask(context, new ShareUrlCallback(context, videoDetailModel, shareText)).execute(shareText);
  }

  /**
   * Runs DetailLoadRunnable through TaskExecutor, so the callback is invoked from that runnable
   * rather than from this method.
   */
  private void loadDetail(DetailLoadCallback callback) {
    TaskExecutor.execute(new DetailLoadRunnable(this, callback), new Void[0]);
  }

  /**
   * Adds one group tab, the ballot variant while the group is balloting, and rebuilds the
   * community footer bar. The bar starts invisible; onTabSelected reveals it when a group tab is
   * chosen.
   */
  void onCommunityGroupLoaded(CommunityGroupModel groupModel) {
    Bundle args = createArguments();
    args.putString("group_id", groupModel.getId());
    List<TabFragmentDelegate> groupTabs = new ArrayList<TabFragmentDelegate>();
    TabFragmentDelegate groupTab;
    // The ballot tab is told it comes from video detail and should hide the nominate card.
    if (groupModel.currentGroupBalloting()) {
      args.putBoolean("video_detail_ballot", true);
      args.putBoolean("show_nominate_card", false);
      groupTab = VideoDetailItem.GROUP_BALLOT.newTabFragmentDelegate(args);
    } else {
      groupTab = VideoDetailItem.GROUP.newTabFragmentDelegate(args);
    }
    groupTabs.add(groupTab);
    appendTabs(groupTabs);
    groupTabInfo = groupTab.getTabInfo();

    if (operationBar != null) {
      footerContainer.removeView(operationBar);
      bottomShadow.setVisibility(View.GONE);
    }
    operationBar = OperationBar.inflate(footerContainer);
    // The balloted-state action has no click listener. It is reused both for users who already
    // voted and by onEventMainThread.
    ballotButton = new StatefulButtonAction(R.attr.state_highLight, R.string.community_ballot_submit_balloted,
        null, false);
    StatefulButtonAction primaryAction;
    if (groupModel.currentGroupBalloting()) {
      // While balloting, users who have not voted get an active ballot button; users who have
      // voted get ballotButton.
      primaryAction = !groupModel.isCurUserBalloted()
          ? new StatefulButtonAction(R.attr.state_highLight, R.string.community_ballot_submit_ballot,
              new BallotClickListener(this, groupModel)) : ballotButton;
    } else {
      // Subject type "anime", in any letter case, gets the picture-topic text; any other subject
      // type gets the detailed-topic text.
      int textResId = "anime".equalsIgnoreCase(groupModel.getSubjectType()) ? R.string.community_post_topic_picture
          : R.string.community_post_topic_detailed;
      primaryAction = new StatefulButtonAction(R.attr.state_highLight, textResId,
          new CommunityPostAction(getSherlockActivity(), groupModel));
    }
    operationBar.getButtonBar().getPrimaryButton().setAction(primaryAction);
    operationBar.setVisibility(View.INVISIBLE);
    footerContainer.addView(operationBar);
    bottomShadow.setVisibility(View.VISIBLE);

    CommunityCacheManager.getInstance();
    // The red dot is keyed by the video id and stays until onTabSelected marks the group as
    // visited.
    if (!CommunityCacheManager.isGroupVisited(String.valueOf(videoId))) {
      // mark the group tab with a red dot until it has been visited
      TabInfo2 tabInfo = groupTabInfo;
      if (tabInfo != null && tabInfo.getTabView() != null && tabInfo.getTabView() instanceof TextView) {
        ((TextView) tabInfo.getTabView()).setCompoundDrawablesWithIntrinsicBounds(R.drawable.group_tab_red_dot_left, 0, 0, 0);
      }
    }
  }

  /**
   * Swaps which footer bar is visible. Group tabs show the community bar, record the group as
   * visited and clear the red dot; any other tab shows the video bar. Nothing happens unless both
   * bars exist and the tab id is non-empty.
   */
  void onTabSelected(String tabId) {
    if (operationBar != null && operationBarView != null && !TextUtils.isEmpty(tabId)) {
      if (!tabId.equals(VideoDetailItem.GROUP.getTabId()) && !tabId.equals(VideoDetailItem.GROUP_BALLOT.getTabId())) {
        operationBar.setVisibility(View.INVISIBLE);
        operationBarView.setVisibility(View.VISIBLE);
      } else {
        operationBar.setVisibility(View.VISIBLE);
        operationBarView.setVisibility(View.INVISIBLE);
        CommunityCacheManager.getInstance();
        CommunityCacheManager.setGroupVisited(String.valueOf(videoId));
        if (groupTabInfo != null && groupTabInfo.getTabView() != null && groupTabInfo.getTabView() instanceof TextView) {
          ((TextView) groupTabInfo.getTabView()).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
      }
    }
  }

  /**
   * Cuts the episode count into sections, newest first. Example, latest 45 with 20 per section:
   * the remainder 5 gives "45 - 41" (start 0, max 5), then "40 - 21" (start 5) and "20 - 1" (start
   * 25). When latest is at most the section size, one key covers everything; latest 0 gives max 0.
   */
  private static List<VideoEpisodeSectionKey> createSectionKeysForCount(VideoDetailModel videoDetailModel) {
    List<VideoEpisodeSectionKey> keys = new ArrayList<VideoEpisodeSectionKey>();
    int latestEpisodeNum = videoDetailModel.getVideoMetaModel().latestEpisodeNum;
    int episodesPerSection = getEpisodesPerSection();
    if (latestEpisodeNum <= episodesPerSection) {
      keys.add(createSectionKey(latestEpisodeNum, latestEpisodeNum, latestEpisodeNum));
    } else {
      int reminder = latestEpisodeNum % episodesPerSection;
      if (reminder != 0) {
        keys.add(createSectionKey(latestEpisodeNum, reminder, latestEpisodeNum));
      }
      // Starts at the highest multiple of the section size and steps down until the lower bound
      // passes 1.
      for (int i = latestEpisodeNum - reminder; i > 0; i -= episodesPerSection) {
        keys.add(createSectionKey(i, episodesPerSection, latestEpisodeNum));
      }
    }
    return keys;
  }

  /**
   * Background request for only the type fields, used when the type or comic subtype is unknown.
   */
  private final class VideoTypeLoadTask extends AsyncTask<Void, Void, Boolean> {
    private VideoType videoType;
    private VideoSubType subType;

    @Override
    protected final Boolean doInBackground(Void ... params) {
      return fetchVideoType();
    }

    /**
     * Fetches only the type fields. Returns null on request failure, for which onPostExecute shows
     * a retry prompt, and false when the server answers for a different id, which it ignores.
     */
    private Boolean fetchVideoType() {
      try {
        VideoDetailRequest request = new VideoDetailRequest();
        request.getRequestBuilder().setVideoId(videoId).setSessionId(sessionId).setFields(VideoOptionFields.VIDEO_API_VIDEO_TYPE.getOptionFields());
        VideoDetailModel model = PhoenixApplication.getDataCache().execute(request);
        // Stored on the task; onPostExecute copies the values to the fragment on the main thread.
        videoType = model.getVideoMetaModel().videoType;
        subType = model.getVideoMetaModel().subType;
        return videoId == model.getVideoMetaModel().videoId;
      } catch (ExecutionException e) {}
      return null;
    }

    @Override
    protected final void onPostExecute(Boolean result) {
      // A detached fragment or an answer for a different id ends the task silently, with no prompt
      // and no detail load.
      if (!isAdded() || (result != null && !result)) {
        return;
      }
      if (result == null) {
        TipsHelper.hideTips(getRootView(), new TipsType[] { TipsType.LOADING });
        ErrorTipsHelper.showErrorTips(getRootView(), new ErrorRetryListener(VideoDetailTabHostFragment.this), null);
        return;
      }

      VideoDetailTabHostFragment.this.videoType = videoType;
      VideoDetailTabHostFragment.this.subType = subType;

      // The anime theme is set on the activity before the detail load inflates its header and
      // tabs.
      if (subType == VideoSubType.ANIME) {
        getActivity().setTheme(R.style.P4_Theme_Default_Anime);
      }

      // A type missing from the answer gets the same retry prompt as a failed request.
      if (videoType == null) {
        TipsHelper.hideTips(getRootView(), new TipsType[] { TipsType.LOADING });
        ErrorTipsHelper.showErrorTips(getRootView(), new ErrorRetryListener(VideoDetailTabHostFragment.this), null);
        return;
      }

      // With the type known, the page is logged and the detail load starts.
      logPageUri();

      startVideoDetailLoad();
    }
  }

  /**
   * Cancels any earlier type task through TaskExecutor before starting a new one.
   */
  final void startVideoTypeLoad() {
    if (typeLoadTask != null) {
      TaskExecutor.cancel(typeLoadTask);
    }
    typeLoadTask = new VideoTypeLoadTask();
    TaskExecutor.execute(typeLoadTask, new Void[0]);
  }

  /**
   * Same replacement rule for the detail task: at most one is tracked at a time.
   */
  final void startVideoDetailLoad() {
    if (detailLoadTask != null) {
      TaskExecutor.cancel(detailLoadTask);
    }
    detailLoadTask = new VideoDetailLoadTask();
    TaskExecutor.execute(detailLoadTask, new Void[0]);
  }

  /**
   * Returns early until both the root view and the type are known; the id, type and optional
   * subtype go into the page parameters.
   */
  private void logPageUri() {
    if (getRootView() == null || videoType == null) {
      return;
    }
    LogPageUriSegment.buildSegment(LogPageUriSegment.DETAIL, LogPageUriSegment.VIDEO);
    List<BasicNameValuePair> pageParams = new ArrayList<BasicNameValuePair>();
    pageParams.add(new BasicNameValuePair(LogPageUriParams.ID.getKey(), String.valueOf(videoId)));
    pageParams.add(new BasicNameValuePair(LogPageUriParams.TYPE.name(), videoType.name()));
    if (subType != null) {
      pageParams.add(new BasicNameValuePair(LogPageUriParams.SUB_TYPE.name(), subType.name()));
    }
    PhoenixApplication.getLogger();
    getRootView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.OTHERS;
  }

  /**
   * Requires detailModel. False for a variety show with no server sections, or when the meta marks
   * no play infos.
   */
  private boolean hasPlayInfo() {
    return !(videoType == VideoType.VARIETY && detailModel.sectionKeys.isEmpty()) &&
        !detailModel.getVideoMetaModel().noPlayInfos;
  }

  /**
   * Requires the ICE_CREAM_SANDWICH level check and, for variety, server sections. Providers
   * unknown to VideoProviderManager are ignored; known ones are split by whether they use common
   * download URLs. Example: a meta with common URLs and one common provider qualifies; private
   * URLs qualify on their own; play-exp URLs need at least one private provider.
   */
  private boolean canDownload() {
    if (!SystemUtil.aboveApiLevel(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
      return false;
    }

    if (videoType == VideoType.VARIETY && detailModel.sectionKeys.isEmpty()) {
      return false;
    }

    Set<String> commonDownloadProviders = new HashSet<String>();
    Set<String> privateDownloadProviders = new HashSet<String>();
    for (String provider : detailModel.getVideoMetaModel().providerNames) {
      ProviderInfo providerInfo = VideoProviderManager.getInstance().getProvider(provider);
      if (providerInfo != null) {
        if (!providerInfo.isUseCommonDownloadUrls()) {
          privateDownloadProviders.add(provider);
        } else {
          commonDownloadProviders.add(provider);
        }
      }
    }

    return (!detailModel.getVideoMetaModel().noDownloadUrls && !commonDownloadProviders.isEmpty()) ||
        (!detailModel.getVideoMetaModel().noPrivateDownloadUrls) ||
        (!detailModel.getVideoMetaModel().noPlayExpDownloadUrls && !privateDownloadProviders.isEmpty());
  }

  /**
   * Both conditions are needed: the subtype says anime and the detail actually came back as an
   * AnimeDetailModel.
   */
  private boolean isAnime() {
    return subType == VideoSubType.ANIME && detailModel instanceof AnimeDetailModel;
  }

  /**
   * Copies the original arguments (id, session) into a new Bundle and adds the current model,
   * type, record and subtype, so each tab gets its own snapshot.
   */
  final Bundle createArguments() {
    Bundle args = new Bundle(getArguments());
    args.putSerializable("video_meta_model", detailModel);
    args.putSerializable("video_type", videoType);
    args.putSerializable("video_play_record_model", playRecordModel);
    args.putSerializable("sub_type", subType);
    return args;
  }

  /**
   * Created with the fragment; registered only after a successful detail load.
   */
  private final VideoDownloadManager.VideoDownloadListener downloadListener = new DownloadListenerImpl(this);

  private final VideoEpisodeManager.VideoEpisodeListener episodeListener = new EpisodeListenerImpl(this);

  private com.brarofen.p4.loader.DataLoader.BannerCallback<VideoEpisodeModel> episodeCallback = new EpisodeDataCallback(this);

  private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeCallback(this);

  /**
   * Reads the section size from online config. A missing or non-numeric value, or one outside 1 to
   * 50, gives 20; for example "30" gives 30 and "80" gives 20.
   */
  private static int getEpisodesPerSection() {
    OnlineConfig.ensureLoaded();
    String episodeCountString = Config.getValue("video_episodes_fetched_size");
    int episodeCount = 0;
    try {
      if (episodeCountString != null) {
        episodeCount = Integer.parseInt(episodeCountString);
      }
    } catch (NumberFormatException e) {}

    if (episodeCount <= 0 || episodeCount > 50) {
      episodeCount = 20;
    }
    return episodeCount;
  }

  /**
   * An offset of exactly 0 slides the bar down into view; any other offset slides it up by its
   * height. Both run for 120 ms, and only on a change of isBarShown. The stub moves even without
   * actionBarView.
   */
  @Override
  protected final void applyScrollOffset(float offset) {
    super.applyScrollOffset(offset);
    if (offset == 0) {
      if (!isBarShown) {
        isBarShown = true;
        if (headerAnimator != null) {
          headerAnimator.cancel();
        }
        // Like onActivityCreated, only a compat action bar (an ActionBarView) is animated.
        if (actionBarView != null) {
          actionBarView.setVisibility(View.VISIBLE);
          // The bar is made visible before it slides in, since onActivityCreated started it GONE.
          headerAnimator = ViewPropertyAnimator.animate(actionBarView).translationY(0).setDuration(120).setListener(new BarShowListener(this));
        }
        ViewPropertyAnimator.animate(actionBarStub).translationY(0).setDuration(120);
      }
    } else {
      if (isBarShown) {
        isBarShown = false;
        if (headerAnimator != null) {
          headerAnimator.cancel();
        }
        if (actionBarView != null) {
          headerAnimator = ViewPropertyAnimator.animate(actionBarView).translationY(-actionBarHeight).setDuration(120).setListener(new BarHideListener(this));
        }
        ViewPropertyAnimator.animate(actionBarStub).translationY(-actionBarHeight).setDuration(120);
      }
    }
  }

  @Override
  protected final void setScrollOffset(int offset) {
    // The base class receives the offset minus the bar height; for example 300 with a 96-pixel bar
    // becomes 204.
    super.setScrollOffset(offset - actionBarHeight);
  }

  /**
   * Only a different id resets the type and subtype and re-checks the network; the same id does
   * nothing.
   */
  public final void setVideo(long videoId, VideoType videoType, VideoSubType subType) {
    if (this.videoId != videoId) {
      this.videoId = videoId;
      this.videoType = videoType;
      this.subType = subType;
      checkNetworkSafely();
    }
  }

  /**
   * Takes effect at the next tab build in the detail load; getCurrentTag reports it meanwhile.
   */
  public final void setSelectedItem(VideoDetailItem selectedItem) {
    this.selectedItem = selectedItem;
  }

  /**
   * A non-empty cached list is served through loadDetail with CachedEpisodesCallback. Otherwise
   * the loader matching the type is created if needed and asked for the section: by name for
   * variety, by start and max for the rest. Results arrive through episodeCallback.
   */
  public final void selectEpisodeSection(VideoEpisodeSectionKey sectionKey) {
    selectedSectionKey = sectionKey;
    List<VideoEpisodeModel> episodeModels = episodesBySection.get(sectionKey);
    if (episodeModels != null && !episodeModels.isEmpty()) {
      loadDetail(new CachedEpisodesCallback(this, sectionKey, episodeModels));
    } else {
      switch (videoType) {
      case VARIETY:
        if (varietyEpisodeLoader == null) {
          varietyEpisodeLoader = new VarietyEpisodeLoader(videoId);
        }
        varietyEpisodeLoader.load(sectionKey.section, episodeCallback);
        break;
      default:
        if (episodeLoader == null) {
          episodeLoader = new EpisodeLoader(videoId);
        }
        episodeLoader.load(sectionKey.start, sectionKey.max, episodeCallback);
        break;
      }
    }
  }

  /**
   * Ignores a listener equal to one still alive in the set. The caller must hold its own strong
   * reference, or the listener is dropped at the next notify.
   */
  public final void addListener(EpisodeDataListener listener) {
    synchronized (listenerRefs) {
      for (WeakReference<EpisodeDataListener> s: listenerRefs) {
        if (listener.equals(s.get())) {
          return;
        }
      }
      listenerRefs.add(new WeakReference<EpisodeDataListener>(listener));
    }
  }

  /**
   * A null episode list leaves the cache and selection unchanged. Live listeners are gathered
   * under the lock and cleared references pruned; the calls are then posted to the main handler
   * outside the lock, one runnable per listener.
   */
  void notifyVideoDataListeners(VideoEpisodeSectionKey sectionKey, List<VideoEpisodeModel> episodeModels, List<DownloadInfo> downloadInfos,
      LocalVideoAlbumModel localVideoAlbumModel, VideoPlayRecordModel videoPlayRecordModel) {
    if (!isAdded()) {
      return;
    }
    if (episodeModels != null) {
      selectedSectionKey = sectionKey;
      // A copy is cached, so later changes to the caller's list do not reach the cache.
      episodesBySection.put(sectionKey, new ArrayList<VideoEpisodeModel>(episodeModels));
    }
    List<EpisodeDataListener> liveListeners = new ArrayList<EpisodeDataListener>();
    synchronized (listenerRefs) {
      Iterator<WeakReference<EpisodeDataListener>> iterator = listenerRefs.iterator();
      while (iterator.hasNext()) {
        EpisodeDataListener refListener = iterator.next().get();
        if (refListener != null) {
          liveListeners.add(refListener);
        } else {
          iterator.remove();
        }
      }
    }
    for (EpisodeDataListener listener : liveListeners) {
      PhoenixApplication.getMainHandler().post(new ListenerNotifyRunnable(this, listener, sectionKey, episodeModels, downloadInfos,
          localVideoAlbumModel, videoPlayRecordModel));
    }
  }

  /**
   * Detail state set together only by a successful detail load; null until then, which
   * onOptionsItemSelected and onStart check.
   */
  VideoDetailModel detailModel;
  VideoPlayRecordModel playRecordModel;
  VideoDefaultSourceModel defaultSourceModel;
  LocalVideoAlbumModel localAlbumModel;

  @Override
  public final List<TabFragmentDelegate> getTabs() {
    return Collections.emptyList();
  }
  @Override
  protected final int getTabLayoutResId() {
    return R.layout.p4_tab_host_video_detail_layout;
  }

  /**
   * Reports selectedItem's tab id, which may differ from the tab actually shown for movies and
   * short videos.
   */
  @Override
  public final String getCurrentTag() {
    return selectedItem.getTabId();
  }

  /**
   * Shows loading tips, then picks a path. An unknown type, or a comic with no subtype, first
   * loads the type; any other known type logs the page and loads the detail directly.
   */
  @Override
  protected final void onNetworkAvailable() {
    TipsHelper.showTips(getRootView(), TipsType.LOADING);
    if (videoType == null) {
      startVideoTypeLoad();
    } else {
      logPageUri();
      switch (videoType) {
      case COMIC:
        if (subType == null) {
          startVideoTypeLoad();
        } else {
          startVideoDetailLoad();
        }
        break;
      default:
        startVideoDetailLoad();
        break;
      }
    }
  }

  /**
   * Looks up the containers and starts both the stub and the compat bar shifted up by the bar
   * height, with isBarShown false, so the first zero offset slides them in.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    CommunityEventBus.getInstance().register(this);
    headerContainer = (FrameLayout) getRootView().findViewById(R.id.header_container);
    footerContainer = (FrameLayout) getRootView().findViewById(R.id.footer_container);
    bottomShadow = getRootView().findViewById(R.id.bottom_shadow);
    actionBarStub = getRootView().findViewById(R.id.action_bar_stub);
    actionBarHeight = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
    setOnPageChangeListener(pageChangeListener);
    if (actionBarView != null) {
      isBarShown = false;
      ViewHelper.setTranslationY(actionBarView, -actionBarHeight);
      actionBarView.setVisibility(View.GONE);
    }

    ViewHelper.setTranslationY(actionBarStub, -actionBarHeight);

    LoggerV3 logger = PhoenixApplication.getLogger();
    ViewGroup header = headerContainer;
    LogModule headerModule = LogModule.HEADER;
    FrameLayout footer = footerContainer;
    LogModule footerModule = LogModule.TOOL_BAR;
    logger.withCard(getRootView(), LoggerV3.CardType.VIDEO);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with ClassCastException unless the activity is a SherlockFragmentActivity and its
    // custom view, when present, is an ActionBarView.
    actionBarView = (ActionBarView) ((SherlockFragmentActivity) activity).getSupportActionBar().getCustomView();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Providers are initialized here, before canDownload looks them up.
    VideoProviderManager.getInstance().initialize();

    // Restores the values that newInstance packed; without arguments the fields keep their
    // defaults.
    if (getArguments() != null) {
      videoId = getArguments().getLong("video_id");
      sessionId = getArguments().getString("session_id");
      videoType = (VideoType) getArguments().getSerializable("video_type");
      subType = (VideoSubType) getArguments().getSerializable("sub_type");
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The share item is always shown; onOptionsItemSelected handles it.
    menu.add(0, R.id.menu_share, 0, R.string.menu_title_share)
        .setIcon(R.drawable.menu_icon_share)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
  }

  /**
   * Of the loaders, only the episode loader is released here; the variety loader is not.
   */
  @Override
  public void onDestroy() {
    // Undoes the event bus registration from onActivityCreated and the manager listeners added by
    // the detail load.
    CommunityEventBus.getInstance().unregister(this);
    VideoDownloadManager.getInstance().removeListener(downloadListener);
    VideoEpisodeManager.getInstance().removeListener(episodeListener);
    if (episodeLoader != null) {
      episodeLoader.release();
    }
    super.onDestroy();
  }

  /**
   * Does nothing until onCommunityGroupLoaded has created operationBar and ballotButton.
   */
  public void onEventMainThread(CommunityEvent event) {
    if (event.enabled && isAdded() && operationBar != null) {
      // Replaces the primary button's action with ballotButton, the already-voted action, on an
      // enabled event.
      operationBar.getButtonBar().getPrimaryButton().setAction(ballotButton);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Sharing waits for a loaded detail; before that, the base class handles the item.
    if (item.getItemId() == R.id.menu_share && detailModel != null) {
      shareVideo(getActivity(), detailModel);
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Rebinds the operation bar with the current detail state each time the fragment starts,
    // provided a detail load has built the bar.
    if (operationBarController != null && operationBarView != null && detailModel != null) {
      operationBarController.bind(operationBarView, new OperationBarData(detailModel, detailModel.getVideoMetaModel().defaultEpisode, playRecordModel, defaultSourceModel, localAlbumModel));
    }
  }

}
