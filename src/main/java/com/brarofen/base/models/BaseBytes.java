/*
 * Wraps one optional bytes field at tag 1 as a Wire message built through its nested Builder.
 * build skips checkRequiredFields, so val may stay null, and the constructor does not put
 * DEFAULT_VAL in its place. Readers must therefore handle a null val themselves.
 */
package com.brarofen.base.models;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BaseBytes extends Message
{
    public static final ByteString DEFAULT_VAL = ByteString.EMPTY;

    @ProtoField(tag=1, type=Datatype.BYTES)
    public final ByteString val;

    private BaseBytes(Builder builder)
    {
        super(builder);
        this.val = builder.val;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof BaseBytes))
            return false;
        BaseBytes that = (BaseBytes)other;
        return equals(this.val, that.val);
    }

    @Override
    public final int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // The hash is cached in the inherited field, with 0 marking "not computed", so a null
            // val, which hashes to 0, is recomputed on every call.
            result = this.val != null ? this.val.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BaseBytes>
    {
        public ByteString val;

        public Builder()
        {
        }

        public Builder(BaseBytes source)
        {
            super(source);
            if (source != null)
                this.val = source.val;
        }

        @Override
        public final BaseBytes build()
        {
            return new BaseBytes(this);
        }

        public final Builder val(ByteString val)
        {
            this.val = val;
            return this;
        }
    }
}
