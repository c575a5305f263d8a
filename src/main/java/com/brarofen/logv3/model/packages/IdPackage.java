package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class IdPackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String udid;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String identity;

  private IdPackage(Builder builder) {
    super(builder);
    this.udid = builder.udid;
    this.identity = builder.identity;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IdPackage)) return false;
    IdPackage o = (IdPackage) other;
    return equals(udid, o.udid)
        && equals(identity, o.identity);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = udid != null ? udid.hashCode() : 0;
      hash = hash * 37 + (identity != null ? identity.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<IdPackage> {

    public String udid;
    public String identity;

    public Builder() {
    }

    public Builder(IdPackage message) {
      super(message);
      if (message == null) return;
      this.udid = message.udid;
      this.identity = message.identity;
    }

    public Builder udid(String udid) {
      this.udid = udid;
      return this;
    }

    public Builder identity(String identity) {
      this.identity = identity;
      return this;
    }

    @Override
    public IdPackage build() {
      return new IdPackage(this);
    }
  }
}
