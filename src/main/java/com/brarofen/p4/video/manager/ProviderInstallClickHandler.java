package com.brarofen.p4.video.manager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** "Update" of the version dialog: this app is too old for the provider, so its own page opens. */
final class ProviderInstallClickHandler implements DialogInterface.OnClickListener {
  private final VideoProviderManager manager;
  private final Context context;

  ProviderInstallClickHandler(VideoProviderManager manager, Context context) {
    this.manager = manager;
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("market://details?id=" + context.getPackageName())));
    } catch (ActivityNotFoundException e) {
      dialog.dismiss();
    }
  }
}
