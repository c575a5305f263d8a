/*
 * Lists the issues of one ranking as expandable groups, each an album card with its songs. The
 * ranking comes from the "ranking" argument. createDataSource fetches the issues for its id and
 * converts them with RankingIssuesConverter, createLoader wraps that source in a DataLoader2
 * driven by the base class's loadCallback, and RankIssuesAdapter renders the resulting pairs.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.util.Pair;

import com.brarofen.p4.adapter.ExpandableCardAdapter;
import com.brarofen.p4.fragment.NetworkExpandableListAsyncloadFragment;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.music.http.fetcher.RankingIssuesFetcher;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.view.adapter.RankIssuesAdapter;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.music.view.card.model.RankingIssuesConverter;

import java.util.List;

public class RankIssuesListFragment extends NetworkExpandableListAsyncloadFragment<AlbumCardModel, ChoiceSongModel>
{
  private Ranking ranking;

  protected final DataLoader2<Pair<AlbumCardModel, List<ChoiceSongModel>>> createLoader()
  {
    return new DataLoader2<>(createDataSource(), this.loadCallback, 2, 5, false);
  }

  protected final DataLoader<Pair<AlbumCardModel, List<ChoiceSongModel>>> createDataSource()
  {
    // Reads ranking.id, so ranking must already hold the "ranking" argument read in onCreate when
    // this is called.
    return new ConvertingDataSource<>(new RankingIssuesFetcher(this.ranking.id), new RankingIssuesConverter(this.ranking));
  }

  protected final ExpandableCardAdapter<AlbumCardModel, ChoiceSongModel> createAdapter()
  {
    return new RankIssuesAdapter();
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // A value that is present but not a Ranking makes this cast throw.
    if (getArguments() != null)
      this.ranking = ((Ranking)getArguments().getSerializable("ranking"));
  }

  protected boolean showOrHideNetworkTipView()
  {
    return false;
  }
}
