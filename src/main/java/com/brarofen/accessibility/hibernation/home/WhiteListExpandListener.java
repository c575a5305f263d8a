/*
 * Toggles the white-list section between its collapsed icon strip and its expanded row list, then
 * logs the result. Only the icon strip's visibility is read, so the strip and the detail list are
 * always swapped together and the arrow follows them: up when expanded, down when collapsed.
 */
package com.brarofen.accessibility.hibernation.home;

import android.view.View;
import android.widget.ImageView;

import com.brarofen.accessibility.LogModule;
import com.brarofen.logv3.model.packages.ViewLogPackage.Action;
import com.brarofen.logv3.model.packages.ViewLogPackage.Element;
import com.brarofen.logv3.toolkit.LogManager;
import com.ixvilin.R;

class WhiteListExpandListener implements View.OnClickListener {
  final HibernationHomeFragment fragment;

  WhiteListExpandListener(HibernationHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    long isExpand = 0;
    if (fragment.whiteListIcons.getVisibility() == View.VISIBLE) {
      ((ImageView) v).setImageResource(R.drawable.ic_arrow_up_grey);
      fragment.whiteListIcons.setVisibility(View.GONE);
      fragment.whiteListDetail.setVisibility(View.VISIBLE);
      isExpand = 1;
    } else {
      ((ImageView) v).setImageResource(R.drawable.ic_arrow_down_grey);
      fragment.whiteListIcons.setVisibility(View.VISIBLE);
      fragment.whiteListDetail.setVisibility(View.GONE);
      isExpand = 0;
    }

    // isExpand is logged as 1 after expanding and 0 after collapsing.
    LogManager.getLogger()
        .setModuleTag(v, LogModule.APP_LAUNCHER.name())
        .setViewPackageTag(v, Element.BUTTON, Action.EXPAND, null
            , "whiteList isExpand", isExpand)
        .logClick(v);
  }

}
