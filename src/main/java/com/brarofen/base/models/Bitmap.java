/*
 * Wraps one required bytes field, content, at tag 1 as an immutable Wire message. The Builder
 * collects content, build checks required fields, and the private constructor takes content over.
 * equals and hashCode depend only on content, so two messages with equal bytes count as equal.
 */
package com.brarofen.base.models;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Bitmap extends Message
{
    public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;

    @ProtoField(tag=1, type=Datatype.BYTES, label=Label.REQUIRED)
    public final ByteString content;

    private Bitmap(Builder builder)
    {
        super(builder);
        this.content = builder.content;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof Bitmap))
            return false;
        Bitmap that = (Bitmap)other;
        return equals(this.content, that.content);
    }

    @Override
    public final int hashCode()
    {
        int result = this.hashCode;
        if (result == 0)
        {
            // The content hash is cached in the inherited field after the first call; only a
            // result of 0 leads to recomputation.
            result = this.content != null ? this.content.hashCode() : 0;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Bitmap>
    {
        public ByteString content;

        public Builder()
        {
        }

        public Builder(Bitmap source)
        {
            super(source);
            if (source != null)
                this.content = source.content;
        }

        @Override
        public final Bitmap build()
        {
            // Fails if content was never set, so a built message always has content set and
            // DEFAULT_CONTENT is never put in its place.
            checkRequiredFields();
            return new Bitmap(this);
        }

        public final Builder content(ByteString content)
        {
            this.content = content;
            return this;
        }
    }
}
