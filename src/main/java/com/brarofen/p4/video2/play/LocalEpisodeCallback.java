package com.brarofen.p4.video2.play;

import com.brarofen.utils.TaskExecutor;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;

/** An episode downloaded to the device plays from its file; any other is prepared for online play. */
final class LocalEpisodeCallback implements LocalEventBus.EpisodeCallback {
  private final VideoOnlinePlayAction action;

  LocalEpisodeCallback(VideoOnlinePlayAction action) {
    this.action = action;
  }

  @Override
  public void onEpisodeFound(LocalVideoEpisodeModel episode) {
    if (episode != null && episode.isDownloaded()) {
      new LocalVideoPlayAction(action.context, action.videoId, action.episodeId).execute();
      return;
    }
    if (action.prepareTask != null) {
      TaskExecutor.cancel(action.prepareTask);
    }
    action.prepareTask = action.new PrepareTask();
    TaskExecutor.execute(action.prepareTask, new Void[0]);
  }
}
