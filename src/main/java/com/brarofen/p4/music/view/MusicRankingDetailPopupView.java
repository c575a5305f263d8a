/*
 * Shows a ranking's detail as an expandable pop-up list: a header card and divider, one group per
 * issue holding its songs, and a footer. inflate stores the id and calls reload, whose
 * RankingLoadTask fetches the ranking from MultimediaManager off the UI thread. Its onPostExecute
 * builds header rows for the latest issue, update time and offline cache totals and binds them
 * through the presenter. It then hands the issue groups to the adapter and opens the first. While
 * attached, the view listens for song, ranking and rank-issue changes.
 */
package com.brarofen.p4.music.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.detail.model.RankingDetailModel;
import com.brarofen.p4.detail.presenter.RankingDetailPresenter;
import com.brarofen.p4.detail.view.CardHeaderView;
import com.brarofen.p4.detail.view.DetailPopupContract;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.local.LocalSongFiles;
import com.brarofen.p4.music.http.model.RankIssue;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.adapter.RankingAdapter;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.p4.music.view.card.model.AlbumCardModelUtil;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MusicRankingDetailPopupView extends ExpandableListView
  implements BaseView, DetailPopupContract
{
  /**
   * Registered under both the ranking and the rank-issue types, so one instance reacts to either.
   */
  private MultimediaManager.ChangeListener listListener = new RankingListListener(this);
  private RankingDetailPresenter detailPresenter = new RankingDetailPresenter();
  private CardHeaderView headerCard;
  private View headerDivider;
  private View footerView;
  private RankingDetailModel detailModel;
  private RankingAdapter adapter;
  private RankingLoadTask loadTask;
  private MultimediaManager.ChangeListener songListener = new RankingSongListener(this);
  /**
   * Set by inflate before reload, and read in doInBackground on a background thread.
   */
  long rankingId;

  public MusicRankingDetailPopupView(Context context)
  {
    super(context);
  }

  public MusicRankingDetailPopupView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate()
  {
    PhoenixApplication.getLogManager();
    LogModule startModule = LogModule.POPUP_DETAIL;
    this.headerCard = ((CardHeaderView)ViewInflater.inflate(this, R.layout.p4_pop_detail_card_header));
    // Makes the cover image square, using one dimension resource for both sides.
    ViewGroup.LayoutParams layoutParams = this.headerCard.getHeaderViews().coverImage.getLayoutParams();
    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.app_comment_captcha_width);
    layoutParams.height = layoutParams.width;
    this.headerDivider = ViewInflater.inflate(this, R.layout.p4_popup_detail_footer_divider);
    this.footerView = ViewInflater.inflate(this, R.layout.ranking_popup_detail_footer_view);
    // Headers and footer are added before setAdapter, which older list views require.
    addHeaderView(this.headerCard);
    addHeaderView(this.headerDivider);
    addFooterView(this.footerView);
    this.adapter = new RankingAdapter();
    setAdapter(this.adapter);
    this.footerView.setOnClickListener(new RankingFooterClickListener(this));
    PhoenixApplication.getLogManager();
    LogModule endModule = LogModule.POPUP_DETAIL;
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    MultimediaManager.getInstance().addListener(MultimediaManager.MultimediaType.MUSIC_SONG, this.songListener);
    MultimediaManager.getInstance().addListener(MultimediaManager.MultimediaType.MUSIC_RANKING, this.listListener);
    // The same listListener is added a second time under another type; onDetachedFromWindow
    // removes it under both.
    MultimediaManager.getInstance().addListener(MultimediaManager.MultimediaType.MUSIC_RANK_ISSUE, this.listListener);
  }

  @Override
  protected void onDetachedFromWindow()
  {
    MultimediaManager.getInstance().removeListener(MultimediaManager.MultimediaType.MUSIC_SONG, this.songListener);
    MultimediaManager.getInstance().removeListener(MultimediaManager.MultimediaType.MUSIC_RANKING, this.listListener);
    MultimediaManager.getInstance().removeListener(MultimediaManager.MultimediaType.MUSIC_RANK_ISSUE, this.listListener);
    super.onDetachedFromWindow();
  }

  public static MusicRankingDetailPopupView inflate(ViewGroup parent, long id)
  {
    MusicRankingDetailPopupView popupView = (MusicRankingDetailPopupView)ViewInflater.inflate(parent, R.layout.music_ranking_detail_pop_view);
    popupView.rankingId = id;
    popupView.reload();
    return popupView;
  }

  final void reload()
  {
    // A cancelled AsyncTask skips onPostExecute, so an older fetch cannot overwrite a newer
    // result.
    if (this.loadTask != null)
      TaskExecutor.cancel(this.loadTask);
    this.loadTask = new RankingLoadTask();
    TaskExecutor.execute(this.loadTask, new Void[0]);
  }

  @Override
  public View getView()
  {
    return this;
  }

  @Override
  public final TextView getTitleView()
  {
    // No separate title view exists here, so the contract gets null.
    return null;
  }

  @Override
  public final ListView getListView()
  {
    return this;
  }

  private final class RankingLoadTask extends AsyncTask<Void, Void, Ranking>
  {
    private RankingLoadTask()
    {
    }

    @Override
    protected final Ranking doInBackground(Void[] params)
    {
      return MultimediaManager.getInstance().getRanking(MusicRankingDetailPopupView.this.rankingId);
    }

    /**
     * Does nothing when the ranking is null, leaving the current header and groups in place.
     */
    @Override
    protected final void onPostExecute(Ranking ranking)
    {
      long cachedBytes = 0L;
      if (ranking != null)
      {
        MusicRankingDetailPopupView popupView = MusicRankingDetailPopupView.this;
        // The header cover uses the large cover URL, or null when the ranking has no cover.
        String coverUrl = ranking.cover != null ? ranking.cover.l : null;
        String title = ranking.title;
        List pairs = new ArrayList();
        // The first issue in the list is treated as the latest one.
        if ((ranking.issues != null) && (!ranking.issues.isEmpty()))
          pairs.add(new Pair(PhoenixApplication.getAppContext().getString(R.string.the_latest_issue), ranking.issues.get(0).title));
        // The update time is formatted from epoch milliseconds with the date pattern from
        // resources; 0 or less skips the row.
        if (ranking.updatedDate > 0L)
          pairs.add(new Pair(PhoenixApplication.getAppContext().getString(R.string.ebook_update_time), new SimpleDateFormat(PhoenixApplication.getAppContext().getString(R.string.simple_chinese_date_format)).format(new Date(ranking.updatedDate))));
        // The saved songs and their cached bytes are summed over every issue.
        int cachedSongs = 0;
        if (ranking.issues != null)
        {
          for (RankIssue issue : ranking.issues)
          {
            if (issue.songs == null)
              continue;
            for (Song song : issue.songs)
            {
              // Only songs with a positive cached size count; e.g. sizes 0, 2048 and 1024 give
              // cachedSongs 2 and cachedBytes 3072. A song listed in two issues is counted once
              // per listing.
              long cachedSize = LocalSongFiles.getInstance().getCachedSize(song.id);
              if (cachedSize > 0L)
              {
                cachedSongs++;
                cachedBytes += cachedSize;
              }
            }
          }
        }
        // The cache row is always added, even for zero songs and zero bytes, with the byte total
        // turned into readable text by TextUtil.
        pairs.add(new Pair(PhoenixApplication.getAppContext().getString(R.string.cache_offline), String.format(PhoenixApplication.getAppContext().getString(R.string.video_size_info), new Object[] { Integer.valueOf(cachedSongs), TextUtil.formatSizeInfo(cachedBytes) })));
        // The model keeps the ranking itself as well as the cover, title and rows.
        popupView.detailModel = new RankingDetailModel(coverUrl, title, pairs, ranking);
        MusicRankingDetailPopupView.this.detailPresenter.bind(MusicRankingDetailPopupView.this.headerCard, MusicRankingDetailPopupView.this.detailModel);
        // With no issue list the adapter is not touched and keeps its earlier groups.
        if (ranking.issues != null)
        {
          List groups = new ArrayList();
          for (RankIssue issue : ranking.issues)
          {
            List songModels = new ArrayList();
            // Issues without songs get no group, so group positions need not match issue
            // positions; e.g. if the first issue is empty, group 0 is the second issue.
            if ((issue.songs != null) && (!issue.songs.isEmpty()))
            {
              for (Song song : issue.songs)
                songModels.add(SongCardModelUtil.createSongCardModel(song, SongCardModelUtil.CardViewModelSongImpl.SongBriefType.MY_THINGS));
              AlbumCardModel rankCard = AlbumCardModelUtil.createRankCard(ranking, issue);
              groups.add(new Pair(rankCard, songModels));
            }
          }
          MusicRankingDetailPopupView.this.adapter.setGroups(groups);
          // Only the first group is expanded, and only when at least one issue had songs.
          if (MusicRankingDetailPopupView.this.adapter.getGroupCount() > 0)
            MusicRankingDetailPopupView.this.expandGroup(0);
        }
      }
    }
  }
}
