package com.brarofen.p4.startpage.view.feed.model;

import com.brarofen.mvc.BaseView;
import com.brarofen.p4.button.views.ButtonStateListener;

/**
 * A feed card view: it makes its card model and hands out the listener of its action button.
 */
public interface FeedCardView extends BaseView {

  FeedCardModel createCardModel();

  ButtonStateListener getButtonStateListener();
}
