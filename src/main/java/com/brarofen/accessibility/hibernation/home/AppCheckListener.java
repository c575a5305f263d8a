/*
 * Keeps the screen's selection in step with one app row's checkbox. A click adds the package to
 * the fragment's shared blackList or removes it, adjusts the per-section and total counters, then
 * refreshes the section title, the summary and the start button, and logs the new state. Each
 * instance is bound to one package and remembers which section listed it.
 */
package com.brarofen.accessibility.hibernation.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brarofen.accessibility.LogModule;
import com.brarofen.logv3.model.packages.ViewLogPackage.Action;
import com.brarofen.logv3.model.packages.ViewLogPackage.Element;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.c.resources.StringIds;
import com.brarofen.c.resources.ViewIds;

class AppCheckListener implements View.OnClickListener {
  final HibernationHomeFragment fragment;
  private String packageName;
  private boolean isWhiteList;

  public AppCheckListener(HibernationHomeFragment fragment, String packageName,
      boolean isWhiteList) {
    this.fragment = fragment;
    this.packageName = packageName;
    this.isWhiteList = isWhiteList;
  }

  @Override
  public void onClick(View v) {
    // Android has already toggled the CheckBox when this runs, so isChecked() is the new state.
    // Checking any row adds it to blackList; for a row from the white section whiteListCount
    // drops, so that title counts the white rows still unchecked.
    if (((CheckBox) v).isChecked()) {
      fragment.blackList.add(packageName);
      if (isWhiteList) {
        --fragment.whiteListCount;
      } else {
        ++fragment.blackListCount;
      }
      // selectedCount covers checked rows of both sections: three checked black rows give 3, and
      // unchecking one gives 2, with blackListCount also 2.
      ++fragment.selectedCount;
    } else {
      fragment.blackList.remove(packageName);
      if (isWhiteList) {
        ++fragment.whiteListCount;
      } else {
        --fragment.blackListCount;
      }
      --fragment.selectedCount;
    }

    if (isWhiteList) {
      ((TextView) fragment.rootView.findViewById(ViewIds.white_list_title))
          .setText(fragment.whiteListCount + " "
              + fragment.getResources().getString(StringIds.hibernation_white_list_header));
    } else {
      ((TextView) fragment.rootView.findViewById(ViewIds.black_list_title))
          .setText(fragment.blackListCount + " "
              + fragment.getResources().getString(StringIds.hibernation_black_list_header));
    }
    fragment.updateSummary();
    // With no row checked there is nothing to start, so the button is disabled.
    fragment.startButton.setEnabled(fragment.selectedCount != 0);
    // Logged as 1 for checked and 0 for unchecked, labelled "true " or "false " followed by the
    // package name.
    long isChecked = ((CheckBox) v).isChecked() ? 1 : 0;
    LogManager.getLogger()
        .setModuleTag(v, LogModule.APP_LAUNCHER.name())
        .setViewPackageTag(v, Element.BUTTON, Action.SELECT, null,
            String.valueOf(isWhiteList) + " " + packageName, isChecked)
        .logClick(v);
  }

}
