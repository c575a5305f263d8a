/*
 * Holds one web address of a contact as an immutable Wire protobuf message with an id, the address
 * string in the URL field, a Type category and a custom label. Values are gathered in the nested
 * Builder and copied by the private constructor when build() runs. equals and hashCode compare and
 * combine the same four fields.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ContactWebsite extends Message {

  public static final String DEFAULT_URL = "";
  public static final String DEFAULT_LABEL = "";
  public static final Long DEFAULT_ID = 0L;
  /**
   * CW_HOMEPAGE, wire number 1, is the declared default type, but like the other defaults it is
   * only a constant for readers. The constructor leaves an unset field null.
   */
  public static final Type DEFAULT_TYPE = Type.CW_HOMEPAGE;

  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String URL;

  @ProtoField(tag = 3, type = Datatype.ENUM)
  public final Type type;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String label;

  private ContactWebsite(Builder builder) {
    super(builder);
    id = builder.id;
    URL = builder.URL;
    type = builder.type;
    label = builder.label;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactWebsite)) return false;
    ContactWebsite other = (ContactWebsite) o;
    // URL is compared as an exact string, so addresses that differ only in letter case or a
    // trailing slash are unequal.
    return equals(id, other.id)
        && equals(URL, other.URL)
        && equals(type, other.type)
        && equals(label, other.label);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (URL != null ? URL.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Numbers run from 1 to 7 with no 0 entry, and getValue supplies the number written on the wire.
   */
  public enum Type implements ProtoEnum {
    CW_HOMEPAGE(1),

    CW_BLOG(2),

    CW_PROFILE(3),

    CW_HOME(4),

    CW_WORK(5),

    CW_FTP(6),

    CW_OTHER(7);

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    @Override public int getValue() { return value; }
  }

  public static final class Builder extends Message.Builder<ContactWebsite> {

    public Long id;
    public String URL;
    public Type type;
    public String label;

    public Builder() {
    }

    public Builder(ContactWebsite message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.URL = message.URL;
      this.type = message.type;
      this.label = message.label;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder URL(String URL) {
      this.URL = URL;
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
    public ContactWebsite build() {
      return new ContactWebsite(this);
    }
  }
}
