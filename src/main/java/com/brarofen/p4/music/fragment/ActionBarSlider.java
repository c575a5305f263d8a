package com.brarofen.p4.music.fragment;

/**
 * A music detail screen that slides its action bar in and out: told when a slide has ended, it
 * forgets the finished animator, and after sliding out it hides the bar.
 */
interface ActionBarSlider {
  void onActionBarSlideEnd(boolean shown);
}
