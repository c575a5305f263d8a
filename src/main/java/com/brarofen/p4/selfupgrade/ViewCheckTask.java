package com.brarofen.p4.selfupgrade;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.lang.ref.WeakReference;

/**
 * The check shown inside a view of a dialog: the progress bar goes and the text tells the
 * result.
 */
final class ViewCheckTask implements Runnable {

  private final WeakReference<Context> reference;
  private final ProgressBar progressBar;
  private final TextView textView;
  private final AlertDialog2 dialog;

  ViewCheckTask(WeakReference<Context> reference, ProgressBar progressBar, TextView textView,
      AlertDialog2 dialog) {
    this.reference = reference;
    this.progressBar = progressBar;
    this.textView = textView;
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    final SelfUpdateResult result = CheckSelfUpgradeManager.checkSelfUpgrade();
    PhoenixApplication.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        Context context = reference.get();
        if (context == null) {
          return;
        }
        progressBar.setVisibility(View.GONE);
        if (result == null) {
          textView.setText(R.string.setting_toast_update_failed);
        } else if (!result.hasUpdate()) {
          textView.setText(R.string.setting_toast_no_update);
        } else {
          textView.setText(result.getUpdateTitle());
        }
      }
    });
  }
}
