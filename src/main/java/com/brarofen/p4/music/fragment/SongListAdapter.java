package com.brarofen.p4.music.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.music.view.card.controller.ChoiceSongCardController;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;

/** The album's songs, one song card each; a tap plays the song within the album. */
final class SongListAdapter extends CardAdapter<ChoiceSongModel> {
  private final AlbumSongListFragment fragment;
  private final ChoiceSongCardController controller = new ChoiceSongCardController();

  SongListAdapter(AlbumSongListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ContentCardView card = convertView instanceof ContentCardView ? (ContentCardView) convertView
        : ContentCardView.inflateListItem(parent);
    controller.setAlbum(fragment.albumModel);
    controller.bind(card, getItem(position));
    return card;
  }
}
