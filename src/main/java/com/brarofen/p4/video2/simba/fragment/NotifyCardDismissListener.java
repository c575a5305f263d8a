package com.brarofen.p4.video2.simba.fragment;

import com.brarofen.mvc.Action;
import com.brarofen.p4.card.views.NotifyCardViewWithIcon;
import com.brarofen.p4.configs.Config;

/** "I know" on the subscribe notice: removes it and keeps it from showing again. */
final class NotifyCardDismissListener implements Action {
  private final PageFragment fragment;
  private final NotifyCardViewWithIcon cardView;

  NotifyCardDismissListener(PageFragment fragment, NotifyCardViewWithIcon cardView) {
    this.fragment = fragment;
    this.cardView = cardView;
  }

  @Override
  public void execute() {
    Config.getPreferences().edit().putBoolean("video_subscribe_notify_card_handled", true).apply();
    fragment.adapter.removeHeaderView(cardView);
  }
}
