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

/**
 * Expandable popup for a ranking. Each issue that has songs becomes a group under an album-style
 * card.
 */
public class MusicRankingDetailPopupView extends ExpandableListView
  implements BaseView, DetailPopupContract
{
  private MultimediaManager.ChangeListener listListener = new RankingListListener(this);
  private RankingDetailPresenter detailPresenter = new RankingDetailPresenter();
  private CardHeaderView headerCard;
  private View headerDivider;
  private View footerView;
  private RankingDetailModel detailModel;
  private RankingAdapter adapter;
  private RankingLoadTask loadTask;
  private MultimediaManager.ChangeListener songListener = new RankingSongListener(this);
  long rankingId;

  public MusicRankingDetailPopupView(Context paramContext)
  {
    super(paramContext);
  }

  public MusicRankingDetailPopupView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  protected void onFinishInflate()
  {
    PhoenixApplication.getLogManager();
    LogModule localLogModule = LogModule.POPUP_DETAIL;
    this.headerCard = ((CardHeaderView)ViewInflater.inflate(this, R.layout.p4_pop_detail_card_header));
    ViewGroup.LayoutParams localLayoutParams = this.headerCard.getHeaderViews().coverImage.getLayoutParams();
    localLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.app_comment_captcha_width);
    localLayoutParams.height = localLayoutParams.width;
    this.headerDivider = ViewInflater.inflate(this, R.layout.p4_popup_detail_footer_divider);
    this.footerView = ViewInflater.inflate(this, R.layout.ranking_popup_detail_footer_view);
    addHeaderView(this.headerCard);
    addHeaderView(this.headerDivider);
    addFooterView(this.footerView);
    this.adapter = new RankingAdapter();
    setAdapter(this.adapter);
    this.footerView.setOnClickListener(new RankingFooterClickListener(this));
    PhoenixApplication.getLogManager();
    LogModule localLogModule1 = LogModule.POPUP_DETAIL;
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    MultimediaManager.getInstance().addListener(MultimediaManager.MultimediaType.MUSIC_SONG, this.songListener);
    // The same listener handles changes to both the ranking and its issues.
    MultimediaManager.getInstance().addListener(MultimediaManager.MultimediaType.MUSIC_RANKING, this.listListener);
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

  public static MusicRankingDetailPopupView inflate(ViewGroup paramViewGroup, long paramLong)
  {
    MusicRankingDetailPopupView localMusicRankingDetailPopupView = (MusicRankingDetailPopupView)ViewInflater.inflate(paramViewGroup, R.layout.music_ranking_detail_pop_view);
    localMusicRankingDetailPopupView.rankingId = paramLong;
    localMusicRankingDetailPopupView.reload();
    return localMusicRankingDetailPopupView;
  }

  final void reload()
  {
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
    protected final Ranking doInBackground(Void[] paramArrayOfVoid)
    {
      return MultimediaManager.getInstance().getRanking(MusicRankingDetailPopupView.this.rankingId);
    }

    @Override
    protected final void onPostExecute(Ranking paramRanking)
    {
      long l = 0L;
      if (paramRanking != null)
      {
        MusicRankingDetailPopupView localView = MusicRankingDetailPopupView.this;
        String coverUrl = paramRanking.cover != null ? paramRanking.cover.l : null;
        String title = paramRanking.title;
        List localList = new ArrayList();
        // The latest issue is taken to be the first element of the list.
        if ((paramRanking.issues != null) && (!paramRanking.issues.isEmpty()))
          localList.add(new Pair(PhoenixApplication.getAppContext().getString(R.string.the_latest_issue), paramRanking.issues.get(0).title));
        if (paramRanking.updatedDate > 0L)
          localList.add(new Pair(PhoenixApplication.getAppContext().getString(R.string.ebook_update_time), new SimpleDateFormat(PhoenixApplication.getAppContext().getString(R.string.simple_chinese_date_format)).format(new Date(paramRanking.updatedDate))));
        // The saved songs and their cached bytes are summed over every issue.
        int i = 0;
        if (paramRanking.issues != null)
        {
          for (RankIssue localRankIssue : paramRanking.issues)
          {
            if (localRankIssue.songs == null)
              continue;
            for (Song localSong : localRankIssue.songs)
            {
              long cachedSize = LocalSongFiles.getInstance().getCachedSize(localSong.id);
              if (cachedSize > 0L)
              {
                i++;
                l += cachedSize;
              }
            }
          }
        }
        // The offline cache row is always added, even when it reads 0 songs and 0 bytes.
        localList.add(new Pair(PhoenixApplication.getAppContext().getString(R.string.cache_offline), String.format(PhoenixApplication.getAppContext().getString(R.string.video_size_info), new Object[] { Integer.valueOf(i), TextUtil.formatSizeInfo(l) })));
        localView.detailModel = new RankingDetailModel(coverUrl, title, localList, paramRanking);
        MusicRankingDetailPopupView.this.detailPresenter.bind(MusicRankingDetailPopupView.this.headerCard, MusicRankingDetailPopupView.this.detailModel);
        if (paramRanking.issues != null)
        {
          List localGroups = new ArrayList();
          for (RankIssue localRankIssue : paramRanking.issues)
          {
            List localArrayList = new ArrayList();
            // Issues without songs get no group, so group indices need not match issue indices.
            if ((localRankIssue.songs != null) && (!localRankIssue.songs.isEmpty()))
            {
              for (Song localSong : localRankIssue.songs)
                localArrayList.add(SongCardModelUtil.createSongCardModel(localSong, SongCardModelUtil.CardViewModelSongImpl.SongBriefType.MY_THINGS));
              AlbumCardModel localAlbumCardModel = AlbumCardModelUtil.createRankCard(paramRanking, localRankIssue);
              localGroups.add(new Pair(localAlbumCardModel, localArrayList));
            }
          }
          MusicRankingDetailPopupView.this.adapter.setGroups(localGroups);
          // Only the first group is expanded, and only when at least one group exists.
          if (MusicRankingDetailPopupView.this.adapter.getGroupCount() > 0)
            MusicRankingDetailPopupView.this.expandGroup(0);
        }
      }
    }
  }
}
