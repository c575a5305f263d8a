package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class SubscribeItemPackage extends Message {

  private SubscribeItemPackage(Builder builder) {
    super(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubscribeItemPackage)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<SubscribeItemPackage> {

    public Builder() {
    }

    public Builder(SubscribeItemPackage message) {
      super(message);
      if (message == null) return;
    }

    @Override
    public SubscribeItemPackage build() {
      return new SubscribeItemPackage(this);
    }
  }
}
