/*
 * Represents one postal address of a contact as an immutable Wire message with eleven optional
 * fields: an id, a preformatted address, a type and label, and the separate street, pobox,
 * neighborhood, city, region, post_code and country parts. A Builder collects the values, either
 * from scratch or copied from an existing address, and build() hands it to the private
 * constructor, which copies each field. equals compares all eleven fields, and hashCode folds them
 * in the same order into a value cached in the inherited hashCode field. Type gives the numeric
 * code written for the address kind.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

public final class ContactAddress extends Message {

  /**
   * Fallback values only; build() leaves unset fields null and never substitutes these.
   */
  public static final Long DEFAULT_ID = 0L;
  public static final String DEFAULT_FORMATTED_ADDRESS = "";
  /**
   * The default type is CA_HOME (1), not the zero-valued CA_CUSTOM.
   */
  public static final Type DEFAULT_TYPE = Type.CA_HOME;
  public static final String DEFAULT_LABEL = "";
  public static final String DEFAULT_STREET = "";
  public static final String DEFAULT_POBOX = "";
  public static final String DEFAULT_NEIGHBORHOOD = "";
  public static final String DEFAULT_CITY = "";
  public static final String DEFAULT_REGION = "";
  public static final String DEFAULT_POST_CODE = "";
  public static final String DEFAULT_COUNTRY = "";

  @ProtoField(tag = 1, type = INT64)
  public final Long id;

  @ProtoField(tag = 2, type = STRING)
  public final String formatted_address;

  /**
   * Encoded as the enum's getValue number, so the numbers in Type must stay stable.
   */
  @ProtoField(tag = 3, type = ENUM)
  public final Type type;

  @ProtoField(tag = 4, type = STRING)
  public final String label;

  @ProtoField(tag = 5, type = STRING)
  public final String street;

  @ProtoField(tag = 6, type = STRING)
  public final String pobox;

  @ProtoField(tag = 7, type = STRING)
  public final String neighborhood;

  @ProtoField(tag = 8, type = STRING)
  public final String city;

  @ProtoField(tag = 9, type = STRING)
  public final String region;

  @ProtoField(tag = 10, type = STRING)
  public final String post_code;

  @ProtoField(tag = 11, type = STRING)
  public final String country;

  private ContactAddress(Builder builder) {
    super(builder);
    this.id = builder.id;
    this.formatted_address = builder.formatted_address;
    this.type = builder.type;
    this.label = builder.label;
    this.street = builder.street;
    this.pobox = builder.pobox;
    this.neighborhood = builder.neighborhood;
    this.city = builder.city;
    this.region = builder.region;
    this.post_code = builder.post_code;
    this.country = builder.country;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactAddress)) return false;
    ContactAddress other = (ContactAddress) o;
    // Every field must match, and formatted_address is compared on its own rather than derived
    // from the parts, so two addresses with identical parts but different formatted_address
    // strings are unequal.
    return equals(id, other.id)
        && equals(formatted_address, other.formatted_address)
        && equals(type, other.type)
        && equals(label, other.label)
        && equals(street, other.street)
        && equals(pobox, other.pobox)
        && equals(neighborhood, other.neighborhood)
        && equals(city, other.city)
        && equals(region, other.region)
        && equals(post_code, other.post_code)
        && equals(country, other.country);
  }

  @Override
  public int hashCode() {
    // A stored 0 marks the cache as empty; with all eleven fields null the result stays 0 and is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = id != null ? id.hashCode() : 0;
      // Repeated multiplication by 37 soon exceeds the int range and wraps around without error;
      // the hash stays consistent with equals because both use the same fields.
      result = result * 37 + (formatted_address != null ? formatted_address.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (label != null ? label.hashCode() : 0);
      result = result * 37 + (street != null ? street.hashCode() : 0);
      result = result * 37 + (pobox != null ? pobox.hashCode() : 0);
      result = result * 37 + (neighborhood != null ? neighborhood.hashCode() : 0);
      result = result * 37 + (city != null ? city.hashCode() : 0);
      result = result * 37 + (region != null ? region.hashCode() : 0);
      result = result * 37 + (post_code != null ? post_code.hashCode() : 0);
      result = result * 37 + (country != null ? country.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ContactAddress> {

    public Long id;
    public String formatted_address;
    public Type type;
    public String label;
    public String street;
    public String pobox;
    public String neighborhood;
    public String city;
    public String region;
    public String post_code;
    public String country;

    public Builder() {
    }

    public Builder(ContactAddress message) {
      super(message);
      // A null message gives a builder with every field null, the same as new Builder().
      if (message == null) return;
      this.id = message.id;
      this.formatted_address = message.formatted_address;
      this.type = message.type;
      this.label = message.label;
      this.street = message.street;
      this.pobox = message.pobox;
      this.neighborhood = message.neighborhood;
      this.city = message.city;
      this.region = message.region;
      this.post_code = message.post_code;
      this.country = message.country;
    }

    /**
     * Setters return the builder for chaining and accept null, which clears the field.
     */
    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder formatted_address(String formatted_address) {
      this.formatted_address = formatted_address;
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

    public Builder street(String street) {
      this.street = street;
      return this;
    }

    public Builder pobox(String pobox) {
      this.pobox = pobox;
      return this;
    }

    public Builder neighborhood(String neighborhood) {
      this.neighborhood = neighborhood;
      return this;
    }

    public Builder city(String city) {
      this.city = city;
      return this;
    }

    public Builder region(String region) {
      this.region = region;
      return this;
    }

    public Builder post_code(String post_code) {
      this.post_code = post_code;
      return this;
    }

    public Builder country(String country) {
      this.country = country;
      return this;
    }

    @Override
    public ContactAddress build() {
      return new ContactAddress(this);
    }
  }

  /**
   * Values run 0 to 3 and are what the type tag carries; reordering the constants leaves the
   * encoding unchanged, but changing a number alters it.
   */
  public static enum Type implements ProtoEnum {
    CA_CUSTOM(0),
    CA_HOME(1),
    CA_WORK(2),
    CA_OTHER(3);

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    public final int getValue() {
      return value;
    }
  }
}
