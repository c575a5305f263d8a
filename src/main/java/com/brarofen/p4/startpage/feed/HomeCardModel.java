/*
 * Wraps one raw CardData as a home-feed card: the data's type string selects a FeedCardType, and a
 * ModelFactory turns the data's content into a content model for either a standalone or an
 * attached position. The default factory asks the type's matching generator, while
 * FixedModelFactory hands back a prebuilt model. The text getters read straight from the CardData,
 * and getFeedItemType and getFeedKey map the card type onto the feed item types.
 */
package com.brarofen.p4.startpage.feed;

import android.text.TextUtils;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.startpage.utils.StartFeedConst;

public class HomeCardModel
  implements BaseModel
{
  public enum CardPosType
  {
    INDEPENDENT, ATTACHED
  }

  public static interface ModelFactory
  {
    BaseModel createModel(String data, CardPosType type);
  }

  /*package*/final class FeedModelFactory implements ModelFactory
  {
    @Override
    public final BaseModel createModel(String data, CardPosType type)
    {
      BaseModel model = null;
      // Empty content skips the generators and yields null. The constructor passes "" when the
      // CardData has no content.
      if (!TextUtils.isEmpty(data))
      {
        switch (type)
        {
          case INDEPENDENT:
            if (cardType.getFeedCardGenerator() != null)
            {
              model = cardType.getFeedCardGenerator().createModel(data);
            }
            break;
          case ATTACHED:
            if (cardType.getSubFeedCardGenerator() != null)
            {
              model = cardType.getSubFeedCardGenerator().createModel(data);
            }
            break;
        }
      }

      return model;
    }
  }

  /**
   * Returns the same model on every call, ignoring both the data and the position.
   */
  public static final class FixedModelFactory implements ModelFactory
  {
    private final BaseModel model;

    public FixedModelFactory(BaseModel model)
    {
      this.model = model;
    }

    @Override
    public final BaseModel createModel(String data, CardPosType type)
    {
      return model;
    }
  }

  private FeedCardType cardType;

  private BaseModel contentModel;

  private final CardData data;

  public static HomeCardModel create(CardData data)
  {
    return create(data, null, CardPosType.INDEPENDENT);
  }

  public static HomeCardModel create(CardData data, ModelFactory modelFactory, CardPosType type)
  {
    return new HomeCardModel(data, modelFactory, type);
  }

  /**
   * Bypasses type lookup and the factories; the caller supplies the card type and the model as
   * they are.
   */
  protected HomeCardModel(CardData data, FeedCardType cardType, BaseModel contentModel)
  {
    this.data = data;
    this.cardType = cardType;
    this.contentModel = contentModel;
  }

  /**
   * Expects non-null data. For example, type "VIDEO" with INDEPENDENT runs VideoCardGenerator on
   * the content text, while type "FOO" makes valueOf throw, so the card becomes UNKNOWN and the
   * default factory returns null.
   */
  private HomeCardModel(CardData data, ModelFactory modelFactory, CardPosType type)
  {
    this.data = data;
    if (modelFactory == null)
    {
      // The inner factory reads this object's cardType. That field is assigned below, before
      // createModel runs, so the assignment must stay ahead of that call.
      modelFactory = new FeedModelFactory();
    }

    FeedCardType cardType = null;
    if (!TextUtils.isEmpty(data.getType()))
    {
      try
      {
        cardType = FeedCardType.valueOf(data.getType());
      }
      catch (IllegalArgumentException e)
      {
        // ignore, cardType will use UNKNOWN
      }
    }
    if (cardType == null)
    {
      cardType = FeedCardType.UNKNOWN;
    }
    this.cardType = cardType;
    if (this.cardType == null)
    {
      throw new IllegalArgumentException("cardType can not be null");
    }

    String jsonMsg = data.getContent() != null ? data.getContent().toString() : "";
    contentModel = modelFactory.createModel(jsonMsg, type);
  }

  public final String getCardTypeName()
  {
    return data.getCardTypeName();
  }

  public final CardData getData()
  {
    return data;
  }

  public final String getImageUrl()
  {
    return data.getImageUrl();
  }

  public final String getSubtitle()
  {
    return data.getSubtitle();
  }

  public final String getTitle()
  {
    return data.getTitle();
  }

  public final boolean isEnabled()
  {
    return data.isEnabled();
  }

  public FeedCardType getCardType()
  {
    return cardType;
  }

  public BaseModel getContentModel()
  {
    return contentModel;
  }

  /**
   * The card's type among the feed items; a type that is no feed item (GAME, MUSIC…) is UNKNOWN.
   */
  public StartFeedConst.FeedItemType getFeedItemType()
  {
    try
    {
      // Matches by constant identifier; getName is not consulted.
      return StartFeedConst.FeedItemType.valueOf(cardType.name());
    }
    catch (IllegalArgumentException e)
    {
      return StartFeedConst.FeedItemType.UNKNOWN;
    }
  }

  /** The key under which the local feed manager records this card: its feed item type's name. */
  public String getFeedKey()
  {
    return getFeedItemType().getTypeName();
  }

}
