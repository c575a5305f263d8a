/*
 * Defines an immutable Wire protocol-buffer message of eight optional string fields, with a
 * mutable nested Builder as the only way to create one, since the constructor is private. Callers
 * set fields on a Builder, by direct assignment or by chained setters, and then call build(),
 * which copies the builder's values into the final fields. equals and hashCode both cover exactly
 * those eight fields, so two messages with the same values compare equal and hash alike. The hash
 * is computed once and then stored in a field inherited from Message.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CleanPackage extends Message
{
  /**
   * The constructor never reads these defaults, so a field left unset on the builder stays null in
   * the built message, not empty.
   */
  public static final String DEFAULT_CLEAN_ID = "";
  public static final String DEFAULT_CLEAN_PACKAGE_NAME = "";
  public static final String DEFAULT_CLEAN_TITLE = "";
  public static final String DEFAULT_CLEAN_TYPE = "";
  public static final String DEFAULT_CLEAN_SIZE = "";
  public static final String DEFAULT_CLEAN_PATH = "";
  public static final String DEFAULT_CLEAN_RECOMMEND = "";
  public static final String DEFAULT_CLEAN_READ_DAY = "";

  /**
   * Each tag is the field's protobuf number on the wire, so renumbering a tag breaks reading of
   * data already encoded.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String clean_id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String clean_package_name;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String clean_title;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String clean_type;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String clean_size;

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String clean_path;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String clean_recommend;

  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public final String clean_read_day;

  /**
   * Every value comes straight from the builder at this moment, so changing the builder after
   * build() does not affect this message.
   */
  private CleanPackage(Builder builder)
  {
    super(builder);
    this.clean_id = builder.clean_id;
    this.clean_package_name = builder.clean_package_name;
    this.clean_title = builder.clean_title;
    this.clean_type = builder.clean_type;
    this.clean_size = builder.clean_size;
    this.clean_path = builder.clean_path;
    this.clean_recommend = builder.clean_recommend;
    this.clean_read_day = builder.clean_read_day;
  }

  @Override
  public final boolean equals(Object object)
  {
    if (object == this)
      return true;
    if (!(object instanceof CleanPackage))
      return false;
    CleanPackage other = (CleanPackage)object;
    // Only the eight declared fields are compared, through the two-argument equals helper
    // inherited from Message, in tag order, stopping at the first mismatch.
    return equals(this.clean_id, other.clean_id) && equals(this.clean_package_name, other.clean_package_name) && equals(this.clean_title, other.clean_title) && equals(this.clean_type, other.clean_type) && equals(this.clean_size, other.clean_size) && equals(this.clean_path, other.clean_path) && equals(this.clean_recommend, other.clean_recommend) && equals(this.clean_read_day, other.clean_read_day);
  }

  @Override
  public final int hashCode()
  {
    // A stored value of 0 means "not yet computed". A message whose fields are all null hashes to
    // 0, so it is recomputed on every call instead of being cached.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.clean_id != null ? this.clean_id.hashCode() : 0;
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. With
      // only clean_package_name set to hash h, the result is h·37⁶ after the remaining six steps,
      // wrapping on int overflow.
      result = result * 37 + (this.clean_package_name != null ? this.clean_package_name.hashCode() : 0);
      result = result * 37 + (this.clean_title != null ? this.clean_title.hashCode() : 0);
      result = result * 37 + (this.clean_type != null ? this.clean_type.hashCode() : 0);
      result = result * 37 + (this.clean_size != null ? this.clean_size.hashCode() : 0);
      result = result * 37 + (this.clean_path != null ? this.clean_path.hashCode() : 0);
      result = result * 37 + (this.clean_recommend != null ? this.clean_recommend.hashCode() : 0);
      result = result * 37 + (this.clean_read_day != null ? this.clean_read_day.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CleanPackage>
  {
    public String clean_id;
    public String clean_package_name;
    public String clean_title;
    public String clean_type;
    public String clean_size;
    public String clean_path;
    public String clean_recommend;
    public String clean_read_day;

    public Builder()
    {
    }

    public Builder(CleanPackage message)
    {
      super(message);
      // Passing null gives an empty builder, with every field left null.
      if (message != null)
      {
        this.clean_id = message.clean_id;
        this.clean_package_name = message.clean_package_name;
        this.clean_title = message.clean_title;
        this.clean_type = message.clean_type;
        this.clean_size = message.clean_size;
        this.clean_path = message.clean_path;
        this.clean_recommend = message.clean_recommend;
        this.clean_read_day = message.clean_read_day;
      }
    }

    @Override
    public final CleanPackage build()
    {
      return new CleanPackage(this);
    }

    /**
     * Each setter stores the value as given, with no check, and returns this so that calls can be
     * chained before build().
     */
    public final Builder clean_id(String clean_id)
    {
      this.clean_id = clean_id;
      return this;
    }

    public final Builder clean_package_name(String clean_package_name)
    {
      this.clean_package_name = clean_package_name;
      return this;
    }

    public final Builder clean_path(String clean_path)
    {
      this.clean_path = clean_path;
      return this;
    }

    public final Builder clean_read_day(String clean_read_day)
    {
      this.clean_read_day = clean_read_day;
      return this;
    }

    public final Builder clean_recommend(String clean_recommend)
    {
      this.clean_recommend = clean_recommend;
      return this;
    }

    public final Builder clean_size(String clean_size)
    {
      this.clean_size = clean_size;
      return this;
    }

    public final Builder clean_title(String clean_title)
    {
      this.clean_title = clean_title;
      return this;
    }

    public final Builder clean_type(String clean_type)
    {
      this.clean_type = clean_type;
      return this;
    }
  }
}
