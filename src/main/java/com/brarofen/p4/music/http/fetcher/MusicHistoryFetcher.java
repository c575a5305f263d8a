package com.brarofen.p4.music.http.fetcher;

import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.multimedia.MultimediaManager;
import com.brarofen.p4.music.view.card.model.MusicHistory;

import java.util.List;

/**
 * Pages through the music play history kept on the phone, newest first.
 */
public class MusicHistoryFetcher extends DataLoader<MusicHistory> {

  @Override
  protected List<MusicHistory> loadItems(int offset, int limit) {
    return MultimediaManager.getInstance().getMusicHistory(offset, limit);
  }
}
