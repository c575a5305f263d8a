/*
 * Represents one email address of a contact as an immutable Wire message with an id, address,
 * type, label, display_name and is_primary, all optional. Values go into the Builder, either fresh
 * or copied from an existing ContactEmail, and build() passes the builder to the private
 * constructor, which copies all six fields. equals and the cached hashCode use the same six fields
 * in the same order.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class ContactEmail extends Message {

  public static final Long DEFAULT_ID = 0L;
  public static final String DEFAULT_ADDRESS = "";
  /**
   * Defaults to CE_HOME (1), not CE_CUSTOM (0).
   */
  public static final Type DEFAULT_TYPE = Type.CE_HOME;
  public static final String DEFAULT_LABEL = "";
  public static final String DEFAULT_DISPLAY_NAME = "";
  /**
   * is_primary is an int32 with default 0, not a bool, and its setter accepts any Integer.
   */
  public static final Integer DEFAULT_IS_PRIMARY = 0;

  @ProtoField(tag = 1, type = INT64)
  public final Long id;

  @ProtoField(tag = 2, type = STRING)
  public final String address;

  @ProtoField(tag = 3, type = ENUM)
  public final Type type;

  @ProtoField(tag = 4, type = STRING)
  public final String label;

  @ProtoField(tag = 5, type = STRING)
  public final String display_name;

  @ProtoField(tag = 6, type = INT32)
  public final Integer is_primary;

  private ContactEmail(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.address = builder.address;
    this.type = builder.type;
    this.label = builder.label;
    this.display_name = builder.display_name;
    this.is_primary = builder.is_primary;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactEmail)) return false;
    ContactEmail other = (ContactEmail) o;
    // The id takes part in equality, so two records with the same address but different ids are
    // unequal.
    return equals(id, other.id)
        && equals(address, other.address)
        && equals(type, other.type)
        && equals(label, other.label)
        && equals(display_name, other.display_name)
        && equals(is_primary, other.is_primary);
  }

  @Override
  public int hashCode() {
    // A stored 0 means not computed yet; an all-null message hashes to 0 and is recomputed each
    // time.
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (display_name != null ? display_name.hashCode() : 0);
      result = result * 37 + (is_primary != null ? is_primary.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ContactEmail> {

    public Long id;
    public String address;
    public Type type;
    public String label;
    public String display_name;
    public Integer is_primary;

    public Builder() {
    }

    public Builder(ContactEmail message) {
      super(message);
      // A null message leaves every field null.
      if (message == null) return;
      this.id = message.id;
      this.address = message.address;
      this.type = message.type;
      this.label = message.label;
      this.display_name = message.display_name;
      this.is_primary = message.is_primary;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder type(Type type) {
      this.type = type;
      return this;
    }

    public Builder label(String label) {
      this.label = label;
      return this;
    }

    public Builder display_name(String display_name) {
      this.display_name = display_name;
      return this;
    }

    public Builder is_primary(Integer is_primary) {
      this.is_primary = is_primary;
      return this;
    }

    @Override
    public ContactEmail build() {
      return new ContactEmail(this);
    }
  }

  /**
   * Numbers run 0 to 4 and are what the type tag encodes; CE_MOBILE (4) is the one kind that
   * ContactAddress.Type lacks.
   */
  public static enum Type implements ProtoEnum {
    CE_CUSTOM(0),
    CE_HOME(1),
    CE_WORK(2),
    CE_OTHER(3),
    CE_MOBILE(4);

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    public final int getValue() {
      return value;
    }
  }
}
