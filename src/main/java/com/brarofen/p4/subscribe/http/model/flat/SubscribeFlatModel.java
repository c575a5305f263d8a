/*
 * Gson-mapped model of a flat subscribe card: a typed card with text fields, a content payload,
 * nested child cards, three actions and log data. A static helper turns a card action into a
 * URL-opening action.
 */
package com.brarofen.p4.subscribe.http.model.flat;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.brarofen.mvc.Action;
import com.brarofen.p4.startpage.action.OpenUrlAction;
import com.brarofen.p4.subscribe.card.controller.SubscribeActionType;
import com.brarofen.p4.subscribe.http.model.SubscribeAction;

import java.io.Serializable;
import java.util.List;

public class SubscribeFlatModel implements Serializable {

  private static final long serialVersionUID = 6461561784754344985L;

  public enum ModelType {
    @SerializedName("SUBSCRIBE_FEED")
    SUBSCRIBE_FEED,
    @SerializedName("SUBSCRIBE_POPULAR")
    SUBSCRIBE_POPULAR,
    @SerializedName("APP")
    APP,
    @SerializedName("GAME")
    GAME,
    @SerializedName("VIDEO")
    VIDEO,
    @SerializedName("PUBLISHER")
    PUBLISHER,
    @SerializedName("SUBSCRIBE_ENTRANCE")
    SUBSCRIBE_ENTRANCE,
    @SerializedName("SUBSCRIBE_ENTRANCE_ITEM")
    SUBSCRIBE_ENTRANCE_ITEM,
  }

  public enum CardType {
    SINGLE,
    MERGE,
    LIST,
  }

  public String id;
  public ModelType type;
  public String title;
  public String subTitle;
  public String description;
  public String date;
  public String icon;
  public boolean hasDefaultCover;
  public long createTime;
  public SubscribeFlatContent content;
  public CardType cardType;
  /**
   * Children are themselves flat models, so cards can nest to any depth.
   */
  public List<SubscribeFlatModel> children;
  public SubscribeAction buttonAction;
  public SubscribeAction footerAction;
  public SubscribeAction cardAction;
  public SubscribeFlatLog log;

  // be sure card click action is for VIEW type
  public static Action renderCardAction(SubscribeAction model, View view) {
    // An OpenUrlAction comes back only for a non-null VIEW action with a non-empty url; a null
    // model, another type or an empty url gives null, which callers must handle. The view is
    // touched only on the success path.
    if (model != null && SubscribeActionType.VIEW.equals(model.type) && !TextUtils.isEmpty(model.url)) {
      return new OpenUrlAction(view.getContext(), model.url);
    } else {
      return null;
    }
  }

}
