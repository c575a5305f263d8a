/*
 * Holds two required strings, key at tag 1 and value at tag 2, as an immutable Wire message. The
 * Builder collects both and build checks required fields before the private constructor takes them
 * over. equals needs both fields to match, and hashCode mixes both, so swapping key and value
 * normally changes the hash.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Pair extends Message
{
    public static final String DEFAULT_KEY = "";
    public static final String DEFAULT_VALUE = "";

    @ProtoField(tag=1, type=Datatype.STRING, label=Label.REQUIRED)
    public final String key;

    @ProtoField(tag=2, type=Datatype.STRING, label=Label.REQUIRED)
    public final String value;

    private Pair(Builder builder)
    {
        super(builder);
        this.key = builder.key;
        this.value = builder.value;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof Pair))
            return false;
        Pair that = (Pair)other;
        // Both fields must match; equal keys with different values are not equal.
        return equals(this.key, that.key) && equals(this.value, that.value);
    }

    @Override
    public final int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // Combines the two hashes as key*37 + value, with int overflow wrapping; key "a" (97)
            // and value "b" (98) give 97*37+98 = 3687, while "b" and "a" give 3723.
            result = (this.key != null ? this.key.hashCode() : 0) * 37
                    + (this.value != null ? this.value.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Pair>
    {
        public String key;
        public String value;

        public Builder()
        {
        }

        public Builder(Pair source)
        {
            super(source);
            if (source != null)
            {
                this.key = source.key;
                this.value = source.value;
            }
        }

        @Override
        public final Pair build()
        {
            // Throws if either key or value is still unset, so a built Pair never holds a null for
            // either field.
            checkRequiredFields();
            return new Pair(this);
        }

        public final Builder key(String key)
        {
            this.key = key;
            return this;
        }

        public final Builder value(String value)
        {
            // Each setter returns this, so key(...) and value(...) can be chained in either order
            // before build.
            this.value = value;
            return this;
        }
    }
}
