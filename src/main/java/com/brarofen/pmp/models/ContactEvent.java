/*
 * Represents one dated event of a contact, made of an id, a start_date string, a type and a label,
 * as an immutable Wire message built through its Builder. build() hands the builder to the private
 * constructor, which copies the four fields, and equals and the cached hashCode cover the same
 * four.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class ContactEvent extends Message {

  public static final Long DEFAULT_ID = 0L;
  /**
   * start_date is held as plain text; nothing here parses or checks its format.
   */
  public static final String DEFAULT_START_DATE = "";
  /**
   * The default is CE_BIRTHDAY (3), the last constant, not the first.
   */
  public static final Type DEFAULT_TYPE = Type.CE_BIRTHDAY;
  public static final String DEFAULT_LABEL = "";

  @ProtoField(tag = 1, type = INT64)
  public final Long id;

  @ProtoField(tag = 2, type = STRING)
  public final String start_date;

  @ProtoField(tag = 3, type = ENUM)
  public final Type type;

  @ProtoField(tag = 4, type = STRING)
  public final String label;

  private ContactEvent(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.start_date = builder.start_date;
    this.type = builder.type;
    this.label = builder.label;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactEvent)) return false;
    ContactEvent other = (ContactEvent) o;
    return equals(id, other.id)
        && equals(start_date, other.start_date)
        && equals(type, other.type)
        && equals(label, other.label);
  }

  @Override
  public int hashCode() {
    // A cached 0 means not computed; for example id 0L, whose hash is 0, with all other fields
    // null also yields 0 and is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (start_date != null ? start_date.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ContactEvent> {

    public Long id;
    public String start_date;
    public Type type;
    public String label;

    public Builder() {
    }

    public Builder(ContactEvent message) {
      super(message);
      // A null message leaves all four fields null.
      if (message == null) return;
      this.id = message.id;
      this.start_date = message.start_date;
      this.type = message.type;
      this.label = message.label;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder start_date(String start_date) {
      this.start_date = start_date;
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

    @Override
    public ContactEvent build() {
      return new ContactEvent(this);
    }
  }

  /**
   * Numbers run 1 to 3 with no zero entry, unlike the Type enums of ContactAddress and
   * ContactEmail.
   */
  public static enum Type implements ProtoEnum {
    CE_ANNIVERSARY(1),
    CE_OTHER(2),
    CE_BIRTHDAY(3);

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    public final int getValue() {
      return value;
    }
  }
}
