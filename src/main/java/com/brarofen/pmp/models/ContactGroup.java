/*
 * Defines an immutable protobuf message with twelve contact-group fields, created only through its
 * nested Builder. Callers set any subset of fields on a Builder and call build(), and the private
 * constructor copies each value into a final field unchanged. A Builder can also be seeded from an
 * existing message to produce a modified copy. equals and hashCode read the same twelve fields, so
 * messages built from equal values are equal and hash alike, and the hash is computed once and
 * then cached.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ContactGroup extends Message {

    /**
     * Protobuf default values for each field; the constructor never applies them, so a field left
     * unset on the Builder stays null in the built message.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final String DEFAULT_ACCOUNT_NAME = "";
    public static final String DEFAULT_ACCOUNT_TYPE = "";
    public static final String DEFAULT_SOURCE_ID = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_NOTES = "";
    public static final String DEFAULT_SYSTEM_ID = "";
    /**
     * DEFAULT_ICON is the empty ByteString, but an icon never set on the Builder is still null,
     * not empty.
     */
    public static final ByteString DEFAULT_ICON = ByteString.EMPTY;
    public static final String DEFAULT_CUSTOM_RINGTONE = "";
    /**
     * should_sync, dirty and group_visible are Integer values carried as int32 under tags 10 to
     * 12, each defaulting to 0.
     */
    public static final Integer DEFAULT_SHOULD_SYNC = 0;
    public static final Integer DEFAULT_DIRTY = 0;
    public static final Integer DEFAULT_GROUP_VISIBLE = 0;

    /**
     * Tag numbers identify each field in the protobuf encoding. Changing or reusing a tag breaks
     * decoding of data written with the old numbers, while renaming the Java field does not.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String account_name;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String account_type;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String source_id;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String title;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String notes;
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String system_id;
    @ProtoField(tag = 8, type = Datatype.BYTES)
    public final ByteString icon;
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String custom_ringtone;
    @ProtoField(tag = 10, type = Datatype.INT32)
    public final Integer should_sync;
    @ProtoField(tag = 11, type = Datatype.INT32)
    public final Integer dirty;
    @ProtoField(tag = 12, type = Datatype.INT32)
    public final Integer group_visible;

    /**
     * Private, so instances come only from Builder.build(). super(builder) runs first, then every
     * builder value is taken by reference with no validation or defaulting.
     */
    private ContactGroup(Builder builder) {
        super(builder);
        this.id = builder.id;
        this.account_name = builder.account_name;
        this.account_type = builder.account_type;
        this.source_id = builder.source_id;
        this.title = builder.title;
        this.notes = builder.notes;
        this.system_id = builder.system_id;
        this.icon = builder.icon;
        this.custom_ringtone = builder.custom_ringtone;
        this.should_sync = builder.should_sync;
        this.dirty = builder.dirty;
        this.group_visible = builder.group_visible;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut first; the instanceof test also rejects null, and because the class
        // is final no subclass can make the comparison asymmetric.
        if (o == this) return true;
        if (!(o instanceof ContactGroup)) return false;
        ContactGroup other = (ContactGroup) o;
        // Compares field by field with the inherited two-argument equals helper and stops at the
        // first mismatch. Any field added here must also be folded into hashCode, or equal
        // messages could hash differently.
        return equals(id, other.id)
                && equals(account_name, other.account_name)
                && equals(account_type, other.account_type)
                && equals(source_id, other.source_id)
                && equals(title, other.title)
                && equals(notes, other.notes)
                && equals(system_id, other.system_id)
                && equals(icon, other.icon)
                && equals(custom_ringtone, other.custom_ringtone)
                && equals(should_sync, other.should_sync)
                && equals(dirty, other.dirty)
                && equals(group_visible, other.group_visible);
    }

    @Override
    public int hashCode() {
        // hashCode is the inherited cache field, and 0 means not yet computed. A message whose
        // fields happen to fold to exactly 0 is recomputed on every call but still returns the
        // same value.
        int result = hashCode;
        if (result == 0) {
            // Folds the fields in declaration order with multiplier 37, counting null as 0, and
            // int overflow simply wraps. For example, with only id = 2L set the result is 2
            // multiplied by 37 eleven times, wrapped to 32 bits.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (account_name != null ? account_name.hashCode() : 0);
            result = result * 37 + (account_type != null ? account_type.hashCode() : 0);
            result = result * 37 + (source_id != null ? source_id.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (notes != null ? notes.hashCode() : 0);
            result = result * 37 + (system_id != null ? system_id.hashCode() : 0);
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            result = result * 37 + (custom_ringtone != null ? custom_ringtone.hashCode() : 0);
            result = result * 37 + (should_sync != null ? should_sync.hashCode() : 0);
            result = result * 37 + (dirty != null ? dirty.hashCode() : 0);
            result = result * 37 + (group_visible != null ? group_visible.hashCode() : 0);
            // The stored value stays correct because every field is final, so the message cannot
            // change after build.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging object whose fields are public and may be set directly or through the
     * chaining setters. One Builder can build several messages, each taking its values at the
     * moment build() is called.
     */
    public static final class Builder extends Message.Builder<ContactGroup> {

        public Long id;
        public String account_name;
        public String account_type;
        public String source_id;
        public String title;
        public String notes;
        public String system_id;
        public ByteString icon;
        public String custom_ringtone;
        public Integer should_sync;
        public Integer dirty;
        public Integer group_visible;

        public Builder() {
            super();
        }

        /**
         * Seeds a copy-and-modify builder from an existing message. A null message leaves every
         * field null, and values are shared by reference rather than cloned.
         */
        public Builder(ContactGroup message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.account_name = message.account_name;
            this.account_type = message.account_type;
            this.source_id = message.source_id;
            this.title = message.title;
            this.notes = message.notes;
            this.system_id = message.system_id;
            this.icon = message.icon;
            this.custom_ringtone = message.custom_ringtone;
            this.should_sync = message.should_sync;
            this.dirty = message.dirty;
            this.group_visible = message.group_visible;
        }

        /**
         * Each setter only assigns and returns this, so calls can be chained. Passing null returns
         * the field to the unset state.
         */
        public final Builder id(Long id) {
            this.id = id;
            return this;
        }

        public final Builder account_name(String account_name) {
            this.account_name = account_name;
            return this;
        }

        public final Builder account_type(String account_type) {
            this.account_type = account_type;
            return this;
        }

        public final Builder source_id(String source_id) {
            this.source_id = source_id;
            return this;
        }

        public final Builder title(String title) {
            this.title = title;
            return this;
        }

        public final Builder notes(String notes) {
            this.notes = notes;
            return this;
        }

        public final Builder system_id(String system_id) {
            this.system_id = system_id;
            return this;
        }

        public final Builder icon(ByteString icon) {
            this.icon = icon;
            return this;
        }

        public final Builder custom_ringtone(String custom_ringtone) {
            this.custom_ringtone = custom_ringtone;
            return this;
        }

        public final Builder should_sync(Integer should_sync) {
            this.should_sync = should_sync;
            return this;
        }

        public final Builder dirty(Integer dirty) {
            this.dirty = dirty;
            return this;
        }

        public final Builder group_visible(Integer group_visible) {
            this.group_visible = group_visible;
            return this;
        }

        @Override
        public ContactGroup build() {
            return new ContactGroup(this);
        }
    }
}
