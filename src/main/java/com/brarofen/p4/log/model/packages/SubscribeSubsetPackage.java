package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class SubscribeSubsetPackage extends Message {

  private SubscribeSubsetPackage(Builder builder) {
    super(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubscribeSubsetPackage)) return false;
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

  public static final class Builder extends Message.Builder<SubscribeSubsetPackage> {

    public Builder() {
    }

    public Builder(SubscribeSubsetPackage message) {
      super(message);
      if (message == null) return;
    }

    @Override
    public SubscribeSubsetPackage build() {
      return new SubscribeSubsetPackage(this);
    }
  }
}
