package com.brarofen.p4.music.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarofen.p4.music.http.model.Album;

/** The album's singer row opens the first singer's detail, through its wdj:// link. */
final class ArtistClickListener implements View.OnClickListener {
  private final MusicDetailHeaderView headerView;
  private final Album album;

  ArtistClickListener(MusicDetailHeaderView headerView, Album album) {
    this.headerView = headerView;
    this.album = album;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("wdj://detail/music/singer/" + album.singers.get(0).id));
    intent.setPackage(headerView.getContext().getPackageName());
    headerView.getContext().startActivity(intent);
  }
}
