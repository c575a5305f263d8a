package com.brarofen.p4.settings;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.brarofen.p4.AppSettingsManager;

/**
 * Stores the chosen mobile-data mode: 1 normal, 2 no pictures, 3 no flow.
 */
final class FlowModeConfirmListener implements DialogInterface.OnClickListener {

  private final DownloadSettingActivity activity;
  private final RadioButton saveItem;
  private final RadioButton normalItem;
  private final RadioButton noFlowItem;

  FlowModeConfirmListener(DownloadSettingActivity activity, RadioButton saveItem,
      RadioButton normalItem, RadioButton noFlowItem) {
    this.activity = activity;
    this.saveItem = saveItem;
    this.normalItem = normalItem;
    this.noFlowItem = noFlowItem;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int mode = saveItem.isChecked() ? 2 : noFlowItem.isChecked() ? 3 : 1;
    activity.saveFlowMode = mode;
    AppSettingsManager.setSaveFlowMode(activity, mode);
  }
}
