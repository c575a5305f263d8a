package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class ApplicationStartEvent extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final Reason reason;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String activity;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String data;

  private ApplicationStartEvent(Builder builder) {
    super(builder);
    this.reason = builder.reason;
    this.activity = builder.activity;
    this.data = builder.data;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ApplicationStartEvent)) return false;
    ApplicationStartEvent o = (ApplicationStartEvent) other;
    return equals(reason, o.reason)
        && equals(activity, o.activity)
        && equals(data, o.data);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = reason != null ? reason.hashCode() : 0;
      hash = hash * 37 + (activity != null ? activity.hashCode() : 0);
      hash = hash * 37 + (data != null ? data.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ApplicationStartEvent> {

    public Reason reason;
    public String activity;
    public String data;

    public Builder() {
    }

    public Builder(ApplicationStartEvent message) {
      super(message);
      if (message == null) return;
      this.reason = message.reason;
      this.activity = message.activity;
      this.data = message.data;
    }

    public Builder reason(Reason reason) {
      this.reason = reason;
      return this;
    }

    public Builder activity(String activity) {
      this.activity = activity;
      return this;
    }

    public Builder data(String data) {
      this.data = data;
      return this;
    }

    @Override
    public ApplicationStartEvent build() {
      return new ApplicationStartEvent(this);
    }
  }

  public enum Reason implements ProtoEnum {
    NEW(1),
    RELOAD(2),
    RESTART(3);

    private final int value;

    Reason(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
