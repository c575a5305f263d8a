package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class LaunchSourcePackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final Source source;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String keyword;

  private LaunchSourcePackage(Builder builder) {
    super(builder);
    this.source = builder.source;
    this.keyword = builder.keyword;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LaunchSourcePackage)) return false;
    LaunchSourcePackage o = (LaunchSourcePackage) other;
    return equals(source, o.source)
        && equals(keyword, o.keyword);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = source != null ? source.hashCode() : 0;
      hash = hash * 37 + (keyword != null ? keyword.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<LaunchSourcePackage> {

    public Source source;
    public String keyword;

    public Builder() {
    }

    public Builder(LaunchSourcePackage message) {
      super(message);
      if (message == null) return;
      this.source = message.source;
      this.keyword = message.keyword;
    }

    public Builder source(Source source) {
      this.source = source;
      return this;
    }

    public Builder keyword(String keyword) {
      this.keyword = keyword;
      return this;
    }

    @Override
    public LaunchSourcePackage build() {
      return new LaunchSourcePackage(this);
    }
  }

  public enum Source implements ProtoEnum {
    UNKNOWN(0),
    WELCOME(1),
    SHORTCUT(2),
    WIDGET(3),
    MARKET(4),
    START(5),
    NOTIFICATION_DOWNLOAD(6),
    NOTIFICATION_SELF_UPGRADE(7),
    NOTIFICATION_XIBAIBAI(8),
    NOTIFICATION_CLEAN(9),
    NOTIFICATION_PUSH(10),
    NOTIFICATION_PUSH_APP(11),
    NOTIFICATION_APP(12),
    NOTIFICATION_VIDEO(13),
    NOTIFICATION_EBOOK(14),
    NOTIFICATION_WALLPAPER(15),
    NOTIFICATION_FREE_TRAFFIC(16),
    NOTIFICATION_SYNC(17),
    NOTIFICATION_WALKMAN(18),
    FLOAT_WALKMAN(19),
    RECEIVER_HEADSET_PLUG(20),
    RECEIVER_BLUETOOTH_HEADSET_CONNECT(21);

    private final int value;

    Source(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
