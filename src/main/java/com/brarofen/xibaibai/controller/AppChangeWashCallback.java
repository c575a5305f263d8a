package com.brarofen.xibaibai.controller;

import com.brarofen.xibaibai.model.card.AppWashCardModel;

import java.util.List;

/** After the wash of an installed or updated app: its result, if any, is notified. */
final class AppChangeWashCallback implements AppWashController.WashCallback {

  private final AppWashController controller;

  AppChangeWashCallback(AppWashController controller) {
    this.controller = controller;
  }

  @Override
  public void onProgress(int current, int total) {
  }

  @Override
  public void onResult(List<AppWashCardModel> list, boolean success) {
    if (success && !list.isEmpty()) {
      controller.showWashNotification(list, AppWashController.WashEntryType.APP_CHANGE);
    }
  }
}
