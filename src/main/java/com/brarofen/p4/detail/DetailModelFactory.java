package com.brarofen.p4.detail;

import android.content.Context;
import android.util.Pair;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.detail.model.PlaylistDetailModel;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.local.LocalSongFiles;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds the header models of the detail popups.
 */
public final class DetailModelFactory {

  private DetailModelFactory() {
  }

  /**
   * A local playlist: its update date (when known) and how many of its songs, of what size, are
   * saved on the phone.
   */
  public static PlaylistDetailModel create(Playlist playlist) {
    Context context = PhoenixApplication.getAppContext();
    List<Pair<String, String>> details = new ArrayList<Pair<String, String>>();
    if (playlist.updatedDate > 0L) {
      details.add(new Pair<String, String>(context.getString(R.string.ebook_update_time),
          new SimpleDateFormat(context.getString(R.string.simple_chinese_date_format))
              .format(new Date(playlist.updatedDate))));
    }
    int count = 0;
    long size = 0L;
    if (playlist.songs != null) {
      for (Song song : playlist.songs) {
        long cachedSize = LocalSongFiles.getInstance().getCachedSize(song.id);
        if (cachedSize > 0L) {
          count++;
          size += cachedSize;
        }
      }
    }
    details.add(new Pair<String, String>(context.getString(R.string.cache_offline),
        String.format(context.getString(R.string.video_size_info), count,
            TextUtil.formatSizeInfo(size))));
    String coverUrl = playlist.cover != null ? playlist.cover.l : null;
    return new PlaylistDetailModel(coverUrl, playlist.title, details, playlist);
  }
}
