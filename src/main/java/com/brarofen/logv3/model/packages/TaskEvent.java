package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class TaskEvent extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final Action action;

  @ProtoField(tag = 2, type = Message.Datatype.ENUM)
  public final Status status;

  @ProtoField(tag = 3, type = Message.Datatype.ENUM)
  public final Result result;

  @ProtoField(tag = 4, type = Message.Datatype.INT32)
  public final Integer identity;

  private TaskEvent(Builder builder) {
    super(builder);
    this.action = builder.action;
    this.status = builder.status;
    this.result = builder.result;
    this.identity = builder.identity;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TaskEvent)) return false;
    TaskEvent o = (TaskEvent) other;
    return equals(action, o.action)
        && equals(status, o.status)
        && equals(result, o.result)
        && equals(identity, o.identity);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = action != null ? action.hashCode() : 0;
      hash = hash * 37 + (status != null ? status.hashCode() : 0);
      hash = hash * 37 + (result != null ? result.hashCode() : 0);
      hash = hash * 37 + (identity != null ? identity.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<TaskEvent> {

    public Action action;
    public Status status;
    public Result result;
    public Integer identity;

    public Builder() {
    }

    public Builder(TaskEvent message) {
      super(message);
      if (message == null) return;
      this.action = message.action;
      this.status = message.status;
      this.result = message.result;
      this.identity = message.identity;
    }

    public Builder action(Action action) {
      this.action = action;
      return this;
    }

    public Builder status(Status status) {
      this.status = status;
      return this;
    }

    public Builder result(Result result) {
      this.result = result;
      return this;
    }

    public Builder identity(Integer identity) {
      this.identity = identity;
      return this;
    }

    @Override
    public TaskEvent build() {
      return new TaskEvent(this);
    }
  }

  public enum Action implements ProtoEnum {
    SCAN(1),
    PLAY(2);

    private final int value;

    Action(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public enum Status implements ProtoEnum {
    TRIGGER(1),
    START(2),
    END(3);

    private final int value;

    Status(int value) {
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
