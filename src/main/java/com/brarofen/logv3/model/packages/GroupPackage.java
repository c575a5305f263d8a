/*
 * Defines a Wire protobuf message with one optional string field, id, under tag 1. The nested
 * Builder holds a mutable id that build hands to the constructor, producing an immutable message.
 * Equality and the cached hash depend on id alone.
 */
package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.ProtoField;

public final class GroupPackage extends Message
{
	/**
	 * The constructor does not substitute this for an unset id, which stays null.
	 */
	public static final String DEFAULT_ID = "";

	@ProtoField(tag = 1, type = Message.Datatype.STRING)
	public final String id;

	GroupPackage(GroupPackage.Builder builder)
	{
		super(builder);
		this.id = builder.id;
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
			return true;
		if (!(other instanceof GroupPackage))
			return false;

		GroupPackage otherPackage = (GroupPackage) other;
		return equals(this.id, otherPackage.id);
	}

	@Override
	public int hashCode()
	{
		// Zero in the inherited cache means not yet computed, so a null id, which hashes to 0,
		// recomputes on every call.
		int result = this.hashCode;

		if (result != 0)
			return result;

		result = this.id != null ? this.id.hashCode() : 0;
		this.hashCode = result;
		return result;
	}

	public static final class Builder extends Message.Builder<GroupPackage>
	{
		public String id;

		public Builder()
		{
		}

		/**
		 * A null argument gives an empty builder; otherwise the id is copied for editing.
		 */
		public Builder(GroupPackage groupPackage)
		{
			super(groupPackage);
			if (groupPackage != null)
				this.id = groupPackage.id;
		}

		@Override
		public GroupPackage build()
		{
			return new GroupPackage(this);
		}

		public GroupPackage.Builder id(String id)
		{
			this.id = id;
			return this;
		}
	}
}
