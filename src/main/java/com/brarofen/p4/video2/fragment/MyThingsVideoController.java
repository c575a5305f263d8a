package com.brarofen.p4.video2.fragment;

import android.view.View;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.video.action.VideoDetailAction;
import com.brarofen.p4.video2.card.model.MyThingsVideoModel;

/** Shows a video of "my things" as a list card; a press opens its detail screen. */
final class MyThingsVideoController implements BaseController<ContentCardView, MyThingsVideoModel> {

  @Override
  public void bind(ContentCardView view, final MyThingsVideoModel model) {
    view.titleView.setText(model.metaModel.videoTitle);
    view.subTitleView.setText(model.detail);
    view.iconView.loadImage(model.metaModel.largeCoverUrl, R.color.bg_list_content);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        new VideoDetailAction(clicked.getContext(), model.metaModel.videoId,
            model.metaModel.videoTitle, model.metaModel.videoType, model.metaModel.subType)
            .execute();
      }
    });
  }
}
