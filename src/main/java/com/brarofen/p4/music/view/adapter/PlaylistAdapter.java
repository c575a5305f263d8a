package com.brarofen.p4.music.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.music.view.card.controller.ChoiceSongCardController;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of a playlist or album, one song card each; a tap plays the song within it.
 */
public final class PlaylistAdapter extends BaseAdapter {

  private final ChoiceSongCardController controller = new ChoiceSongCardController();
  private List<ChoiceSongModel> songs = new ArrayList<ChoiceSongModel>();

  public void setPlaylist(AlbumModel playlist) {
    controller.setAlbum(playlist);
  }

  public void setSongs(List<ChoiceSongModel> songs) {
    this.songs = new ArrayList<ChoiceSongModel>(songs);
    notifyDataSetChanged();
  }

  public void clearSongs() {
    songs.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return songs.size();
  }

  @Override
  public ChoiceSongModel getItem(int position) {
    return songs.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ContentCardView card = convertView instanceof ContentCardView ? (ContentCardView) convertView
        : ContentCardView.inflateListItem(parent);
    controller.bind(card, getItem(position));
    return card;
  }
}
