/*
 * Holds one nickname entry of a contact as an immutable Wire protobuf message with a numeric id,
 * the name text, a Type category and a free-text label. Instances come only from the nested
 * Builder, whose build() passes itself to the private constructor, which copies each field once.
 * equals and hashCode both cover all four fields, and the hash is computed on first use and then
 * cached in the inherited hashCode field.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ContactNickname extends Message {

  /**
   * The constructor does not apply these defaults. A field left unset in the builder stays null in
   * the message, so readers must fall back to these constants themselves.
   */
  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_LABEL = "";
  public static final Long DEFAULT_ID = 0L;
  public static final Type DEFAULT_TYPE = Type.CN_DEFAULT;

  /**
   * Tag numbers identify fields on the wire, so changing one breaks reading data already written
   * under the old number.
   */
  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String name;

  @ProtoField(tag = 3, type = Datatype.ENUM)
  public final Type type;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String label;

  private ContactNickname(Builder builder) {
    super(builder);
    id = builder.id;
    name = builder.name;
    type = builder.type;
    label = builder.label;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactNickname)) return false;
    ContactNickname other = (ContactNickname) o;
    return equals(id, other.id)
        && equals(name, other.name)
        && equals(type, other.type)
        && equals(label, other.label);
  }

  @Override
  public int hashCode() {
    // A cached 0 means the hash is not yet computed. With id 1L and the other fields null, the
    // steps give 1, 37, 1369 and 50653.
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public enum Type implements ProtoEnum {
    CN_DEFAULT(1),

    CN_OTHER_NAME(2),

    CN_MAINDEN_NAME(3),

    CN_SHORT_NAME(4),

    CN_INITIALS(5);

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    @Override public int getValue() { return value; }
  }

  public static final class Builder extends Message.Builder<ContactNickname> {

    public Long id;
    public String name;
    public Type type;
    public String label;

    public Builder() {
    }

    public Builder(ContactNickname message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.name = message.name;
      this.type = message.type;
      this.label = message.label;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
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
    public ContactNickname build() {
      return new ContactNickname(this);
    }
  }
}
