package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.music.http.model.MusicSubscribes;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.view.RankingOperationBar;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.concurrent.ExecutionException;

/**
 * The ranking is loaded: its header is filled, its operation bar plays its newest issue (and
 * subscribes to it, when it can be subscribed to), and that issue's songs are listed.
 */
final class RankingDetailCallback implements DiskCache.Callback<Ranking> {
  private final RankingDetailFragment fragment;

  RankingDetailCallback(RankingDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Ranking ranking) {
    if (!fragment.isAdded() || ranking == null) {
      return;
    }
    TipsHelper.hideTips(fragment.getView(), TipsType.LOADING);
    fragment.getHeaderView().bindRanking(ranking);
    if (ranking.getNewestRankIssue() == null || fragment.operationBar != null) {
      return;
    }
    ViewGroup footer = fragment.getFooterContainer();
    fragment.operationBar = RankingOperationBar.inflate(footer, ranking.subscribable);
    footer.addView(fragment.operationBar);
    MusicSubscribes.Entry subscribe = new MusicSubscribes.Entry();
    subscribe.id = ranking.id;
    subscribe.title = ranking.title;
    subscribe.rankings = ranking;
    fragment.operationBar.bind(subscribe, ranking.getNewestRankIssue());
    Bundle args = new Bundle();
    args.putSerializable("album_model", ranking.getNewestRankIssue());
    CommonSongListFragment songList = new CommonSongListFragment();
    songList.setArguments(args);
    fragment.getChildFragmentManager().beginTransaction()
        .replace(R.id.content_frame, songList).commit();
  }

  @Override
  public void onFailure(ExecutionException error) {
    fragment.showError(error);
  }
}
