/*
 * Describes one content item as an immutable Wire protobuf message of six string fields. The
 * title, package name, app URI, tag, id and doc type id sit under tags 1 to 6. A Builder collects
 * the values through public fields or chainable setters, and build() hands it to the private
 * constructor, which copies each value into a final field. Builder(source) reverses that copy, so
 * a message can be cloned and altered. equals and hashCode cover all six fields in tag order, and
 * the hash is cached in the inherited hashCode field.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UniContentPackage extends Message
{
  /**
   * These constants are listed in a different order from the tags and are not applied by the
   * constructor: an unset field stays null.
   */
  public static final String DEFAULT_CONTENT_ID = "";
  public static final String DEFAULT_CONTENT_TITLE = "";
  public static final String DEFAULT_CONTENT_DOC_TYPE_ID = "";
  public static final String DEFAULT_CONTENT_TAG = "";
  public static final String DEFAULT_CONTENT_APP_URI = "";
  public static final String DEFAULT_CONTENT_PACKAGE_NAME = "";

  /**
   * The tags are what identify fields on the wire. The declaration order here happens to match
   * them, but changing a tag breaks reading of data encoded earlier.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String content_title;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String content_package_name;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String content_app_uri;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String content_tag;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String content_id;

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String content_doc_type_id;

  private UniContentPackage(Builder builder)
  {
    super(builder);
    this.content_title = builder.content_title;
    this.content_package_name = builder.content_package_name;
    this.content_app_uri = builder.content_app_uri;
    this.content_tag = builder.content_tag;
    this.content_id = builder.content_id;
    this.content_doc_type_id = builder.content_doc_type_id;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this)
      return true;
    if (!(other instanceof UniContentPackage))
      return false;
    UniContentPackage that = (UniContentPackage)other;
    // Each of the six fields must match, with null equal only to null; the chain stops at the
    // first mismatch.
    return (equals(this.content_title, that.content_title)) && (equals(this.content_package_name, that.content_package_name)) && (equals(this.content_app_uri, that.content_app_uri)) && (equals(this.content_tag, that.content_tag)) && (equals(this.content_id, that.content_id)) && (equals(this.content_doc_type_id, that.content_doc_type_id));
  }

  @Override
  public final int hashCode()
  {
    // Zero marks an uncomputed hash. Multiplying by 37 at each step lets int arithmetic wrap.
    // Example: with only content_title set to "a", 97 becomes 3589, 132793, 4913341 and 181793617,
    // and the next multiply by 37 overflows to -1863570763, which is the final result because
    // content_doc_type_id adds 0.
    int i = this.hashCode;
    if (i == 0)
    {
      i = (this.content_title != null ? this.content_title.hashCode() : 0) * 37;
      i = ((this.content_package_name != null ? this.content_package_name.hashCode() : 0) + i) * 37;
      i = ((this.content_app_uri != null ? this.content_app_uri.hashCode() : 0) + i) * 37;
      i = ((this.content_tag != null ? this.content_tag.hashCode() : 0) + i) * 37;
      i = ((this.content_id != null ? this.content_id.hashCode() : 0) + i) * 37;
      i = (this.content_doc_type_id != null ? this.content_doc_type_id.hashCode() : 0) + i;
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<UniContentPackage>
  {
    public String content_app_uri;
    public String content_doc_type_id;
    public String content_id;
    public String content_package_name;
    public String content_tag;
    public String content_title;

    public Builder()
    {
    }

    public Builder(UniContentPackage source)
    {
      // A null source yields a builder whose fields are all null, the same as the no-argument
      // constructor.
      super(source);
      if (source == null)
        return;
      this.content_title = source.content_title;
      this.content_package_name = source.content_package_name;
      this.content_app_uri = source.content_app_uri;
      this.content_tag = source.content_tag;
      this.content_id = source.content_id;
      this.content_doc_type_id = source.content_doc_type_id;
    }

    @Override
    public final UniContentPackage build()
    {
      // The new message copies the builder's references at this point, so reusing or changing the
      // builder afterwards leaves this message as it is.
      return new UniContentPackage(this);
    }

    /**
     * Each setter stores its argument unchecked, null included, and returns this so calls can be
     * chained; assigning the public field directly has the same effect.
     */
    public final Builder content_app_uri(String content_app_uri)
    {
      this.content_app_uri = content_app_uri;
      return this;
    }

    public final Builder content_doc_type_id(String content_doc_type_id)
    {
      this.content_doc_type_id = content_doc_type_id;
      return this;
    }

    public final Builder content_id(String content_id)
    {
      this.content_id = content_id;
      return this;
    }

    public final Builder content_package_name(String content_package_name)
    {
      this.content_package_name = content_package_name;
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
}
