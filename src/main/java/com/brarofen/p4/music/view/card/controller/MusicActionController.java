package com.brarofen.p4.music.view.card.controller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.ixvilin.R;
import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.mvc.Action;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.music.util.MusicPlayerManager;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

/**
 * Binds the play button of a music card from the player's state: a card whose album the player is
 * on pauses or plays it on while it plays, and opens what plays while it is paused or preparing;
 * any other card plays its own album.
 */
public abstract class MusicActionController {

  private BaseModel model;

  protected abstract Action getPlayAction(Activity activity, BaseModel data,
      WalkmanFunction.State state);

  /** Whether the album of the given type and id is the bound card's. */
  protected abstract boolean isSameAlbum(SongListInfo.AlbumType album, long id);

  /** Whether what the player is on is the given card's. */
  protected abstract boolean isPlayingTarget(MusicPlayerManager.PlayTarget playingTarget,
      AlbumModel playingAlbum, BaseModel data);

  protected abstract Action getPlayingAction(Activity activity, BaseModel data,
      WalkmanFunction.State state);

  protected abstract Action getPlaylistAction(Activity activity, BaseModel data,
      WalkmanFunction.State state);

  /** The card bound last, or null before the first bind. */
  protected final BaseModel getModel() {
    return model;
  }

  public final void bindActions(StatefulButton button, BaseModel data) {
    model = data;
    Activity activity = findActivity(button.getContext());
    MusicPlayerManager player = MusicPlayerManager.getInstance();
    WalkmanFunction.State state = player.getState();
    AlbumModel playingAlbum = player.getPlayingAlbum();
    MusicPlayerManager.PlayTarget target = player.getPlayTarget();
    boolean current = playingAlbum != null && target != null
        && isSameAlbum(playingAlbum.getAlbumType(), playingAlbum.getId())
        && isPlayingTarget(target, playingAlbum, data);
    if (current && state == WalkmanFunction.State.PLAYING) {
      button.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.pause,
          getPlayingAction(activity, data, state)));
    } else if (current && state != WalkmanFunction.State.OFF) {
      button.setAction(new StatefulButtonAction(R.attr.state_highLight, R.string.play,
          getPlaylistAction(activity, data, state)));
    } else {
      button.setAction(new StatefulButtonAction(R.attr.state_unHighLight, R.string.play,
          getPlayAction(activity, data, state)));
    }
  }

  private static Activity findActivity(Context context) {
    while (context instanceof ContextWrapper && !(context instanceof Activity)) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return (Activity) context;
  }
}
