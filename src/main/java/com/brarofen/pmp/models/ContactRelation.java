/*
 * Holds one relationship entry of a contact as an immutable Wire protobuf message with an id, the
 * related person's name, a Type kind and a custom label. The nested Builder collects the values,
 * and build() passes it to the private constructor, which copies the four fields. equals and
 * hashCode cover the same four, and the hash is cached once computed.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ContactRelation extends Message {

  public static final String DEFAULT_NAME = "";
  public static final String DEFAULT_LABEL = "";
  public static final Long DEFAULT_ID = 0L;
  /**
   * The default kind is CR_FRIEND, wire number 6, not the first constant. The constructor never
   * applies it, so an unset type stays null.
   */
  public static final Type DEFAULT_TYPE = Type.CR_FRIEND;

  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String name;

  @ProtoField(tag = 3, type = Datatype.ENUM)
  public final Type type;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String label;

  private ContactRelation(Builder builder) {
    super(builder);
    id = builder.id;
    name = builder.name;
    type = builder.type;
    label = builder.label;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactRelation)) return false;
    ContactRelation other = (ContactRelation) o;
    return equals(id, other.id)
        && equals(name, other.name)
        && equals(type, other.type)
        && equals(label, other.label);
  }

  @Override
  public int hashCode() {
    // With id 3L and the other fields null, the steps give 3, 111, 4107 and 151959. A message with
    // every field null hashes to 0, and because 0 means uncached, that hash is recomputed each
    // time.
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

  /**
   * Wire numbers run from 1 to 14 in alphabetical order of the names, with no 0 entry. Existing
   * numbers must stay fixed when constants are added, or stored data decodes to the wrong kind.
   */
  public enum Type implements ProtoEnum {
    CR_ASSISTANT(1),

    CR_BROTHER(2),

    CR_CHILD(3),

    CR_DOMESTIC_PARTNER(4),

    CR_FATHER(5),

    CR_FRIEND(6),

    CR_MANAGER(7),

    CR_MOTHER(8),

    CR_PARENT(9),

    CR_PARTNER(10),

    CR_REFERRED_BY(11),

    CR_RELATIVE(12),

    CR_SISTER(13),

    CR_SPOUSE(14);

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    @Override public int getValue() { return value; }
  }

  public static final class Builder extends Message.Builder<ContactRelation> {

    public Long id;
    public String name;
    public Type type;
    public String label;

    public Builder() {
    }

    public Builder(ContactRelation message) {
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
    public ContactRelation build() {
      return new ContactRelation(this);
    }
  }
}
