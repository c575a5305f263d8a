/*
 * Wraps one optional string at tag 1 as a Wire message built through its nested Builder. build
 * does not call checkRequiredFields, so val may stay null. The constructor copies val as given and
 * never puts DEFAULT_VAL in its place.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BaseStr extends Message
{
    public static final String DEFAULT_VAL = "";

    @ProtoField(tag=1, type=Datatype.STRING)
    public final String val;

    private BaseStr(Builder builder)
    {
        super(builder);
        this.val = builder.val;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof BaseStr))
            return false;
        BaseStr that = (BaseStr)other;
        return equals(this.val, that.val);
    }

    @Override
    public final int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // A String hash is cached after the first call, for example "ab" gives 97*31+98 =
            // 3105; a null val gives 0 and is recomputed each time.
            result = this.val != null ? this.val.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BaseStr>
    {
        public String val;

        public Builder()
        {
        }

        public Builder(BaseStr source)
        {
            super(source);
            if (source != null)
                this.val = source.val;
        }

        @Override
        public final BaseStr build()
        {
            // No required check here, so a Builder with val unset yields a message whose val is
            // null.
            return new BaseStr(this);
        }

        public final Builder val(String val)
        {
            this.val = val;
            return this;
        }
    }
}
