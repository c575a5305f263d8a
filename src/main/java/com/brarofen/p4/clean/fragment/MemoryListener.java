package com.brarofen.p4.clean.fragment;

import com.brarofen.p4.clean.controller.MemoryScanManager;

/** Shows the freed memory on the clean home once it is known. */
final class MemoryListener implements MemoryScanManager.MemoryScanListener {

  private final CleanHomeFragment fragment;

  MemoryListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onMemoryReleased(long size) {
    if (fragment.isAdded()) {
      fragment.getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (fragment.isAdded()) {
            fragment.updateProgressText();
          }
        }
      });
    }
  }
}
