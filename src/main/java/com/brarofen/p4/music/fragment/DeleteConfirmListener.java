package com.brarofen.p4.music.fragment;

import android.content.DialogInterface;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.multimedia.MultimediaManager;

import java.util.List;

/**
 * Confirms the deletion of the selected rankings and playlists: their subscriptions end and their
 * rows leave the local music database.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

  private final List<String> subscribeUrls;
  private final List<Long> rankingIds;
  private final List<Long> playlistIds;

  DeleteConfirmListener(MusicMyThingsFragment.MyThingsAdapter adapter, List<String> subscribeUrls,
      List<Long> rankingIds, List<Long> playlistIds) {
    this.subscribeUrls = subscribeUrls;
    this.rankingIds = rankingIds;
    this.playlistIds = playlistIds;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    for (String url : subscribeUrls) {
      SubscribeManager.getInstance().unsubscribe(url);
    }
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        if (!rankingIds.isEmpty()) {
          MultimediaManager.getInstance().deleteRankings(rankingIds);
        }
        if (!playlistIds.isEmpty()) {
          MultimediaManager.getInstance().deletePlaylists(playlistIds);
        }
      }
    });
    dialog.dismiss();
  }
}
