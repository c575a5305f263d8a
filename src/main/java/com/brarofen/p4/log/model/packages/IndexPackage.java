/*
 * Immutable Wire protobuf message holding one optional int32, index, built through its nested
 * Builder.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class IndexPackage extends Message {

  /**
   * The constructor doesn't apply this default, so an unset index stays null rather than 0.
   */
  public static final Integer DEFAULT_INDEX = 0;

  @ProtoField(tag = 1, type = INT32)
  public final Integer index;

  private IndexPackage(Builder builder) {
    super(builder);
    this.index = builder.index;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IndexPackage)) return false;
    IndexPackage o = (IndexPackage) other;
    return equals(index, o.index);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Integer's hash is its value, so index 5 hashes to 5. An index of 0 or null both give 0,
      // which leaves the cache empty, so the hash is recomputed on each call.
      result = index != null ? index.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<IndexPackage> {

    public Integer index;

    public Builder() {
    }

    public Builder(IndexPackage message) {
      super(message);
      // A null source leaves index null.
      if (message == null) return;
      this.index = message.index;
    }

    public Builder index(Integer index) {
      this.index = index;
      return this;
    }

    @Override
    public IndexPackage build() {
      return new IndexPackage(this);
    }
  }
}
