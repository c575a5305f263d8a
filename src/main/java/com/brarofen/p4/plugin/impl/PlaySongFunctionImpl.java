/*
 * Lets plugins start playback of a song list item by building a PlaySongAction from the activity,
 * album type and item id and executing it at once.
 */
package com.brarofen.p4.plugin.impl;

import android.app.Activity;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.p4.music.action.PlaySongAction;
import com.brarofen.plugin.bridge.function.PlaySongFunction;

public class PlaySongFunctionImpl implements PlaySongFunction {

  @Override
  public void playSong(Activity activity, SongListInfo.AlbumType albumType, long itemId) {
    new PlaySongAction(activity, albumType, itemId).execute();
  }

}
