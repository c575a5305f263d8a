package com.brarofen.p4.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixvilin.R;
import com.brarofen.p4.download.DownloadTask;
import com.brarofen.p4.selfupgrade.CheckSelfUpgradeManager;
import com.brarofen.p4.selfupgrade.SelfUpdateResult;

/**
 * Offers a new version of the store: its title and change log; "download" starts its download,
 * "ignore" skips this version.
 */
public class SelfUpgradeDialog extends AlertDialog {

  public SelfUpgradeDialog(Context context, final SelfUpdateResult result) {
    super(context);
    setTitle(result.getUpdateTitle());
    setMessage(result.getUpdateLog());
    setButton(BUTTON_POSITIVE, context.getString(R.string.self_upgrade_download),
        new OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            DownloadTask.downloadSelfUpgrade(result);
          }
        });
    setButton(BUTTON_NEGATIVE, context.getString(R.string.self_upgrade_ignore),
        new OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            CheckSelfUpgradeManager.setLastIgnoreSelfUpgradeVersion(result.getVersion());
          }
        });
  }
}
