/*
 * Defines an immutable protobuf message holding a name split into parts: an int64 id plus nine
 * strings for the display name, the given, middle and family names, the prefix and suffix, and
 * three phonetic variants. Values are staged on the nested Builder, whose setters only assign and
 * chain, and build() hands the Builder to a private constructor that copies each value into a
 * final field. equals and hashCode both walk all ten fields in declaration order, and the hash is
 * cached once computed.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ContactName extends Message {

    /**
     * Protobuf defaults; none are applied by the constructor, so any part left unset on the
     * Builder is null, not the empty string.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final String DEFAULT_DISPLAY_NAME = "";
    public static final String DEFAULT_GIVEN_NAME = "";
    public static final String DEFAULT_FAMILY_NAME = "";
    public static final String DEFAULT_PREFIX = "";
    public static final String DEFAULT_MIDDLE_NAME = "";
    public static final String DEFAULT_SUFFIX = "";
    public static final String DEFAULT_PHONETIC_GIVEN_NAME = "";
    public static final String DEFAULT_PHONETIC_MIDDLE_NAME = "";
    public static final String DEFAULT_PHONETIC_FAMILY_NAME = "";

    /**
     * Tags 1 to 10 identify the parts in the encoding; reordering the Java fields is harmless, but
     * changing a tag is not.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String display_name;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String given_name;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String family_name;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String prefix;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String middle_name;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String suffix;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String phonetic_given_name;
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String phonetic_middle_name;
    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String phonetic_family_name;

    /**
     * Takes each builder value by reference with no trimming, validation or defaulting, so an
     * empty string and null stay distinct.
     */
    private ContactName(Builder builder) {
        super(builder);
        this.id = builder.id;
        this.display_name = builder.display_name;
        this.given_name = builder.given_name;
        this.family_name = builder.family_name;
        this.prefix = builder.prefix;
        this.middle_name = builder.middle_name;
        this.suffix = builder.suffix;
        this.phonetic_given_name = builder.phonetic_given_name;
        this.phonetic_middle_name = builder.phonetic_middle_name;
        this.phonetic_family_name = builder.phonetic_family_name;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ContactName)) return false;
        ContactName other = (ContactName) o;
        // Every part must match, so two names with the same display_name but different components
        // are not equal.
        return equals(id, other.id)
                && equals(display_name, other.display_name)
                && equals(given_name, other.given_name)
                && equals(family_name, other.family_name)
                && equals(prefix, other.prefix)
                && equals(middle_name, other.middle_name)
                && equals(suffix, other.suffix)
                && equals(phonetic_given_name, other.phonetic_given_name)
                && equals(phonetic_middle_name, other.phonetic_middle_name)
                && equals(phonetic_family_name, other.phonetic_family_name);
    }

    @Override
    public int hashCode() {
        // Zero marks the inherited cache as empty; a name whose fold lands on 0 is recomputed on
        // each call with the same result.
        int result = hashCode;
        if (result == 0) {
            // Example: with only given_name = "A" set (String hash 65), the result is 0, then 0,
            // then 65, and the seven later fields each multiply by 37, giving 65 * 37^7 =
            // 6170572005, which wraps past the int range.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (display_name != null ? display_name.hashCode() : 0);
            result = result * 37 + (given_name != null ? given_name.hashCode() : 0);
            result = result * 37 + (family_name != null ? family_name.hashCode() : 0);
            result = result * 37 + (prefix != null ? prefix.hashCode() : 0);
            result = result * 37 + (middle_name != null ? middle_name.hashCode() : 0);
            result = result * 37 + (suffix != null ? suffix.hashCode() : 0);
            result = result * 37 + (phonetic_given_name != null ? phonetic_given_name.hashCode() : 0);
            result = result * 37 + (phonetic_middle_name != null ? phonetic_middle_name.hashCode() : 0);
            result = result * 37 + (phonetic_family_name != null ? phonetic_family_name.hashCode() : 0);
            // Caching holds only because all ten fields are final.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging object with public fields; one Builder may build several messages, each a
     * snapshot of the values at that moment.
     */
    public static final class Builder extends Message.Builder<ContactName> {

        public Long id;
        public String display_name;
        public String given_name;
        public String family_name;
        public String prefix;
        public String middle_name;
        public String suffix;
        public String phonetic_given_name;
        public String phonetic_middle_name;
        public String phonetic_family_name;

        public Builder() {
            super();
        }

        /**
         * Seeds every part from an existing message for copy-and-modify; a null message leaves all
         * ten fields unset.
         */
        public Builder(ContactName message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.display_name = message.display_name;
            this.given_name = message.given_name;
            this.family_name = message.family_name;
            this.prefix = message.prefix;
            this.middle_name = message.middle_name;
            this.suffix = message.suffix;
            this.phonetic_given_name = message.phonetic_given_name;
            this.phonetic_middle_name = message.phonetic_middle_name;
            this.phonetic_family_name = message.phonetic_family_name;
        }

        /**
         * Each setter assigns and returns this; passing null unsets the part rather than storing
         * an empty string.
         */
        public final Builder id(Long id) {
            this.id = id;
            return this;
        }

        public final Builder display_name(String display_name) {
            this.display_name = display_name;
            return this;
        }

        public final Builder given_name(String given_name) {
            this.given_name = given_name;
            return this;
        }

        public final Builder family_name(String family_name) {
            this.family_name = family_name;
            return this;
        }

        public final Builder prefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public final Builder middle_name(String middle_name) {
            this.middle_name = middle_name;
            return this;
        }

        public final Builder suffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        /**
         * The phonetic setters are independent of the plain-name setters; nothing derives one from
         * the other.
         */
        public final Builder phonetic_given_name(String phonetic_given_name) {
            this.phonetic_given_name = phonetic_given_name;
            return this;
        }

        public final Builder phonetic_middle_name(String phonetic_middle_name) {
            this.phonetic_middle_name = phonetic_middle_name;
            return this;
        }

        public final Builder phonetic_family_name(String phonetic_family_name) {
            this.phonetic_family_name = phonetic_family_name;
            return this;
        }

        @Override
        public ContactName build() {
            return new ContactName(this);
        }
    }
}
