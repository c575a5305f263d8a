/*
 * Adds a player log entry to each playback and lifecycle callback of the base player fragment.
 * Every override first delegates to super and then sends one PlayerLogBuilder event tagged with
 * the matching action, together with whatever values that callback carries.
 */
package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.player.videoplayer.BasePlayerFragment;
import com.brarofen.p4.player.videoplayer.PlayerLogBuilder;

public abstract class VideoPlayerFragment extends BasePlayerFragment
{
  @Override
  public void onReady(long initTimeDuration, int currentSnippetDuration)
  {
    super.onReady(initTimeDuration, currentSnippetDuration);
    // Both the setup time and the current snippet length are logged as they arrive, with no
    // conversion.
    new PlayerLogBuilder().setAction(PlayerLogBuilder.Action.READY).setInitTimeDuration(initTimeDuration).setCurrentSnippetDuration(currentSnippetDuration).send();
  }

  @Override
  public void onPause(int currentProgress)
  {
    super.onPause(currentProgress);
    new PlayerLogBuilder().setAction(PlayerLogBuilder.Action.PAUSE).setCurrentProgress(currentProgress).send();
  }

  @Override
  public void onError(String message)
  {
    super.onError(message);
    new PlayerLogBuilder().setAction(PlayerLogBuilder.Action.ERROR).setMessage(message).send();
  }

  @Override
  public void onStop()
  {
    super.onStop();
    new PlayerLogBuilder().setAction(PlayerLogBuilder.Action.STOP).send();
  }

  @Override
  public void onEnter()
  {
    super.onEnter();
    new PlayerLogBuilder().setAction(PlayerLogBuilder.Action.ENTER).send();
  }

  @Override
  public void onPlay()
  {
    super.onPlay();
    new PlayerLogBuilder().setAction(PlayerLogBuilder.Action.PLAY).send();
  }

  /**
   * Final, so subclasses cannot override this method and skip the EXIT log.
   */
  @Override
  public final void onExit()
  {
    super.onExit();
    new PlayerLogBuilder().setAction(PlayerLogBuilder.Action.EXIT).send();
  }
}
