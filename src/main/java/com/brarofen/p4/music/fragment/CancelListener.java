package com.brarofen.p4.music.fragment;

import android.content.DialogInterface;

/**
 * Closes the delete confirmation without deleting the rankings and playlists.
 */
final class CancelListener implements DialogInterface.OnClickListener {

  CancelListener(MusicMyThingsFragment.MyThingsAdapter adapter) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
