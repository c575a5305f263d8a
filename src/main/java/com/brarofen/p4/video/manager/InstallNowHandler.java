package com.brarofen.p4.video.manager;

import android.content.DialogInterface;

/** "Install now" of a provider whose package is on the device: keeps the play, installs the package. */
final class InstallNowHandler implements DialogInterface.OnClickListener {
  private final VideoProviderManager manager;
  private final String providerName;
  private final VideoProviderManager.VideoOpenAppPlayResult result;

  InstallNowHandler(VideoProviderManager manager, String providerName,
      VideoProviderManager.VideoOpenAppPlayResult result) {
    this.manager = manager;
    this.providerName = providerName;
    this.result = result;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    manager.cachePlayResult(providerName, result);
    manager.installCachedApk(providerName);
  }
}
