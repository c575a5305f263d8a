package com.brarofen.p4.music.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.brarofen.p4.music.database.SongDatabaseInitializer;

/** The song database is ready: the waiting dialog goes and the singers list starts. */
final class DatabaseInitCallback implements SongDatabaseInitializer.InitCallback {
  private final ProgressDialog dialog;
  private final Context context;
  private final Intent intent;

  DatabaseInitCallback(ProgressDialog dialog, Context context, Intent intent) {
    this.dialog = dialog;
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void onInitialized() {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
    context.startActivity(intent);
  }
}
