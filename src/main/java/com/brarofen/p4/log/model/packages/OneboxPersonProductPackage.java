/*
 * Immutable Wire protobuf message pairing a CardTypePackage.ContentType enum (tag 1) with an id
 * string and a title string (tags 2 and 3). The nested Builder collects the three values, and
 * build() passes it to the private constructor, which copies them. equals and hashCode cover all
 * three fields, hashing the enum first, and the hash is cached in the inherited hashCode field.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OneboxPersonProductPackage extends Message
{
  /**
   * Set to APP in the static block, but the constructor does not apply it, so an unset
   * onebox_content_type stays null.
   */
  public static final CardTypePackage.ContentType DEFAULT_ONEBOX_CONTENT_TYPE;
  public static final String DEFAULT_ONEBOX_CONTENT_ID = "";
  public static final String DEFAULT_ONEBOX_CONTENT_TITLE = "";

  /**
   * Encoded as an enum value under tag 1; the enum type itself belongs to CardTypePackage.
   */
  @ProtoField(tag=1, type=Message.Datatype.ENUM)
  public final CardTypePackage.ContentType onebox_content_type;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String onebox_content_id;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String onebox_content_title;

  static
  {
    DEFAULT_ONEBOX_CONTENT_TYPE = CardTypePackage.ContentType.APP;
  }

  private OneboxPersonProductPackage(Builder builder)
  {
    super(builder);
    this.onebox_content_type = builder.onebox_content_type;
    this.onebox_content_id = builder.onebox_content_id;
    this.onebox_content_title = builder.onebox_content_title;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof OneboxPersonProductPackage))
      return false;
    OneboxPersonProductPackage that = (OneboxPersonProductPackage)other;
    return (equals(this.onebox_content_type, that.onebox_content_type)) && (equals(this.onebox_content_id, that.onebox_content_id)) && (equals(this.onebox_content_title, that.onebox_content_title));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Enum hashCode is identity based, so this result can differ between runs of the program and
      // should not be stored. Within one run it is stable and cached, unless it comes out as 0.
      result = this.onebox_content_type != null ? this.onebox_content_type.hashCode() : 0;
      result = result * 37 + (this.onebox_content_id != null ? this.onebox_content_id.hashCode() : 0);
      result = result * 37 + (this.onebox_content_title != null ? this.onebox_content_title.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OneboxPersonProductPackage>
  {
    public CardTypePackage.ContentType onebox_content_type;
    public String onebox_content_id;
    public String onebox_content_title;

    public Builder()
    {
    }

    /**
     * super(message) must come first; a null message leaves the builder empty, otherwise all three
     * values are copied.
     */
    public Builder(OneboxPersonProductPackage message)
    {
      super(message);
      if (message == null)
        return;
      this.onebox_content_type = message.onebox_content_type;
      this.onebox_content_id = message.onebox_content_id;
      this.onebox_content_title = message.onebox_content_title;
    }

    public OneboxPersonProductPackage build()
    {
      return new OneboxPersonProductPackage(this);
    }

    public Builder onebox_content_id(String onebox_content_id)
    {
      this.onebox_content_id = onebox_content_id;
      return this;
    }

    public Builder onebox_content_title(String onebox_content_title)
    {
      this.onebox_content_title = onebox_content_title;
      return this;
    }

    public Builder onebox_content_type(CardTypePackage.ContentType onebox_content_type)
    {
      this.onebox_content_type = onebox_content_type;
      return this;
    }
  }
}
