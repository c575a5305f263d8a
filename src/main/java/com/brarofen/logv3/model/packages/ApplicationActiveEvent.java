package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class ApplicationActiveEvent extends Message {

  private ApplicationActiveEvent(Builder builder) {
    super(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ApplicationActiveEvent)) return false;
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

  public static final class Builder extends Message.Builder<ApplicationActiveEvent> {

    public Builder() {
    }

    public Builder(ApplicationActiveEvent message) {
      super(message);
      if (message == null) return;
    }

    @Override
    public ApplicationActiveEvent build() {
      return new ApplicationActiveEvent(this);
    }
  }
}
