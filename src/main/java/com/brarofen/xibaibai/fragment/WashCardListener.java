package com.brarofen.xibaibai.fragment;

import com.brarofen.mvc.BaseModel;
import com.brarofen.xibaibai.controller.CardController;

import java.util.List;

/** Shows the wash's new cards when the result is on the screen. */
final class WashCardListener implements CardController.CardListener {

  private final XibaibaiHomePageFragment fragment;

  WashCardListener(XibaibaiHomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCardsChanged(List<BaseModel> cards) {
    if (fragment.washState == XibaibaiHomePageFragment.WashState.FINISH) {
      fragment.refresh();
    }
  }
}
