package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class SubscribeItemPackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String item_type;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String item_id;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String item_feedName;

  private SubscribeItemPackage(Builder builder) {
    super(builder);
    this.item_type = builder.item_type;
    this.item_id = builder.item_id;
    this.item_feedName = builder.item_feedName;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SubscribeItemPackage)) return false;
    SubscribeItemPackage o = (SubscribeItemPackage) other;
    return equals(item_type, o.item_type)
        && equals(item_id, o.item_id)
        && equals(item_feedName, o.item_feedName);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = item_type != null ? item_type.hashCode() : 0;
      hash = hash * 37 + (item_id != null ? item_id.hashCode() : 0);
      hash = hash * 37 + (item_feedName != null ? item_feedName.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<SubscribeItemPackage> {

    public String item_type;
    public String item_id;
    public String item_feedName;

    public Builder() {
    }

    public Builder(SubscribeItemPackage message) {
      super(message);
      if (message == null) return;
      this.item_type = message.item_type;
      this.item_id = message.item_id;
      this.item_feedName = message.item_feedName;
    }

    public Builder item_type(String item_type) {
      this.item_type = item_type;
      return this;
    }

    public Builder item_id(String item_id) {
      this.item_id = item_id;
      return this;
    }

    public Builder item_feedName(String item_feedName) {
      this.item_feedName = item_feedName;
      return this;
    }

    @Override
    public SubscribeItemPackage build() {
      return new SubscribeItemPackage(this);
    }
  }
}
