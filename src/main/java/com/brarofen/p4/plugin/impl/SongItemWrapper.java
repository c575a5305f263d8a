package com.brarofen.p4.plugin.impl;

import com.brarofen.p4.music.http.model.MusicPicture;
import com.brarofen.p4.music.http.model.Singer;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.SingerItem;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.plugin.bridge.function.MusicFunction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a plugin's SongModel as the host's SongItem; every getter reads the model at call time.
 */
final class SongItemWrapper implements SongItem {

  private static final long serialVersionUID = 1L;

  private final MusicFunction.SongModel songModel;

  SongItemWrapper(MusicFunction.SongModel songModel) {
    this.songModel = songModel;
  }

  @Override
  public long getId() {
    return songModel.getId();
  }

  @Override
  public String getTitle() {
    return songModel.getTitle();
  }

  /**
   * The host album the plugin's album was made from, or null for an album of the plugin's own.
   */
  @Override
  public AlbumModel getAlbumModel() {
    MusicFunction.AlbumModel album = songModel.getAlbumModel();
    Serializable entity = album == null ? null : album.getSerializableEntity();
    return entity instanceof AlbumModel ? (AlbumModel) entity : null;
  }

  @Override
  public MusicPicture getIcon() {
    return songModel.getIcon() == null ? null
        : MusicFunctionImpl.convertMusicPicture(songModel.getIcon());
  }

  @Override
  public int getDuration() {
    return songModel.getDuration();
  }

  @Override
  public Boolean canDownload() {
    return songModel.canDownload();
  }

  @Override
  public List<Song.PlayInfo> getPlayInfos() {
    List<Song.PlayInfo> result = new ArrayList<Song.PlayInfo>();
    if (songModel.getPlayInfos() != null) {
      for (MusicFunction.SimplePlayInfo playInfo : songModel.getPlayInfos()) {
        result.add(MusicFunctionImpl.convertPlayInfo(playInfo));
      }
    }
    return result;
  }

  @Override
  public boolean canPlay() {
    return !getPlayInfos().isEmpty();
  }

  @Override
  public List<SingerItem> getSingerModels() {
    List<SingerItem> result = new ArrayList<SingerItem>();
    if (songModel.getSingerModels() != null) {
      for (MusicFunction.SingerModel model : songModel.getSingerModels()) {
        Singer singer = new Singer();
        singer.id = model.getId();
        singer.name = model.getName();
        singer.region = model.getRegion();
        singer.birthday = model.getBirthday();
        singer.description = model.getDescription();
        singer.picture = model.getPicture() == null ? null
            : MusicFunctionImpl.convertMusicPicture(model.getPicture());
        result.add(singer);
      }
    }
    return result;
  }

  @Override
  public long getParentId() {
    MusicFunction.AlbumModel album = songModel.getAlbumModel();
    return album == null ? -1L : album.getId();
  }
}
