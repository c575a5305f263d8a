/*
 * Defines an immutable Wire protocol-buffer message of seventeen optional fields, sixteen strings
 * and one Boolean, built only through its nested Builder because the constructor is private.
 * Values flow one way: callers fill a Builder by public fields or chained setters, build() passes
 * the builder to the constructor, and the constructor copies each value into a final field. equals
 * and hashCode cover the same seventeen fields in tag order, which keeps equal messages hashing
 * alike. The hash is computed on first request and stored in a field inherited from Message, and
 * later calls reuse it. A Builder can also be seeded from an existing message to make a modified
 * copy.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CommonPackage extends Message
{
  /**
   * The constructor does not apply these defaults. Any field not set on the builder, including
   * is_root, is null in the built message rather than empty or false.
   */
  public static final String DEFAULT_UDID = "";
  public static final String DEFAULT_PLATFORM = "";
  public static final String DEFAULT_OS = "";
  public static final String DEFAULT_VERSION = "";
  public static final String DEFAULT_ANDROID_SOURCE = "";
  public static final String DEFAULT_WINDOWS_SOURCE = "";
  public static final String DEFAULT_CREATE_DATE = "";
  public static final String DEFAULT_MODEL = "";
  public static final String DEFAULT_MEMORY_SIZE = "";
  public static final String DEFAULT_SD_SIZE = "";
  public static final String DEFAULT_RESIDUAL_MEMORY_SIZE = "";
  public static final String DEFAULT_RESIDUAL_SD_SIZE = "";
  public static final String DEFAULT_NETWORK = "";
  public static final String DEFAULT_OPERATOR = "";
  public static final String DEFAULT_IP = "";
  public static final String DEFAULT_POI = "";
  public static final Boolean DEFAULT_IS_ROOT = Boolean.valueOf(false);

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String udid;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String platform;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String os;

  @ProtoField(tag=4, type=Message.Datatype.STRING)
  public final String version;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String android_source;

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String windows_source;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String create_date;

  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public final String model;

  @ProtoField(tag=9, type=Message.Datatype.STRING)
  public final String memory_size;

  @ProtoField(tag=10, type=Message.Datatype.STRING)
  public final String sd_size;

  @ProtoField(tag=11, type=Message.Datatype.STRING)
  public final String residual_memory_size;

  @ProtoField(tag=12, type=Message.Datatype.STRING)
  public final String residual_sd_size;

  @ProtoField(tag=13, type=Message.Datatype.STRING)
  public final String network;

  @ProtoField(tag=14, type=Message.Datatype.STRING)
  public final String operator;

  @ProtoField(tag=15, type=Message.Datatype.STRING)
  public final String ip;

  @ProtoField(tag=16, type=Message.Datatype.STRING)
  public final String poi;

  /**
   * This field's tag is 17 and its type is BOOL, unlike tags 1 to 16, which are STRING. Changing
   * either the number or the type would make data encoded earlier unreadable as this field.
   */
  @ProtoField(tag=17, type=Message.Datatype.BOOL)
  public final Boolean is_root;

  private CommonPackage(Builder builder)
  {
    // The builder goes to the Message base constructor first, then all seventeen field values are
    // copied unchanged.
    super(builder);
    this.udid = builder.udid;
    this.platform = builder.platform;
    this.os = builder.os;
    this.version = builder.version;
    this.android_source = builder.android_source;
    this.windows_source = builder.windows_source;
    this.create_date = builder.create_date;
    this.model = builder.model;
    this.memory_size = builder.memory_size;
    this.sd_size = builder.sd_size;
    this.residual_memory_size = builder.residual_memory_size;
    this.residual_sd_size = builder.residual_sd_size;
    this.network = builder.network;
    this.operator = builder.operator;
    this.ip = builder.ip;
    this.poi = builder.poi;
    this.is_root = builder.is_root;
  }

  @Override
  public final boolean equals(Object object)
  {
    if (object == this)
      return true;
    if (!(object instanceof CommonPackage))
      return false;
    CommonPackage other = (CommonPackage)object;
    // Every field is compared through the inherited two-argument equals helper. The chain stops at
    // the first difference, so a mismatch in udid is found without checking the other sixteen.
    return equals(this.udid, other.udid) && equals(this.platform, other.platform) && equals(this.os, other.os) && equals(this.version, other.version) && equals(this.android_source, other.android_source) && equals(this.windows_source, other.windows_source) && equals(this.create_date, other.create_date) && equals(this.model, other.model) && equals(this.memory_size, other.memory_size) && equals(this.sd_size, other.sd_size) && equals(this.residual_memory_size, other.residual_memory_size) && equals(this.residual_sd_size, other.residual_sd_size) && equals(this.network, other.network) && equals(this.operator, other.operator) && equals(this.ip, other.ip) && equals(this.poi, other.poi) && equals(this.is_root, other.is_root);
  }

  @Override
  public final int hashCode()
  {
    // 0 marks "not yet computed". If the real combined hash happens to be 0, for example when
    // every field is null, the value is recomputed on each call.
    int result = this.hashCode;
    if (result == 0)
    {
      // Fields are folded in tag order as result·37 plus the field's hash, with null counting as
      // 0, so reordering these lines changes every stored hash.
      result = this.udid != null ? this.udid.hashCode() : 0;
      result = result * 37 + (this.platform != null ? this.platform.hashCode() : 0);
      result = result * 37 + (this.os != null ? this.os.hashCode() : 0);
      result = result * 37 + (this.version != null ? this.version.hashCode() : 0);
      result = result * 37 + (this.android_source != null ? this.android_source.hashCode() : 0);
      result = result * 37 + (this.windows_source != null ? this.windows_source.hashCode() : 0);
      result = result * 37 + (this.create_date != null ? this.create_date.hashCode() : 0);
      result = result * 37 + (this.model != null ? this.model.hashCode() : 0);
      result = result * 37 + (this.memory_size != null ? this.memory_size.hashCode() : 0);
      result = result * 37 + (this.sd_size != null ? this.sd_size.hashCode() : 0);
      result = result * 37 + (this.residual_memory_size != null ? this.residual_memory_size.hashCode() : 0);
      result = result * 37 + (this.residual_sd_size != null ? this.residual_sd_size.hashCode() : 0);
      result = result * 37 + (this.network != null ? this.network.hashCode() : 0);
      result = result * 37 + (this.operator != null ? this.operator.hashCode() : 0);
      result = result * 37 + (this.ip != null ? this.ip.hashCode() : 0);
      result = result * 37 + (this.poi != null ? this.poi.hashCode() : 0);
      // Boolean.hashCode gives 1231 for true and 1237 for false. A message with only is_root set
      // to true therefore hashes to 0·37 + 1231 = 1231, because every earlier step contributed 0.
      result = result * 37 + (this.is_root != null ? this.is_root.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CommonPackage>
  {
    /**
     * These public fields are what build() reads, so assigning them directly has the same effect
     * as calling the matching setter.
     */
    public String udid;
    public String platform;
    public String os;
    public String version;
    public String android_source;
    public String windows_source;
    public String create_date;
    public String model;
    public String memory_size;
    public String sd_size;
    public String residual_memory_size;
    public String residual_sd_size;
    public String network;
    public String operator;
    public String ip;
    public String poi;
    public Boolean is_root;

    public Builder()
    {
    }

    public Builder(CommonPackage message)
    {
      super(message);
      // With a null message, only the base constructor runs, and every field stays null.
      if (message != null)
      {
        this.udid = message.udid;
        this.platform = message.platform;
        this.os = message.os;
        this.version = message.version;
        this.android_source = message.android_source;
        this.windows_source = message.windows_source;
        this.create_date = message.create_date;
        this.model = message.model;
        this.memory_size = message.memory_size;
        this.sd_size = message.sd_size;
        this.residual_memory_size = message.residual_memory_size;
        this.residual_sd_size = message.residual_sd_size;
        this.network = message.network;
        this.operator = message.operator;
        this.ip = message.ip;
        this.poi = message.poi;
        this.is_root = message.is_root;
      }
    }

    public final Builder android_source(String android_source)
    {
      this.android_source = android_source;
      return this;
    }

    /**
     * Each call creates a new message from the builder's current values, so one builder can
     * produce several messages, each reflecting the fields set at its own call.
     */
    @Override
    public final CommonPackage build()
    {
      return new CommonPackage(this);
    }

    public final Builder create_date(String create_date)
    {
      this.create_date = create_date;
      return this;
    }

    public final Builder ip(String ip)
    {
      this.ip = ip;
      return this;
    }

    /**
     * This takes a boxed Boolean, so null is accepted and leaves the field unset.
     */
    public final Builder is_root(Boolean is_root)
    {
      this.is_root = is_root;
      return this;
    }

    public final Builder memory_size(String memory_size)
    {
      this.memory_size = memory_size;
      return this;
    }

    public final Builder model(String model)
    {
      this.model = model;
      return this;
    }

    public final Builder network(String network)
    {
      this.network = network;
      return this;
    }

    public final Builder operator(String operator)
    {
      this.operator = operator;
      return this;
    }

    public final Builder os(String os)
    {
      this.os = os;
      return this;
    }

    public final Builder platform(String platform)
    {
      this.platform = platform;
      return this;
    }

    public final Builder poi(String poi)
    {
      this.poi = poi;
      return this;
    }

    public final Builder residual_memory_size(String residual_memory_size)
    {
      this.residual_memory_size = residual_memory_size;
      return this;
    }

    public final Builder residual_sd_size(String residual_sd_size)
    {
      this.residual_sd_size = residual_sd_size;
      return this;
    }

    public final Builder sd_size(String sd_size)
    {
      this.sd_size = sd_size;
      return this;
    }

    /**
     * Like every setter here, this stores the argument without validation and returns this for
     * chaining.
     */
    public final Builder udid(String udid)
    {
      this.udid = udid;
      return this;
    }

    public final Builder version(String version)
    {
      this.version = version;
      return this;
    }

    public final Builder windows_source(String windows_source)
    {
      this.windows_source = windows_source;
      return this;
    }
  }
}
