/*
 * Asks the host to show its home fragment when the info icon is tapped. hostListener is set only
 * while the fragment is attached to a FragmentSwitcher activity, so with a detached fragment or
 * another kind of host the click does nothing and logs nothing.
 */
package com.brarofen.accessibility.hibernation.home;

import android.view.View;

import com.brarofen.accessibility.LogModule;
import com.brarofen.logv3.model.packages.ViewLogPackage.Action;
import com.brarofen.logv3.model.packages.ViewLogPackage.Element;
import com.brarofen.logv3.toolkit.LogManager;

class InfoClickListener implements View.OnClickListener {
  final HibernationHomeFragment fragment;

  InfoClickListener(HibernationHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.hostListener != null) {
      fragment.hostListener.showHomeFragment();
      LogManager.getLogger()
          .setModuleTag(v, LogModule.APP_LAUNCHER.name())
          .setViewPackageTag(v, Element.BUTTON, Action.INFORMATION, "").logClick(v);
    }
  }
}
