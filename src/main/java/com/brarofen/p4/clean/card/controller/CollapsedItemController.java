package com.brarofen.p4.clean.card.controller;

import android.view.View;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.p4.clean.card.model.CollapsedItemModel;
import com.brarofen.p4.clean.card.view.CollapsedItemView;

/**
 * Fills the "show more" row of a collapsed group; a click shows more of the group.
 */
public class CollapsedItemController implements BaseController<CollapsedItemView, CollapsedItemModel> {

  @Override
  public void bind(CollapsedItemView view, final CollapsedItemModel model) {
    view.getTitleView().setText(R.string.clean_show_more);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        model.expand();
      }
    });
  }
}
