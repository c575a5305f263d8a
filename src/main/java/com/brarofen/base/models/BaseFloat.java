/*
 * Wraps one required float at tag 1 as an immutable Wire message. The Builder holds val, build
 * checks required fields, and the private constructor takes val over. equals and hashCode compare
 * and hash only that one field.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BaseFloat extends Message
{
    public static final Float DEFAULT_VAL = Float.valueOf(0.0F);

    @ProtoField(tag=1, type=Datatype.FLOAT, label=Label.REQUIRED)
    public final Float val;

    private BaseFloat(Builder builder)
    {
        super(builder);
        this.val = builder.val;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof BaseFloat))
            return false;
        BaseFloat that = (BaseFloat)other;
        return equals(this.val, that.val);
    }

    @Override
    public final int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // 0.0f hashes to 0, which matches the "not cached" marker, so that value is rehashed
            // on every call while other values are stored after the first call.
            result = this.val != null ? this.val.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BaseFloat>
    {
        public Float val;

        public Builder()
        {
        }

        public Builder(BaseFloat source)
        {
            super(source);
            if (source != null)
                this.val = source.val;
        }

        @Override
        public final BaseFloat build()
        {
            // Rejects a builder whose val is still null rather than building with DEFAULT_VAL.
            checkRequiredFields();
            return new BaseFloat(this);
        }

        public final Builder val(Float val)
        {
            this.val = val;
            return this;
        }
    }
}
