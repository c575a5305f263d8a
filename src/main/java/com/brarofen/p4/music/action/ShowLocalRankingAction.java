package com.brarofen.p4.music.action;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.brarofen.mvc.Action;
import com.brarofen.p4.music.view.MusicRankingDetailPopupView;

/**
 * Shows a subscribed ranking kept in the local music database, with its songs, over the activity.
 */
public final class ShowLocalRankingAction implements Action {

  private final Activity activity;
  private final long id;

  public ShowLocalRankingAction(Activity activity, long id) {
    this.activity = activity;
    this.id = id;
  }

  @Override
  public void execute() {
    Dialog dialog = new Dialog(activity);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(MusicRankingDetailPopupView.inflate(
        (ViewGroup) activity.getWindow().getDecorView(), id));
    dialog.show();
  }
}
