package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class OpenTypePackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final OpenType type;

  @ProtoField(tag = 2, type = Message.Datatype.ENUM)
  public final Mode mode;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String open_provider_package_name;

  private OpenTypePackage(Builder builder) {
    super(builder);
    this.type = builder.type;
    this.mode = builder.mode;
    this.open_provider_package_name = builder.open_provider_package_name;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OpenTypePackage)) return false;
    OpenTypePackage o = (OpenTypePackage) other;
    return equals(type, o.type)
        && equals(mode, o.mode)
        && equals(open_provider_package_name, o.open_provider_package_name);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = type != null ? type.hashCode() : 0;
      hash = hash * 37 + (mode != null ? mode.hashCode() : 0);
      hash = hash * 37 + (open_provider_package_name != null ? open_provider_package_name.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<OpenTypePackage> {

    public OpenType type;
    public Mode mode;
    public String open_provider_package_name;

    public Builder() {
    }

    public Builder(OpenTypePackage message) {
      super(message);
      if (message == null) return;
      this.type = message.type;
      this.mode = message.mode;
      this.open_provider_package_name = message.open_provider_package_name;
    }

    public Builder type(OpenType type) {
      this.type = type;
      return this;
    }

    public Builder mode(Mode mode) {
      this.mode = mode;
      return this;
    }

    public Builder open_provider_package_name(String open_provider_package_name) {
      this.open_provider_package_name = open_provider_package_name;
      return this;
    }

    @Override
    public OpenTypePackage build() {
      return new OpenTypePackage(this);
    }
  }

  public enum OpenType implements ProtoEnum {
    SYSTEM(1),
    WDJ(2),
    IAS_APP(3),
    IAS_HTML5(4);

    private final int value;

    OpenType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public enum Mode implements ProtoEnum {
    ONLINE(1),
    LOCAL(2);

    private final int value;

    Mode(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
