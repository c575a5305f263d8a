/*
 * Wraps one required int64 at tag 1 as an immutable Wire message. The Builder holds val, build
 * checks required fields, and the private constructor takes val over. equals and hashCode use only
 * val.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BaseLong extends Message
{
    public static final Long DEFAULT_VAL = Long.valueOf(0L);

    @ProtoField(tag=1, type=Datatype.INT64, label=Label.REQUIRED)
    public final Long val;

    private BaseLong(Builder builder)
    {
        super(builder);
        this.val = builder.val;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof BaseLong))
            return false;
        BaseLong that = (BaseLong)other;
        return equals(this.val, that.val);
    }

    @Override
    public final int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // Long folds its high and low halves together by XOR, so 5L hashes to 5, while both 0L
            // and -1L hash to 0 and are never cached.
            result = this.val != null ? this.val.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BaseLong>
    {
        public Long val;

        public Builder()
        {
        }

        public Builder(BaseLong source)
        {
            super(source);
            if (source != null)
                this.val = source.val;
        }

        @Override
        public final BaseLong build()
        {
            // Throws for an unset val rather than using DEFAULT_VAL.
            checkRequiredFields();
            return new BaseLong(this);
        }

        public final Builder val(Long val)
        {
            this.val = val;
            return this;
        }
    }
}
