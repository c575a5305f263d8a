/*
 * Immutable Wire protobuf message carrying a CardTypePackage.ContentType enum (tag 1) plus three
 * strings for a content id, an episode number and an episode id (tags 2 to 4). Values are gathered
 * on the nested Builder and copied by the private constructor when build() runs. equals compares
 * all four fields, and hashCode combines them in the same order, caching the result in the
 * inherited hashCode field.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OneboxVideoPackage extends Message
{
  /**
   * Assigned APP in the static block below, but never used as a fallback here, so an unset type
   * stays null.
   */
  public static final CardTypePackage.ContentType DEFAULT_ONEBOX_CONTENT_TYPE;
  public static final String DEFAULT_ONEBOX_CONTENT_ID = "";
  public static final String DEFAULT_ONEBOX_CONTENT_EPISODE_NUM = "";
  public static final String DEFAULT_ONEBOX_CONTENT_EPISODE_ID = "";

  @ProtoField(tag=1, type=Message.Datatype.ENUM)
  public final CardTypePackage.ContentType onebox_content_type;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String onebox_content_id;

  /**
   * The episode number is a string; nothing here parses or range-checks it.
   */
  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String onebox_content_episode_num;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String onebox_content_episode_id;

  static
  {
    DEFAULT_ONEBOX_CONTENT_TYPE = CardTypePackage.ContentType.APP;
  }

  private OneboxVideoPackage(Builder builder)
  {
    super(builder);
    this.onebox_content_type = builder.onebox_content_type;
    this.onebox_content_id = builder.onebox_content_id;
    this.onebox_content_episode_num = builder.onebox_content_episode_num;
    this.onebox_content_episode_id = builder.onebox_content_episode_id;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof OneboxVideoPackage))
      return false;
    OneboxVideoPackage that = (OneboxVideoPackage)other;
    // Short-circuits at the first mismatch; enum constants are equal only to themselves.
    return (equals(this.onebox_content_type, that.onebox_content_type)) && (equals(this.onebox_content_id, that.onebox_content_id)) && (equals(this.onebox_content_episode_num, that.onebox_content_episode_num)) && (equals(this.onebox_content_episode_id, that.onebox_content_episode_id));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    // A stored 0 means not computed yet. The enum hash is identity based, so the value can change
    // between runs, while the string fields add deterministically. Example: a null type and
    // onebox_content_id "a" give 97, then 3589, then 132793.
    if (result == 0)
    {
      result = this.onebox_content_type != null ? this.onebox_content_type.hashCode() : 0;
      result = result * 37 + (this.onebox_content_id != null ? this.onebox_content_id.hashCode() : 0);
      result = result * 37 + (this.onebox_content_episode_num != null ? this.onebox_content_episode_num.hashCode() : 0);
      result = result * 37 + (this.onebox_content_episode_id != null ? this.onebox_content_episode_id.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OneboxVideoPackage>
  {
    public CardTypePackage.ContentType onebox_content_type;
    public String onebox_content_id;
    public String onebox_content_episode_num;
    public String onebox_content_episode_id;

    public Builder()
    {
    }

    /**
     * super(message) must run first. With a null message all four fields stay null; otherwise they
     * start from the message's values.
     */
    public Builder(OneboxVideoPackage message)
    {
      super(message);
      if (message == null)
        return;
      this.onebox_content_type = message.onebox_content_type;
      this.onebox_content_id = message.onebox_content_id;
      this.onebox_content_episode_num = message.onebox_content_episode_num;
      this.onebox_content_episode_id = message.onebox_content_episode_id;
    }

    public OneboxVideoPackage build()
    {
      return new OneboxVideoPackage(this);
    }

    /**
     * Setters return this, so calls can be chained in any order before build().
     */
    public Builder onebox_content_episode_id(String onebox_content_episode_id)
    {
      this.onebox_content_episode_id = onebox_content_episode_id;
      return this;
    }

    public Builder onebox_content_episode_num(String onebox_content_episode_num)
    {
      this.onebox_content_episode_num = onebox_content_episode_num;
      return this;
    }

    public Builder onebox_content_id(String onebox_content_id)
    {
      this.onebox_content_id = onebox_content_id;
      return this;
    }

    public Builder onebox_content_type(CardTypePackage.ContentType onebox_content_type)
    {
      this.onebox_content_type = onebox_content_type;
      return this;
    }
  }
}
