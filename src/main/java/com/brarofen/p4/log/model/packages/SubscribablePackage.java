/*
 * Immutable Wire protobuf message pairing a string item_id (tag 1) with a boolean has_subscribed
 * (tag 2), both optional. Builder collects the two values through chained setters or by copying an
 * existing message, and build snapshots them into the final fields. equals and hashCode treat the
 * pair in tag order, item_id first.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SubscribablePackage extends Message
{
  public static final Boolean DEFAULT_HAS_SUBSCRIBED = Boolean.valueOf(false);
  public static final String DEFAULT_ITEM_ID = "";

  /**
   * Tag numbers, not declaration order, fix the wire encoding; renumbering breaks reading data
   * that was already encoded.
   */
  @ProtoField(tag=2, type=Message.Datatype.BOOL)
  public final Boolean has_subscribed;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String item_id;

  private SubscribablePackage(Builder builder)
  {
    super(builder);
    this.item_id = builder.item_id;
    this.has_subscribed = builder.has_subscribed;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof SubscribablePackage))
      return false;
    SubscribablePackage that = (SubscribablePackage)other;
    return equals(this.item_id, that.item_id) && equals(this.has_subscribed, that.has_subscribed);
  }

  public int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      int itemHash = this.item_id != null ? this.item_id.hashCode() : 0;
      int subscribedHash = this.has_subscribed != null ? this.has_subscribed.hashCode() : 0;
      // Example: item_id "a" (hash 97) and has_subscribed TRUE (1231) give 97 * 37 + 1231 = 4820;
      // if both are null the result is 0, which is recomputed on each call.
      i = itemHash * 37 + subscribedHash;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<SubscribablePackage>
  {
    public Boolean has_subscribed;
    public String item_id;

    public Builder()
    {
    }

    public Builder(SubscribablePackage message)
    {
      super(message);
      if (message != null)
      {
        this.item_id = message.item_id;
        this.has_subscribed = message.has_subscribed;
      }
    }

    public SubscribablePackage build()
    {
      return new SubscribablePackage(this);
    }

    public Builder has_subscribed(Boolean hasSubscribed)
    {
      this.has_subscribed = hasSubscribed;
      return this;
    }

    public Builder item_id(String itemId)
    {
      this.item_id = itemId;
      return this;
    }
  }
}
