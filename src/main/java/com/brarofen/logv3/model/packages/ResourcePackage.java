package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class ResourcePackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final Type type;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String identity;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String provider_name;

  private ResourcePackage(Builder builder) {
    super(builder);
    this.type = builder.type;
    this.identity = builder.identity;
    this.provider_name = builder.provider_name;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResourcePackage)) return false;
    ResourcePackage o = (ResourcePackage) other;
    return equals(type, o.type)
        && equals(identity, o.identity)
        && equals(provider_name, o.provider_name);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = type != null ? type.hashCode() : 0;
      hash = hash * 37 + (identity != null ? identity.hashCode() : 0);
      hash = hash * 37 + (provider_name != null ? provider_name.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ResourcePackage> {

    public Type type;
    public String identity;
    public String provider_name;

    public Builder() {
    }

    public Builder(ResourcePackage message) {
      super(message);
      if (message == null) return;
      this.type = message.type;
      this.identity = message.identity;
      this.provider_name = message.provider_name;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder identity(String identity) {
      this.identity = identity;
      return this;
    }

    public Builder provider_name(String provider_name) {
      this.provider_name = provider_name;
      return this;
    }

    @Override
    public ResourcePackage build() {
      return new ResourcePackage(this);
    }
  }

  public enum Type implements ProtoEnum {
    WDJ_HOSTED(1),
    PARTNER_COMMON(2),
    PARTNER_PRIVATE(3);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
