/*
 * Defines an immutable Wire protobuf message that holds an action-bar button position and an
 * unread count. Instances are made only through the nested Builder, and the private constructor
 * copies the builder's fields unchanged. equals compares both fields, and hashCode combines them
 * and keeps the result after the first call.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ActionBarButtonPackage extends Message
{
  public static enum ActionBarButtonPosition
    implements ProtoEnum
  {
    /**
     * Wire numbers begin at 1 and differ from ordinals: RIGHT has ordinal 1 but wire value 2. The
     * number, not the position in the list, identifies a constant on the wire.
     */
    LEFT(1), RIGHT(2);

    private final int value;

    private ActionBarButtonPosition(int value)
    {
      this.value = value;
    }

    public final int getValue()
    {
      return this.value;
    }
  }

  public static final class Builder extends Message.Builder<ActionBarButtonPackage>
  {
    public ActionBarButtonPackage.ActionBarButtonPosition position;
    public Integer unread_num;

    public Builder()
    {
    }

    /**
     * Seeds a builder from an existing message for copy-and-modify use. A null message leaves both
     * fields null.
     */
    public Builder(ActionBarButtonPackage message)
    {
      super(message);
      if (message == null)
        return;
      this.position = message.position;
      this.unread_num = message.unread_num;
    }

    public final ActionBarButtonPackage build()
    {
      return new ActionBarButtonPackage(this);
    }

    public final Builder position(ActionBarButtonPackage.ActionBarButtonPosition position)
    {
      this.position = position;
      return this;
    }
    public final Builder unread_num(Integer unread_num) {
      this.unread_num = unread_num;
      return this;
    }
  }

  /**
   * The constructor does not apply these defaults: an unset builder field stays null in the built
   * message.
   */
  public static final ActionBarButtonPosition DEFAULT_POSITION = ActionBarButtonPosition.LEFT;
  public static final Integer DEFAULT_UNREAD_NUM = Integer.valueOf(0);

  @ProtoField(tag=1, type=Message.Datatype.ENUM)
  public final ActionBarButtonPosition position;

  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer unread_num;

  private ActionBarButtonPackage(Builder builder)
  {
    super(builder);
    this.position = builder.position;
    this.unread_num = builder.unread_num;
  }

  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof ActionBarButtonPackage))
      return false;
    ActionBarButtonPackage other = (ActionBarButtonPackage)o;
    return (equals(this.position, other.position)) && (equals(this.unread_num, other.unread_num));
  }

  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Example: position null and unread_num 3 give 0*37 + 3 = 3. A result of exactly 0 is not
      // remembered, so it is recomputed on every call.
      i = (this.position != null ? this.position.hashCode() : 0) * 37
          + (this.unread_num != null ? this.unread_num.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }
}
