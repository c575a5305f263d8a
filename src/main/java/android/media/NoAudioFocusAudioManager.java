package android.media;

import android.content.Context;

/**
 * The audio manager of the web-download process: pages played there in the background must not
 * take the audio focus from the user's player, so every focus request is refused.
 */
public class NoAudioFocusAudioManager extends AudioManager {

  public NoAudioFocusAudioManager(Context context) {
    super(context);
  }

  @Override
  public int requestAudioFocus(OnAudioFocusChangeListener listener, int streamType,
      int durationHint) {
    return AUDIOFOCUS_REQUEST_FAILED;
  }

  @Override
  public int requestAudioFocus(AudioFocusRequest focusRequest) {
    return AUDIOFOCUS_REQUEST_FAILED;
  }
}
