package com.brarofen.wan.launcher.fragments;

import android.view.View;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.gift.action.GiftCardAction;
import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.wan.launcher.manager.FolderMessageManager;
import com.brarofen.wan.utils.LogHelper;

/**
 * The block's "get gift" button: the gift is fetched the way a gift card fetches it, and its
 * message counts as read.
 */
final class ActionClickListener implements View.OnClickListener {

  private final GameLauncherBlockFragment fragment;
  private final GiftModel giftModel;

  ActionClickListener(GameLauncherBlockFragment fragment, GiftModel giftModel) {
    this.fragment = fragment;
    this.giftModel = giftModel;
  }

  @Override
  public void onClick(View v) {
    final String packageName = fragment.appInfo.getPackageName();
    new GiftCardAction(giftModel, fragment.getActivity()).execute();
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        FolderMessageManager.getInstance().markAsRead(packageName);
      }
    });
    LogHelper.showLauncherGame(packageName, LogHelper.LauncherGameSource.GIFT,
        LogHelper.MessageType.GIFT);
  }
}
