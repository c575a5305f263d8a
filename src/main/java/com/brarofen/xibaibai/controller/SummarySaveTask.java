package com.brarofen.xibaibai.controller;

import android.content.Context;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.xibaibai.model.card.AppWashCardModel;

import java.util.List;

/**
 * Keeps a summary of the last wash, its number of cards and when it ended, for the screens that
 * show the wash without loading its cards.
 */
public final class SummarySaveTask {

  private static SummarySaveTask instance;

  private SummarySaveTask() {}

  public static synchronized SummarySaveTask getInstance() {
    if (instance == null) {
      instance = new SummarySaveTask();
    }
    return instance;
  }

  public synchronized void save() {
    List<AppWashCardModel> cards = AppWashController.getInstance().getCards();
    GlobalConfig.getAppContext().getSharedPreferences("xibaibai_wash_summary",
        Context.MODE_PRIVATE).edit().putInt("card_count", cards.size())
        .putLong("wash_time", System.currentTimeMillis()).apply();
  }
}
