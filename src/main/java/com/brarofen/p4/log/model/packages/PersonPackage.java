/*
 * Immutable protobuf message, built on the Wire library, that holds two optional strings
 * identifying a person. Instances come only from Builder.build, and any field left unset on the
 * builder stays null. equals and hashCode cover the same two fields, so adding a field means
 * updating the constructor, equals, hashCode and the Builder copy constructor together.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PersonPackage extends Message
{
  public static final String DEFAULT_PERSON_ID = "";
  public static final String DEFAULT_PERSON_NAME = "";

  /**
   * The tag number, not the declaration order, identifies this field on the wire, so it must stay
   * fixed once messages have been written.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String person_id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String person_name;

  private PersonPackage(Builder builder)
  {
    super(builder);
    this.person_id = builder.person_id;
    this.person_name = builder.person_name;
  }

  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof PersonPackage)) {
      return false;
    }
    PersonPackage otherPackage = (PersonPackage)other;
    if (!equals(this.person_id, otherPackage.person_id)) {
      return false;
    }
    return equals(this.person_name, otherPackage.person_name);
  }

  /**
   * Worked example: person_id null and person_name "a" give 0 * 37 + 97 = 97. When both fields are
   * null the result is 0, so it is recomputed on every call, though it is still correct.
   */
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Cached after first computation; 0 means not yet computed
      i = (this.person_id != null ? this.person_id.hashCode() : 0) * 37
          + (this.person_name != null ? this.person_name.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<PersonPackage>
  {
    public String person_id;
    public String person_name;

    public Builder()
    {
    }

    public Builder(PersonPackage message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.person_id = message.person_id;
      this.person_name = message.person_name;
    }

    public final PersonPackage build()
    {
      return new PersonPackage(this);
    }

    public final Builder person_id(String person_id)
    {
      this.person_id = person_id;
      return this;
    }

    public final Builder person_name(String person_name)
    {
      this.person_name = person_name;
      return this;
    }
  }
}
