package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Immutable Wire message with one optional int32 field; build instances through Builder.
 */
public final class TabPackage extends Message
{
  /**
   * Default for an unset unread_num; the field itself stays null when unset, so readers must apply
   * this themselves.
   */
  public static final Integer DEFAULT_UNREAD_NUM = Integer.valueOf(0);

  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer unread_num;

  private TabPackage(Builder builder)
  {
    super(builder);
    this.unread_num = builder.unread_num;
  }

  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof TabPackage))
      return false;
    // Wire's equals helper treats two nulls as equal, so an unset field matches only another unset
    // field.
    return equals(this.unread_num, ((TabPackage)other).unread_num);
  }

  public final int hashCode()
  {
    // Hash is cached in the inherited field; 0 means not yet computed, so a true hash of 0 is
    // recomputed on every call.
    int i = this.hashCode;
    if (i == 0)
    {
      if (this.unread_num != null)
        i = this.unread_num.hashCode();
      else
        i = 0;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<TabPackage>
  {
    public Integer unread_num;

    public Builder()
    {
    }

    public Builder(TabPackage message)
    {
      super(message);
      if (message != null)
        this.unread_num = message.unread_num;
    }

    public final TabPackage build()
    {
      return new TabPackage(this);
    }

    public final Builder unread_num(Integer value)
    {
      this.unread_num = value;
      return this;
    }
  }
}
