/*
 * Wraps one required bool at protobuf tag 1 in an immutable Wire message that is built only
 * through the nested Builder. The builder collects val, build checks required fields and hands
 * itself to the private constructor, which takes val over unchanged. equals and hashCode then look
 * at val alone.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BaseBoolean extends Message
{
    public static final Boolean DEFAULT_VAL = Boolean.valueOf(false);

    @ProtoField(tag=1, type=Datatype.BOOL, label=Label.REQUIRED)
    public final Boolean val;

    private BaseBoolean(Builder builder)
    {
        super(builder);
        this.val = builder.val;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof BaseBoolean))
            return false;
        BaseBoolean that = (BaseBoolean)other;
        return equals(this.val, that.val);
    }

    @Override
    public final int hashCode()
    {
        int result = this.hashCode;
        // The inherited hashCode field doubles as a cache in which 0 means not yet computed; TRUE
        // hashes to 1231 and FALSE to 1237, so after the first call the stored value is reused.
        if (result == 0)
        {
            result = this.val != null ? this.val.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BaseBoolean>
    {
        public Boolean val;

        public Builder()
        {
        }

        public Builder(BaseBoolean source)
        {
            super(source);
            if (source != null)
                this.val = source.val;
        }

        @Override
        public final BaseBoolean build()
        {
            // Runs before construction so that a Builder whose val was never set fails here
            // instead of producing a message with a null required field.
            checkRequiredFields();
            return new BaseBoolean(this);
        }

        public final Builder val(Boolean val)
        {
            this.val = val;
            return this;
        }
    }
}
