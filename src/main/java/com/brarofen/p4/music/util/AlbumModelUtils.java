package com.brarofen.p4.music.util;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.p4.multimedia.http.model.TopicInfo;
import com.brarofen.p4.music.http.model.MusicPicture;
import com.brarofen.p4.music.http.model.Singer;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.music.view.card.model.SingerItem;
import com.brarofen.p4.music.view.card.model.SongItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Album models that the music screens build themselves: a plain copy of any album (kept as JSON in
 * the play history and handed to the player) and the song list of a choice section.
 */
public final class AlbumModelUtils {

  private AlbumModelUtils() {
  }

  /**
   * Returns a plain copy of the album that holds its own lists, or null for no album.
   */
  public static AlbumModel normalize(AlbumModel albumModel) {
    if (albumModel == null || albumModel instanceof AlbumModelImpl) {
      return albumModel;
    }
    return new AlbumModelImpl(albumModel);
  }

  /**
   * A copy of an album's fields, songs and singers, in a form that Gson writes and reads back.
   */
  public static final class AlbumModelImpl implements AlbumModel {
    private static final long serialVersionUID = 4217465316290181577L;

    public long id;
    public long parentId;
    public String name;
    public String description;
    public MusicPicture cover;
    public int songCount;
    public int playCount;
    public long releaseDate;
    public String recommend;
    public List<String> providers;
    public SongListInfo.AlbumType albumType;
    public List<Singer> singers;
    public List<Song> songs;

    public AlbumModelImpl() {
    }

    public AlbumModelImpl(AlbumModel albumModel) {
      id = albumModel.getId();
      parentId = albumModel.getParentId();
      name = albumModel.getName();
      description = albumModel.getDescription();
      cover = albumModel.getCover();
      songCount = albumModel.getSongCount();
      playCount = albumModel.getPlayCount();
      releaseDate = albumModel.getReleaseDate();
      recommend = albumModel.getRecommend();
      if (albumModel.getProviders() != null) {
        providers = new ArrayList<String>(albumModel.getProviders());
      }
      albumType = albumModel.getAlbumType();
      singers = toSingers(albumModel.getSingerModels());
      if (albumModel.getSongModels() != null) {
        songs = new ArrayList<Song>();
        for (SongItem songItem : albumModel.getSongModels()) {
          if (songItem != null) {
            songs.add(toSong(songItem));
          }
        }
      }
    }

    @Override
    public long getId() {
      return id;
    }

    @Override
    public long getParentId() {
      return parentId;
    }

    @Override
    public String getName() {
      return name;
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
      return songCount;
    }

    @Override
    public int getPlayCount() {
      return playCount;
    }

    @Override
    public List<SingerItem> getSingerModels() {
      return singers != null ? new ArrayList<SingerItem>(singers) : new ArrayList<SingerItem>();
    }

    @Override
    public List<SongItem> getSongModels() {
      return songs != null ? new ArrayList<SongItem>(songs) : null;
    }

    @Override
    public long getReleaseDate() {
      return releaseDate;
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
      return albumType;
    }
  }

  /**
   * The songs of a choice list, played as one album of the choice's title.
   */
  public static final class AlbumModelChoiceSongsImpl implements AlbumModel {
    private static final long serialVersionUID = -2609132465418822304L;

    private final long id;
    private final long parentId;
    private final String name;
    private final List<SongItem> songs;

    public AlbumModelChoiceSongsImpl(long hashId, String title, List<SongItem> songs, long choiceId) {
      this.id = hashId;
      this.name = title;
      this.songs = songs;
      this.parentId = choiceId;
    }

    /**
     * Takes the songs of the section's song cards, in their order.
     */
    public AlbumModelChoiceSongsImpl(TopicInfo.TopicMultiMediaSectionInfo sectionInfo) {
      this.name = sectionInfo.name;
      this.id = sectionInfo.topicSeq != null ? sectionInfo.topicSeq.hashCode() : -1L;
      this.parentId = -1L;
      this.songs = new ArrayList<SongItem>();
      if (sectionInfo.getItemModels() != null) {
        for (TopicInfo.TopicItemInfo item : sectionInfo.getItemModels()) {
          if (item.cardModel instanceof ChoiceSongModel
              && ((ChoiceSongModel) item.cardModel).getSongItem() != null) {
            songs.add(((ChoiceSongModel) item.cardModel).getSongItem());
          }
        }
      }
    }

    @Override
    public long getId() {
      return id;
    }

    @Override
    public long getParentId() {
      return parentId;
    }

    @Override
    public String getName() {
      return name;
    }

    @Override
    public String getDescription() {
      return null;
    }

    @Override
    public MusicPicture getCover() {
      return songs == null || songs.isEmpty() ? null : songs.get(0).getIcon();
    }

    @Override
    public int getSongCount() {
      return songs == null ? 0 : songs.size();
    }

    @Override
    public int getPlayCount() {
      return 0;
    }

    @Override
    public List<SingerItem> getSingerModels() {
      return new ArrayList<SingerItem>();
    }

    @Override
    public List<SongItem> getSongModels() {
      return songs;
    }

    @Override
    public long getReleaseDate() {
      return 0;
    }

    @Override
    public String getRecommend() {
      return null;
    }

    @Override
    public List<String> getProviders() {
      return null;
    }

    @Override
    public SongListInfo.AlbumType getAlbumType() {
      return SongListInfo.AlbumType.CHOICE;
    }
  }

  static List<Singer> toSingers(List<SingerItem> singerItems) {
    List<Singer> singers = new ArrayList<Singer>();
    if (singerItems != null) {
      for (SingerItem singerItem : singerItems) {
        if (singerItem instanceof Singer) {
          singers.add((Singer) singerItem);
        } else if (singerItem != null) {
          Singer singer = new Singer();
          singer.id = singerItem.getId();
          singer.name = singerItem.getName();
          singers.add(singer);
        }
      }
    }
    return singers;
  }

  static Song toSong(SongItem songItem) {
    if (songItem instanceof Song) {
      return (Song) songItem;
    }
    Song song = new Song();
    song.id = songItem.getId();
    song.name = songItem.getTitle();
    song.duration = songItem.getDuration();
    song.playInfos = songItem.getPlayInfos();
    song.canDownload = Boolean.TRUE.equals(songItem.canDownload());
    song.forceCanPlay = songItem.canPlay();
    song.singers = toSingers(songItem.getSingerModels());
    if (songItem.getParentId() > 0) {
      song.rankingId = songItem.getParentId();
    }
    return song;
  }
}
