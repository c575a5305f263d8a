package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class ConsumptionEvent extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final Type type;

  @ProtoField(tag = 2, type = Message.Datatype.ENUM)
  public final Result result;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String source;

  @ProtoField(tag = 4, type = Message.Datatype.MESSAGE)
  public final ViewLogPackage view;

  @ProtoField(tag = 5, type = Message.Datatype.MESSAGE)
  public final ViewLogPackage from_page;

  private ConsumptionEvent(Builder builder) {
    super(builder);
    this.type = builder.type;
    this.result = builder.result;
    this.source = builder.source;
    this.view = builder.view;
    this.from_page = builder.from_page;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConsumptionEvent)) return false;
    ConsumptionEvent o = (ConsumptionEvent) other;
    return equals(type, o.type)
        && equals(result, o.result)
        && equals(source, o.source)
        && equals(view, o.view)
        && equals(from_page, o.from_page);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = type != null ? type.hashCode() : 0;
      hash = hash * 37 + (result != null ? result.hashCode() : 0);
      hash = hash * 37 + (source != null ? source.hashCode() : 0);
      hash = hash * 37 + (view != null ? view.hashCode() : 0);
      hash = hash * 37 + (from_page != null ? from_page.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ConsumptionEvent> {

    public Type type;
    public Result result;
    public String source;
    public ViewLogPackage view;
    public ViewLogPackage from_page;

    public Builder() {
    }

    public Builder(ConsumptionEvent message) {
      super(message);
      if (message == null) return;
      this.type = message.type;
      this.result = message.result;
      this.source = message.source;
      this.view = message.view;
      this.from_page = message.from_page;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder result(Result result) {
      this.result = result;
      return this;
    }

    public Builder source(String source) {
      this.source = source;
      return this;
    }

    public Builder view(ViewLogPackage view) {
      this.view = view;
      return this;
    }

    public Builder from_page(ViewLogPackage from_page) {
      this.from_page = from_page;
      return this;
    }

    @Override
    public ConsumptionEvent build() {
      return new ConsumptionEvent(this);
    }
  }

  public enum Type implements ProtoEnum {
    DOWNLOAD(1),
    INSTALL(2),
    UPGRADE(3),
    UNINSTALL(4),
    OPEN(5),
    ONLINE_PLAY(6),
    LOCAL_PLAY(7),
    READ(8),
    SET_AS_WALLPAPER(9);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public enum Result implements ProtoEnum {
    SUCCESS(1),
    FAILED(2);

    private final int value;

    Result(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
