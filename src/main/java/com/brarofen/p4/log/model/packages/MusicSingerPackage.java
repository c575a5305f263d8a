/*
 * Immutable Wire protobuf message holding five string fields under tags 1 to 5. Values are set on
 * the nested Builder and copied by the private constructor when build() runs; no field is required
 * and none is checked. equals and hashCode cover all five fields in declaration order, and the
 * hash is cached in the inherited hashCode field after the first nonzero result.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MusicSingerPackage extends Message
{
  /**
   * Nothing here applies these empty-string defaults. An unset field is null in the built message,
   * so readers must handle null, not only empty text.
   */
  public static final String DEFAULT_CONTENT_ID = "";
  public static final String DEFAULT_CONTENT_NAME = "";
  public static final String DEFAULT_CONTENT_ALIAS = "";
  public static final String DEFAULT_CONTENT_BIRTHDAY = "";
  public static final String DEFAULT_CONTENT_REGION = "";

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String content_id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String content_name;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String content_alias;

  /**
   * content_birthday is an unparsed string; no date format is checked anywhere in this class.
   */
  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String content_birthday;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String content_region;

  private MusicSingerPackage(Builder builder)
  {
    super(builder);
    this.content_id = builder.content_id;
    this.content_name = builder.content_name;
    this.content_alias = builder.content_alias;
    this.content_birthday = builder.content_birthday;
    this.content_region = builder.content_region;
  }

  public boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof MusicSingerPackage))
      return false;
    MusicSingerPackage that = (MusicSingerPackage)other;
    // Each pair goes through the inherited two-argument equals helper, and the && chain stops at
    // the first differing field.
    return (equals(this.content_id, that.content_id)) && (equals(this.content_name, that.content_name)) && (equals(this.content_alias, that.content_alias)) && (equals(this.content_birthday, that.content_birthday)) && (equals(this.content_region, that.content_region));
  }

  public int hashCode()
  {
    int result = this.hashCode;
    // Example: with content_name "a" and every other field null, the steps give 0, then 97, then
    // 3589, 132793 and 4913341. A hash of 0 is never cached, so it is recomputed on each call.
    if (result == 0)
    {
      result = this.content_id != null ? this.content_id.hashCode() : 0;
      result = result * 37 + (this.content_name != null ? this.content_name.hashCode() : 0);
      result = result * 37 + (this.content_alias != null ? this.content_alias.hashCode() : 0);
      result = result * 37 + (this.content_birthday != null ? this.content_birthday.hashCode() : 0);
      result = result * 37 + (this.content_region != null ? this.content_region.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<MusicSingerPackage>
  {
    public String content_id;
    public String content_name;
    public String content_alias;
    public String content_birthday;
    public String content_region;

    public Builder()
    {
    }

    /**
     * A null message gives an empty builder. Otherwise the five values are copied, so a caller can
     * change one field and build a new message.
     */
    public Builder(MusicSingerPackage message)
    {
      super(message);
      if (message == null)
        return;
      this.content_id = message.content_id;
      this.content_name = message.content_name;
      this.content_alias = message.content_alias;
      this.content_birthday = message.content_birthday;
      this.content_region = message.content_region;
    }

    public MusicSingerPackage build()
    {
      return new MusicSingerPackage(this);
    }

    /**
     * Setters may be called in any order and more than once; the last value set before build()
     * wins.
     */
    public Builder content_alias(String content_alias)
    {
      this.content_alias = content_alias;
      return this;
    }

    public Builder content_birthday(String content_birthday)
    {
      this.content_birthday = content_birthday;
      return this;
    }

    public Builder content_id(String content_id)
    {
      this.content_id = content_id;
      return this;
    }

    public Builder content_name(String content_name)
    {
      this.content_name = content_name;
      return this;
    }

    public Builder content_region(String content_region)
    {
      this.content_region = content_region;
      return this;
    }
  }
}
