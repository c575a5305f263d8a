package com.brarofen.p4.video2.playexp;

import android.content.DialogInterface;

import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video2.model.VideoPlayModel;
import com.brarofen.p4.video2.play.PlayUtil;

/**
 * "Install" on the provider app dialog: the provider's app is installed (from its package on the
 * device, else after downloading it), and the player is left.
 */
final class InstallConfirmListener implements DialogInterface.OnClickListener {
  private final PlayExpPlayerFragment fragment;
  private final PlayUtil.InstallType installType;
  private final String packageName;
  private final VideoPlayModel playModel;

  InstallConfirmListener(PlayExpPlayerFragment fragment, PlayUtil.InstallType installType,
      String packageName, VideoPlayModel playModel) {
    this.fragment = fragment;
    this.installType = installType;
    this.packageName = packageName;
    this.playModel = playModel;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VideoProviderManager manager = VideoProviderManager.getInstance();
    if (installType != PlayUtil.InstallType.DIALOG_INSTALLED) {
      if (manager.isApkReady(playModel.providerName)) {
        manager.installCachedApk(playModel.providerName);
      } else {
        manager.requestDownload(playModel.providerName, true);
      }
    }
    fragment.exitPlayer(PlayExpLogBuilder.ExitReason.NORMAL);
  }
}
