package com.brarofen.p4.fragment;

import com.brarofen.mvc.Action;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;

/**
 * Opens the book vertical from the entertainment grid.
 */
final class OpenEbookAction implements Action {
  private final EntertainmentFragment fragment;

  OpenEbookAction(EntertainmentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void execute() {
    if (fragment.getActivity() != null) {
      SearchLauncher.launchExplore(fragment.getActivity(), VerticalItem.EBOOK);
    }
  }
}
