package com.brarofen.p4.music.fragment;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.music.view.MultiAlbumCardView;

/**
 * The rows of the editor's choice: a header for each section, then its albums in rows or its songs
 * one a row. Each kind of row has its own view type, so a recycled row is always of its kind.
 */
final class ChoiceCardAdapter extends CardAdapter<MusicChoiceCardModel> {

  ChoiceCardAdapter(MusicChoiceFragment fragment) {
  }

  @Override
  public int getViewTypeCount() {
    return MusicChoiceCardModel.CardType.values().length;
  }

  @Override
  public int getItemViewType(int position) {
    return getItem(position).cardType.ordinal();
  }

  @Override
  protected BaseView newView(int position, MusicChoiceCardModel data, ViewGroup parent) {
    switch (data.cardType) {
      case HEADER:
        return ContentCardView.inflateListCardHeader(parent);
      case MULTI_ALBUM:
      case MULTI_ALBUM_BOTTOM:
        return MultiAlbumCardView.inflate(parent, MultiAlbumCardView.DEFAULT_ALBUM_COUNT);
      default:
        return ContentCardView.inflateListItem(parent);
    }
  }

  @Override
  protected BaseController newController(int position, MusicChoiceCardModel data) {
    switch (data.cardType) {
      case HEADER:
        return new MusicChoiceFragment.HeaderCardController();
      case MULTI_ALBUM:
      case MULTI_ALBUM_BOTTOM:
        return new MusicChoiceFragment.MultiAlbumCardController();
      default:
        return new MusicChoiceFragment.SongCardController();
    }
  }
}
