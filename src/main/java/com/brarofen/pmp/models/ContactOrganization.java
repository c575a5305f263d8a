/*
 * Holds a contact's organization entry as an immutable Wire protobuf message: company, title,
 * department and related strings, a Type category, a custom label and an is_primary integer, keyed
 * by an id. The nested Builder gathers values through public fields or chained setters. build()
 * passes the builder to the private constructor, which copies all eleven fields. equals compares
 * all eleven, and hashCode folds them in declaration order into a value cached after first use.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ContactOrganization extends Message {

  /**
   * The constructor applies none of these defaults. Unset builder fields become null in the
   * message, so readers must substitute these constants themselves.
   */
  public static final String DEFAULT_COMPANY = "";
  public static final String DEFAULT_LABEL = "";
  public static final String DEFAULT_TITLE = "";
  public static final String DEFAULT_DEPARTMENT = "";
  public static final String DEFAULT_JOB_DESCRIPTION = "";
  public static final String DEFAULT_SYMBOL = "";
  public static final String DEFAULT_PHONETIC_NAME = "";
  public static final String DEFAULT_OFFICE_LOCATION = "";
  public static final Long DEFAULT_ID = 0L;
  /**
   * The default type is CO_WORK, whose wire number is 1, rather than CO_CUSTOM with 0.
   */
  public static final Type DEFAULT_TYPE = Type.CO_WORK;
  /**
   * is_primary is an INT32 rather than a boolean, and its default is 0.
   */
  public static final Integer DEFAULT_IS_PRIMARY = 0;

  /**
   * Tags 1 to 11 follow declaration order here. Changing or reusing a tag breaks reading data
   * already encoded with it.
   */
  @ProtoField(tag = 1, type = Datatype.INT64)
  public final Long id;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String company;

  @ProtoField(tag = 3, type = Datatype.ENUM)
  public final Type type;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String label;

  @ProtoField(tag = 5, type = Datatype.STRING)
  public final String title;

  @ProtoField(tag = 6, type = Datatype.STRING)
  public final String department;

  @ProtoField(tag = 7, type = Datatype.STRING)
  public final String job_description;

  @ProtoField(tag = 8, type = Datatype.STRING)
  public final String symbol;

  @ProtoField(tag = 9, type = Datatype.STRING)
  public final String phonetic_name;

  @ProtoField(tag = 10, type = Datatype.STRING)
  public final String office_location;

  @ProtoField(tag = 11, type = Datatype.INT32)
  public final Integer is_primary;

  /**
   * The base Message is initialized from the builder first. No field is checked, so any of them
   * may be null.
   */
  private ContactOrganization(Builder builder) {
    super(builder);
    id = builder.id;
    company = builder.company;
    type = builder.type;
    label = builder.label;
    title = builder.title;
    department = builder.department;
    job_description = builder.job_description;
    symbol = builder.symbol;
    phonetic_name = builder.phonetic_name;
    office_location = builder.office_location;
    is_primary = builder.is_primary;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactOrganization)) return false;
    ContactOrganization other = (ContactOrganization) o;
    // Compares all eleven fields in order and stops at the first mismatch. An object of any other
    // class is never equal, even another contact message with the same id.
    return equals(id, other.id)
        && equals(company, other.company)
        && equals(type, other.type)
        && equals(label, other.label)
        && equals(title, other.title)
        && equals(department, other.department)
        && equals(job_description, other.job_description)
        && equals(symbol, other.symbol)
        && equals(phonetic_name, other.phonetic_name)
        && equals(office_location, other.office_location)
        && equals(is_primary, other.is_primary);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // hash that really comes out as 0, for example when every field is null, is recomputed on each
    // call. Each step multiplies by 37 and adds the next field's hash, so a field added here must
    // also be added to equals and the constructor.
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      result = result * 37 + (company != null ? company.hashCode() : 0);
      // type is an enum, whose hashCode is identity-based, so this hash can differ between JVM
      // runs and should not be stored.
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (department != null ? department.hashCode() : 0);
      result = result * 37 + (job_description != null ? job_description.hashCode() : 0);
      result = result * 37 + (symbol != null ? symbol.hashCode() : 0);
      result = result * 37 + (phonetic_name != null ? phonetic_name.hashCode() : 0);
      result = result * 37 + (office_location != null ? office_location.hashCode() : 0);
      result = result * 37 + (is_primary != null ? is_primary.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * getValue returns the number encoded on the wire, from 0 for CO_CUSTOM to 2 for CO_OTHER.
   * Renumbering a constant changes how existing data decodes.
   */
  public enum Type implements ProtoEnum {
    CO_CUSTOM(0),

    CO_WORK(1),

    CO_OTHER(2);

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    @Override public int getValue() { return value; }
  }

  public static final class Builder extends Message.Builder<ContactOrganization> {

    public Long id;
    public String company;
    public Type type;
    public String label;
    public String title;
    public String department;
    public String job_description;
    public String symbol;
    public String phonetic_name;
    public String office_location;
    public Integer is_primary;

    public Builder() {
    }

    /**
     * Copies every field of an existing message so it can be changed and rebuilt. A null message
     * leaves all fields null.
     */
    public Builder(ContactOrganization message) {
      super(message);
      if (message == null) return;
      this.id = message.id;
      this.company = message.company;
      this.type = message.type;
      this.label = message.label;
      this.title = message.title;
      this.department = message.department;
      this.job_description = message.job_description;
      this.symbol = message.symbol;
      this.phonetic_name = message.phonetic_name;
      this.office_location = message.office_location;
      this.is_primary = message.is_primary;
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder company(String company) {
      this.company = company;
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

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder department(String department) {
      this.department = department;
      return this;
    }

    public Builder job_description(String job_description) {
      this.job_description = job_description;
      return this;
    }

    public Builder symbol(String symbol) {
      this.symbol = symbol;
      return this;
    }

    public Builder phonetic_name(String phonetic_name) {
      this.phonetic_name = phonetic_name;
      return this;
    }

    public Builder office_location(String office_location) {
      this.office_location = office_location;
      return this;
    }

    public Builder is_primary(Integer is_primary) {
      this.is_primary = is_primary;
      return this;
    }

    @Override
    public ContactOrganization build() {
      return new ContactOrganization(this);
    }
  }
}
