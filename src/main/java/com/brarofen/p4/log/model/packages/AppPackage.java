/*
 * Defines an immutable Wire protobuf message that describes a piece of app content through nine
 * optional fields: eight strings and one Boolean. A Builder collects values through chainable
 * setters, and build passes it to the private constructor, which copies each field as-is. The
 * field declaration order differs from the tag order, but the copy constructor, the main
 * constructor, equals and hashCode all walk the fields in tag order 1 to 9. hashCode folds them
 * with a multiplier of 37 and keeps the result in the inherited hashCode field.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AppPackage extends Message
{
  /**
   * Each field starts null and stays null unless its setter is called or it is copied from a
   * message. A null field is kept as null in the built message rather than replaced by a default.
   */
  public static final class Builder extends Message.Builder<AppPackage>
  {
    public String content_category;
    public String content_feed_detail;
    public String content_feed_name;
    public Boolean content_has_game_packet;
    public String content_package_name;
    public String content_source;
    public String content_sub_category;
    public String content_tag;
    public String content_title;

    public Builder()
    {
    }

    /**
     * Copies all nine fields so that a caller can change a few and rebuild. A null message gives
     * an empty builder.
     */
    public Builder(AppPackage message)
    {
      super(message);
      if (message == null)
        return;
      this.content_package_name = message.content_package_name;
      this.content_title = message.content_title;
      this.content_category = message.content_category;
      this.content_sub_category = message.content_sub_category;
      this.content_tag = message.content_tag;
      this.content_source = message.content_source;
      this.content_feed_name = message.content_feed_name;
      this.content_feed_detail = message.content_feed_detail;
      this.content_has_game_packet = message.content_has_game_packet;
    }

    /**
     * Each call creates a new message from the builder's current values. The builder can be
     * changed and built again without affecting messages already built.
     */
    public final AppPackage build()
    {
      return new AppPackage(this);
    }

    /**
     * Every setter stores its argument, null included, and returns the same builder so that calls
     * can be chained.
     */
    public final Builder content_category(String content_category)
    {
      this.content_category = content_category;
      return this;
    }

    public final Builder content_feed_detail(String content_feed_detail)
    {
      this.content_feed_detail = content_feed_detail;
      return this;
    }

    public final Builder content_feed_name(String content_feed_name)
    {
      this.content_feed_name = content_feed_name;
      return this;
    }

    public final Builder content_has_game_packet(Boolean content_has_game_packet)
    {
      this.content_has_game_packet = content_has_game_packet;
      return this;
    }

    public final Builder content_package_name(String content_package_name)
    {
      this.content_package_name = content_package_name;
      return this;
    }

    public final Builder content_source(String content_source)
    {
      this.content_source = content_source;
      return this;
    }

    public final Builder content_sub_category(String content_sub_category)
    {
      this.content_sub_category = content_sub_category;
      return this;
    }

    public final Builder content_tag(String content_tag)
    {
      this.content_tag = content_tag;
      return this;
    }

    public final Builder content_title(String content_title)
    {
      this.content_title = content_title;
      return this;
    }
  }

  /**
   * The constructor never reads these defaults, and they are never substituted for null fields.
   * The Boolean default is assigned in the static block further down, not here.
   */
  public static final Boolean DEFAULT_CONTENT_HAS_GAME_PACKET;
  public static final String DEFAULT_CONTENT_CATEGORY = "";
  public static final String DEFAULT_CONTENT_FEED_DETAIL = "";
  public static final String DEFAULT_CONTENT_FEED_NAME = "";
  public static final String DEFAULT_CONTENT_PACKAGE_NAME = "";
  public static final String DEFAULT_CONTENT_SOURCE = "";
  public static final String DEFAULT_CONTENT_SUB_CATEGORY = "";
  public static final String DEFAULT_CONTENT_TAG = "";
  public static final String DEFAULT_CONTENT_TITLE = "";

  /**
   * Each tag is the protobuf field number that Wire encodes for the field. Changing a tag changes
   * how existing encoded data is read.
   */
  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String content_category;

  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public final String content_feed_detail;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String content_feed_name;

  @ProtoField(tag=9, type=Message.Datatype.BOOL)
  public final Boolean content_has_game_packet;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String content_package_name;

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String content_source;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String content_sub_category;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String content_tag;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String content_title;

  static
  {
    DEFAULT_CONTENT_HAS_GAME_PACKET = Boolean.valueOf(false);
  }

  /**
   * The builder is passed to the base constructor before the fields are copied. The copy is a
   * plain reference copy, so the message holds exactly what the builder held at build time.
   */
  private AppPackage(Builder builder)
  {
    super(builder);
    this.content_package_name = builder.content_package_name;
    this.content_title = builder.content_title;
    this.content_category = builder.content_category;
    this.content_sub_category = builder.content_sub_category;
    this.content_tag = builder.content_tag;
    this.content_source = builder.content_source;
    this.content_feed_name = builder.content_feed_name;
    this.content_feed_detail = builder.content_feed_detail;
    this.content_has_game_packet = builder.content_has_game_packet;
  }

  /**
   * The class is final, so the instanceof check admits only AppPackage. Fields are compared
   * null-safely in tag order, and the first mismatch ends the check.
   */
  public final boolean equals(Object o)
  {
    if (o == this)
      return true;
    if (!(o instanceof AppPackage))
      return false;
    AppPackage other = (AppPackage)o;
    return (equals(this.content_package_name, other.content_package_name)) && (equals(this.content_title, other.content_title)) && (equals(this.content_category, other.content_category)) && (equals(this.content_sub_category, other.content_sub_category)) && (equals(this.content_tag, other.content_tag)) && (equals(this.content_source, other.content_source)) && (equals(this.content_feed_name, other.content_feed_name)) && (equals(this.content_feed_detail, other.content_feed_detail)) && (equals(this.content_has_game_packet, other.content_has_game_packet));
  }

  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Each step adds a field's hash and multiplies by 37, and null contributes 0. Example: only
      // content_has_game_packet set to TRUE gives 1231, the hash of Boolean.TRUE. Larger string
      // hashes wrap around in int arithmetic, which Java permits.
      i = (this.content_package_name != null ? this.content_package_name.hashCode() : 0) * 37;
      i = ((this.content_title != null ? this.content_title.hashCode() : 0) + i) * 37;
      i = ((this.content_category != null ? this.content_category.hashCode() : 0) + i) * 37;
      i = ((this.content_sub_category != null ? this.content_sub_category.hashCode() : 0) + i) * 37;
      i = ((this.content_tag != null ? this.content_tag.hashCode() : 0) + i) * 37;
      i = ((this.content_source != null ? this.content_source.hashCode() : 0) + i) * 37;
      i = ((this.content_feed_name != null ? this.content_feed_name.hashCode() : 0) + i) * 37;
      i = ((this.content_feed_detail != null ? this.content_feed_detail.hashCode() : 0) + i) * 37
          + (this.content_has_game_packet != null ? this.content_has_game_packet.hashCode() : 0);
      // The hash is kept only when it is non-zero. A hash that comes out as 0 is recomputed on
      // each call.
      this.hashCode = i;
    }
    return i;
  }
}
