package com.brarofen.p4.clean.card.controller;

import android.util.Pair;
import android.view.View;

import com.brarofen.base.utils.TextUtil;
import com.brarofen.mvc.BaseController;
import com.brarofen.p4.clean.card.model.CleanCard;
import com.brarofen.p4.clean.card.model.CleanCardItem;
import com.brarofen.p4.clean.card.model.PlaceholderCard;
import com.brarofen.p4.clean.card.view.ContentTypeCardView;

import java.util.List;

/**
 * Fills a content type's group header: its name, its garbage size and its check box, which checks
 * or unchecks the whole group. A label's placeholder shows its name only.
 */
public class ContentTypeController implements BaseController<ContentTypeCardView, CleanCard> {

  @Override
  public void bind(ContentTypeCardView view, final CleanCard card) {
    view.getTitleView().setText(card.getTitle());
    view.getSubActionButton().setVisibility(View.GONE);
    if (card instanceof PlaceholderCard) {
      view.getSubTitleView().setText(null);
      view.getCheckBox().setVisibility(View.GONE);
      return;
    }
    long size = 0L;
    for (Pair<CleanCard, List<CleanCardItem>> pair : card.getAdapter().getCardList()) {
      if (pair.first == card) {
        for (CleanCardItem item : pair.second) {
          size += item.getGarbage().getGarbageSize();
        }
      }
    }
    view.getSubTitleView().setText(TextUtil.formatSizeInfo(size));
    view.getCheckBox().setVisibility(View.VISIBLE);
    view.getCheckBox().setChecked(card.isChecked());
    view.getCheckBox().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View checkBox) {
        card.getAdapter().addData(card, !card.isChecked());
      }
    });
  }
}
