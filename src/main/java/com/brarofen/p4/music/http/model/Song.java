/*
 * Holds one song as parsed from the music API and exposes it through SongItem. The album, icon and
 * parent id come from the nested album and ranking fields. A song counts as playable when it has
 * at least one PlayInfo source or when forceCanPlay is set.
 */
package com.brarofen.p4.music.http.model;

import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.SingerItem;
import com.brarofen.p4.music.view.card.model.SongItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Song implements SongItem, Serializable
{
  public static class PlayInfo implements Serializable
  {
    private static final long serialVersionUID = 5578630850361691135L;

    public int bitrate;
    public String providerName;
    public String uri;
    public String url;
  }

  public long id;
  public String name;
  public float score;

  public List<Singer> singers;

  public List<String> style;

  public Album albumBean;
  public String language;
  public String region;
  public int playCount;
  public int duration;
  public long rankingId;
  public long rankIssueId;
  public String recommend;

  public List<PlayInfo> playInfos;

  public boolean canDownload;
  public boolean forceCanPlay;

  @Override
  public long getId()
  {
    return id;
  }

  @Override
  public String getTitle()
  {
    return name;
  }

  @Override
  public AlbumModel getAlbumModel()
  {
    return albumBean;
  }

  @Override
  public MusicPicture getIcon()
  {
    return albumBean != null ? albumBean.cover : null;
  }

  @Override
  public int getDuration()
  {
    return duration;
  }

  @Override
  public Boolean canDownload()
  {
    // The primitive field is boxed, so this never returns null.
    return canDownload;
  }

  @Override
  public List<PlayInfo> getPlayInfos()
  {
    return playInfos;
  }

  @Override
  public boolean canPlay()
  {
    return !CollectionUtils.isEmpty(playInfos) || forceCanPlay;
  }

  @Override
  public List<SingerItem> getSingerModels()
  {
    // Builds a new list on each call; a null singers field gives the immutable empty list.
    return singers != null ? new ArrayList<SingerItem>(singers) : Collections.<SingerItem> emptyList();
  }

  @Override
  public long getParentId()
  {
    // A positive rankIssueId takes precedence: with rankingId 3, a rankIssueId of 0 gives 3 and a
    // rankIssueId of 8 gives 8.
    return rankIssueId > 0 ? rankIssueId : rankingId;
  }
}
