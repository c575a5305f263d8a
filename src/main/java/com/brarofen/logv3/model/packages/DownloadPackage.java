package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class DownloadPackage extends Message {

  private DownloadPackage(Builder builder) {
    super(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DownloadPackage)) return false;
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

  public static final class Builder extends Message.Builder<DownloadPackage> {

    public Builder() {
    }

    public Builder(DownloadPackage message) {
      super(message);
      if (message == null) return;
    }

    @Override
    public DownloadPackage build() {
      return new DownloadPackage(this);
    }
  }
}
