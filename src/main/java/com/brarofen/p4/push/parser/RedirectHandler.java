package com.brarofen.p4.push.parser;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.push.protocol.PushEntityV1;

/**
 * Opens what a clicked push points at: a web page ("url"), a screen described by an intent
 * ("intent") or a file to download ("download"). handle() returns what happened: HANDLED, or why
 * nothing was.
 */
final class RedirectHandler {

  static final int HANDLED = 0;
  static final int UNKNOWN_TYPE = 1;
  static final int MISSING_TARGET = 2;
  static final int NO_ACTIVITY = 3;

  private final Context context;
  private final String channel;

  RedirectHandler(Context context, String channel) {
    this.context = context;
    this.channel = channel;
  }

  final int handle(PushEntityV1.Redirect redirect) {
    if (redirect == null || redirect.getType() == null) {
      return MISSING_TARGET;
    }
    if ("url".equals(redirect.getType())) {
      if (TextUtils.isEmpty(redirect.getUrl())) {
        return MISSING_TARGET;
      }
      return start(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect.getUrl())));
    }
    if ("intent".equals(redirect.getType())) {
      PushEntityV1.Intent target = redirect.getIntent();
      if (target == null) {
        return MISSING_TARGET;
      }
      Intent intent = new Intent(target.getAction());
      if (!TextUtils.isEmpty(target.getData())) {
        intent.setData(Uri.parse(target.getData()));
      }
      if (!TextUtils.isEmpty(target.getComponent())) {
        intent.setComponent(ComponentName.unflattenFromString(target.getComponent()));
      } else if (!TextUtils.isEmpty(target.getPackageName())) {
        intent.setPackage(target.getPackageName());
      }
      if (target.getExtras() != null) {
        for (PushEntityV1.Intent.Extra extra : target.getExtras()) {
          intent.putExtra(extra.getKey(), extra.getValue());
        }
      }
      intent.putExtra("channel", channel);
      return start(intent);
    }
    if ("download".equals(redirect.getType())) {
      PushEntityV1.Download download = redirect.getDownload();
      if (download == null || TextUtils.isEmpty(download.getUrl())) {
        return MISSING_TARGET;
      }
      DownloadRequest request = DownloadRequest.newBuilder().setUrl(download.getUrl())
          .setContentType(DownloadInfo.ContentType.MISC)
          .setIdentity(TextUtils.isEmpty(download.getId()) ? download.getUrl() : download.getId())
          .setName(download.getTitle()).build();
      if (request == null) {
        return MISSING_TARGET;
      }
      DownloadManager.getInstance().downloadAsync(request);
      return HANDLED;
    }
    return UNKNOWN_TYPE;
  }

  private int start(Intent intent) {
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
      return HANDLED;
    } catch (ActivityNotFoundException e) {
      return NO_ACTIVITY;
    }
  }
}
