package com.brarofen.p4.player.videoplayer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's video player screen: it shows the view of the {@link VideoPlayer}
 * that the subclass creates, keeps whether it plays, and tells the subclass of each step of the
 * play (enter, ready, play, pause, progress, end, exit). It decodes no video itself.
 */
public abstract class BasePlayerFragment extends Fragment implements ControllerListener {

  /** Told when the back button of the player's controls is clicked. */
  public interface BackListener {
    void onBackClicked();
  }

  protected final Handler playerHandler = new Handler(Looper.getMainLooper());

  private VideoPlayer player;
  private boolean firstPlay = true;
  private boolean closed;
  private int videoDuration;
  private int currentProgress;
  private List<String> videoPaths = new ArrayList<String>();

  protected abstract VideoPlayer createPlayer(ControllerListener controller);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    FrameLayout root = new FrameLayout(getActivity());
    player = createPlayer(this);
    View playerView = player == null ? null : player.createView();
    if (playerView != null) {
      root.addView(playerView);
    }
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onEnter();
  }

  public void onEnter() {
  }

  /** The files are being opened; the stand-in tells of no such step. */
  public void onPreparing(long duration) {
  }

  /** The play went on at a position; the stand-in tells of no such step. */
  public void onPlay(int position) {
  }

  /** The stand-in has no loading view of its own. */
  public void hideLoadingView() {
  }

  /** The stand-in has no controls of its own: the subclass's controls stand over its view. */
  public void showControllerView() {
  }

  public void onReady(long initTimeDuration, int currentSnippetDuration) {
  }

  public void onPlay() {
  }

  public void onPause(int currentProgress) {
  }

  public void onError(String message) {
  }

  public void onExit() {
  }

  public void onPlayerReady(long position, int duration) {
    videoDuration = duration;
    onReady(position, duration);
  }

  public void onPositionChanged(long position) {
  }

  public void onProgressChanged(int currentPosition) {
    currentProgress = currentPosition;
  }

  public void onBufferChanged(int bufferingProgress) {
  }

  public void onBufferPercent(int bufferingPercent) {
  }

  public void onPlayerMessage(String message) {
  }

  public void onResumePlay() {
    if (player != null) {
      player.start();
    }
    onPlay();
  }

  public void onPausePlay() {
    firstPlay = false;
    if (player != null) {
      player.pause();
    }
    onPause(currentProgress);
  }

  /** The video reached its end: the player closes. */
  public void onPlaybackEnded() {
    closePlayer();
  }

  /** Back was pressed: the subclass may keep the player open, else it closes. */
  public void onExitRequested() {
    if (!handleBackPress()) {
      closePlayer();
    }
  }

  public boolean handleBackPress() {
    return false;
  }

  protected void onLocalPlayerFailed() {
    onError("local player failed");
    closePlayer();
  }

  public void closePlayer() {
    if (closed) {
      return;
    }
    closed = true;
    firstPlay = false;
    stopPlayback();
    onExit();
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  /** Stops the play and lets the player go; the screen shows nothing more of it. */
  public void releasePlayer() {
    stopPlayback();
    player = null;
  }

  public void stopPlayback() {
    if (player != null) {
      player.stop();
    }
  }

  /** Whether this is the first play of the screen: true until it is paused, ended or closed. */
  public boolean isFirstPlay() {
    return firstPlay;
  }

  public int getVideoDuration() {
    return videoDuration;
  }

  public List<String> getVideoPaths() {
    return videoPaths;
  }

  /** The files to play, in order: the play starts with them. */
  @Override
  public void setVideoPaths(List<String> paths) {
    videoPaths = new ArrayList<String>(paths);
    onResumePlay();
  }

  @Override
  public boolean isPlaying() {
    return player != null && player.isPlaying();
  }

  @Override
  public void start() {
    onResumePlay();
  }

  @Override
  public void pause() {
    onPausePlay();
  }
}
