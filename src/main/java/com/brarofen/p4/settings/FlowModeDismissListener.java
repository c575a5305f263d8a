package com.brarofen.p4.settings;

import android.content.DialogInterface;

/**
 * Shows the stored mobile-data mode in the summary once the dialog closes.
 */
final class FlowModeDismissListener implements DialogInterface.OnDismissListener {

  private final DownloadSettingActivity activity;

  FlowModeDismissListener(DownloadSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    activity.updateSaveFlowSummary();
  }
}
