/*
 * Declares playing one song, given by its long id and a SongListInfo album type.
 */
package com.brarofen.plugin.bridge.function;

import android.app.Activity;

import com.brarofen.entities.startpage.SongListInfo;

public interface PlaySongFunction extends BaseFunction {

  public void playSong(Activity activity, SongListInfo.AlbumType type, long songId);
}
