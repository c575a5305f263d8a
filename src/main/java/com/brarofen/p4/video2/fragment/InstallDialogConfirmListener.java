package com.brarofen.p4.video2.fragment;

import android.content.DialogInterface;

import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video2.model.VideoPlayModel;
import com.brarofen.p4.video2.play.PlayUtil;

/**
 * "Install" on the provider app dialog: the provider's app is installed (from its package on the
 * device, else after downloading it), and the play is left.
 */
final class InstallDialogConfirmListener implements DialogInterface.OnClickListener {
  private final VideoPlayHtml5Fragment fragment;
  private final PlayUtil.InstallType installType;
  private final String packageName;
  private final VideoPlayModel model;

  InstallDialogConfirmListener(VideoPlayHtml5Fragment fragment, PlayUtil.InstallType installType,
      String packageName, VideoPlayModel model) {
    this.fragment = fragment;
    this.installType = installType;
    this.packageName = packageName;
    this.model = model;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VideoProviderManager manager = VideoProviderManager.getInstance();
    if (installType != PlayUtil.InstallType.DIALOG_INSTALLED) {
      if (manager.isApkReady(model.providerName)) {
        manager.installCachedApk(model.providerName);
      } else {
        manager.requestDownload(model.providerName, true);
      }
    }
    fragment.finishActivity();
  }
}
