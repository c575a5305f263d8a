/*
 * Holds a contact record and a companion Diff of changes to one, both as immutable Wire protobuf
 * messages that are created only through their nested Builder classes. A caller sets values on a
 * builder by chained setters or its public fields and calls build(), whose private constructor
 * copies them into final fields, routing list fields through immutableCopyOf. A builder seeded
 * from an existing message yields an edited copy. equals compares the declared fields pairwise,
 * and hashCode folds the same fields in the same order with multiplier 37, caching the result in
 * the inherited hashCode field. Diff shares tags 1 to 11 with Contact and splits each list into
 * added, updated and deleted parts.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * Instances have only final fields and a private constructor, so in this file the nested Builder
 * is the only way to create one. A field left unset on the builder stays null here rather than
 * taking its DEFAULT_ constant. The class is final, so no subclass can exist, and the instanceof
 * test in equals gives the same answer in both directions.
 */
public final class Contact extends Message {

    /**
     * Default values for the scalar fields, one per field with a matching suffix: zero for
     * numbers, the empty string for text and false for has_big_photo. The constructor does not
     * apply them. It copies builder values unchanged, so an unset field reads as null, and a
     * reader that wants the default must substitute it.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final String DEFAULT_ACCOUNT_NAME = "";
    public static final String DEFAULT_ACCOUNT_TYPE = "";
    public static final String DEFAULT_SOURCE_ID = "";
    public static final Integer DEFAULT_TIMES_CONTACTED = 0;
    public static final Long DEFAULT_LAST_TIME_CONTACTED = 0L;
    public static final Integer DEFAULT_STARRED = 0;
    public static final String DEFAULT_CUSTOM_RINGTONE = "";
    public static final Integer DEFAULT_SEND_TO_VOICEMAIL = 0;
    public static final Integer DEFAULT_DIRTY = 0;
    /**
     * Defaults for the repeated fields are taken from Collections.emptyList(), which rejects
     * modification, so each constant can be shared freely without anyone altering it.
     */
    public static final List<ContactAddress> DEFAULT_ADDRESS = Collections.emptyList();
    public static final List<ContactEmail> DEFAULT_EMAIL = Collections.emptyList();
    public static final List<ContactEvent> DEFAULT_EVENT = Collections.emptyList();
    public static final List<ContactGroupMembership> DEFAULT_GROUP = Collections.emptyList();
    public static final List<ContactIM> DEFAULT_IM = Collections.emptyList();
    public static final List<ContactNickname> DEFAULT_NICKNAME = Collections.emptyList();
    public static final List<ContactNote> DEFAULT_NOTE = Collections.emptyList();
    public static final List<ContactOrganization> DEFAULT_ORGANIZATION = Collections.emptyList();
    public static final List<ContactPhone> DEFAULT_PHONE = Collections.emptyList();
    public static final List<ContactPhoto> DEFAULT_PHOTO = Collections.emptyList();
    public static final List<ContactRelation> DEFAULT_RELATION = Collections.emptyList();
    public static final List<ContactWebsite> DEFAULT_WEBSITE = Collections.emptyList();
    public static final Boolean DEFAULT_HAS_BIG_PHOTO = false;
    public static final String DEFAULT_BIG_PHOTO_PATH = "";
    public static final String DEFAULT_SORT_KEY = "";

    /**
     * Each tag number identifies its field in the protobuf encoding, so changing or reusing one
     * breaks the decoding of data written with the old numbering. INT64 maps this field to a
     * signed 64-bit protobuf integer, matching the Long Java type.
     */
    @ProtoField(tag = 1, type = INT64)
    public final Long id;

    @ProtoField(tag = 2, type = STRING)
    public final String account_name;

    @ProtoField(tag = 3, type = STRING)
    public final String account_type;

    @ProtoField(tag = 4, type = STRING)
    public final String source_id;

    /**
     * INT32 fields map to Integer. Under protobuf's int32 rules a negative value still encodes,
     * but as a ten-byte varint.
     */
    @ProtoField(tag = 5, type = INT32)
    public final Integer times_contacted;

    @ProtoField(tag = 6, type = INT64)
    public final Long last_time_contacted;

    @ProtoField(tag = 7, type = INT32)
    public final Integer starred;

    @ProtoField(tag = 8, type = STRING)
    public final String custom_ringtone;

    @ProtoField(tag = 9, type = INT32)
    public final Integer send_to_voicemail;

    @ProtoField(tag = 10, type = INT32)
    public final Integer dirty;

    /**
     * The annotation gives no type, so its default applies. The Java type shows this is a nested
     * ContactName message, held by reference and compared in equals through the inherited
     * two-argument helper.
     */
    @ProtoField(tag = 11)
    public final ContactName name;

    /**
     * REPEATED marks a field that may occur any number of times on the wire, and in Java the
     * occurrences form an ordered List. The twelve list fields, tags 12 to 23, all follow this
     * pattern, each with its own element type.
     */
    @ProtoField(tag = 12, label = REPEATED)
    public final List<ContactAddress> address;

    @ProtoField(tag = 13, label = REPEATED)
    public final List<ContactEmail> email;

    @ProtoField(tag = 14, label = REPEATED)
    public final List<ContactEvent> event;

    @ProtoField(tag = 15, label = REPEATED)
    public final List<ContactGroupMembership> group;

    @ProtoField(tag = 16, label = REPEATED)
    public final List<ContactIM> IM;

    @ProtoField(tag = 17, label = REPEATED)
    public final List<ContactNickname> nickname;

    @ProtoField(tag = 18, label = REPEATED)
    public final List<ContactNote> note;

    @ProtoField(tag = 19, label = REPEATED)
    public final List<ContactOrganization> organization;

    @ProtoField(tag = 20, label = REPEATED)
    public final List<ContactPhone> phone;

    @ProtoField(tag = 21, label = REPEATED)
    public final List<ContactPhoto> photo;

    @ProtoField(tag = 22, label = REPEATED)
    public final List<ContactRelation> relation;

    @ProtoField(tag = 23, label = REPEATED)
    public final List<ContactWebsite> website;

    /**
     * A BOOL field whose default constant is false. Like every scalar here, it stays null when it
     * is never set.
     */
    @ProtoField(tag = 24, type = BOOL)
    public final Boolean has_big_photo;

    @ProtoField(tag = 25, type = STRING)
    public final String big_photo_path;

    /**
     * Tag 26 is the last. Tags 24 to 26 sit after the lists and have no counterpart among Diff's
     * fields, so a change to has_big_photo, big_photo_path or sort_key cannot be carried by a Diff
     * message.
     */
    @ProtoField(tag = 26, type = STRING)
    public final String sort_key;

    /**
     * Builds an instance from a filled builder, and only build() calls it. Scalars and name are
     * assigned as they stand, which is sound for Long, Integer, String and Boolean because those
     * Java types are immutable. A later setter call on the builder rebinds the builder's field
     * only, so this message keeps the value it was given.
     */
    private Contact(Contact.Builder builder) {
        super(builder);
        this.id = builder.id;
        this.account_name = builder.account_name;
        this.account_type = builder.account_type;
        this.source_id = builder.source_id;
        this.times_contacted = builder.times_contacted;
        this.last_time_contacted = builder.last_time_contacted;
        this.starred = builder.starred;
        this.custom_ringtone = builder.custom_ringtone;
        this.send_to_voicemail = builder.send_to_voicemail;
        this.dirty = builder.dirty;
        this.name = builder.name;
        // List fields go through the inherited immutableCopyOf helper instead of direct
        // assignment, unlike the scalars above. All twelve lists are treated alike, and a new list
        // field must be added here the same way.
        this.address = immutableCopyOf(builder.address);
        this.email = immutableCopyOf(builder.email);
        this.event = immutableCopyOf(builder.event);
        this.group = immutableCopyOf(builder.group);
        this.IM = immutableCopyOf(builder.IM);
        this.nickname = immutableCopyOf(builder.nickname);
        this.note = immutableCopyOf(builder.note);
        this.organization = immutableCopyOf(builder.organization);
        this.phone = immutableCopyOf(builder.phone);
        this.photo = immutableCopyOf(builder.photo);
        this.relation = immutableCopyOf(builder.relation);
        this.website = immutableCopyOf(builder.website);
        this.has_big_photo = builder.has_big_photo;
        this.big_photo_path = builder.big_photo_path;
        this.sort_key = builder.sort_key;
    }

    /**
     * Two contacts are equal when all 26 declared fields match pairwise. The && chain stops at the
     * first mismatch.
     */
    @Override
    public boolean equals(Object obj) {
        // Identity shortcut: an object equals itself without any field being compared.
        if (obj == this) return true;
        // instanceof is also false for null, so equals(null) returns false. A Diff never equals a
        // Contact, even when their shared fields match, because neither class extends the other.
        if (!(obj instanceof Contact)) return false;
        Contact o = (Contact) obj;
        // The two-argument equals is the inherited helper, not this method, and it receives field
        // values that may be null. The order of the terms only affects how soon a mismatch ends
        // the chain, not the result.
        return equals(id, o.id)
                && equals(account_name, o.account_name)
                && equals(account_type, o.account_type)
                && equals(source_id, o.source_id)
                && equals(times_contacted, o.times_contacted)
                && equals(last_time_contacted, o.last_time_contacted)
                && equals(starred, o.starred)
                && equals(custom_ringtone, o.custom_ringtone)
                && equals(send_to_voicemail, o.send_to_voicemail)
                && equals(dirty, o.dirty)
                && equals(name, o.name)
                && equals(address, o.address)
                && equals(email, o.email)
                && equals(event, o.event)
                && equals(group, o.group)
                && equals(IM, o.IM)
                && equals(nickname, o.nickname)
                && equals(note, o.note)
                && equals(organization, o.organization)
                && equals(phone, o.phone)
                && equals(photo, o.photo)
                && equals(relation, o.relation)
                && equals(website, o.website)
                && equals(has_big_photo, o.has_big_photo)
                && equals(big_photo_path, o.big_photo_path)
                && equals(sort_key, o.sort_key);
    }

    /**
     * Combines the same 26 fields that equals compares, so equal contacts hash alike. The value is
     * cached in the inherited hashCode field so that later calls skip the work.
     */
    @Override
    public int hashCode() {
        // Zero means not yet computed. A contact whose fields really fold to 0 is refolded on
        // every call, with the same result each time.
        int result = hashCode;
        if (result == 0) {
            // Worked example: with id 2 and nothing else set, Long.hashCode gives 2. The null
            // account_name then yields 2 * 37 + 0 = 74, account_type yields 2738, and so on. The
            // int arithmetic wraps silently on overflow.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (account_name != null ? account_name.hashCode() : 0);
            result = result * 37 + (account_type != null ? account_type.hashCode() : 0);
            result = result * 37 + (source_id != null ? source_id.hashCode() : 0);
            result = result * 37 + (times_contacted != null ? times_contacted.hashCode() : 0);
            result = result * 37 + (last_time_contacted != null ? last_time_contacted.hashCode() : 0);
            result = result * 37 + (starred != null ? starred.hashCode() : 0);
            result = result * 37 + (custom_ringtone != null ? custom_ringtone.hashCode() : 0);
            result = result * 37 + (send_to_voicemail != null ? send_to_voicemail.hashCode() : 0);
            result = result * 37 + (dirty != null ? dirty.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            // Lists use 1 instead of 0 for null. That equals the hash of an empty List under the
            // java.util.List contract, so a missing list and an empty one contribute the same
            // amount.
            result = result * 37 + (address != null ? address.hashCode() : 1);
            result = result * 37 + (email != null ? email.hashCode() : 1);
            result = result * 37 + (event != null ? event.hashCode() : 1);
            result = result * 37 + (group != null ? group.hashCode() : 1);
            result = result * 37 + (IM != null ? IM.hashCode() : 1);
            result = result * 37 + (nickname != null ? nickname.hashCode() : 1);
            result = result * 37 + (note != null ? note.hashCode() : 1);
            result = result * 37 + (organization != null ? organization.hashCode() : 1);
            result = result * 37 + (phone != null ? phone.hashCode() : 1);
            result = result * 37 + (photo != null ? photo.hashCode() : 1);
            result = result * 37 + (relation != null ? relation.hashCode() : 1);
            result = result * 37 + (website != null ? website.hashCode() : 1);
            // Boolean hashes follow the Java contract: false gives 1237 and true gives 1231. So
            // has_big_photo changes the result even when false, while null adds 0.
            result = result * 37 + (has_big_photo != null ? has_big_photo.hashCode() : 0);
            result = result * 37 + (big_photo_path != null ? big_photo_path.hashCode() : 0);
            result = result * 37 + (sort_key != null ? sort_key.hashCode() : 0);
            // Stores the result so that later calls return at the zero check without refolding all
            // 26 fields.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector for one Contact. Its fields are public and may be set directly or through
     * chained setters, each of which returns this builder. build() adds no checks of its own
     * beyond constructing the message, and none of the message's fields is marked REQUIRED.
     */
    public static final class Builder extends Message.Builder<Contact> {

        /**
         * Builder fields mirror the message fields one for one and start as null. Assigning a list
         * field directly skips the checkForNulls call that the list setters make.
         */
        public Long id;
        public String account_name;
        public String account_type;
        public String source_id;
        public Integer times_contacted;
        public Long last_time_contacted;
        public Integer starred;
        public String custom_ringtone;
        public Integer send_to_voicemail;
        public Integer dirty;
        public ContactName name;
        public List<ContactAddress> address;
        public List<ContactEmail> email;
        public List<ContactEvent> event;
        public List<ContactGroupMembership> group;
        public List<ContactIM> IM;
        public List<ContactNickname> nickname;
        public List<ContactNote> note;
        public List<ContactOrganization> organization;
        public List<ContactPhone> phone;
        public List<ContactPhoto> photo;
        public List<ContactRelation> relation;
        public List<ContactWebsite> website;
        public Boolean has_big_photo;
        public String big_photo_path;
        public String sort_key;

        /**
         * Starts with every field null, for callers that fill all values themselves.
         */
        public Builder() {
        }

        /**
         * Seeds the builder from an existing contact so a caller can change a few fields and build
         * a modified copy. The original is left as it was, because its fields are final.
         */
        public Builder(Contact message) {
            // Java requires the super call to come first, so the base builder receives the source
            // before it is checked for null.
            super(message);
            // A null source leaves every field null, the same state the no-argument constructor
            // gives.
            if (message == null) return;
            this.id = message.id;
            this.account_name = message.account_name;
            this.account_type = message.account_type;
            this.source_id = message.source_id;
            this.times_contacted = message.times_contacted;
            this.last_time_contacted = message.last_time_contacted;
            this.starred = message.starred;
            this.custom_ringtone = message.custom_ringtone;
            this.send_to_voicemail = message.send_to_voicemail;
            this.dirty = message.dirty;
            // name is shared by reference with the source message, as are the immutable scalar
            // values above.
            this.name = message.name;
            // Lists go through the inherited copyOf helper instead of being shared directly. All
            // twelve follow this pattern, and a new list field needs the same line here.
            this.address = copyOf(message.address);
            this.email = copyOf(message.email);
            this.event = copyOf(message.event);
            this.group = copyOf(message.group);
            this.IM = copyOf(message.IM);
            this.nickname = copyOf(message.nickname);
            this.note = copyOf(message.note);
            this.organization = copyOf(message.organization);
            this.phone = copyOf(message.phone);
            this.photo = copyOf(message.photo);
            this.relation = copyOf(message.relation);
            this.website = copyOf(message.website);
            this.has_big_photo = message.has_big_photo;
            this.big_photo_path = message.big_photo_path;
            this.sort_key = message.sort_key;
        }

        /**
         * Scalar setters store the value as given, including null, which clears a value set
         * earlier. They return this builder so calls can be chained before build().
         */
        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder account_name(String account_name) {
            this.account_name = account_name;
            return this;
        }

        public Builder account_type(String account_type) {
            this.account_type = account_type;
            return this;
        }

        public Builder source_id(String source_id) {
            this.source_id = source_id;
            return this;
        }

        public Builder times_contacted(Integer times_contacted) {
            this.times_contacted = times_contacted;
            return this;
        }

        public Builder last_time_contacted(Long last_time_contacted) {
            this.last_time_contacted = last_time_contacted;
            return this;
        }

        public Builder starred(Integer starred) {
            this.starred = starred;
            return this;
        }

        public Builder custom_ringtone(String custom_ringtone) {
            this.custom_ringtone = custom_ringtone;
            return this;
        }

        public Builder send_to_voicemail(Integer send_to_voicemail) {
            this.send_to_voicemail = send_to_voicemail;
            return this;
        }

        public Builder dirty(Integer dirty) {
            this.dirty = dirty;
            return this;
        }

        public Builder name(ContactName name) {
            this.name = name;
            return this;
        }

        /**
         * List setters pass the argument through the inherited checkForNulls helper before storing
         * it, unlike the scalar setters. The builder keeps whatever list that helper returns, and
         * each call replaces the whole list rather than appending to it.
         */
        public Builder address(List<ContactAddress> address) {
            this.address = checkForNulls(address);
            return this;
        }

        public Builder email(List<ContactEmail> email) {
            this.email = checkForNulls(email);
            return this;
        }

        public Builder event(List<ContactEvent> event) {
            this.event = checkForNulls(event);
            return this;
        }

        public Builder group(List<ContactGroupMembership> group) {
            this.group = checkForNulls(group);
            return this;
        }

        public Builder IM(List<ContactIM> IM) {
            this.IM = checkForNulls(IM);
            return this;
        }

        public Builder nickname(List<ContactNickname> nickname) {
            this.nickname = checkForNulls(nickname);
            return this;
        }

        public Builder note(List<ContactNote> note) {
            this.note = checkForNulls(note);
            return this;
        }

        public Builder organization(List<ContactOrganization> organization) {
            this.organization = checkForNulls(organization);
            return this;
        }

        public Builder phone(List<ContactPhone> phone) {
            this.phone = checkForNulls(phone);
            return this;
        }

        public Builder photo(List<ContactPhoto> photo) {
            this.photo = checkForNulls(photo);
            return this;
        }

        public Builder relation(List<ContactRelation> relation) {
            this.relation = checkForNulls(relation);
            return this;
        }

        public Builder website(List<ContactWebsite> website) {
            this.website = checkForNulls(website);
            return this;
        }

        public Builder has_big_photo(Boolean has_big_photo) {
            this.has_big_photo = has_big_photo;
            return this;
        }

        public Builder big_photo_path(String big_photo_path) {
            this.big_photo_path = big_photo_path;
            return this;
        }

        public Builder sort_key(String sort_key) {
            this.sort_key = sort_key;
            return this;
        }

        /**
         * Creates the message through the private constructor. This is the only path to a Contact
         * instance in this file.
         */
        @Override
        public Contact build() {
            return new Contact(this);
        }
    }

    /**
     * A change set for one contact, shaped like Contact but with each list split into records
     * added, records updated and 64-bit numbers listed as deleted. It is a separate final message
     * type nested inside Contact, with its own builder, equals and hashCode, and it shares no
     * state with the enclosing class.
     */
    public static final class Diff extends Message {

        /**
         * The scalar defaults repeat Contact's values but are separate constants, so changing one
         * class's default leaves the other's unchanged.
         */
        public static final Long DEFAULT_ID = 0L;
        public static final String DEFAULT_ACCOUNT_NAME = "";
        public static final String DEFAULT_ACCOUNT_TYPE = "";
        public static final String DEFAULT_SOURCE_ID = "";
        public static final Integer DEFAULT_TIMES_CONTACTED = 0;
        public static final Long DEFAULT_LAST_TIME_CONTACTED = 0L;
        public static final Integer DEFAULT_STARRED = 0;
        public static final String DEFAULT_CUSTOM_RINGTONE = "";
        public static final Integer DEFAULT_SEND_TO_VOICEMAIL = 0;
        public static final Integer DEFAULT_DIRTY = 0;
        /**
         * Each list field has its own empty default, three per Contact list. The deleted defaults
         * are lists of Long, to match their INT64 element type.
         */
        public static final List<ContactAddress> DEFAULT_ADDRESS_ADDED = Collections.emptyList();
        public static final List<ContactAddress> DEFAULT_ADDRESS_UPDATED = Collections.emptyList();
        public static final List<Long> DEFAULT_ADDRESS_DELETED = Collections.emptyList();
        public static final List<ContactEmail> DEFAULT_EMAIL_ADDED = Collections.emptyList();
        public static final List<ContactEmail> DEFAULT_EMAIL_UPDATED = Collections.emptyList();
        public static final List<Long> DEFAULT_EMAIL_DELETED = Collections.emptyList();
        public static final List<ContactEvent> DEFAULT_EVENT_ADDED = Collections.emptyList();
        public static final List<ContactEvent> DEFAULT_EVENT_UPDATED = Collections.emptyList();
        public static final List<Long> DEFAULT_EVENT_DELETED = Collections.emptyList();
        public static final List<ContactGroupMembership> DEFAULT_GROUP_ADDED = Collections.emptyList();
        public static final List<ContactGroupMembership> DEFAULT_GROUP_UPDATED = Collections.emptyList();
        public static final List<Long> DEFAULT_GROUP_DELETED = Collections.emptyList();
        public static final List<ContactIM> DEFAULT_IM_ADDED = Collections.emptyList();
        public static final List<ContactIM> DEFAULT_IM_UPDATED = Collections.emptyList();
        public static final List<Long> DEFAULT_IM_DELETED = Collections.emptyList();
        public static final List<ContactNickname> DEFAULT_NICKNAME_ADDED = Collections.emptyList();
        public static final List<ContactNickname> DEFAULT_NICKNAME_UPDATED = Collections.emptyList();
        public static final List<Long> DEFAULT_NICKNAME_DELETED = Collections.emptyList();
        public static final List<ContactNote> DEFAULT_NOTE_ADDED = Collections.emptyList();
        public static final List<ContactNote> DEFAULT_NOTE_UPDATED = Collections.emptyList();
        public static final List<Long> DEFAULT_NOTE_DELETED = Collections.emptyList();
        public static final List<ContactOrganization> DEFAULT_ORGANIZATION_ADDED = Collections.emptyList();
        public static final List<ContactOrganization> DEFAULT_ORGANIZATION_UPDATED = Collections.emptyList();
        public static final List<Long> DEFAULT_ORGANIZATION_DELETED = Collections.emptyList();
        public static final List<ContactPhone> DEFAULT_PHONE_ADDED = Collections.emptyList();
        public static final List<ContactPhone> DEFAULT_PHONE_UPDATED = Collections.emptyList();
        public static final List<Long> DEFAULT_PHONE_DELETED = Collections.emptyList();
        public static final List<ContactPhoto> DEFAULT_PHOTO_ADDED = Collections.emptyList();
        public static final List<ContactPhoto> DEFAULT_PHOTO_UPDATED = Collections.emptyList();
        public static final List<Long> DEFAULT_PHOTO_DELETED = Collections.emptyList();
        public static final List<ContactRelation> DEFAULT_RELATION_ADDED = Collections.emptyList();
        public static final List<ContactRelation> DEFAULT_RELATION_UPDATED = Collections.emptyList();
        public static final List<Long> DEFAULT_RELATION_DELETED = Collections.emptyList();
        public static final List<ContactWebsite> DEFAULT_WEBSITE_ADDED = Collections.emptyList();
        public static final List<ContactWebsite> DEFAULT_WEBSITE_UPDATED = Collections.emptyList();
        public static final List<Long> DEFAULT_WEBSITE_DELETED = Collections.emptyList();

        /**
         * Tags 1 to 11 use the same numbers, types and names as in Contact, so both encodings
         * agree on these fields. From tag 12 on the numbers mean different fields than in Contact,
         * so the two messages cannot be decoded as each other there.
         */
        @ProtoField(tag = 1, type = INT64)
        public final Long id;

        @ProtoField(tag = 2, type = STRING)
        public final String account_name;

        @ProtoField(tag = 3, type = STRING)
        public final String account_type;

        @ProtoField(tag = 4, type = STRING)
        public final String source_id;

        @ProtoField(tag = 5, type = INT32)
        public final Integer times_contacted;

        @ProtoField(tag = 6, type = INT64)
        public final Long last_time_contacted;

        @ProtoField(tag = 7, type = INT32)
        public final Integer starred;

        @ProtoField(tag = 8, type = STRING)
        public final String custom_ringtone;

        @ProtoField(tag = 9, type = INT32)
        public final Integer send_to_voicemail;

        @ProtoField(tag = 10, type = INT32)
        public final Integer dirty;

        /**
         * The name travels whole as a nested ContactName, rather than being split into added,
         * updated and deleted parts as the lists are.
         */
        @ProtoField(tag = 11)
        public final ContactName name;

        /**
         * Tags 12 to 47 come in triples, one per Contact list and in Contact's order: added at 12
         * + 3k, updated at 13 + 3k and deleted at 14 + 3k, where k runs from 0 for address to 11
         * for website. For example, phone is the ninth list, so k = 8 and its tags are 36, 37 and
         * 38.
         */
        @ProtoField(tag = 12, label = REPEATED)
        public final List<ContactAddress> address_added;

        @ProtoField(tag = 13, label = REPEATED)
        public final List<ContactAddress> address_updated;

        /**
         * Deleted parts are repeated INT64 values, so a deletion is recorded by a number alone,
         * not by a full ContactAddress record.
         */
        @ProtoField(tag = 14, label = REPEATED, type = INT64)
        public final List<Long> address_deleted;

        @ProtoField(tag = 15, label = REPEATED)
        public final List<ContactEmail> email_added;

        @ProtoField(tag = 16, label = REPEATED)
        public final List<ContactEmail> email_updated;

        @ProtoField(tag = 17, label = REPEATED, type = INT64)
        public final List<Long> email_deleted;

        @ProtoField(tag = 18, label = REPEATED)
        public final List<ContactEvent> event_added;

        @ProtoField(tag = 19, label = REPEATED)
        public final List<ContactEvent> event_updated;

        @ProtoField(tag = 20, label = REPEATED, type = INT64)
        public final List<Long> event_deleted;

        @ProtoField(tag = 21, label = REPEATED)
        public final List<ContactGroupMembership> group_added;

        @ProtoField(tag = 22, label = REPEATED)
        public final List<ContactGroupMembership> group_updated;

        @ProtoField(tag = 23, label = REPEATED, type = INT64)
        public final List<Long> group_deleted;

        @ProtoField(tag = 24, label = REPEATED)
        public final List<ContactIM> IM_added;

        @ProtoField(tag = 25, label = REPEATED)
        public final List<ContactIM> IM_updated;

        @ProtoField(tag = 26, label = REPEATED, type = INT64)
        public final List<Long> IM_deleted;

        @ProtoField(tag = 27, label = REPEATED)
        public final List<ContactNickname> nickname_added;

        @ProtoField(tag = 28, label = REPEATED)
        public final List<ContactNickname> nickname_updated;

        @ProtoField(tag = 29, label = REPEATED, type = INT64)
        public final List<Long> nickname_deleted;

        @ProtoField(tag = 30, label = REPEATED)
        public final List<ContactNote> note_added;

        @ProtoField(tag = 31, label = REPEATED)
        public final List<ContactNote> note_updated;

        @ProtoField(tag = 32, label = REPEATED, type = INT64)
        public final List<Long> note_deleted;

        @ProtoField(tag = 33, label = REPEATED)
        public final List<ContactOrganization> organization_added;

        @ProtoField(tag = 34, label = REPEATED)
        public final List<ContactOrganization> organization_updated;

        @ProtoField(tag = 35, label = REPEATED, type = INT64)
        public final List<Long> organization_deleted;

        @ProtoField(tag = 36, label = REPEATED)
        public final List<ContactPhone> phone_added;

        @ProtoField(tag = 37, label = REPEATED)
        public final List<ContactPhone> phone_updated;

        @ProtoField(tag = 38, label = REPEATED, type = INT64)
        public final List<Long> phone_deleted;

        @ProtoField(tag = 39, label = REPEATED)
        public final List<ContactPhoto> photo_added;

        @ProtoField(tag = 40, label = REPEATED)
        public final List<ContactPhoto> photo_updated;

        @ProtoField(tag = 41, label = REPEATED, type = INT64)
        public final List<Long> photo_deleted;

        @ProtoField(tag = 42, label = REPEATED)
        public final List<ContactRelation> relation_added;

        @ProtoField(tag = 43, label = REPEATED)
        public final List<ContactRelation> relation_updated;

        @ProtoField(tag = 44, label = REPEATED, type = INT64)
        public final List<Long> relation_deleted;

        @ProtoField(tag = 45, label = REPEATED)
        public final List<ContactWebsite> website_added;

        @ProtoField(tag = 46, label = REPEATED)
        public final List<ContactWebsite> website_updated;

        /**
         * The last tag is 47. A Diff has 47 fields: 11 scalar or name fields plus 36 list fields.
         */
        @ProtoField(tag = 47, label = REPEATED, type = INT64)
        public final List<Long> website_deleted;

        /**
         * Copies a filled Diff.Builder into final fields the same way Contact's constructor does:
         * scalars and name by reference, and all 36 lists through immutableCopyOf. Only
         * Diff.Builder.build() calls it.
         */
        private Diff(Diff.Builder builder) {
            super(builder);
            this.id = builder.id;
            this.account_name = builder.account_name;
            this.account_type = builder.account_type;
            this.source_id = builder.source_id;
            this.times_contacted = builder.times_contacted;
            this.last_time_contacted = builder.last_time_contacted;
            this.starred = builder.starred;
            this.custom_ringtone = builder.custom_ringtone;
            this.send_to_voicemail = builder.send_to_voicemail;
            this.dirty = builder.dirty;
            this.name = builder.name;
            this.address_added = immutableCopyOf(builder.address_added);
            this.address_updated = immutableCopyOf(builder.address_updated);
            // Deleted lists of Long go through the same helper as the record lists, so a new list
            // field of either kind needs a matching line here.
            this.address_deleted = immutableCopyOf(builder.address_deleted);
            this.email_added = immutableCopyOf(builder.email_added);
            this.email_updated = immutableCopyOf(builder.email_updated);
            this.email_deleted = immutableCopyOf(builder.email_deleted);
            this.event_added = immutableCopyOf(builder.event_added);
            this.event_updated = immutableCopyOf(builder.event_updated);
            this.event_deleted = immutableCopyOf(builder.event_deleted);
            this.group_added = immutableCopyOf(builder.group_added);
            this.group_updated = immutableCopyOf(builder.group_updated);
            this.group_deleted = immutableCopyOf(builder.group_deleted);
            this.IM_added = immutableCopyOf(builder.IM_added);
            this.IM_updated = immutableCopyOf(builder.IM_updated);
            this.IM_deleted = immutableCopyOf(builder.IM_deleted);
            this.nickname_added = immutableCopyOf(builder.nickname_added);
            this.nickname_updated = immutableCopyOf(builder.nickname_updated);
            this.nickname_deleted = immutableCopyOf(builder.nickname_deleted);
            this.note_added = immutableCopyOf(builder.note_added);
            this.note_updated = immutableCopyOf(builder.note_updated);
            this.note_deleted = immutableCopyOf(builder.note_deleted);
            this.organization_added = immutableCopyOf(builder.organization_added);
            this.organization_updated = immutableCopyOf(builder.organization_updated);
            this.organization_deleted = immutableCopyOf(builder.organization_deleted);
            this.phone_added = immutableCopyOf(builder.phone_added);
            this.phone_updated = immutableCopyOf(builder.phone_updated);
            this.phone_deleted = immutableCopyOf(builder.phone_deleted);
            this.photo_added = immutableCopyOf(builder.photo_added);
            this.photo_updated = immutableCopyOf(builder.photo_updated);
            this.photo_deleted = immutableCopyOf(builder.photo_deleted);
            this.relation_added = immutableCopyOf(builder.relation_added);
            this.relation_updated = immutableCopyOf(builder.relation_updated);
            this.relation_deleted = immutableCopyOf(builder.relation_deleted);
            this.website_added = immutableCopyOf(builder.website_added);
            this.website_updated = immutableCopyOf(builder.website_updated);
            this.website_deleted = immutableCopyOf(builder.website_deleted);
        }

        /**
         * A Diff is equal only to another Diff whose 47 fields all match pairwise. Contact
         * instances and null both fail the instanceof test.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof Diff)) return false;
            Diff o = (Diff) obj;
            // The comparisons follow tag order, which affects only how early a mismatch stops the
            // chain.
            return equals(id, o.id)
                    && equals(account_name, o.account_name)
                    && equals(account_type, o.account_type)
                    && equals(source_id, o.source_id)
                    && equals(times_contacted, o.times_contacted)
                    && equals(last_time_contacted, o.last_time_contacted)
                    && equals(starred, o.starred)
                    && equals(custom_ringtone, o.custom_ringtone)
                    && equals(send_to_voicemail, o.send_to_voicemail)
                    && equals(dirty, o.dirty)
                    && equals(name, o.name)
                    && equals(address_added, o.address_added)
                    && equals(address_updated, o.address_updated)
                    && equals(address_deleted, o.address_deleted)
                    && equals(email_added, o.email_added)
                    && equals(email_updated, o.email_updated)
                    && equals(email_deleted, o.email_deleted)
                    && equals(event_added, o.event_added)
                    && equals(event_updated, o.event_updated)
                    && equals(event_deleted, o.event_deleted)
                    && equals(group_added, o.group_added)
                    && equals(group_updated, o.group_updated)
                    && equals(group_deleted, o.group_deleted)
                    && equals(IM_added, o.IM_added)
                    && equals(IM_updated, o.IM_updated)
                    && equals(IM_deleted, o.IM_deleted)
                    && equals(nickname_added, o.nickname_added)
                    && equals(nickname_updated, o.nickname_updated)
                    && equals(nickname_deleted, o.nickname_deleted)
                    && equals(note_added, o.note_added)
                    && equals(note_updated, o.note_updated)
                    && equals(note_deleted, o.note_deleted)
                    && equals(organization_added, o.organization_added)
                    && equals(organization_updated, o.organization_updated)
                    && equals(organization_deleted, o.organization_deleted)
                    && equals(phone_added, o.phone_added)
                    && equals(phone_updated, o.phone_updated)
                    && equals(phone_deleted, o.phone_deleted)
                    && equals(photo_added, o.photo_added)
                    && equals(photo_updated, o.photo_updated)
                    && equals(photo_deleted, o.photo_deleted)
                    && equals(relation_added, o.relation_added)
                    && equals(relation_updated, o.relation_updated)
                    && equals(relation_deleted, o.relation_deleted)
                    && equals(website_added, o.website_added)
                    && equals(website_updated, o.website_updated)
                    && equals(website_deleted, o.website_deleted);
        }

        /**
         * Folds the same 47 fields that equals compares, using multiplier 37, so equal diffs hash
         * alike. The result is cached in the inherited field.
         */
        @Override
        public int hashCode() {
            int result = hashCode;
            // Zero marks the cache as empty, so a value that really folds to 0 is recomputed on
            // each call.
            if (result == 0) {
                result = id != null ? id.hashCode() : 0;
                result = result * 37 + (account_name != null ? account_name.hashCode() : 0);
                result = result * 37 + (account_type != null ? account_type.hashCode() : 0);
                result = result * 37 + (source_id != null ? source_id.hashCode() : 0);
                result = result * 37 + (times_contacted != null ? times_contacted.hashCode() : 0);
                result = result * 37 + (last_time_contacted != null ? last_time_contacted.hashCode() : 0);
                result = result * 37 + (starred != null ? starred.hashCode() : 0);
                result = result * 37 + (custom_ringtone != null ? custom_ringtone.hashCode() : 0);
                result = result * 37 + (send_to_voicemail != null ? send_to_voicemail.hashCode() : 0);
                result = result * 37 + (dirty != null ? dirty.hashCode() : 0);
                result = result * 37 + (name != null ? name.hashCode() : 0);
                // Worked example for an all-null Diff: the eleven scalar steps leave 0, then the
                // first null list gives 0 * 37 + 1 = 1, the next gives 38 and the third gives
                // 1407. Null and empty lists both add 1, because an empty List hashes to 1.
                result = result * 37 + (address_added != null ? address_added.hashCode() : 1);
                result = result * 37 + (address_updated != null ? address_updated.hashCode() : 1);
                result = result * 37 + (address_deleted != null ? address_deleted.hashCode() : 1);
                result = result * 37 + (email_added != null ? email_added.hashCode() : 1);
                result = result * 37 + (email_updated != null ? email_updated.hashCode() : 1);
                result = result * 37 + (email_deleted != null ? email_deleted.hashCode() : 1);
                result = result * 37 + (event_added != null ? event_added.hashCode() : 1);
                result = result * 37 + (event_updated != null ? event_updated.hashCode() : 1);
                result = result * 37 + (event_deleted != null ? event_deleted.hashCode() : 1);
                result = result * 37 + (group_added != null ? group_added.hashCode() : 1);
                result = result * 37 + (group_updated != null ? group_updated.hashCode() : 1);
                result = result * 37 + (group_deleted != null ? group_deleted.hashCode() : 1);
                result = result * 37 + (IM_added != null ? IM_added.hashCode() : 1);
                result = result * 37 + (IM_updated != null ? IM_updated.hashCode() : 1);
                result = result * 37 + (IM_deleted != null ? IM_deleted.hashCode() : 1);
                result = result * 37 + (nickname_added != null ? nickname_added.hashCode() : 1);
                result = result * 37 + (nickname_updated != null ? nickname_updated.hashCode() : 1);
                result = result * 37 + (nickname_deleted != null ? nickname_deleted.hashCode() : 1);
                result = result * 37 + (note_added != null ? note_added.hashCode() : 1);
                result = result * 37 + (note_updated != null ? note_updated.hashCode() : 1);
                result = result * 37 + (note_deleted != null ? note_deleted.hashCode() : 1);
                result = result * 37 + (organization_added != null ? organization_added.hashCode() : 1);
                result = result * 37 + (organization_updated != null ? organization_updated.hashCode() : 1);
                result = result * 37 + (organization_deleted != null ? organization_deleted.hashCode() : 1);
                result = result * 37 + (phone_added != null ? phone_added.hashCode() : 1);
                result = result * 37 + (phone_updated != null ? phone_updated.hashCode() : 1);
                result = result * 37 + (phone_deleted != null ? phone_deleted.hashCode() : 1);
                result = result * 37 + (photo_added != null ? photo_added.hashCode() : 1);
                result = result * 37 + (photo_updated != null ? photo_updated.hashCode() : 1);
                result = result * 37 + (photo_deleted != null ? photo_deleted.hashCode() : 1);
                result = result * 37 + (relation_added != null ? relation_added.hashCode() : 1);
                result = result * 37 + (relation_updated != null ? relation_updated.hashCode() : 1);
                result = result * 37 + (relation_deleted != null ? relation_deleted.hashCode() : 1);
                result = result * 37 + (website_added != null ? website_added.hashCode() : 1);
                result = result * 37 + (website_updated != null ? website_updated.hashCode() : 1);
                result = result * 37 + (website_deleted != null ? website_deleted.hashCode() : 1);
                // Saves the folded value so later calls return at the zero check without refolding
                // all 47 fields.
                hashCode = result;
            }
            return result;
        }

        /**
         * Mutable collector for one Diff, with a public field and a chained setter for each
         * message field. Setting a list replaces it wholesale, so a caller must assemble each full
         * added, updated or deleted list before passing it in.
         */
        public static final class Builder extends Message.Builder<Diff> {

            /**
             * Fields start as null. The first eleven match Contact.Builder's fields in name and
             * type. The remaining 36 are lists, and assigning them directly skips the
             * checkForNulls call that the list setters make.
             */
            public Long id;
            public String account_name;
            public String account_type;
            public String source_id;
            public Integer times_contacted;
            public Long last_time_contacted;
            public Integer starred;
            public String custom_ringtone;
            public Integer send_to_voicemail;
            public Integer dirty;
            public ContactName name;
            public List<ContactAddress> address_added;
            public List<ContactAddress> address_updated;
            /**
             * Deleted lists hold Long values, the element type that the INT64 tag on the matching
             * message field requires.
             */
            public List<Long> address_deleted;
            public List<ContactEmail> email_added;
            public List<ContactEmail> email_updated;
            public List<Long> email_deleted;
            public List<ContactEvent> event_added;
            public List<ContactEvent> event_updated;
            public List<Long> event_deleted;
            public List<ContactGroupMembership> group_added;
            public List<ContactGroupMembership> group_updated;
            public List<Long> group_deleted;
            public List<ContactIM> IM_added;
            public List<ContactIM> IM_updated;
            public List<Long> IM_deleted;
            public List<ContactNickname> nickname_added;
            public List<ContactNickname> nickname_updated;
            public List<Long> nickname_deleted;
            public List<ContactNote> note_added;
            public List<ContactNote> note_updated;
            public List<Long> note_deleted;
            public List<ContactOrganization> organization_added;
            public List<ContactOrganization> organization_updated;
            public List<Long> organization_deleted;
            public List<ContactPhone> phone_added;
            public List<ContactPhone> phone_updated;
            public List<Long> phone_deleted;
            public List<ContactPhoto> photo_added;
            public List<ContactPhoto> photo_updated;
            public List<Long> photo_deleted;
            public List<ContactRelation> relation_added;
            public List<ContactRelation> relation_updated;
            public List<Long> relation_deleted;
            public List<ContactWebsite> website_added;
            public List<ContactWebsite> website_updated;
            public List<Long> website_deleted;

            /**
             * Starts with every field null, for callers that fill in only the parts of the change
             * they need.
             */
            public Builder() {
            }

            /**
             * Seeds the builder from an existing Diff so a caller can adjust parts of a change set
             * and build a new one. The source is left unchanged, because its fields are final.
             */
            public Builder(Diff message) {
                super(message);
                // A null source leaves every field null, as with the no-argument constructor.
                if (message == null) return;
                this.id = message.id;
                this.account_name = message.account_name;
                this.account_type = message.account_type;
                this.source_id = message.source_id;
                this.times_contacted = message.times_contacted;
                this.last_time_contacted = message.last_time_contacted;
                this.starred = message.starred;
                this.custom_ringtone = message.custom_ringtone;
                this.send_to_voicemail = message.send_to_voicemail;
                this.dirty = message.dirty;
                this.name = message.name;
                // Each list goes through the inherited copyOf helper rather than being shared, in
                // the same added, updated, deleted order as the field declarations.
                this.address_added = copyOf(message.address_added);
                this.address_updated = copyOf(message.address_updated);
                this.address_deleted = copyOf(message.address_deleted);
                this.email_added = copyOf(message.email_added);
                this.email_updated = copyOf(message.email_updated);
                this.email_deleted = copyOf(message.email_deleted);
                this.event_added = copyOf(message.event_added);
                this.event_updated = copyOf(message.event_updated);
                this.event_deleted = copyOf(message.event_deleted);
                this.group_added = copyOf(message.group_added);
                this.group_updated = copyOf(message.group_updated);
                this.group_deleted = copyOf(message.group_deleted);
                this.IM_added = copyOf(message.IM_added);
                this.IM_updated = copyOf(message.IM_updated);
                this.IM_deleted = copyOf(message.IM_deleted);
                this.nickname_added = copyOf(message.nickname_added);
                this.nickname_updated = copyOf(message.nickname_updated);
                this.nickname_deleted = copyOf(message.nickname_deleted);
                this.note_added = copyOf(message.note_added);
                this.note_updated = copyOf(message.note_updated);
                this.note_deleted = copyOf(message.note_deleted);
                this.organization_added = copyOf(message.organization_added);
                this.organization_updated = copyOf(message.organization_updated);
                this.organization_deleted = copyOf(message.organization_deleted);
                this.phone_added = copyOf(message.phone_added);
                this.phone_updated = copyOf(message.phone_updated);
                this.phone_deleted = copyOf(message.phone_deleted);
                this.photo_added = copyOf(message.photo_added);
                this.photo_updated = copyOf(message.photo_updated);
                this.photo_deleted = copyOf(message.photo_deleted);
                this.relation_added = copyOf(message.relation_added);
                this.relation_updated = copyOf(message.relation_updated);
                this.relation_deleted = copyOf(message.relation_deleted);
                this.website_added = copyOf(message.website_added);
                this.website_updated = copyOf(message.website_updated);
                this.website_deleted = copyOf(message.website_deleted);
            }

            /**
             * Scalar setters here behave like Contact.Builder's: the given value, null included,
             * replaces the current one, and the builder is returned for chaining.
             */
            public Builder id(Long id) {
                this.id = id;
                return this;
            }

            public Builder account_name(String account_name) {
                this.account_name = account_name;
                return this;
            }

            public Builder account_type(String account_type) {
                this.account_type = account_type;
                return this;
            }

            public Builder source_id(String source_id) {
                this.source_id = source_id;
                return this;
            }

            public Builder times_contacted(Integer times_contacted) {
                this.times_contacted = times_contacted;
                return this;
            }

            public Builder last_time_contacted(Long last_time_contacted) {
                this.last_time_contacted = last_time_contacted;
                return this;
            }

            public Builder starred(Integer starred) {
                this.starred = starred;
                return this;
            }

            public Builder custom_ringtone(String custom_ringtone) {
                this.custom_ringtone = custom_ringtone;
                return this;
            }

            public Builder send_to_voicemail(Integer send_to_voicemail) {
                this.send_to_voicemail = send_to_voicemail;
                return this;
            }

            public Builder dirty(Integer dirty) {
                this.dirty = dirty;
                return this;
            }

            public Builder name(ContactName name) {
                this.name = name;
                return this;
            }

            /**
             * List setters pass their argument through the inherited checkForNulls helper and keep
             * what it returns. Each call replaces the whole list for that field.
             */
            public Builder address_added(List<ContactAddress> address_added) {
                this.address_added = checkForNulls(address_added);
                return this;
            }

            public Builder address_updated(List<ContactAddress> address_updated) {
                this.address_updated = checkForNulls(address_updated);
                return this;
            }

            /**
             * Takes the numbers to record as deleted. The Long element type follows the INT64 tag
             * on address_deleted.
             */
            public Builder address_deleted(List<Long> address_deleted) {
                this.address_deleted = checkForNulls(address_deleted);
                return this;
            }

            public Builder email_added(List<ContactEmail> email_added) {
                this.email_added = checkForNulls(email_added);
                return this;
            }

            public Builder email_updated(List<ContactEmail> email_updated) {
                this.email_updated = checkForNulls(email_updated);
                return this;
            }

            public Builder email_deleted(List<Long> email_deleted) {
                this.email_deleted = checkForNulls(email_deleted);
                return this;
            }

            public Builder event_added(List<ContactEvent> event_added) {
                this.event_added = checkForNulls(event_added);
                return this;
            }

            public Builder event_updated(List<ContactEvent> event_updated) {
                this.event_updated = checkForNulls(event_updated);
                return this;
            }

            public Builder event_deleted(List<Long> event_deleted) {
                this.event_deleted = checkForNulls(event_deleted);
                return this;
            }

            public Builder group_added(List<ContactGroupMembership> group_added) {
                this.group_added = checkForNulls(group_added);
                return this;
            }

            public Builder group_updated(List<ContactGroupMembership> group_updated) {
                this.group_updated = checkForNulls(group_updated);
                return this;
            }

            public Builder group_deleted(List<Long> group_deleted) {
                this.group_deleted = checkForNulls(group_deleted);
                return this;
            }

            public Builder IM_added(List<ContactIM> IM_added) {
                this.IM_added = checkForNulls(IM_added);
                return this;
            }

            public Builder IM_updated(List<ContactIM> IM_updated) {
                this.IM_updated = checkForNulls(IM_updated);
                return this;
            }

            public Builder IM_deleted(List<Long> IM_deleted) {
                this.IM_deleted = checkForNulls(IM_deleted);
                return this;
            }

            public Builder nickname_added(List<ContactNickname> nickname_added) {
                this.nickname_added = checkForNulls(nickname_added);
                return this;
            }

            public Builder nickname_updated(List<ContactNickname> nickname_updated) {
                this.nickname_updated = checkForNulls(nickname_updated);
                return this;
            }

            public Builder nickname_deleted(List<Long> nickname_deleted) {
                this.nickname_deleted = checkForNulls(nickname_deleted);
                return this;
            }

            public Builder note_added(List<ContactNote> note_added) {
                this.note_added = checkForNulls(note_added);
                return this;
            }

            public Builder note_updated(List<ContactNote> note_updated) {
                this.note_updated = checkForNulls(note_updated);
                return this;
            }

            public Builder note_deleted(List<Long> note_deleted) {
                this.note_deleted = checkForNulls(note_deleted);
                return this;
            }

            public Builder organization_added(List<ContactOrganization> organization_added) {
                this.organization_added = checkForNulls(organization_added);
                return this;
            }

            public Builder organization_updated(List<ContactOrganization> organization_updated) {
                this.organization_updated = checkForNulls(organization_updated);
                return this;
            }

            public Builder organization_deleted(List<Long> organization_deleted) {
                this.organization_deleted = checkForNulls(organization_deleted);
                return this;
            }

            public Builder phone_added(List<ContactPhone> phone_added) {
                this.phone_added = checkForNulls(phone_added);
                return this;
            }

            public Builder phone_updated(List<ContactPhone> phone_updated) {
                this.phone_updated = checkForNulls(phone_updated);
                return this;
            }

            public Builder phone_deleted(List<Long> phone_deleted) {
                this.phone_deleted = checkForNulls(phone_deleted);
                return this;
            }

            public Builder photo_added(List<ContactPhoto> photo_added) {
                this.photo_added = checkForNulls(photo_added);
                return this;
            }

            public Builder photo_updated(List<ContactPhoto> photo_updated) {
                this.photo_updated = checkForNulls(photo_updated);
                return this;
            }

            public Builder photo_deleted(List<Long> photo_deleted) {
                this.photo_deleted = checkForNulls(photo_deleted);
                return this;
            }

            public Builder relation_added(List<ContactRelation> relation_added) {
                this.relation_added = checkForNulls(relation_added);
                return this;
            }

            public Builder relation_updated(List<ContactRelation> relation_updated) {
                this.relation_updated = checkForNulls(relation_updated);
                return this;
            }

            public Builder relation_deleted(List<Long> relation_deleted) {
                this.relation_deleted = checkForNulls(relation_deleted);
                return this;
            }

            public Builder website_added(List<ContactWebsite> website_added) {
                this.website_added = checkForNulls(website_added);
                return this;
            }

            public Builder website_updated(List<ContactWebsite> website_updated) {
                this.website_updated = checkForNulls(website_updated);
                return this;
            }

            /**
             * This is the last of the 36 list setters. A new Diff list field needs its own setter
             * in this pattern, plus lines in both constructors, equals and hashCode.
             */
            public Builder website_deleted(List<Long> website_deleted) {
                this.website_deleted = checkForNulls(website_deleted);
                return this;
            }

            /**
             * Creates the Diff through its private constructor, the only path to a Diff instance
             * in this file. None of its fields is marked REQUIRED.
             */
            @Override
            public Diff build() {
                return new Diff(this);
            }
        }
    }
}
