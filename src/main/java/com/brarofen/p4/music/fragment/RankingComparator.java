package com.brarofen.p4.music.fragment;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.model.Ranking;

import java.util.Comparator;

/**
 * Orders the subscribed rankings and playlists together, the latest updated first.
 */
final class RankingComparator implements Comparator<BaseModel> {

  RankingComparator(MusicMyThingsFragment.SongLoadTask task) {
  }

  @Override
  public int compare(BaseModel left, BaseModel right) {
    long leftDate = updatedDate(left);
    long rightDate = updatedDate(right);
    return leftDate == rightDate ? 0 : (leftDate > rightDate ? -1 : 1);
  }

  private static long updatedDate(BaseModel model) {
    if (model instanceof Ranking) {
      return ((Ranking) model).updatedDate;
    }
    return model instanceof Playlist ? ((Playlist) model).updatedDate : 0L;
  }
}
