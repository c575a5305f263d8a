/*
 * Immutable Wire protobuf message of six optional refer_ strings: element, name, action, module,
 * URL and normalized URL. A Builder collects the values, and build passes it to the private
 * constructor, which copies each one into a final field. Unset fields stay null, since the
 * DEFAULT_ constants are not applied. equals and hashCode visit the fields in the same order
 * (element, name, action, module, url, url_normalize), and any new field must be added to both, to
 * the constructor and to the Builder copy constructor.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReferPackage extends Message
{
  public static final String DEFAULT_REFER_ACTION = "";
  public static final String DEFAULT_REFER_ELEMENT = "";
  public static final String DEFAULT_REFER_MODULE = "";
  public static final String DEFAULT_REFER_NAME = "";
  public static final String DEFAULT_REFER_URL = "";
  public static final String DEFAULT_REFER_URL_NORMALIZE = "";

  /**
   * Tags, not declaration order, identify these fields on the wire, so each tag number must stay
   * fixed once messages exist.
   */
  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String refer_action;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String refer_element;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String refer_module;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String refer_name;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String refer_url;

  /**
   * This field uses tag 7, so its wire number does not follow its position in the equals and
   * hashCode order.
   */
  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String refer_url_normalize;

  private ReferPackage(Builder builder)
  {
    super(builder);
    this.refer_element = builder.refer_element;
    this.refer_name = builder.refer_name;
    this.refer_action = builder.refer_action;
    this.refer_module = builder.refer_module;
    this.refer_url = builder.refer_url;
    this.refer_url_normalize = builder.refer_url_normalize;
  }

  /**
   * Two messages are equal only when all six fields match. The checks stop at the first mismatch,
   * and an object of any other class fails the instanceof test.
   */
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReferPackage)) {
      return false;
    }
    ReferPackage otherPackage = (ReferPackage)other;
    if (!equals(this.refer_element, otherPackage.refer_element)) {
      return false;
    }
    if (!equals(this.refer_name, otherPackage.refer_name)) {
      return false;
    }
    if (!equals(this.refer_action, otherPackage.refer_action)) {
      return false;
    }
    if (!equals(this.refer_module, otherPackage.refer_module)) {
      return false;
    }
    if (!equals(this.refer_url, otherPackage.refer_url)) {
      return false;
    }
    return equals(this.refer_url_normalize, otherPackage.refer_url_normalize);
  }

  /**
   * Worked example: refer_element "a" and refer_name "b" give 97, then 97 * 37 + 98 = 3687. The
   * four remaining null fields each multiply the value by 37 and add 0, with int overflow
   * wrapping.
   */
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Cached after first computation; 0 means not yet computed
      i = this.refer_element != null ? this.refer_element.hashCode() : 0;
      i = i * 37 + (this.refer_name != null ? this.refer_name.hashCode() : 0);
      i = i * 37 + (this.refer_action != null ? this.refer_action.hashCode() : 0);
      i = i * 37 + (this.refer_module != null ? this.refer_module.hashCode() : 0);
      i = i * 37 + (this.refer_url != null ? this.refer_url.hashCode() : 0);
      i = i * 37 + (this.refer_url_normalize != null ? this.refer_url_normalize.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<ReferPackage>
  {
    public String refer_action;
    public String refer_element;
    public String refer_module;
    public String refer_name;
    public String refer_url;
    public String refer_url_normalize;

    public Builder()
    {
    }

    /**
     * Copy constructor used to derive a changed message. A null message returns right after super
     * and leaves all six fields null.
     */
    public Builder(ReferPackage message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.refer_element = message.refer_element;
      this.refer_name = message.refer_name;
      this.refer_action = message.refer_action;
      this.refer_module = message.refer_module;
      this.refer_url = message.refer_url;
      this.refer_url_normalize = message.refer_url_normalize;
    }

    public final ReferPackage build()
    {
      return new ReferPackage(this);
    }

    public final Builder refer_action(String refer_action)
    {
      this.refer_action = refer_action;
      return this;
    }

    public final Builder refer_element(String refer_element)
    {
      this.refer_element = refer_element;
      return this;
    }

    public final Builder refer_module(String refer_module)
    {
      this.refer_module = refer_module;
      return this;
    }

    public final Builder refer_name(String refer_name)
    {
      this.refer_name = refer_name;
      return this;
    }

    public final Builder refer_url(String refer_url)
    {
      this.refer_url = refer_url;
      return this;
    }

    /**
     * Stores the normalized URL as given, without checking it against refer_url, and returns this
     * for chaining.
     */
    public final Builder refer_url_normalize(String refer_url_normalize)
    {
      this.refer_url_normalize = refer_url_normalize;
      return this;
    }
  }
}
