/*
 * Wraps a subscription subset as a card model and uses the header type given at construction to
 * pick one of three view models. The chosen model supplies the card's title, subtitle, icon, time
 * text and layout type. All three share SubscribeCardBase, which reads the time string and action
 * from the subset and opens the subset's item list on click. getCardViewModel returns the chosen
 * model, getData returns the raw subset, and getCardItems converts the subset's items into item
 * models on each call.
 */
package com.brarofen.p4.subscribe.card.model;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.mvc.Action;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.subscribe.SubscribeConstants;
import com.brarofen.p4.subscribe.task.SubscribeTask;
import com.brarofen.p4.subscribe.http.model.SubscribeAction;
import com.brarofen.p4.subscribe.http.model.SubscribeItem;
import com.brarofen.p4.subscribe.http.model.SubscribeSubset;

import java.util.ArrayList;
import java.util.List;

public final class SubscribeSubsetCardModel implements com.brarofen.p4.card.models.CardModel {
  private final SubscribeSubset subset;
  private HeaderType headerType;
  private SubscribeCardBase cardModel;

  /**
   * The switch covers every HeaderType, so cardModel is set for any non-null type; a null
   * headerType throws NullPointerException when the switch runs.
   */
  public SubscribeSubsetCardModel(SubscribeSubset subset, HeaderType headerType) {
    this.subset = subset;
    this.headerType = headerType;
    switch (headerType) {
      case SUBSET:
        this.cardModel = new SubsetModel(subset);
        break;
      case PUBLISHER:
        this.cardModel = new PublisherModel(subset);
        break;
      case DIVERSION_CONTENT:
        this.cardModel = new DiversionContentModel(subset);
        break;
    }
  }

  public enum HeaderType {
    PUBLISHER, SUBSET, DIVERSION_CONTENT
  }

  /**
   * Defaults shared by the three header variants: time text taken from the subset, layout type 1,
   * and a click action built from the subset's item list id.
   */
  public static class SubscribeCardBase extends com.brarofen.p4.card.models.BaseCardViewModel {
    protected final SubscribeSubset subset;

    public SubscribeCardBase(SubscribeSubset subset) {
      this.subset = subset;
    }

    public CharSequence getCreateTimeStr() {
      return subset.createTimeStr;
    }

    public final SubscribeAction getAction() {
      return subset.action;
    }

    public int getLayoutType() {
      return 1;
    }

    @Override
    public Action getCardAction(View view) {
      // The action is built from the clicked view's context, so each click creates a new action
      // for the same itemlistId.
      return SubscribeTask.createItemListAction(view.getContext(), subset.itemlistId);
    }
  }

  @Override
  public final CardViewModel getCardViewModel() {
    return cardModel;
  }

  @Override
  public final Object getData() {
    return subset;
  }

  public HeaderType getHeaderType() {
    return headerType;
  }

  public SubscribeCardBase getCardModel() {
    return this.cardModel;
  }

  public SubscribeSubset getSubset() {
    return this.subset;
  }

  /**
   * Returns null, not an empty list, when the subset has no item list; otherwise it builds a new
   * list with one converted model per item in the same order, so an empty item list gives an empty
   * list.
   */
  public List<com.brarofen.p4.subscribe.item.SubscribeItemModel> getCardItems() {
    if (subset.getItemList() == null) {
      return null;
    }

    List<com.brarofen.p4.subscribe.item.SubscribeItemModel> ret =
        new ArrayList<com.brarofen.p4.subscribe.item.SubscribeItemModel>();
    for (SubscribeItem item : subset.getItemList()) {
      ret.add(com.brarofen.p4.subscribe.item.SubscribeItemModels.fromItem(item));
    }
    return ret;
  }

  /**
   * Titles the card with the publisher's nick and avatar and uses the HTML-parsed message as the
   * subtitle.
   */
  private static final class PublisherModel extends SubscribeCardBase {
    private CharSequence message;

    private PublisherModel(SubscribeSubset subset) {
      super(subset);
      // An empty or null message leaves message null, so getSubTitle then returns null rather than
      // an empty string.
      if (!TextUtils.isEmpty(subset.message)) {
        message = Html.fromHtml(subset.message);
      }
      // Passes a fixed source constant to the subset's publisher during construction; this step is
      // skipped when the subset has no publisher.
      if (subset.publisher != null) {
        subset.publisher.setSource(SubscribeConstants.Source.DIVERSION_START_CONTENT_LANDSCAPE);
      }
    }

    @Override
    public final String getIcon() {
      return subset.publisher.avatar;
    }

    @Override
    public final CharSequence getSubTitle() {
      return message;
    }

    @Override
    public final CharSequence getTitle() {
      return subset.publisher.nick;
    }

  }

  /**
   * Subset-headed variant: it sets layout type 2 and returns empty strings for the time text and
   * icon, so both stay blank whatever the subset holds.
   */
  private static final class SubsetModel extends SubscribeCardBase {
    private CharSequence description;

    private SubsetModel(SubscribeSubset subset) {
      super(subset);
      // As in the other variants, an empty or null description leaves the subtitle null.
      if (!TextUtils.isEmpty(subset.description)) {
        description = Html.fromHtml(subset.description);
      }
    }

    @Override
    public final CharSequence getCreateTimeStr() {
      return "";
    }

    @Override
    public final int getLayoutType() {
      return 2;
    }

    @Override
    public final String getIcon() {
      return "";
    }

    @Override
    public final CharSequence getSubTitle() {
      return description;
    }

    @Override
    public final CharSequence getTitle() {
      return subset.title;
    }
  }
  
  /**
   * Uses the subset's title and parsed description like SubsetModel, but keeps the base time text
   * and layout type 1 and takes its icon from the publisher's avatar.
   */
  private static final class DiversionContentModel extends SubscribeCardBase {
    private CharSequence description;

    public DiversionContentModel(SubscribeSubset subset) {
      super(subset);
      if (!TextUtils.isEmpty(subset.description)) {
        description = Html.fromHtml(subset.description);
      }
    }
    @Override
    public final String getIcon() {
      return subset.publisher.avatar;
    }

    @Override
    public final CharSequence getSubTitle() {
      return description;
    }

    @Override
    public final CharSequence getTitle() {
      return subset.title;
    }
  }
}
