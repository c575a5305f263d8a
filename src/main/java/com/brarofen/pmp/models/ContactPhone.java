/*
 * Holds one phone number of a contact as an immutable Wire protobuf message with an id, the number
 * string, a Type category, a custom label and an is_primary integer. The nested Builder collects
 * the values, and build() hands it to the private constructor, which copies the five fields.
 * equals and hashCode cover the same five, and the hash is cached after it is first computed.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ContactPhone extends Message {

  public static final String DEFAULT_NUMBER = "";
  public static final String DEFAULT_LABEL = "";
  public static final Long DEFAULT_ID = 0L;
  /**
   * The default type CP_HOME has wire number 1, so CP_CUSTOM with 0 is not the default. Like the
   * other defaults, it is not applied by the constructor.
   */
  public static final Type DEFAULT_TYPE = Type.CP_HOME;
  public static final Integer DEFAULT_IS_PRIMARY = 0;

  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String number;

  @ProtoField(tag = 3, type = Datatype.ENUM)
  public final Type type;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String label;

  @ProtoField(tag = 5, type = Datatype.INT32)
  public final Integer is_primary;

  private ContactPhone(Builder builder) {
    super(builder);
    id = builder.id;
    number = builder.number;
    type = builder.type;
    label = builder.label;
    is_primary = builder.is_primary;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactPhone)) return false;
    ContactPhone other = (ContactPhone) o;
    return equals(id, other.id)
        && equals(number, other.number)
        && equals(type, other.type)
        && equals(label, other.label)
        && equals(is_primary, other.is_primary);
  }

  @Override
  public int hashCode() {
    // A cached 0 means the hash is not yet computed. With id 1L, is_primary 1 and the other fields
    // null, the steps give 1, 37, 1369 and 50653, then 50653 * 37 + 1 = 1874162.
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (number != null ? number.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (is_primary != null ? is_primary.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Wire numbers run without gaps from 0 for CP_CUSTOM to 20 for CP_MMS. getValue supplies the
   * encoded number, so renumbering a constant changes how stored data decodes.
   */
  public enum Type implements ProtoEnum {
    CP_CUSTOM(0),

    CP_HOME(1),

    CP_MOBILE(2),

    CP_WORK(3),

    CP_FAX_WORK(4),

    CP_FAX_HOME(5),

    CP_PAGER(6),

    CP_OTHER(7),

    CP_CALLBACK(8),

    CP_CAR(9),

    CP_COMPANY_MAIN(10),

    CP_ISDN(11),

    CP_MAIN(12),

    CP_OTHER_FAX(13),

    CP_RADIO(14),

    CP_TELEX(15),

    CP_TTY_TDD(16),

    CP_WORK_MOBILE(17),

    CP_WORK_PAGER(18),

    CP_ASSISTANT(19),

    CP_MMS(20);

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    @Override public int getValue() { return value; }
  }

  public static final class Builder extends Message.Builder<ContactPhone> {

    public Long id;
    public String number;
    public Type type;
    public String label;
    public Integer is_primary;

    public Builder() {
    }

    /**
     * A null message gives an empty builder, the same as the no-argument constructor.
     */
    public Builder(ContactPhone message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.number = message.number;
      this.type = message.type;
      this.label = message.label;
      this.is_primary = message.is_primary;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder number(String number) {
      this.number = number;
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

    public Builder is_primary(Integer is_primary) {
      this.is_primary = is_primary;
      return this;
    }

    @Override
    public ContactPhone build() {
      return new ContactPhone(this);
    }
  }
}
