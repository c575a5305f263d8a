package com.brarofen.p4.detail.presenter;

import com.brarofen.p4.detail.model.PlaylistDetailModel;
import com.brarofen.p4.detail.view.CardHeaderView;

/**
 * Shows a local playlist's cover, title and details in a detail popup's header.
 */
public final class PlaylistDetailPresenter {

  public void bind(CardHeaderView header, PlaylistDetailModel model) {
    CardHeaderView.HeaderViews views = header.getHeaderViews();
    views.coverImage.loadImage(model.coverUrl, 0);
    views.titleText.setText(model.title);
    views.detailsContainer.setPairs(model.details);
  }
}
