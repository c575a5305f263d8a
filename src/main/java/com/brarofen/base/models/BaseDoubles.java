/*
 * Wraps a repeated double field at tag 1 as a Wire message holding a list. The Builder gathers the
 * list and build hands it to the private constructor, which stores it through immutableCopyOf. No
 * required check runs, so an unset list is accepted.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class BaseDoubles extends Message
{
    public static final List<Double> DEFAULT_VAL = Collections.emptyList();

    @ProtoField(tag=1, type=Datatype.DOUBLE, label=Label.REPEATED)
    public final List<Double> val;

    private BaseDoubles(Builder builder)
    {
        super(builder);
        this.val = immutableCopyOf(builder.val);
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof BaseDoubles))
            return false;
        BaseDoubles that = (BaseDoubles)other;
        return equals(this.val, that.val);
    }

    @Override
    public final int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // null falls back to 1, which matches the hash of an empty list, so null and [] hash
            // alike; [0.0] gives 31*1+0 = 31.
            result = this.val != null ? this.val.hashCode() : 1;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BaseDoubles>
    {
        public List<Double> val;

        public Builder()
        {
        }

        public Builder(BaseDoubles source)
        {
            super(source);
            if (source != null)
                this.val = Message.copyOf(source.val);
        }

        @Override
        public final BaseDoubles build()
        {
            return new BaseDoubles(this);
        }

        public final Builder val(List<Double> val)
        {
            // Stores the given list reference as it is; it reaches immutableCopyOf only when build
            // runs.
            this.val = val;
            return this;
        }
    }
}
