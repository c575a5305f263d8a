/*
 * Defines an immutable Wire protobuf message holding a card status and a sub-status as two
 * optional strings. It is built through the Builder, compared field by field in equals, and hashed
 * into a cached int.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CardStatusPackage extends Message
{
  public static final class Builder extends Message.Builder<CardStatusPackage>
  {
    public String card_status;
    public String card_sub_status;

    public Builder()
    {
    }

    /**
     * A null message gives an empty builder. Otherwise both strings are copied so that one can be
     * replaced before rebuilding.
     */
    public Builder(CardStatusPackage message)
    {
      super(message);
      if (message == null)
        return;
      this.card_status = message.card_status;
      this.card_sub_status = message.card_sub_status;
    }

    public final CardStatusPackage build()
    {
      return new CardStatusPackage(this);
    }

    public final Builder card_status(String card_status)
    {
      this.card_status = card_status;
      return this;
    }

    public final Builder card_sub_status(String card_sub_status)
    {
      this.card_sub_status = card_sub_status;
      return this;
    }
  }

  /**
   * An empty string is the declared default, but the constructor leaves an unset field null, not
   * "".
   */
  public static final String DEFAULT_CARD_STATUS = "";
  public static final String DEFAULT_CARD_SUB_STATUS = "";

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String card_status;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String card_sub_status;

  private CardStatusPackage(Builder builder)
  {
    super(builder);
    this.card_status = builder.card_status;
    this.card_sub_status = builder.card_sub_status;
  }

  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof CardStatusPackage))
      return false;
    CardStatusPackage other = (CardStatusPackage)o;
    return (equals(this.card_status, other.card_status)) && (equals(this.card_sub_status, other.card_sub_status));
  }

  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Example: card_status "a" (hash 97) and card_sub_status null give 97*37 + 0 = 3589.
      // Swapping the two values gives 0*37 + 97 = 97, so field order matters.
      i = (this.card_status != null ? this.card_status.hashCode() : 0) * 37
          + (this.card_sub_status != null ? this.card_sub_status.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }
}
