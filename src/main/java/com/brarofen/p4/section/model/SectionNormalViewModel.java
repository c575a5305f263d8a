/*
 * Converts a SectionItemModel into a section of game app cards, copying its style, type and extra
 * data into the inherited SectionViewModel state. The style serves as both the header model and
 * the layout style. getStyle lazily creates a default style, which getMaxLineCount relies on to
 * read the line count without a null check.
 */
package com.brarofen.p4.section.model;

import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.card.models.SectionModelSource;
import com.brarofen.p4.game.view.model.GameAppCardModelImpl;
import com.brarofen.p4.section.http.model.SectionItemModel;
import com.brarofen.p4.section.http.model.SectionNormalStyle;

import java.util.ArrayList;
import java.util.List;

public class SectionNormalViewModel
    extends SectionViewModel<AppCardModel, SectionNormalStyle>
    implements SectionModelSource<AppCardModel, SectionNormalStyle> {

  public SectionNormalViewModel() {
    super();
  }
  
  public SectionNormalViewModel(SectionItemModel givenSectionModel) {
    this(givenSectionModel, CardViewModelAppImpl.AppType.NORMAL);
  }

  public SectionNormalViewModel(SectionItemModel givenSectionModel,
      CardViewModelAppImpl.AppType appType) {
    this.feedStyle = givenSectionModel.getFeedStyle();
    this.type = givenSectionModel.getType();
    this.extra = givenSectionModel.getExtra();
    // With no feed items, feedItems stays null here; the parent's getItems later replaces that
    // with an empty list, but getItemModels returns the null as is.
    if (givenSectionModel.getFeedItems() != null) {
      final int appsCount = givenSectionModel.getFeedItems().size();
      // Capacity is twice the item count, while the loop adds exactly one card per item; for
      // example, 3 items give capacity 6 and 3 cards.
      this.feedItems = new ArrayList<AppCardModel>(2 * appsCount);
      // Each raw item is wrapped in a GameAppCardModelImpl with the given app type and the TAG tag
      // type, keeping the source order.
      for (int i = 0; i < appsCount; i++)
        feedItems.add(
            new GameAppCardModelImpl(
                givenSectionModel.getFeedItems().get(i), appType, CardViewModel.TagType.TAG));
    }
  }

  @Override
  public SectionNormalStyle getHeaderModel() {
    // Returns the field directly, so this can be null for a section built without a style, unless
    // getStyle has already filled it.
    return feedStyle;
  }

  @Override
  public List<AppCardModel> getItemModels() {
    return feedItems;
  }

  @Override
  public int getMaxLineCount() {
    return getStyle().getSectionLineNum();
  }

  @Override
  public SectionNormalStyle getStyle() {
    // Lazily installs a default style, so this and getMaxLineCount never see a null style.
    if (this.feedStyle == null)
      this.feedStyle = new SectionNormalStyle();
    return this.feedStyle;
  }
}
