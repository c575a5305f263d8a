/*
 * Wraps one required int32 at tag 1 as an immutable Wire message. The Builder holds val, build
 * checks required fields before the private constructor takes val over, and equals and hashCode
 * depend on val alone.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BaseInt extends Message
{
    public static final Integer DEFAULT_VAL = Integer.valueOf(0);

    @ProtoField(tag=1, type=Datatype.INT32, label=Label.REQUIRED)
    public final Integer val;

    private BaseInt(Builder builder)
    {
        super(builder);
        this.val = builder.val;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof BaseInt))
            return false;
        BaseInt that = (BaseInt)other;
        return equals(this.val, that.val);
    }

    @Override
    public final int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // An Integer hashes to its own value, so 5 caches as 5, but 0 gives 0, the "not
            // computed" marker, and is recomputed on every call.
            result = this.val != null ? this.val.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BaseInt>
    {
        public Integer val;

        public Builder()
        {
        }

        public Builder(BaseInt source)
        {
            super(source);
            if (source != null)
                this.val = source.val;
        }

        @Override
        public final BaseInt build()
        {
            // Fails for a builder whose val was never set instead of falling back to DEFAULT_VAL.
            checkRequiredFields();
            return new BaseInt(this);
        }

        public final Builder val(Integer val)
        {
            this.val = val;
            return this;
        }
    }
}
