/*
 * Immutable Wire protobuf message with four optional string fields, tags 1 to 4. Callers set the
 * fields on the nested Builder, directly or through chained setters, or seed it from an existing
 * message. build() then copies them into final fields. Equality and the cached hash both cover all
 * four fields.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class IASContentPackage extends Message {

  /**
   * The constructor applies none of these defaults, so unset builder fields reach the message as
   * null.
   */
  public static final String DEFAULT_IAS_CONTENT_TITLE = "";
  public static final String DEFAULT_IAS_CONTENT_PACKAGE_NAME = "";
  public static final String DEFAULT_IAS_CONTENT_APP_URI = "";
  public static final String DEFAULT_IAS_CONTENT_LOC = "";

  @ProtoField(tag = 1, type = STRING)
  public final String ias_content_title;

  @ProtoField(tag = 2, type = STRING)
  public final String ias_content_package_name;

  /**
   * ias_content_app_uri is held as plain text; nothing here parses or validates it as a URI.
   */
  @ProtoField(tag = 3, type = STRING)
  public final String ias_content_app_uri;

  @ProtoField(tag = 4, type = STRING)
  public final String ias_content_loc;

  private IASContentPackage(Builder builder) {
    super(builder);
    this.ias_content_title = builder.ias_content_title;
    this.ias_content_package_name = builder.ias_content_package_name;
    this.ias_content_app_uri = builder.ias_content_app_uri;
    this.ias_content_loc = builder.ias_content_loc;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IASContentPackage)) return false;
    IASContentPackage o = (IASContentPackage) other;
    // Comparison stops at the first differing field; all four fields must match.
    return equals(ias_content_title, o.ias_content_title)
        && equals(ias_content_package_name, o.ias_content_package_name)
        && equals(ias_content_app_uri, o.ias_content_app_uri)
        && equals(ias_content_loc, o.ias_content_loc);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means the hash is not yet computed. With ias_content_title "a" (97) and the other three
    // fields null, the hash is 97 × 37 × 37 × 37 = 4913341, cached for later calls.
    if (result == 0) {
      result = ias_content_title != null ? ias_content_title.hashCode() : 0;
      result = result * 37 + (ias_content_package_name != null ? ias_content_package_name.hashCode() : 0);
      result = result * 37 + (ias_content_app_uri != null ? ias_content_app_uri.hashCode() : 0);
      result = result * 37 + (ias_content_loc != null ? ias_content_loc.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<IASContentPackage> {

    public String ias_content_title;
    public String ias_content_package_name;
    public String ias_content_app_uri;
    public String ias_content_loc;

    public Builder() {
    }

    public Builder(IASContentPackage message) {
      super(message);
      // A null source message leaves all four fields null.
      if (message == null) return;
      this.ias_content_title = message.ias_content_title;
      this.ias_content_package_name = message.ias_content_package_name;
      this.ias_content_app_uri = message.ias_content_app_uri;
      this.ias_content_loc = message.ias_content_loc;
    }

    /**
     * Each setter overwrites one field, accepts null, and returns this so calls can be chained
     * before build().
     */
    public Builder ias_content_title(String ias_content_title) {
      this.ias_content_title = ias_content_title;
      return this;
    }

    public Builder ias_content_package_name(String ias_content_package_name) {
      this.ias_content_package_name = ias_content_package_name;
      return this;
    }

    public Builder ias_content_app_uri(String ias_content_app_uri) {
      this.ias_content_app_uri = ias_content_app_uri;
      return this;
    }

    public Builder ias_content_loc(String ias_content_loc) {
      this.ias_content_loc = ias_content_loc;
      return this;
    }

    @Override
    public IASContentPackage build() {
      // The new message copies the builder's current values, so the builder can be changed and
      // built again without affecting it.
      return new IASContentPackage(this);
    }
  }
}
