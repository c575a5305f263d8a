package com.brarofen.p4.music.action;

import android.app.Activity;

import com.brarofen.mvc.Action;
import com.brarofen.p4.music.util.MusicPlayerManager;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

/**
 * The button of the album that is playing: pauses it while it plays, else plays it on.
 */
public final class PlayAction2 implements Action {

  public PlayAction2(Activity activity) {
  }

  @Override
  public void execute() {
    WalkmanFunction.IWalkmanPlayControlWrapper control =
        MusicPlayerManager.getInstance().getPlayControl();
    if (control == null) {
      return;
    }
    if (MusicPlayerManager.getInstance().getState() == WalkmanFunction.State.PLAYING) {
      control.pause();
    } else {
      control.play();
    }
  }
}
