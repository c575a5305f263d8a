/*
 * Handles the start button. After logging the click it takes one of three paths from the
 * accessibility service's state: if the service is unavailable it shows a dialog whose restart
 * button opens the settings; if the service is only disabled it opens the settings directly;
 * otherwise it starts hibernating the selected packages.
 */
package com.brarofen.accessibility.hibernation.home;

import android.view.View;

import com.brarofen.accessibility.AccessibilityChecker;
import com.brarofen.accessibility.LogModule;
import com.brarofen.accessibility.hibernation.HibernationManager;
import com.brarofen.accessibility.hibernation.view.HibernationDialogBuilder;
import com.brarofen.base.utils.PackageSizeUtils;
import com.brarofen.logv3.model.packages.ViewLogPackage.Action;
import com.brarofen.logv3.model.packages.ViewLogPackage.Element;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.c.resources.StringIds;

import java.util.HashMap;
import java.util.Map;

class StartClickListener implements View.OnClickListener {
  final HibernationHomeFragment fragment;

  StartClickListener(HibernationHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    LogManager.getLogger()
        .setModuleTag(v, LogModule.APP_LAUNCHER.name())
        .setViewPackageTag(v, Element.BUTTON, Action.CLICK, "")
        .logClick(v);

    // The unavailable check comes first, so the dialog is shown even when the service is also
    // disabled.
    if (AccessibilityChecker.isServiceUnavailable()) {
      ExitDialogOkListener okListener = new ExitDialogOkListener(this);
      HibernationDialogBuilder builder = new HibernationDialogBuilder(fragment.getActivity());
      builder.setTitle(fragment.getString(StringIds.accessibility_unable_title))
          .setMessage(fragment.getString(StringIds.accessibility_unable_message))
          .setPositiveButton(fragment.getString(StringIds.accessibility_unable_restart), okListener)
          .create().show();
    } else if (!AccessibilityChecker.isServiceEnabled()) {
      fragment.openAutoInstallSetting();
    } else {
      // Sizes are read fresh for each package in the current blackList, which holds the checked
      // rows from both sections, instead of being taken from the fragment's cache.
      Map<String, Long> blackListSizes = new HashMap<String, Long>();
      for (String packageName : fragment.blackList) {
        blackListSizes.put(packageName, PackageSizeUtils.getPackageSize(fragment.getActivity(), packageName));
      }
      HibernationManager.getInstance().start(blackListSizes, fragment.getActivity());
    }
  }
}
