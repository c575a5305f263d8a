package com.brarofen.log.toolkit.model;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * How the program was launched, as the store logs it: the source and its keyword.
 */
public final class LaunchSourcePackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String launch_source;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String launch_keyword;

  private LaunchSourcePackage(Builder builder) {
    super(builder);
    this.launch_source = builder.launch_source;
    this.launch_keyword = builder.launch_keyword;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LaunchSourcePackage)) return false;
    LaunchSourcePackage o = (LaunchSourcePackage) other;
    return equals(launch_source, o.launch_source)
        && equals(launch_keyword, o.launch_keyword);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = launch_source != null ? launch_source.hashCode() : 0;
      hash = hash * 37 + (launch_keyword != null ? launch_keyword.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<LaunchSourcePackage> {

    public String launch_source;
    public String launch_keyword;

    public Builder() {
    }

    public Builder(LaunchSourcePackage message) {
      super(message);
      if (message == null) return;
      this.launch_source = message.launch_source;
      this.launch_keyword = message.launch_keyword;
    }

    public Builder launch_source(String launch_source) {
      this.launch_source = launch_source;
      return this;
    }

    public Builder launch_keyword(String launch_keyword) {
      this.launch_keyword = launch_keyword;
      return this;
    }

    @Override
    public LaunchSourcePackage build() {
      return new LaunchSourcePackage(this);
    }
  }
}
