/*
 * Immutable Wire protobuf message carrying one optional string, group_id, built through its nested
 * Builder.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class GroupPackage extends Message {

  public static final String DEFAULT_GROUP_ID = "";

  @ProtoField(tag = 1, type = STRING)
  public final String group_id;

  private GroupPackage(Builder builder) {
    super(builder);
    this.group_id = builder.group_id;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GroupPackage)) return false;
    GroupPackage o = (GroupPackage) other;
    // Equality rests on group_id alone.
    return equals(group_id, o.group_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is just group_id's string hash. A null group_id gives 0, which also means "not
    // cached", so that case is recomputed on each call.
    if (result == 0) {
      result = group_id != null ? group_id.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GroupPackage> {

    public String group_id;

    public Builder() {
    }

    public Builder(GroupPackage message) {
      super(message);
      // A null source leaves group_id null.
      if (message == null) return;
      this.group_id = message.group_id;
    }

    public Builder group_id(String group_id) {
      this.group_id = group_id;
      return this;
    }

    @Override
    public GroupPackage build() {
      // Each build() call returns a new message holding the builder's current group_id.
      return new GroupPackage(this);
    }
  }
}
