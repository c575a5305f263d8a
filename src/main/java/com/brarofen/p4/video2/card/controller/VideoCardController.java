package com.brarofen.p4.video2.card.controller;

import android.view.View;

import com.ixvilin.R;
import com.brarofen.mvc.Action;
import com.brarofen.mvc.BaseController;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

/** Shows a video as a list card (cover, title, sub title, text, tag); a press opens the video. */
public final class VideoCardController implements BaseController<ContentCardView, VideoCardViewModel> {

  @Override
  public void bind(ContentCardView view, VideoCardViewModel model) {
    view.titleView.setText(model.getTitle());
    view.subTitleView.setText(model.getSubTitle());
    view.descriptionView.setText(model.getDescription());
    if (view.tagView != null) {
      view.tagView.setText(model.getTag());
    }
    view.iconView.loadImage(model.getIcon(), R.color.bg_list_content);
    view.setOnClickListener(new CardClickListener(model));
  }

  private static final class CardClickListener implements View.OnClickListener {
    private final VideoCardViewModel model;

    CardClickListener(VideoCardViewModel model) {
      this.model = model;
    }

    @Override
    public void onClick(View view) {
      Action action = model.getCardAction(view);
      if (action != null) {
        action.execute();
      }
    }
  }
}
