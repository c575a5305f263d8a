package com.brarofen.wan.launcher.views;

import android.view.View;

import com.brarofen.wan.WanUserPreferences;
import com.brarofen.wan.launcher.utils.GameFolderUtil;
import com.brarofen.wan.utils.LogHelper;

/**
 * The recall card's button: logged and timed, then the card slides out and the game starts.
 */
final class RecallBoostClickListener implements View.OnClickListener {

  private final LauncherRecallView view;

  RecallBoostClickListener(LauncherRecallView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    LogHelper.clickRecallCard(view.packageName);
    WanUserPreferences.setFolderRecallClickTime(System.currentTimeMillis());
    view.hideCard();
    if (view.context != null) {
      GameFolderUtil.launchApp(view.context, view.packageName);
    }
  }
}
