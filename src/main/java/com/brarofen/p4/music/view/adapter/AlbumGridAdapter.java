package com.brarofen.p4.music.view.adapter;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.music.view.card.controller.AlbumCardController;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;

/**
 * The cells of an album or playlist grid: a cover card each, a tap opening the album.
 */
public class AlbumGridAdapter extends ItemAdapter<AlbumCardModel> {

  @Override
  protected BaseController createController(int position, BaseModel model) {
    return new AlbumCardController();
  }

  @Override
  protected BaseView createView(int position, BaseModel model, ViewGroup parent) {
    return ContentCardView.inflateMusicCoverGridItem(parent);
  }
}
