package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class FeedPackage extends Message {

  private FeedPackage(Builder builder) {
    super(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeedPackage)) return false;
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

  public static final class Builder extends Message.Builder<FeedPackage> {

    public Builder() {
    }

    public Builder(FeedPackage message) {
      super(message);
      if (message == null) return;
    }

    @Override
    public FeedPackage build() {
      return new FeedPackage(this);
    }
  }
}
