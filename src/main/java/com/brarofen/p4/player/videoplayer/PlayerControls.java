package com.brarofen.p4.player.videoplayer;

import android.view.View;
import android.widget.SeekBar;

/** The controls shown over a playing video: bars, play button, times and seek bar. */
public interface PlayerControls {

  void setProgress(int progress);

  void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener);

  void setOnBackClickListener(BasePlayerFragment.BackListener listener);

  void setPlayButtonVisible(boolean visible);

  void setSecondaryProgress(int bufferPercentage);

  void setSeekBarEnabled(boolean enabled);

  void setCurrentTime(int currentTimeSeconds);

  boolean isControllerVisible();

  void showController();

  void setTotalTime(int totalTime);

  void hideController();

  void showPauseButton();

  void showPlayButton();

  View getView();
}
