/*
 * Defines an immutable protobuf message with six fields: an id, a data string, a Type enum, a
 * label string, a Protocol enum and a custom_protocol string. Values are staged on the nested
 * Builder and frozen by build(), and equals and hashCode both cover all six fields. Each nested
 * enum ties its constants to fixed protobuf numbers returned by getValue, and those numbers, not
 * the constant order, are what the ENUM fields carry.
 */
package com.brarofen.pmp.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class ContactIM extends Message {

    public static final Long DEFAULT_ID = 0L;
    public static final String DEFAULT_DATA = "";
    /**
     * DEFAULT_TYPE is CI_HOME, numbered 1, not the constant numbered 0. DEFAULT_PROTOCOL is
     * CI_AIM, whose number is 0.
     */
    public static final Type DEFAULT_TYPE = Type.CI_HOME;
    public static final String DEFAULT_LABEL = "";
    public static final Protocol DEFAULT_PROTOCOL = Protocol.CI_AIM;
    public static final String DEFAULT_CUSTOM_PROTOCOL = "";

    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String data;
    /**
     * ENUM fields carry the constant's getValue() number on the wire, so renumbering a constant
     * changes how stored data decodes.
     */
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final Type type;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String label;
    @ProtoField(tag = 5, type = Datatype.ENUM)
    public final Protocol protocol;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String custom_protocol;

    private ContactIM(Builder builder) {
        super(builder);
        this.id = builder.id;
        this.data = builder.data;
        this.type = builder.type;
        this.label = builder.label;
        this.protocol = builder.protocol;
        this.custom_protocol = builder.custom_protocol;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ContactIM)) return false;
        ContactIM other = (ContactIM) o;
        // Compares enums by reference, which is exact for enum constants, and compares the strings
        // and id by value.
        return equals(id, other.id)
                && equals(data, other.data)
                && equals(type, other.type)
                && equals(label, other.label)
                && equals(protocol, other.protocol)
                && equals(custom_protocol, other.custom_protocol);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (data != null ? data.hashCode() : 0);
            // Enum hashCode is identity-based, so the type and protocol terms, and therefore the
            // whole hash, can differ between JVM runs. The hash is only stable within one process.
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (label != null ? label.hashCode() : 0);
            result = result * 37 + (protocol != null ? protocol.hashCode() : 0);
            result = result * 37 + (custom_protocol != null ? custom_protocol.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Numbers run from 0 to 3, with 0 assigned to the custom case.
     */
    public enum Type implements ProtoEnum {
        CI_TYPE_CUSTOM(0),
        CI_HOME(1),
        CI_WORK(2),
        CI_OTHER(3);

        private final int value;

        private Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public enum Protocol implements ProtoEnum {
        /**
         * The custom case is -1, and the other nine constants take 0 to 8. As a protobuf int32
         * varint, a negative value occupies ten bytes.
         */
        CI_PROTOCOL_CUSTOM(-1),
        CI_AIM(0),
        CI_MSN(1),
        CI_YAHOO(2),
        CI_SKYPE(3),
        CI_QQ(4),
        CI_GOOGLE_TALK(5),
        CI_ICQ(6),
        CI_JABBER(7),
        CI_NETMEETING(8);

        private final int value;

        private Protocol(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    public static final class Builder extends Message.Builder<ContactIM> {

        public Long id;
        public String data;
        public Type type;
        public String label;
        public Protocol protocol;
        public String custom_protocol;

        public Builder() {
            super();
        }

        /**
         * Starts from an existing message's six values, shared by reference; a null message leaves
         * all of them unset.
         */
        public Builder(ContactIM message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.data = message.data;
            this.type = message.type;
            this.label = message.label;
            this.protocol = message.protocol;
            this.custom_protocol = message.custom_protocol;
        }

        public final Builder id(Long id) {
            this.id = id;
            return this;
        }

        public final Builder data(String data) {
            this.data = data;
            return this;
        }

        /**
         * Setters assign without validation and return this; null returns the field to unset.
         */
        public final Builder type(Type type) {
            this.type = type;
            return this;
        }

        public final Builder label(String label) {
            this.label = label;
            return this;
        }

        public final Builder protocol(Protocol protocol) {
            this.protocol = protocol;
            return this;
        }

        public final Builder custom_protocol(String custom_protocol) {
            this.custom_protocol = custom_protocol;
            return this;
        }

        @Override
        public ContactIM build() {
            return new ContactIM(this);
        }
    }
}
