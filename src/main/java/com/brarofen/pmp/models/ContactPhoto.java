/*
 * Holds a contact's photo as an immutable Wire protobuf message that pairs an id with the image
 * bytes, built only through the nested Builder.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ContactPhoto extends Message {

  public static final Long DEFAULT_ID = 0L;
  /**
   * The empty ByteString is the declared default, but the constructor does not apply it, so an
   * unset data field stays null.
   */
  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  @ProtoField(tag = 2, type = Datatype.BYTES)
  public final ByteString data;

  private ContactPhoto(Builder builder) {
    super(builder);
    id = builder.id;
    data = builder.data;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactPhoto)) return false;
    ContactPhoto other = (ContactPhoto) o;
    // data is compared with ByteString's own content equality rather than by reference.
    return equals(id, other.id)
        && equals(data, other.data);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ContactPhoto> {

    public Long id;
    public ByteString data;

    public Builder() {
    }

    /**
     * A null message leaves id and data null. Otherwise the builder holds the same ByteString
     * instance as the message rather than a copy.
     */
    public Builder(ContactPhoto message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.data = message.data;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder data(ByteString data) {
      this.data = data;
      return this;
    }

    @Override
    public ContactPhoto build() {
      return new ContactPhoto(this);
    }
  }
}
