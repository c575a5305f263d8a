package com.brarofen.p4.settings;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.AppSettingsManager;

/**
 * Stores the chosen install location of silent installs.
 */
final class InstallLocationConfirmListener implements DialogInterface.OnClickListener {

  private final DownloadSettingActivity activity;
  private final RadioButton auto;
  private final RadioButton external;
  private final RadioButton internal;

  InstallLocationConfirmListener(DownloadSettingActivity activity, RadioButton auto,
      RadioButton external, RadioButton internal) {
    this.activity = activity;
    this.auto = auto;
    this.external = external;
    this.internal = internal;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    SystemUtil.InstallOption option = external.isChecked() ? SystemUtil.InstallOption.EXTERNAL
        : internal.isChecked() ? SystemUtil.InstallOption.INTERNAL : SystemUtil.InstallOption.AUTO;
    activity.installOption = option;
    AppSettingsManager.setInstallOption(activity, option);
  }
}
