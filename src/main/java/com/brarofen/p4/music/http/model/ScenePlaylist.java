/*
 * Models a scene playlist and adapts it to AlbumModel so album views can show it, with fixed empty
 * values for play count, release date, singers, recommendation and providers. The songs list is
 * the shared state that getSongIds, getCopy and the lookup helpers read in order. Playback
 * position comes from asking MusicPlayerManager whether this playlist's id is the current album
 * and matching the player's song id against the songs, with lastPlaySongId as the fallback.
 * getNextSongByLastPlayed steps forward from that saved id and wraps around.
 */
package com.brarofen.p4.music.http.model;

import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.p4.music.util.MusicPlayerManager;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.SingerItem;
import com.brarofen.p4.music.view.card.model.SongItem;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ScenePlaylist implements AlbumModel, Serializable
{
  private static final long serialVersionUID = -3603002322420635796L;
  public static final long LIKE_SCENE_PLAYLIST_ID = -1;
  public static final long LOCAL_SCENE_PLAYLIST_ID = -2;

  public long id;
  public String name;
  public List<String> descriptions;
  public List<MusicPicture> covers;
  public MusicPicture icon;
  public List<String> tags;
  public List<Song> songs;
  public int priority;
  public boolean isImportant;
  public long lastPlaySongId;
  public boolean detailFetched;

  /**
   * Built lazily by getCover and then kept, so changes to icon or covers after the first call do
   * not show in the returned picture.
   */
  private MusicPicture albumModelCover;

  public Map<String, String> info;

  @Override
  public long getId()
  {
    return id;
  }

  @Override
  public SongListInfo.AlbumType getAlbumType()
  {
    return SongListInfo.AlbumType.SCENE;
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public String getDescription()
  {
    return CollectionUtils.isEmpty(descriptions) ? null : descriptions.get(0);
  }

  @Override
  public MusicPicture getCover()
  {
    // Merges two sources: the l field comes from icon, and the b field comes from the first entry
    // of covers, or is null when covers is empty.
    if (albumModelCover == null)
    {
      albumModelCover = new MusicPicture();
      albumModelCover.l = icon.l;
      albumModelCover.b =
          CollectionUtils.isEmpty(covers) ? null : covers.get(0).b;
    }
    return albumModelCover;
  }

  @Override
  public int getPlayCount()
  {
    return 0;
  }

  @Override
  public int getSongCount()
  {
    return CollectionUtils.isEmpty(songs) ? 0 : songs.size();
  }

  @Override
  public List<SingerItem> getSingerModels()
  {
    return null;
  }

  @Override
  public long getReleaseDate()
  {
    return 0;
  }

  @Override
  public String getRecommend()
  {
    return null;
  }

  @Override
  public List<String> getProviders()
  {
    return null;
  }

  @Override
  public List<SongItem> getSongModels()
  {
    // Builds a new list on each call, so callers do not hold songs itself; a null song list gives
    // the immutable empty list.
    return songs == null ? Collections.<SongItem> emptyList() : new ArrayList<SongItem>(songs);
  }

  @Override
  public long getParentId()
  {
    return -1;
  }

  public List<Long> getSongIds()
  {
    List<Long> songIds = new ArrayList<Long>();
    if (!CollectionUtils.isEmpty(songs))
    {
      for (Song song : songs)
      {
        songIds.add(song.getId());
      }
    }
    return songIds;
  }

  public ScenePlaylist getCopy()
  {
    ScenePlaylist playlist = new ScenePlaylist();
    playlist.id = id;
    playlist.name = name;
    // descriptions, icon and info are assigned by reference, while covers, tags and songs pass
    // through CollectionUtils.copyFrom.
    playlist.descriptions = descriptions;
    playlist.covers = CollectionUtils.copyFrom(covers);
    playlist.icon = icon;
    playlist.tags = CollectionUtils.copyFrom(tags);
    playlist.songs = CollectionUtils.copyFrom(songs);
    playlist.priority = priority;
    playlist.isImportant = isImportant;
    playlist.detailFetched = detailFetched;
    playlist.info = info;
    return playlist;
  }

  public int getCurPlayIndex()
  {
    try
    {
      // Stays -1 unless this playlist is the player's current album; the currentSongId >= 0 test
      // below keeps this sentinel from matching a song whose id is -1.
      long currentSongId = -1;
      MusicPlayerManager playerManager = MusicPlayerManager.getInstance();
      if (playerManager.getCurrentSong() != null && playerManager.isCurrentAlbum(id))
      {
        currentSongId = Long.parseLong(MusicPlayerManager.getInstance().getCurrentSong().songId);
      }
      int lastPlayedIndex = -1;
      // A current-song match returns at once, while a lastPlaySongId match only records its index,
      // so the last of several duplicates is kept. For ids [5, 7, 9], current song 9 and
      // lastPlaySongId 7, the result is 2; with no current song it is 1.
      for (int i = 0; i < songs.size(); i++)
      {
        Song song = songs.get(i);
        if (song.getId() == currentSongId && currentSongId >= 0)
        {
          return i;
        }

        if (song.getId() == lastPlaySongId)
        {
          lastPlayedIndex = i;
        }
      }
      if (lastPlayedIndex >= 0)
      {
        return lastPlayedIndex;
      }
    }
    catch (NumberFormatException e)
    {
      // A non-numeric song id from the player gives -1, the same result as no match.
      return -1;
    }
    return -1;
  }

  public boolean isPlaying()
  {
    return MusicPlayerManager.getInstance().getCurrentAlbum() != null
        && MusicPlayerManager.getInstance().getCurrentAlbum().getId() == id;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("[name : ").append(name).append(", id :").append(id).append(", size : ").append(getSongCount()).append("]");
    return builder.toString();
  }

  private Song getNextSongById(long songId)
  {
    Song res = null;
    for (int i = 0; i < songs.size(); i++)
    {
      if (songs.get(i).getId() != songId)
      {
        continue;
      }
      // Wraps to the head: for ids [5, 7, 9], songId 9 yields the song with id 5, and an id not in
      // the list leaves res null.
      if (i + 1 == songs.size())
      {
        res = songs.get(0);
      }
      else
      {
        res = songs.get(i + 1);
      }
      break;
    }
    return res;
  }

  public Song getNextSongByLastPlayed()
  {
    return getNextSongById(lastPlaySongId);
  }

  public Song getCurPlaySong()
  {
    // Both checks must pass; here the song id comes from the wrapper's client key, not from
    // getCurrentSong as in getCurPlayIndex.
    if (isPlaying() && MusicPlayerManager.getInstance().isCurrentAlbum(id))
    {
      WalkmanFunction.WalkmanSongWrapper wrapper = MusicPlayerManager.getInstance().getCurrentSongWrapper();
      if (wrapper == null || wrapper.getSongBase() == null)
      {
        return null;
      }

      try
      {
        long currentSongId = Long.parseLong(wrapper.getSongBase().getClientKey());
        for (int i = 0; i < songs.size(); i++)
        {
          Song song = songs.get(i);
          if (song.getId() == currentSongId)
          {
            return song;
          }
        }
        return null;
      }

      catch (NumberFormatException e)
      {

      }
    }

    // Reached when nothing from this playlist is playing or the client key is not a number.
    return null;
  }

}
