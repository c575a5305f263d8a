package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Immutable Wire message carrying a topic and group id; fields are null when unset.
 */
public final class TopicPackage extends Message
{
  public static final String DEFAULT_GROUP_ID = "";
  public static final String DEFAULT_TOPIC_ID = "";

  /**
   * Tag 2 is the wire identity of this field; declaration order here does not matter, but changing
   * the tag breaks compatibility with existing encoded data.
   */
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String group_id;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String topic_id;

  private TopicPackage(Builder builder)
  {
    super(builder);
    this.topic_id = builder.topic_id;
    this.group_id = builder.group_id;
  }

  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof TopicPackage))
      return false;
    TopicPackage that = (TopicPackage)other;
    if (!equals(this.topic_id, that.topic_id))
      return false;
    if (!equals(this.group_id, that.group_id))
      return false;
    return true;
  }

  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Fields combine in the same order as equals with multiplier 37, e.g. topic hash 1 and group
      // hash 2 give 1*37+2 = 39; null counts as 0.
      int j = (this.topic_id != null ? this.topic_id.hashCode() : 0) * 37;
      i = j + (this.group_id != null ? this.group_id.hashCode() : 0);
      // Cached lazily; a computed value of 0 is never remembered and is recalculated each time.
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<TopicPackage>
  {
    public String group_id;
    public String topic_id;

    public Builder()
    {
    }

    /**
     * Copies fields from an existing message so it can be altered; a null message gives an empty
     * builder.
     */
    public Builder(TopicPackage message)
    {
      super(message);
      if (message != null)
      {
        this.topic_id = message.topic_id;
        this.group_id = message.group_id;
      }
    }

    public final TopicPackage build()
    {
      return new TopicPackage(this);
    }

    public final Builder group_id(String value)
    {
      this.group_id = value;
      return this;
    }

    public final Builder topic_id(String value)
    {
      this.topic_id = value;
      return this;
    }
  }
}
