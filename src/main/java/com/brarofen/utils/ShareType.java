package com.brarofen.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvilin.R;

import java.io.File;

/**
 * Target apps for an image share. An empty class name targets only the package, and COMMON has no
 * target and uses a chooser.
 */
public enum ShareType {
  WECHAT("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"),
  WECHAT_TIMELINE("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"),
  WEIBO("com.sina.weibo", ""),
  COMMON("", "");

  private String packageName;
  private String className;

  private ShareType(String packageName, String className) {
    this.packageName = packageName;
    this.className = className;
  }

  public final Intent getShareIntent(File file, String shareContent) {
    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
      intent.setComponent(new ComponentName(packageName, className));
    } else if (!TextUtils.isEmpty(packageName)) {
      intent.setPackage(packageName);
    }
    intent.setType("image/*");
    Uri uri = Uri.fromFile(file);
    intent.putExtra(Intent.EXTRA_STREAM, uri);
    intent.putExtra(Intent.EXTRA_TEXT, shareContent);
    return intent;
  }

  public final void share(Context context, Intent intent) {
    // Any type with a target starts the intent directly; if the target app is missing, the user is
    // sent to its store page. That store launch is caught too, so a missing store app is ignored.
    if (!TextUtils.isEmpty(this.packageName) || !TextUtils.isEmpty(this.className)) {
      try {
        context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Toast.makeText(context, R.string.share_activity_not_found, Toast.LENGTH_SHORT)
            .show();
        Uri marketUri = Uri.parse(String.format("market://details?id=%s",
            this.packageName));
        intent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
          context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
          // No store app is available; the toast above is all the user sees.
        }
      }
    } else {
      context.startActivity(Intent.createChooser(intent, context
          .getString(R.string.share_to)));
    }
  }
}
