/*
 * Wraps a repeated int64 field at tag 1 as a Wire message holding a list. The Builder gathers the
 * list and build passes it to the private constructor, which stores it through immutableCopyOf. No
 * required-field check runs, so an unset list is accepted.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class BaseLongs extends Message
{
    public static final List<Long> DEFAULT_VAL = Collections.emptyList();

    @ProtoField(tag=1, type=Datatype.INT64, label=Label.REPEATED)
    public final List<Long> val;

    private BaseLongs(Builder builder)
    {
        super(builder);
        this.val = immutableCopyOf(builder.val);
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof BaseLongs))
            return false;
        BaseLongs that = (BaseLongs)other;
        return equals(this.val, that.val);
    }

    @Override
    public final int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // null gives 1, matching an empty list's hash; [5L] gives 31*1+5 = 36 and is cached
            // after the first call.
            result = this.val != null ? this.val.hashCode() : 1;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BaseLongs>
    {
        public List<Long> val;

        public Builder()
        {
        }

        public Builder(BaseLongs source)
        {
            super(source);
            if (source != null)
                this.val = Message.copyOf(source.val);
        }

        @Override
        public final BaseLongs build()
        {
            return new BaseLongs(this);
        }

        public final Builder val(List<Long> val)
        {
            // Keeps the list by reference; it is only passed to immutableCopyOf at build time.
            this.val = val;
            return this;
        }
    }
}
