package com.brarofen.p4.music.view.card.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.mvc.Action;
import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.multimedia.MultimediaManager;

import java.util.Collections;

/**
 * Deletes a saved playlist or ranking and ends its subscription.
 */
public final class DeleteSubAction implements Action {
  private final long playlistId;
  private final long rankingId;
  private final String subscribeUrl;

  public DeleteSubAction(AlbumCardModelUtil.CardViewModelPlaylistImpl cardModel, View view) {
    this.playlistId = cardModel.playlist.id;
    this.rankingId = -1;
    this.subscribeUrl = cardModel.playlist.subscribeUrl;
  }

  public DeleteSubAction(RankingCardModelUtil.RankingCardViewModel cardModel, Context context) {
    this.playlistId = -1;
    this.rankingId = cardModel.ranking.id;
    this.subscribeUrl = cardModel.ranking.subscribeUrl;
  }

  @Override
  public void execute() {
    if (!TextUtils.isEmpty(subscribeUrl) && SubscribeManager.getInstance().isSubscribed(subscribeUrl)) {
      SubscribeManager.getInstance().unsubscribe(subscribeUrl);
    }
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        if (playlistId >= 0) {
          MultimediaManager.getInstance().deletePlaylists(Collections.singletonList(playlistId));
        } else {
          MultimediaManager.getInstance().deleteRankings(Collections.singletonList(rankingId));
        }
      }
    });
  }
}
