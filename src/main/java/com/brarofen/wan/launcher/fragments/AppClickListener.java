package com.brarofen.wan.launcher.fragments;

import android.app.Activity;
import android.view.View;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.wan.launcher.manager.FolderMessageManager;
import com.brarofen.wan.launcher.utils.GameFolderUtil;
import com.brarofen.wan.utils.LogHelper;

/**
 * A tap on the game at the top of the block: the gift message counts as read, the game starts and
 * the block closes.
 */
final class AppClickListener implements View.OnClickListener {

  private final GameLauncherBlockFragment fragment;

  AppClickListener(GameLauncherBlockFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    final String packageName = fragment.appInfo.getPackageName();
    // markAsRead waits for the saved messages to load, so it runs off the main thread.
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        FolderMessageManager.getInstance().markAsRead(packageName);
      }
    });
    LogHelper.showLauncherGame(packageName, LogHelper.LauncherGameSource.GAME_ICON,
        LogHelper.MessageType.GIFT);
    GameFolderUtil.launchApp(v.getContext(), packageName);
    Activity activity = fragment.getActivity();
    if (activity != null) {
      activity.finish();
    }
  }
}
