/*
 * Defines an immutable protobuf message holding three optional fields: an int64 id, an int64 group
 * row id and a string group source id. Values are staged on the nested Builder and frozen by
 * build(), and equals and hashCode cover all three fields, with the hash cached after its first
 * computation.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ContactGroupMembership extends Message {

    /**
     * Protobuf defaults; the constructor does not apply them, so unset fields are null in the
     * built message.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final Long DEFAULT_GROUP_ROW_ID = 0L;
    public static final String DEFAULT_GROUP_SOURCE_ID = "";

    /**
     * The tags 1 to 3 fix each field's identity in the encoding and must not be renumbered.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long id;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long group_row_id;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String group_source_id;

    private ContactGroupMembership(Builder builder) {
        super(builder);
        this.id = builder.id;
        this.group_row_id = builder.group_row_id;
        this.group_source_id = builder.group_source_id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ContactGroupMembership)) return false;
        ContactGroupMembership other = (ContactGroupMembership) o;
        // Field-by-field comparison; the same three fields feed hashCode, which keeps equal
        // messages hashing alike.
        return equals(id, other.id)
                && equals(group_row_id, other.group_row_id)
                && equals(group_source_id, other.group_source_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: id = 5L with the other two fields null gives 5, then 5 * 37 + 0 = 185, then
            // 185 * 37 + 0 = 6845, which is then cached.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (group_row_id != null ? group_row_id.hashCode() : 0);
            result = result * 37 + (group_source_id != null ? group_source_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ContactGroupMembership> {

        public Long id;
        public Long group_row_id;
        public String group_source_id;

        public Builder() {
            super();
        }

        /**
         * Copies an existing message's three values for modification; a null message leaves them
         * all unset.
         */
        public Builder(ContactGroupMembership message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.group_row_id = message.group_row_id;
            this.group_source_id = message.group_source_id;
        }

        public final Builder id(Long id) {
            this.id = id;
            return this;
        }

        /**
         * Setters assign without checks and return this for chaining.
         */
        public final Builder group_row_id(Long group_row_id) {
            this.group_row_id = group_row_id;
            return this;
        }

        public final Builder group_source_id(String group_source_id) {
            this.group_source_id = group_source_id;
            return this;
        }

        @Override
        public ContactGroupMembership build() {
            return new ContactGroupMembership(this);
        }
    }
}
