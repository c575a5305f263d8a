/*
 * Describes one card of the choice list: its section, card type, item indexes and album count.
 */
package com.brarofen.p4.music.fragment;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.multimedia.http.model.TopicInfo;

final class MusicChoiceCardModel implements BaseModel
{
  public TopicInfo.TopicMultiMediaSectionInfo sectionInfo;
  public CardType cardType;
  public int startIndex;
  public int position;
  public int albumCount = 1;

  public enum CardType
  {
    HEADER, MULTI_ALBUM, MULTI_ALBUM_BOTTOM, SONG, SONG_BOTTOM;
  }
}
