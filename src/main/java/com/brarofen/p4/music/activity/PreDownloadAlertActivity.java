/*
 * Shows a dialog about music offline songs with two buttons. The negative button stops offline
 * songs through StopOfflineListener, and the positive button acknowledges through
 * KnownOfflineListener; both listeners get this activity. Back presses are ignored.
 */
package com.brarofen.p4.music.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.PhoenixDialogActivity;
import com.brarofen.p4.log.LogPageUriSegment;

public class PreDownloadAlertActivity extends PhoenixDialogActivity {

  public static void start(Context context) {
    Intent intent = new Intent(context, PreDownloadAlertActivity.class);
    // An Application context has no task of its own, so it needs FLAG_ACTIVITY_NEW_TASK; an
    // activity context starts the dialog in its own task.
    if (context instanceof Application) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().getDecorView();
    PhoenixApplication.getLogger();
    LogPageUriSegment.buildSegment(LogPageUriSegment.DIALOG, LogPageUriSegment.PREDOWNLOAD);
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    setTitle(getString(R.string.music_offline_dialog_title));
    setMessage(getString(R.string.music_offline_dialog_msg));
    setNegativeButton(getString(R.string.music_stop_offline_songs), new StopOfflineListener(this));
    setPositiveButton(getString(R.string.i_know), new KnownOfflineListener(this));
 
    PhoenixApplication.getLogger();
    getPositiveButton();
    ViewLogPackage.Element positiveElement = ViewLogPackage.Element.BUTTON;
    getString(R.string.i_know);
    PhoenixApplication.getLogger();
    getNegativeButton();
    ViewLogPackage.Element negativeElement = ViewLogPackage.Element.BUTTON;
    getString(R.string.music_stop_offline_songs);
  }

  /**
   * The empty body swallows the back key, so back does not close this dialog.
   */
  @Override
  public void onBackPressed() {

  }
  
}
