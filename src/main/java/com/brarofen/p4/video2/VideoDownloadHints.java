package com.brarofen.p4.video2;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.view.dialog.AlertDialog2;

/** What the user is told when a video download can't start, or must be confirmed. */
public final class VideoDownloadHints {

  private VideoDownloadHints() {
  }

  public static void showNoSource() {
    Toast.makeText(PhoenixApplication.getAppContext(), R.string.video_download_no_source,
        Toast.LENGTH_SHORT).show();
  }

  public static void showStorageNotEnough(Context context) {
    Toast.makeText(context, R.string.video_download_storage_not_enough, Toast.LENGTH_SHORT).show();
  }

  public static void showStorageNotEnoughForAll(Context context) {
    Toast.makeText(context, R.string.video_download_storage_not_enough_for_all,
        Toast.LENGTH_SHORT).show();
  }

  /** Asks before downloading all remaining episodes; "Download" goes to the listener. */
  public static void showDownloadAllNotice(Context context, int count, long size,
      DialogInterface.OnClickListener listener) {
    new AlertDialog2.Builder(context)
        .setTitle(R.string.video_download_all_title)
        .setMessage(Html.fromHtml(context.getString(R.string.video_download_all_message, count,
            TextUtil.formatSizeInfo(size))))
        .setPositiveButton(R.string.download, listener)
        .setNegativeButton(R.string.cancel, null)
        .show();
  }
}
