package com.brarofen.p4.card.views;

import com.brarofen.mvc.BaseView;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.download.view.config.DownloadViewConfig;

/**
 * A card that shows an app: its parts, its stateful button and how it shows a download.
 */
public interface AppCardView extends BaseView
{
  CardPresenter getViewConfig();

  ButtonStateListener getButtonConfig();

  DownloadViewConfig getDownloadConfig();
}
