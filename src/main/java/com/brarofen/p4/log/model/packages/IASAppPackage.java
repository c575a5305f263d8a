/*
 * Immutable Wire protobuf message with two optional strings, ias_app_package_name and
 * ias_app_title. It is assembled through the nested Builder and compared and hashed by both
 * fields.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class IASAppPackage extends Message {

  /**
   * Nothing in this class applies these defaults, so fields left unset in the builder stay null.
   */
  public static final String DEFAULT_IAS_APP_PACKAGE_NAME = "";
  public static final String DEFAULT_IAS_APP_TITLE = "";

  @ProtoField(tag = 1, type = STRING)
  public final String ias_app_package_name;

  @ProtoField(tag = 2, type = STRING)
  public final String ias_app_title;

  private IASAppPackage(Builder builder) {
    super(builder);
    this.ias_app_package_name = builder.ias_app_package_name;
    this.ias_app_title = builder.ias_app_title;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IASAppPackage)) return false;
    IASAppPackage o = (IASAppPackage) other;
    return equals(ias_app_package_name, o.ias_app_package_name)
        && equals(ias_app_title, o.ias_app_title);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The first field is weighted by 37 before the second is added, so swapping the values
      // changes the hash. Package "a" (97) and title "b" (98) give 97 × 37 + 98 = 3687. The result
      // is cached unless it is 0.
      result = ias_app_package_name != null ? ias_app_package_name.hashCode() : 0;
      result = result * 37 + (ias_app_title != null ? ias_app_title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<IASAppPackage> {

    public String ias_app_package_name;
    public String ias_app_title;

    public Builder() {
    }

    public Builder(IASAppPackage message) {
      super(message);
      // With a null source, the builder keeps both fields null.
      if (message == null) return;
      this.ias_app_package_name = message.ias_app_package_name;
      this.ias_app_title = message.ias_app_title;
    }

    /**
     * Setters store the value as given, null included, and return the builder for chaining.
     */
    public Builder ias_app_package_name(String ias_app_package_name) {
      this.ias_app_package_name = ias_app_package_name;
      return this;
    }

    public Builder ias_app_title(String ias_app_title) {
      this.ias_app_title = ias_app_title;
      return this;
    }

    @Override
    public IASAppPackage build() {
      return new IASAppPackage(this);
    }
  }
}
