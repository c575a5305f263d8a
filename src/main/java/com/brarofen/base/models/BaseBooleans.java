/*
 * Wraps a repeated bool field at tag 1 as a Wire message holding a list. The Builder collects the
 * list, and build passes it to the private constructor, which stores it through immutableCopyOf.
 * No required-field check runs, so a builder with no list still builds.
 */
package com.brarofen.base.models;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class BaseBooleans extends Message
{
    public static final List<Boolean> DEFAULT_VAL = Collections.emptyList();

    @ProtoField(tag=1, type=Datatype.BOOL, label=Label.REPEATED)
    public final List<Boolean> val;

    private BaseBooleans(Builder builder)
    {
        super(builder);
        this.val = immutableCopyOf(builder.val);
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof BaseBooleans))
            return false;
        BaseBooleans that = (BaseBooleans)other;
        return equals(this.val, that.val);
    }

    @Override
    public final int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // A null list hashes to 1, the same as an empty list under the List hash rule, so the
            // two collide; [true] gives 31*1+1231 = 1262.
            result = this.val != null ? this.val.hashCode() : 1;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BaseBooleans>
    {
        public List<Boolean> val;

        public Builder()
        {
        }

        public Builder(BaseBooleans source)
        {
            super(source);
            if (source != null)
                this.val = Message.copyOf(source.val);
        }

        @Override
        public final BaseBooleans build()
        {
            return new BaseBooleans(this);
        }

        public final Builder val(List<Boolean> val)
        {
            // Keeps the caller's list by reference; nothing happens to it until build passes it to
            // immutableCopyOf, so changes made before build still show up.
            this.val = val;
            return this;
        }
    }
}
