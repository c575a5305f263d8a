/*
 * Posted by the controller five seconds after the latest show(). It starts the hide fade on the
 * tip's content container, clearing any running animation first so the fade starts from its
 * beginning.
 */
package com.brarofen.accessibility.autoinstall.view;

final class TipsRestartRunnable implements Runnable {
  public void run() {
    if (AutoInstallTipsController.tipsView != null) {
      AutoInstallTipsController.tipsView.getContentContainer().clearAnimation();
      AutoInstallTipsController.tipsView.getContentContainer().startAnimation(AutoInstallTipsController.hideAnimation);
    }
  }
}
