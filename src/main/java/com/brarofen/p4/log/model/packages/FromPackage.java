/*
 * Immutable protobuf message, built on the Wire library, that holds six optional text fields. A
 * caller fills the nested Builder through chained setters or by copying an existing message, then
 * calls build(). build() runs the private constructor, which copies each builder field into a
 * final field. Equality compares all six fields. The hash is computed once from the same fields
 * and cached in a field inherited from Message.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class FromPackage extends Message {

  /**
   * Proto default for from_element. The constructor never applies these constants, so a field the
   * builder leaves unset stays null in the message.
   */
  public static final String DEFAULT_FROM_ELEMENT = "";
  public static final String DEFAULT_FROM_NAME = "";
  public static final String DEFAULT_FROM_ACTION = "";
  public static final String DEFAULT_FROM_MODULE = "";
  public static final String DEFAULT_FROM_URL = "";
  public static final String DEFAULT_FROM_URL_NORMALIZE = "";

  @ProtoField(tag = 1, type = STRING)
  public final String from_element;

  @ProtoField(tag = 2, type = STRING)
  public final String from_name;

  @ProtoField(tag = 3, type = STRING)
  public final String from_action;

  @ProtoField(tag = 4, type = STRING)
  public final String from_module;

  @ProtoField(tag = 5, type = STRING)
  public final String from_url;

  /**
   * The tag is 7, not 6. Encoded data identifies fields by tag, so changing any tag here stops
   * data written with the old number from being read into this field.
   */
  @ProtoField(tag = 7, type = STRING)
  public final String from_url_normalize;

  private FromPackage(Builder builder) {
    super(builder);
    this.from_element = builder.from_element;
    this.from_name = builder.from_name;
    this.from_action = builder.from_action;
    this.from_module = builder.from_module;
    this.from_url = builder.from_url;
    this.from_url_normalize = builder.from_url_normalize;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FromPackage)) return false;
    FromPackage o = (FromPackage) other;
    // Two messages are equal only when each of the six fields matches. The inherited two-argument
    // equals helper does each comparison.
    return equals(from_element, o.from_element)
        && equals(from_name, o.from_name)
        && equals(from_action, o.from_action)
        && equals(from_module, o.from_module)
        && equals(from_url, o.from_url)
        && equals(from_url_normalize, o.from_url_normalize);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means the hash is not yet computed, so a message whose fields hash to 0
    // recomputes it on every call. Example: from_element "a" (hash 97) with the other five fields
    // null gives 97 times 37 to the fifth power, which overflows int and wraps to -1863570763.
    int result = hashCode;
    if (result == 0) {
      result = from_element != null ? from_element.hashCode() : 0;
      result = result * 37 + (from_name != null ? from_name.hashCode() : 0);
      result = result * 37 + (from_action != null ? from_action.hashCode() : 0);
      result = result * 37 + (from_module != null ? from_module.hashCode() : 0);
      result = result * 37 + (from_url != null ? from_url.hashCode() : 0);
      result = result * 37 + (from_url_normalize != null ? from_url_normalize.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<FromPackage> {

    public String from_element;
    public String from_name;
    public String from_action;
    public String from_module;
    public String from_url;
    public String from_url_normalize;

    public Builder() {
    }

    public Builder(FromPackage message) {
      super(message);
      // With a null message, the early return leaves all six fields null.
      if (message == null) return;
      this.from_element = message.from_element;
      this.from_name = message.from_name;
      this.from_action = message.from_action;
      this.from_module = message.from_module;
      this.from_url = message.from_url;
      this.from_url_normalize = message.from_url_normalize;
    }

    public Builder from_element(String from_element) {
      this.from_element = from_element;
      return this;
    }

    public Builder from_name(String from_name) {
      this.from_name = from_name;
      return this;
    }

    public Builder from_action(String from_action) {
      this.from_action = from_action;
      return this;
    }

    public Builder from_module(String from_module) {
      this.from_module = from_module;
      return this;
    }

    public Builder from_url(String from_url) {
      this.from_url = from_url;
      return this;
    }

    public Builder from_url_normalize(String from_url_normalize) {
      this.from_url_normalize = from_url_normalize;
      return this;
    }

    @Override
    public FromPackage build() {
      // Each call creates a new message, so later changes to the builder don't touch messages
      // already built.
      return new FromPackage(this);
    }
  }
}
