package com.brarofen.p4.video.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.ixvilin.R;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.ProviderInfo;
import com.brarofen.p4.video.model.VideoType;
import com.brarofen.p4.view.dialog.AlertDialog2;

/** Starts what comes after a video download: the provider's app, or the mobile data notice. */
public final class VideoLauncher {

  private VideoLauncher() {
  }

  /** Opens the provider's app, where the downloaded episode plays; nothing when it is not installed. */
  public static void launch(Context context, String providerName, String videoTitle, long videoId,
      VideoType videoType, long episodeId) {
    ProviderInfo provider = VideoProviderManager.getInstance().getProvider(providerName);
    Intent intent = provider == null ? null
        : context.getPackageManager().getLaunchIntentForPackage(provider.getPackageName());
    if (intent == null) {
      return;
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException ignore) {
    }
  }

  /** Tells that downloads over mobile data are off, so the video waits for Wi-Fi. */
  public static void promptMobileDownload(Context context, String videoTitle) {
    new AlertDialog2.Builder(context)
        .setTitle(R.string.video_download_notice_dialog_title)
        .setMessage(context.getString(R.string.video_mobile_download_off, videoTitle))
        .setPositiveButton(R.string.ok, null)
        .show();
  }
}
