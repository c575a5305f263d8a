package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One log record as it is stored and sent: the common package of the client, one event and its extra packages.
 */
public final class LogReportEvent extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.INT64)
  public final Long local_increment_id;

  @ProtoField(tag = 2, type = Message.Datatype.MESSAGE)
  public final CommonPackage common_package;

  @ProtoField(tag = 3, type = Message.Datatype.MESSAGE)
  public final EventPackage event_package;

  @ProtoField(tag = 4, type = Message.Datatype.MESSAGE)
  public final ExtraPackage extra_package;

  @ProtoField(tag = 5, type = Message.Datatype.BOOL)
  public final Boolean real_time;

  private LogReportEvent(Builder builder) {
    super(builder);
    this.local_increment_id = builder.local_increment_id;
    this.common_package = builder.common_package;
    this.event_package = builder.event_package;
    this.extra_package = builder.extra_package;
    this.real_time = builder.real_time;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LogReportEvent)) return false;
    LogReportEvent o = (LogReportEvent) other;
    return equals(local_increment_id, o.local_increment_id)
        && equals(common_package, o.common_package)
        && equals(event_package, o.event_package)
        && equals(extra_package, o.extra_package)
        && equals(real_time, o.real_time);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = local_increment_id != null ? local_increment_id.hashCode() : 0;
      hash = hash * 37 + (common_package != null ? common_package.hashCode() : 0);
      hash = hash * 37 + (event_package != null ? event_package.hashCode() : 0);
      hash = hash * 37 + (extra_package != null ? extra_package.hashCode() : 0);
      hash = hash * 37 + (real_time != null ? real_time.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<LogReportEvent> {

    public Long local_increment_id;
    public CommonPackage common_package;
    public EventPackage event_package;
    public ExtraPackage extra_package;
    public Boolean real_time;

    public Builder() {
    }

    public Builder(LogReportEvent message) {
      super(message);
      if (message == null) return;
      this.local_increment_id = message.local_increment_id;
      this.common_package = message.common_package;
      this.event_package = message.event_package;
      this.extra_package = message.extra_package;
      this.real_time = message.real_time;
    }

    public Builder local_increment_id(Long local_increment_id) {
      this.local_increment_id = local_increment_id;
      return this;
    }

    public Builder common_package(CommonPackage common_package) {
      this.common_package = common_package;
      return this;
    }

    public Builder event_package(EventPackage event_package) {
      this.event_package = event_package;
      return this;
    }

    public Builder extra_package(ExtraPackage extra_package) {
      this.extra_package = extra_package;
      return this;
    }

    public Builder real_time(Boolean real_time) {
      this.real_time = real_time;
      return this;
    }

    @Override
    public LogReportEvent build() {
      return new LogReportEvent(this);
    }
  }
}
