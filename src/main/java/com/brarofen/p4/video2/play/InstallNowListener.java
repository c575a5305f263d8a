package com.brarofen.p4.video2.play;

import android.content.Context;
import android.content.DialogInterface;

import com.brarofen.appmanager.AppManager;
import com.brarofen.p4.video2.model.VideoPlayModel;

/**
 * "Install now" on the provider app dialog: the provider's app is installed, and the play goes on
 * when it is there.
 */
final class InstallNowListener implements DialogInterface.OnClickListener {
  private final VideoOnlinePlayAction action;
  private final boolean installed;
  private final VideoPlayModel model;
  private final Context context;

  InstallNowListener(VideoOnlinePlayAction action, boolean installed, VideoPlayModel model,
      Context context) {
    this.action = action;
    this.installed = installed;
    this.model = model;
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    AppManager.getInstance().addLocalAppChangedListener(action.appChangedListener);
    VideoOnlinePlayAction.installProviderApp(context, model, installed);
  }
}
