package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class CardPackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String identity;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String parent_id;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String sub_type;

  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String status;

  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String sub_status;

  private CardPackage(Builder builder) {
    super(builder);
    this.identity = builder.identity;
    this.parent_id = builder.parent_id;
    this.sub_type = builder.sub_type;
    this.status = builder.status;
    this.sub_status = builder.sub_status;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CardPackage)) return false;
    CardPackage o = (CardPackage) other;
    return equals(identity, o.identity)
        && equals(parent_id, o.parent_id)
        && equals(sub_type, o.sub_type)
        && equals(status, o.status)
        && equals(sub_status, o.sub_status);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = identity != null ? identity.hashCode() : 0;
      hash = hash * 37 + (parent_id != null ? parent_id.hashCode() : 0);
      hash = hash * 37 + (sub_type != null ? sub_type.hashCode() : 0);
      hash = hash * 37 + (status != null ? status.hashCode() : 0);
      hash = hash * 37 + (sub_status != null ? sub_status.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<CardPackage> {

    public String identity;
    public String parent_id;
    public String sub_type;
    public String status;
    public String sub_status;

    public Builder() {
    }

    public Builder(CardPackage message) {
      super(message);
      if (message == null) return;
      this.identity = message.identity;
      this.parent_id = message.parent_id;
      this.sub_type = message.sub_type;
      this.status = message.status;
      this.sub_status = message.sub_status;
    }

    public Builder identity(String identity) {
      this.identity = identity;
      return this;
    }

    public Builder parent_id(String parent_id) {
      this.parent_id = parent_id;
      return this;
    }

    public Builder sub_type(String sub_type) {
      this.sub_type = sub_type;
      return this;
    }

    public Builder status(String status) {
      this.status = status;
      return this;
    }

    public Builder sub_status(String sub_status) {
      this.sub_status = sub_status;
      return this;
    }

    @Override
    public CardPackage build() {
      return new CardPackage(this);
    }
  }
}
