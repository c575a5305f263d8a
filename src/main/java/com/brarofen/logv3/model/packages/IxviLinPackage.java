/*
 * Defines an immutable Wire protobuf message with seven optional fields: four enums and three
 * int64 values. Callers set fields on the Builder through chained setters and call build, which
 * copies every builder field into the final fields of a new message. The four nested enums supply
 * the enum field values, each constant carrying its own wire number. equals compares all seven
 * fields and hashCode folds all seven, caching the result on the message.
 */
package com.brarofen.logv3.model.packages;

import com.squareup.wire.ProtoEnum;
import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.ProtoField;

public final class IxviLinPackage extends Message
{
	/**
	 * The defaults are the first constant of each enum and zero for the three longs; the
	 * constructor does not substitute them, so unset fields stay null.
	 */
	public static final IxviLinPackage.Action DEFAULT_ACTION = IxviLinPackage.Action.SCAN;
	public static final IxviLinPackage.Source DEFAULT_SOURCE = IxviLinPackage.Source.INITIATIVE;
	public static final IxviLinPackage.ObjectType DEFAULT_OBJECT = IxviLinPackage.ObjectType.OBJ_NORMAL;
	public static final IxviLinPackage.Type DEFAULT_TYPE = IxviLinPackage.Type.FRONT;
	public static final Long DEFAULT_DURATION = Long.valueOf(0L);
	public static final Long DEFAULT_NORMAL_SIZE = Long.valueOf(0L);
	public static final Long DEFAULT_DEEP_SIZE = Long.valueOf(0L);

	/**
	 * Tags 1 to 4 are encoded through each constant's getValue number rather than its ordinal; for
	 * example Action CLEAN is 2 while its ordinal is 1.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.ENUM)
	public final IxviLinPackage.Action action;

	@ProtoField(tag = 2, type = Message.Datatype.ENUM)
	public final IxviLinPackage.Source source;

	@ProtoField(tag = 3, type = Message.Datatype.ENUM)
	public final IxviLinPackage.ObjectType object;

	@ProtoField(tag = 4, type = Message.Datatype.ENUM)
	public final IxviLinPackage.Type type;

	/**
	 * Tags 5 to 7 are not checked for sign or range here, so negative durations or sizes pass
	 * through unchanged.
	 */
	@ProtoField(tag = 5, type = Message.Datatype.INT64)
	public final Long duration;

	@ProtoField(tag = 6, type = Message.Datatype.INT64)
	public final Long normal_size;

	@ProtoField(tag = 7, type = Message.Datatype.INT64)
	public final Long deep_size;

	/**
	 * Fields are final and hold enum constants or boxed Longs, so later setter calls on the same
	 * builder do not alter a message already built.
	 */
	IxviLinPackage(IxviLinPackage.Builder builder)
	{
		super(builder);
		this.action = builder.action;
		this.source = builder.source;
		this.object = builder.object;
		this.type = builder.type;
		this.duration = builder.duration;
		this.normal_size = builder.normal_size;
		this.deep_size = builder.deep_size;
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
			return true;
		if (!(other instanceof IxviLinPackage))
			return false;
		IxviLinPackage otherPackage = (IxviLinPackage) other;
		// Fields are compared in declaration order and the check stops at the first mismatch; two
		// messages with all seven fields null are equal.
		return equals(this.action, otherPackage.action) && equals(this.source, otherPackage.source) && equals(this.object, otherPackage.object) && equals(this.type, otherPackage.type) && equals(this.duration, otherPackage.duration) && equals(this.normal_size, otherPackage.normal_size) && equals(this.deep_size, otherPackage.deep_size);
	}

	@Override
	public int hashCode()
	{
		// Zero marks an uncomputed hash, so a message whose fold comes out to exactly zero, such
		// as one with every field null, recomputes on each call.
		int result = this.hashCode;

		if (result != 0)
			return result;

		// Cached lazily; each field folded in with a multiplier of 37
		result = this.action != null ? this.action.hashCode() : 0;
		// With only deep_size set to 5L, every earlier step adds 0 and the result is 5; int
		// overflow wraps silently, and enum hashes are identity based, so values may differ
		// between JVM runs.
		result = result * 37 + (this.source != null ? this.source.hashCode() : 0);
		result = result * 37 + (this.object != null ? this.object.hashCode() : 0);
		result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
		result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
		result = result * 37 + (this.normal_size != null ? this.normal_size.hashCode() : 0);
		result = result * 37 + (this.deep_size != null ? this.deep_size.hashCode() : 0);
		this.hashCode = result;
		return result;
	}

	public static final class Builder extends Message.Builder<IxviLinPackage>
	{
		public IxviLinPackage.Action action;
		public IxviLinPackage.Source source;
		public IxviLinPackage.ObjectType object;
		public IxviLinPackage.Type type;
		public Long duration;
		public Long normal_size;
		public Long deep_size;

		public Builder()
		{
		}

		/**
		 * A null argument gives an empty builder; otherwise all seven fields are copied for
		 * editing and rebuilding.
		 */
		public Builder(IxviLinPackage ixviLinPackage)
		{
			super(ixviLinPackage);
			if (ixviLinPackage != null)
			{
				this.action = ixviLinPackage.action;
				this.source = ixviLinPackage.source;
				this.object = ixviLinPackage.object;
				this.type = ixviLinPackage.type;
				this.duration = ixviLinPackage.duration;
				this.normal_size = ixviLinPackage.normal_size;
				this.deep_size = ixviLinPackage.deep_size;
			}
		}

		/**
		 * Setters store their argument without validation, null included, and return this for
		 * chaining; a repeated call overwrites the earlier value.
		 */
		public IxviLinPackage.Builder action(IxviLinPackage.Action action)
		{
			this.action = action;
			return this;
		}

		/**
		 * The builder is not reset here, so it can be changed and built again to get a separate
		 * message.
		 */
		@Override
		public IxviLinPackage build()
		{
			return new IxviLinPackage(this);
		}

		public IxviLinPackage.Builder deep_size(Long deep_size)
		{
			this.deep_size = deep_size;
			return this;
		}

		public IxviLinPackage.Builder duration(Long duration)
		{
			this.duration = duration;
			return this;
		}

		public IxviLinPackage.Builder normal_size(Long normal_size)
		{
			this.normal_size = normal_size;
			return this;
		}

		public IxviLinPackage.Builder object(IxviLinPackage.ObjectType object)
		{
			this.object = object;
			return this;
		}

		public IxviLinPackage.Builder source(IxviLinPackage.Source source)
		{
			this.source = source;
			return this;
		}

		public IxviLinPackage.Builder type(IxviLinPackage.Type type)
		{
			this.type = type;
			return this;
		}
	}

	/**
	 * Wire numbers start at 1, so no constant of this or the other three enums maps to 0.
	 */
	public enum Action
		implements ProtoEnum
	{
		SCAN(1),
		CLEAN(2);

		private final int value;

		private Action(int value)
		{
			this.value = value;
		}

		@Override
		public int getValue()
		{
			return this.value;
		}
	}

	/**
	 * INITIATIVE is the only constant and also the default source.
	 */
	public enum Source
		implements ProtoEnum
	{
		INITIATIVE(1);

		private final int value;

		private Source(int value)
		{
			this.value = value;
		}

		@Override
		public int getValue()
		{
			return this.value;
		}
	}

	/**
	 * Numbers run 1 to 4 in declaration order; FRONT is the default type.
	 */
	public enum Type
		implements ProtoEnum
	{
		FRONT(1),
		BACK(2),
		NORMAL(3),
		DEEP(4);

		private final int value;

		private Type(int value)
		{
			this.value = value;
		}

		@Override
		public int getValue()
		{
			return this.value;
		}
	}

	/**
	 * OBJ_NORMAL, number 1, is the default object.
	 */
	public enum ObjectType
		implements ProtoEnum
	{
		OBJ_NORMAL(1),
		OBJ_DEEP(2);

		private final int value;

		private ObjectType(int value)
		{
			this.value = value;
		}

		@Override
		public int getValue()
		{
			return this.value;
		}
	}
}
