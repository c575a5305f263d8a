/*
 * A music ranking that implements Ranking2 and offers two AlbumModel views: its issues as a list,
 * and the ranking itself through the inner RankingAlbumModel. Both views are built on first
 * request and then reused. The inner view reads the outer ranking's fields on each call, so it
 * reflects later field changes.
 */
package com.brarofen.p4.music.http.model;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.p4.music.view.card.model.Ranking2;
import com.brarofen.p4.music.view.card.model.SingerItem;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.p4.music.view.card.model.AlbumModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Ranking implements Serializable, Ranking2 {
  private static final long serialVersionUID = -7008449778111008991L;

  public long id;
  public String title;
  public String description;
  public MusicPicture cover;
  public int playCount;
  public int subscribCount;
  public String recommend;
  public List<String> providers;
  public boolean isNew;
  public long updatedDate;
  public int songCount;
  public boolean subscribable;
  public String subscribeUrl;
  public List<RankIssue> issues;

  private RankingAlbumModel rankingAlbumModel;
  /**
   * A cached copy of issues made once, so a later replacement of issues is not seen here.
   */
  private ArrayList<AlbumModel> issueRankingModel;

  @Override
  public List<AlbumModel> getIssueAlbumModels() {
    if (issues == null) {
      // With null issues, each call returns null and nothing is cached.
      return null;
    }
    if (issueRankingModel == null) {
      issueRankingModel = new ArrayList<AlbumModel>(issues);
    }
    return issueRankingModel;
  }

  public RankIssue getNewestRankIssue() {
    if (issues == null || issues.isEmpty()) {
      return null;
    }

    // The first element is taken as the newest, so issues must be ordered newest first.
    return issues.get(0);
  }

  @Override
  public AlbumModel getRankingAlbumModel() {
    if (rankingAlbumModel == null) {
      rankingAlbumModel = new RankingAlbumModel();
    }
    return rankingAlbumModel;
  }

  @Override
  public String getSubscribeUri() {
    return subscribeUrl;
  }

  /**
   * A non-static inner class: it holds its Ranking and reads the ranking's fields live, and
   * serializing it also serializes that Ranking.
   */
  private class RankingAlbumModel implements Serializable, AlbumModel {
    private static final long serialVersionUID = -5464181554504327455L;

    @Override
    public long getId() {
      return id;
    }

    @Override
    public long getParentId() {
      return -1L;
    }

    @Override
    public String getName() {
      return title;
    }

    @Override
    public String getDescription() {
      return description;
    }

    @Override
    public MusicPicture getCover() {
      return cover;
    }

    @Override
    public int getSongCount() {
      // Reports 0 songs even though the ranking has its own songCount field.
      return 0;
    }

    @Override
    public int getPlayCount() {
      return playCount;
    }

    @Override
    public List<SingerItem> getSingerModels() {
      return null;
    }

    @Override
    public List<SongItem> getSongModels() {
      return null;
    }

    @Override
    public long getReleaseDate() {
      return updatedDate;
    }

    @Override
    public String getRecommend() {
      return recommend;
    }

    @Override
    public List<String> getProviders() {
      return providers;
    }

    @Override
    public SongListInfo.AlbumType getAlbumType() {
      return SongListInfo.AlbumType.RANKING;
    }

  }
}
