package com.brarofen.p4.music.view.adapter;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.ExpandableCardAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.multimedia.http.model.TopicInfo;
import com.brarofen.p4.music.util.AlbumModelUtils;
import com.brarofen.p4.music.view.card.controller.ChoiceSongCardController;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;

/**
 * The sections of past topics, each a header over its songs; a tap on a song plays it within its
 * section.
 */
public final class TopicSectionAdapter
    extends ExpandableCardAdapter<TopicInfo.TopicMultiMediaSectionInfo, TopicInfo.TopicItemInfo> {

  @Override
  protected BaseView newGroupView(int groupPosition, TopicInfo.TopicMultiMediaSectionInfo group,
      ViewGroup parent) {
    return ContentCardView.inflateListCardHeader(parent);
  }

  @Override
  protected BaseController newGroupController(int groupPosition,
      TopicInfo.TopicMultiMediaSectionInfo group) {
    return new BaseController<ContentCardView, TopicInfo.TopicMultiMediaSectionInfo>() {
      @Override
      public void bind(ContentCardView view, TopicInfo.TopicMultiMediaSectionInfo section) {
        view.titleView.setText(section.getHeaderTitle());
        if (view.getSubView() != null) {
          view.getSubView().setVisibility(android.view.View.GONE);
        }
      }
    };
  }

  @Override
  protected BaseView newChildView(int groupPosition, int childPosition,
      TopicInfo.TopicItemInfo child, ViewGroup parent) {
    return ContentCardView.inflateListItem(parent);
  }

  @Override
  protected BaseController newChildController(int groupPosition, int childPosition,
      TopicInfo.TopicItemInfo child) {
    final ChoiceSongCardController songController = new ChoiceSongCardController(false);
    songController.setAlbum(new AlbumModelUtils.AlbumModelChoiceSongsImpl(child.topicSectionInfo));
    return new BaseController<ContentCardView, TopicInfo.TopicItemInfo>() {
      @Override
      public void bind(ContentCardView view, TopicInfo.TopicItemInfo item) {
        songController.bind(view, (ChoiceSongModel) item.cardModel);
      }
    };
  }
}
