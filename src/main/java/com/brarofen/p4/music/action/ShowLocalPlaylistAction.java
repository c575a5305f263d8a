package com.brarofen.p4.music.action;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.brarofen.mvc.Action;
import com.brarofen.p4.music.view.MusicPlaylistDetailPopupView;

/**
 * Shows a subscribed playlist kept in the local music database, with its songs, over the activity.
 */
public final class ShowLocalPlaylistAction implements Action {

  private final Activity activity;
  private final long id;

  public ShowLocalPlaylistAction(Activity activity, long id) {
    this.activity = activity;
    this.id = id;
  }

  @Override
  public void execute() {
    Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(MusicPlaylistDetailPopupView.inflate(
        (ViewGroup) activity.getWindow().getDecorView(), id));
    dialog.show();
  }
}
