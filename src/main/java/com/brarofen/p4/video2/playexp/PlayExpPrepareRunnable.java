package com.brarofen.p4.video2.playexp;

import com.brarofen.p4.video2.local.LocalFileModel;

import java.io.File;

/**
 * Checks off the main thread that the episode's files are on the device; then the episode's page
 * loads, or, with a file missing, the play fails.
 */
final class PlayExpPrepareRunnable implements Runnable {
  private final PlayExpLocalPlayerFragment fragment;

  PlayExpPrepareRunnable(PlayExpLocalPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    boolean found = !fragment.episodeModel.getFileModelList().isEmpty();
    for (LocalFileModel file : fragment.episodeModel.getFileModelList()) {
      found = found && file.filePath != null && new File(file.filePath).isFile();
    }
    final boolean filesFound = found;
    fragment.handler.post(new Runnable() {
      @Override
      public void run() {
        if (fragment.getActivity() == null) {
          return;
        }
        if (filesFound) {
          PlayExpLocalPlayerFragment.loadEpisodePage(fragment);
        } else {
          fragment.onLocalPlayerFailed();
        }
      }
    });
  }
}
