/*
 * Defines an immutable protobuf message wrapping a repeated list of ContactGroup messages. Its
 * Builder holds a public list, and the constructor passes that list through immutableCopyOf before
 * storing it. Equality and hashing delegate to the list.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ContactGroups extends Message {

    public static final List<ContactGroup> DEFAULT_GROUP = Collections.emptyList();

    /**
     * Each ContactGroup is encoded as a repeated entry under tag 1, in list order.
     */
    @ProtoField(tag = 1, label = Label.REPEATED)
    public final List<ContactGroup> group;

    private ContactGroups(Builder builder) {
        super(builder);
        this.group = immutableCopyOf(builder.group);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ContactGroups)) return false;
        ContactGroups other = (ContactGroups) o;
        return equals(group, other.group);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // An empty List hashes to 1 under the java.util.List contract, which is the same value
            // used here for a null list.
            result = group != null ? group.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ContactGroups> {

        public List<ContactGroup> group;

        public Builder() {
            super();
        }

        public Builder(ContactGroups message) {
            super(message);
            if (message == null) return;
            // Seeds the builder's list from the message through copyOf rather than by plain
            // assignment.
            this.group = copyOf(message.group);
        }

        public final Builder group(List<ContactGroup> group) {
            // Unlike the plain setters in the sibling builders, this one routes the list through
            // checkForNulls before storing it.
            this.group = checkForNulls(group);
            return this;
        }

        @Override
        public ContactGroups build() {
            return new ContactGroups(this);
        }
    }
}
