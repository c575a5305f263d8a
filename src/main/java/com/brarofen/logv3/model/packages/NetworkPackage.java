package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class NetworkPackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final Type type;

  @ProtoField(tag = 2, type = Message.Datatype.ENUM)
  public final Subtype sub_type;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String isp;

  private NetworkPackage(Builder builder) {
    super(builder);
    this.type = builder.type;
    this.sub_type = builder.sub_type;
    this.isp = builder.isp;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof NetworkPackage)) return false;
    NetworkPackage o = (NetworkPackage) other;
    return equals(type, o.type)
        && equals(sub_type, o.sub_type)
        && equals(isp, o.isp);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = type != null ? type.hashCode() : 0;
      hash = hash * 37 + (sub_type != null ? sub_type.hashCode() : 0);
      hash = hash * 37 + (isp != null ? isp.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<NetworkPackage> {

    public Type type;
    public Subtype sub_type;
    public String isp;

    public Builder() {
    }

    public Builder(NetworkPackage message) {
      super(message);
      if (message == null) return;
      this.type = message.type;
      this.sub_type = message.sub_type;
      this.isp = message.isp;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder sub_type(Subtype sub_type) {
      this.sub_type = sub_type;
      return this;
    }

    public Builder isp(String isp) {
      this.isp = isp;
      return this;
    }

    @Override
    public NetworkPackage build() {
      return new NetworkPackage(this);
    }
  }

  public enum Type implements ProtoEnum {
    UNKNOWN_TYPE(0),
    WIFI(1),
    MOBILE(2);

    private final int value;

    Type(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }

  public enum Subtype implements ProtoEnum {
    UNKNOWN(0),
    GPRS(1),
    EDGE(2),
    UMTS(3),
    CDMA(4),
    EVDO_0(5),
    EVDO_A(6),
    CDMA_1xRTT(7),
    HSDPA(8),
    HSUPA(9),
    HSPA(10),
    IDEN(11),
    EVDO_B(12),
    LTE(13),
    EHRPD(14),
    HSPAP(15);

    private final int value;

    Subtype(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }
  }
}
