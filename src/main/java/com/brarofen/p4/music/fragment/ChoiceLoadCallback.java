package com.brarofen.p4.music.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.multimedia.http.model.TopicInfo;
import com.brarofen.p4.multimedia.http.request.list.ListRequest;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.MultiAlbumCardView;
import com.brarofen.p4.music.view.card.model.AlbumCardModelUtil;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the sections of the editor's choice into rows: a header for each section, then its albums,
 * a row of albums at a time, or its songs, one a row; the last row of a section is its bottom.
 */
final class ChoiceLoadCallback extends ListRequest<MusicChoiceCardModel> {

  ChoiceLoadCallback(MusicChoiceFragment fragment) {
    super(fragment);
  }

  @Override
  protected List<MusicChoiceCardModel> parse(JsonObject content) {
    List<MusicChoiceCardModel> cards = new ArrayList<MusicChoiceCardModel>();
    if (!content.has("sections")) {
      return cards;
    }
    Gson gson = GsonHolder.getGson();
    for (JsonElement element : content.getAsJsonArray("sections")) {
      TopicInfo.TopicMultiMediaSectionInfo section =
          gson.fromJson(element, TopicInfo.TopicMultiMediaSectionInfo.class);
      if (section.items == null || section.items.isEmpty()) {
        continue;
      }
      boolean albums = false;
      for (TopicInfo.TopicItemInfo item : section.items) {
        item.topicSectionInfo = section;
        if ("ALBUM".equalsIgnoreCase(item.getContentTypeStr())) {
          albums = true;
          item.cardModel = AlbumCardModelUtil.createAlbumCard(
              gson.fromJson(item.getContentJson(), Album.class),
              AlbumCardModelUtil.CardViewModelAlbumImpl.AlbumBriefType.SINGER);
        } else {
          item.cardModel = SongCardModelUtil.createSongCardModel(
              gson.fromJson(item.getContentJson(), Song.class),
              SongCardModelUtil.CardViewModelSongImpl.SongBriefType.SINGER_AND_ALBUM);
        }
      }
      cards.add(card(section, MusicChoiceCardModel.CardType.HEADER, 0));
      int size = section.items.size();
      int step = albums ? MultiAlbumCardView.DEFAULT_ALBUM_COUNT : 1;
      for (int position = 0; position < size; position += step) {
        boolean bottom = position + step >= size;
        MusicChoiceCardModel.CardType type = albums
            ? (bottom ? MusicChoiceCardModel.CardType.MULTI_ALBUM_BOTTOM
                : MusicChoiceCardModel.CardType.MULTI_ALBUM)
            : (bottom ? MusicChoiceCardModel.CardType.SONG_BOTTOM
                : MusicChoiceCardModel.CardType.SONG);
        MusicChoiceCardModel card = card(section, type, position);
        card.albumCount = step;
        cards.add(card);
      }
    }
    return cards;
  }

  private static MusicChoiceCardModel card(TopicInfo.TopicMultiMediaSectionInfo section,
      MusicChoiceCardModel.CardType type, int position) {
    MusicChoiceCardModel card = new MusicChoiceCardModel();
    card.sectionInfo = section;
    card.cardType = type;
    card.position = position;
    card.startIndex = position;
    return card;
  }
}
