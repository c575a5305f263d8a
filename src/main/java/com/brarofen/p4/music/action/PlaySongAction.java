package com.brarofen.p4.music.action;

import android.app.Activity;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.mvc.Action;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.music.http.fetcher.AlbumSongFetcher;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.card.model.SongItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Plays an album named by its type and id (a playlist's, a singer's, else an album's): its songs
 * are fetched off the main thread, then played from the first one. Nothing plays when the songs
 * can't be had.
 */
public final class PlaySongAction implements Action {

  private static final int MAX_SONGS = 100;

  private final Activity activity;
  private final SongListInfo.AlbumType albumType;
  private final long itemId;

  public PlaySongAction(Activity activity, SongListInfo.AlbumType albumType, long itemId) {
    this.activity = activity;
    this.albumType = albumType;
    this.itemId = itemId;
  }

  private String idParam() {
    if (albumType == SongListInfo.AlbumType.PLAYLIST) {
      return "playlist_id";
    }
    return albumType == SongListInfo.AlbumType.SINGER ? "singer" : "album";
  }

  @Override
  public void execute() {
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        final List<Song> songs;
        try {
          songs = new AlbumSongFetcher(idParam(), itemId).loadPage(0, MAX_SONGS).items;
        } catch (ExecutionException e) {
          return;
        }
        if (songs == null || songs.isEmpty()) {
          return;
        }
        PhoenixApplication.getMainHandler().post(new Runnable() {
          @Override
          public void run() {
            Album album = new Album();
            album.id = itemId;
            album.type = albumType == null ? null : albumType.name();
            album.setSongModels(new ArrayList<SongItem>(songs));
            new PlayAction(activity, album, 0).execute();
          }
        });
      }
    });
  }
}
