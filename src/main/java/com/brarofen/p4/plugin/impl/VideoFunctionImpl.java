/*
 * Carries plugin video requests into the host's video actions; each method builds a host action or
 * model from the bridge's data and executes it straight away. NetVideoInfo and VideoEpisodeInfo
 * objects are wrapped in VideoMetaModel and VideoEpisodeModel before they reach download or online
 * play. The id-only overloads hand raw ids to the actions. Subscription state comes from the
 * SubscribeManager singleton. Downloaded-episode checks go through LocalEventBus, with the
 * caller's callback wrapped in an adapter.
 */
package com.brarofen.p4.plugin.impl;

import android.content.Context;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.entities.video.VideoEpisodeInfo;
import com.brarofen.p4.video.action.VideoDetailAction;
import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.video2.VideoCategoryNavigator;
import com.brarofen.p4.video2.download.VideoDownloadAction;
import com.brarofen.p4.video2.fragment.detail.VideoDetailItem;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.play.LocalVideoPlayAction;
import com.brarofen.p4.video2.play.VideoOnlinePlayAction;
import com.brarofen.plugin.bridge.PlatformProvider;
import com.brarofen.plugin.bridge.function.CheckVideoDownloadedCallback;
import com.brarofen.plugin.bridge.function.VideoFunction;

import java.util.HashMap;
import java.util.Map;

public class VideoFunctionImpl implements VideoFunction {

  @Override
  public boolean isSubscribed(String webUrl) {
    SubscribeManager subscribeManager = SubscribeManager.getInstance();
    return subscribeManager.isSubscribed(webUrl);
  }

  @Override
  public void openVideoDetail(Context context, long webId, String channelCode) {
    new VideoDetailAction(context, webId, channelCode, null, null).execute();
  }

  @Override
  public void openVideoDetail(Context context, long webId, String channelCode, VideoEpisodeListTab episodeListTab) {
    // The tab is converted by name through VideoDetailItem.parse. A null episodeListTab throws
    // NullPointerException before the action is built.
    new VideoDetailAction(context, webId, channelCode, null, null, VideoDetailItem.parse(episodeListTab.name())).execute();
  }

  @Override
  public void startVideoCategoryActivity(Context context, String channelCode, String tags) {
    Map<String, String> params = new HashMap<String, String>();
    // The tags string is passed unchanged under the key "categories". The channel code is resolved
    // with getVideoType, not with valueOf as in getVideoTypeName.
    params.put("categories", tags);
    VideoCategoryNavigator.navigate(context, VideoType.getVideoType(channelCode), params);
  }

  @Override
  public String getVideoTypeName(String channelCode) {
    // valueOf needs channelCode to match a VideoType constant name exactly. It throws
    // IllegalArgumentException otherwise and NullPointerException for null. The name resource is
    // read through the platform's application context, not the caller's.
    return PlatformProvider.getAppContext().getString(VideoType.valueOf(channelCode).getNameResId());
  }

  @Override
  public void downloadVideo(Context context, NetVideoInfo netVideoInfo) {
    VideoDownloadAction action = new VideoDownloadAction(context, new VideoMetaModel(netVideoInfo));
    action.execute();
  }

  @Override
  public void downloadVideo(Context context, NetVideoInfo netVideoInfo, VideoEpisodeInfo videoEpisodeInfo) {
    VideoDownloadAction action = new VideoDownloadAction(context, new VideoMetaModel(netVideoInfo), new VideoEpisodeModel(videoEpisodeInfo));
    action.execute();
  }

  @Override
  public void playOnlineVideo(Context context, NetVideoInfo netVideoInfo, VideoEpisodeInfo videoEpisodeInfo) {
    VideoOnlinePlayAction action = new VideoOnlinePlayAction(context, new VideoMetaModel(netVideoInfo), new VideoEpisodeModel(videoEpisodeInfo));
    action.execute();
  }

  @Override
  public void playOnlineVideo(Context context, long videoId, long episodeId) {
    VideoOnlinePlayAction action = new VideoOnlinePlayAction(context, videoId, episodeId);
    // setSource returns the action, so the source is set to WEB and the action executed in one
    // chain. The other online-play overload does not call setSource.
    action.setSource(VideoOnlinePlayAction.Source.WEB).execute();
  }

  @Override
  public void playLocalVideo(Context context, long videoId, long episodeId) {
    LocalVideoPlayAction action = new LocalVideoPlayAction(context, videoId, episodeId);
    action.execute();
  }

  @Override
  public void asyncCheckVideoDownloaded(long videoId, long episodeId, CheckVideoDownloadedCallback callback) {
    // The result reaches the caller only through the callback, which is wrapped in an adapter that
    // also holds this instance; the method itself returns nothing.
    LocalEventBus.getInstance().findLocalEpisode(videoId, episodeId, new CheckVideoDownloadedAdapter(this, callback));
  }
}
