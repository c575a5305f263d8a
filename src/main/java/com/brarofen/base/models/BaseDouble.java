/*
 * Wraps one required double at tag 1 as an immutable Wire message. Values go into the Builder,
 * build verifies required fields before the private constructor takes val over, and equals and
 * hashCode look only at val.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BaseDouble extends Message
{
    public static final Double DEFAULT_VAL = Double.valueOf(0.0D);

    @ProtoField(tag=1, type=Datatype.DOUBLE, label=Label.REQUIRED)
    public final Double val;

    private BaseDouble(Builder builder)
    {
        super(builder);
        this.val = builder.val;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof BaseDouble))
            return false;
        BaseDouble that = (BaseDouble)other;
        return equals(this.val, that.val);
    }

    @Override
    public final int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // 0.0 hashes to 0, so its result is never cached and is recomputed on each call; -0.0
            // hashes to -2147483648 and is cached.
            result = this.val != null ? this.val.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BaseDouble>
    {
        public Double val;

        public Builder()
        {
        }

        public Builder(BaseDouble source)
        {
            super(source);
            if (source != null)
                this.val = source.val;
        }

        @Override
        public final BaseDouble build()
        {
            // Fails if val was never set; DEFAULT_VAL is not put in place of a missing value.
            checkRequiredFields();
            return new BaseDouble(this);
        }

        public final Builder val(Double val)
        {
            this.val = val;
            return this;
        }
    }
}
