package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class OpenTypePackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final OpenType open_type;

  @ProtoField(tag = 2, type = Message.Datatype.ENUM)
  public final Mode mode;

  private OpenTypePackage(Builder builder) {
    super(builder);
    this.open_type = builder.open_type;
    this.mode = builder.mode;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OpenTypePackage)) return false;
    OpenTypePackage o = (OpenTypePackage) other;
    return equals(open_type, o.open_type)
        && equals(mode, o.mode);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = open_type != null ? open_type.hashCode() : 0;
      hash = hash * 37 + (mode != null ? mode.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<OpenTypePackage> {

    public OpenType open_type;
    public Mode mode;

    public Builder() {
    }

    public Builder(OpenTypePackage message) {
      super(message);
      if (message == null) return;
      this.open_type = message.open_type;
      this.mode = message.mode;
    }

    public Builder open_type(OpenType open_type) {
      this.open_type = open_type;
      return this;
    }

    public Builder mode(Mode mode) {
      this.mode = mode;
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
