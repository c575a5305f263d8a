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

  private ResourcePackage(Builder builder) {
    super(builder);
    this.type = builder.type;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResourcePackage)) return false;
    ResourcePackage o = (ResourcePackage) other;
    return equals(type, o.type);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = type != null ? type.hashCode() : 0;
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ResourcePackage> {

    public Type type;

    public Builder() {
    }

    public Builder(ResourcePackage message) {
      super(message);
      if (message == null) return;
      this.type = message.type;
    }

    public Builder type(Type type) {
      this.type = type;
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
