package com.brarofen.p4.music.util;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.plugin.impl.MusicFunctionImpl;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

/**
 * Hands albums to the walkman player to play.
 */
public final class PlaybackManager {

  private static PlaybackManager instance;

  private PlaybackManager() {
  }

  public static synchronized PlaybackManager getInstance() {
    if (instance == null) {
      instance = new PlaybackManager();
    }
    return instance;
  }

  /**
   * Plays the album from the song at the given position, in the given mode (or the player's own
   * mode when null). Returns false when the walkman plugin is not there.
   */
  public boolean play(AlbumModel album, int position, WalkmanFunction.PlayMode playMode) {
    WalkmanFunction walkman = PhoenixApplication.getPluginHelper() == null ? null
        : PhoenixApplication.getPluginHelper().getFunction(WalkmanFunction.class);
    if (walkman == null || album == null) {
      return false;
    }
    MusicPlayerManager playerManager = MusicPlayerManager.getInstance();
    playerManager.setCurrentAlbum(album);
    walkman.setAlbum2Walkman(new MusicFunctionImpl.AlbumModelImpl(album, "", ""), position);
    if (playMode != null) {
      playerManager.setPlayMode(playMode);
    }
    return true;
  }
}
