package com.brarofen.p4.section.model;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.view.model.AppCardModelImpl;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.section.http.model.SectionItemModel;
import com.brarofen.p4.section.http.model.SectionNormalStyle;

import java.util.ArrayList;

/**
 * A section shown as a list (a ranking): its style, type and the given extra, with one app card
 * per app of the section.
 */
public class SectionListViewModel extends SectionViewModel<AppCardModel, SectionNormalStyle> {

  public SectionListViewModel(SectionItemModel section, String extra) {
    this.feedStyle = section.getFeedStyle();
    this.type = section.getType();
    this.extra = extra;
    if (section.getFeedItems() != null) {
      this.feedItems = new ArrayList<AppCardModel>(section.getFeedItems().size());
      for (AppLiteInfo app : section.getFeedItems()) {
        feedItems.add(new AppCardModelImpl(app, CardViewModelAppImpl.AppType.NORMAL,
            CardViewModel.TagType.TAG));
      }
    }
  }
}
