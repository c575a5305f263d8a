/*
 * Immutable Wire protobuf message pairing a content_id with a content_package_name, both optional
 * strings. Instances come only from the nested Builder, whose build() copies the two fields into
 * final fields.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class GiftPackage extends Message {

  /**
   * The constructor does not use these defaults, so an unset field stays null.
   */
  public static final String DEFAULT_CONTENT_ID = "";
  public static final String DEFAULT_CONTENT_PACKAGE_NAME = "";

  @ProtoField(tag = 1, type = STRING)
  public final String content_id;

  @ProtoField(tag = 2, type = STRING)
  public final String content_package_name;

  private GiftPackage(Builder builder) {
    super(builder);
    this.content_id = builder.content_id;
    this.content_package_name = builder.content_package_name;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GiftPackage)) return false;
    GiftPackage o = (GiftPackage) other;
    // Both fields must match for equality. hashCode uses the same two fields, which keeps the two
    // methods consistent.
    return equals(content_id, o.content_id)
        && equals(content_package_name, o.content_package_name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Computed once and cached in the inherited hashCode field. content_id "a" (97) with a null
    // package name yields 97 × 37 = 3589.
    if (result == 0) {
      result = content_id != null ? content_id.hashCode() : 0;
      result = result * 37 + (content_package_name != null ? content_package_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GiftPackage> {

    public String content_id;
    public String content_package_name;

    public Builder() {
    }

    public Builder(GiftPackage message) {
      super(message);
      // Skips copying when the source is null, leaving an empty builder.
      if (message == null) return;
      this.content_id = message.content_id;
      this.content_package_name = message.content_package_name;
    }

    public Builder content_id(String content_id) {
      this.content_id = content_id;
      return this;
    }

    public Builder content_package_name(String content_package_name) {
      this.content_package_name = content_package_name;
      return this;
    }

    @Override
    public GiftPackage build() {
      return new GiftPackage(this);
    }
  }
}
