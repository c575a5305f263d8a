package com.brarofen.p4.fragment;

/**
 * A page whose list can be paused while it is not in front and resumed when it comes back.
 */
public interface PauseResumeCallback {

  void pause();

  void resume();
}
