package com.brarofen.p4.fragment;

import com.brarofen.mvc.Action;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;

/**
 * Opens the music vertical from the entertainment grid.
 */
final class OpenMusicAction implements Action {
  private final EntertainmentFragment fragment;

  OpenMusicAction(EntertainmentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void execute() {
    if (fragment.getActivity() != null) {
      SearchLauncher.launchExplore(fragment.getActivity(), VerticalItem.MUSIC);
    }
  }
}
