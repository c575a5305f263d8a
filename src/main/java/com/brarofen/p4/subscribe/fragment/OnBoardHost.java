package com.brarofen.p4.subscribe.fragment;

/**
 * The activity that holds the on-board pages: told when the picked cards change, so it can
 * refresh its confirm button.
 */
public interface OnBoardHost {

  void onWelcomeNext();
}
