package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class ClickEvent extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.MESSAGE)
  public final ViewLogPackage click;

  @ProtoField(tag = 2, type = Message.Datatype.MESSAGE)
  public final ViewLogPackage refer_click;

  @ProtoField(tag = 3, type = Message.Datatype.MESSAGE)
  public final ViewLogPackage from_click;

  private ClickEvent(Builder builder) {
    super(builder);
    this.click = builder.click;
    this.refer_click = builder.refer_click;
    this.from_click = builder.from_click;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClickEvent)) return false;
    ClickEvent o = (ClickEvent) other;
    return equals(click, o.click)
        && equals(refer_click, o.refer_click)
        && equals(from_click, o.from_click);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = click != null ? click.hashCode() : 0;
      hash = hash * 37 + (refer_click != null ? refer_click.hashCode() : 0);
      hash = hash * 37 + (from_click != null ? from_click.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ClickEvent> {

    public ViewLogPackage click;
    public ViewLogPackage refer_click;
    public ViewLogPackage from_click;

    public Builder() {
    }

    public Builder(ClickEvent message) {
      super(message);
      if (message == null) return;
      this.click = message.click;
      this.refer_click = message.refer_click;
      this.from_click = message.from_click;
    }

    public Builder click(ViewLogPackage click) {
      this.click = click;
      return this;
    }

    public Builder refer_click(ViewLogPackage refer_click) {
      this.refer_click = refer_click;
      return this;
    }

    public Builder from_click(ViewLogPackage from_click) {
      this.from_click = from_click;
      return this;
    }

    @Override
    public ClickEvent build() {
      return new ClickEvent(this);
    }
  }
}
