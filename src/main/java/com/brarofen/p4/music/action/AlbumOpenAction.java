package com.brarofen.p4.music.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.mvc.Action;
import com.brarofen.p4.music.view.card.model.AlbumModel;

/**
 * Opens the detail page of an album, playlist or ranking (MusicDetailActivity's
 * "wdj://detail/music/" links); an issue of a ranking opens its ranking.
 */
public final class AlbumOpenAction implements Action {
  private final Context context;
  private final SongListInfo.AlbumType albumType;
  private final long id;

  public AlbumOpenAction(Context context, AlbumModel albumModel) {
    this(context, albumModel.getAlbumType(),
        albumModel.getAlbumType() == SongListInfo.AlbumType.RANK_ISSUE && albumModel.getParentId() > 0
            ? albumModel.getParentId() : albumModel.getId());
  }

  public AlbumOpenAction(Context context, SongListInfo.AlbumType albumType, long id) {
    this.context = context;
    this.albumType = albumType;
    this.id = id;
  }

  @Override
  public void execute() {
    String page;
    if (albumType == null) {
      return;
    }
    switch (albumType) {
      case ALBUM:
      case SINGLE:
        page = "album";
        break;
      case PLAYLIST:
        page = "playlist";
        break;
      case RANKING:
      case RANK_ISSUE:
        page = "ranking";
        break;
      case SINGER:
        page = "singer";
        break;
      default:
        return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wdj://detail/music/" + page + "/" + id));
    intent.setPackage(context.getPackageName());
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
