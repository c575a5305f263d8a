package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.Message.Datatype;
import com.squareup.wire.ProtoField;

public final class IxviLinPackage extends Message
{
	/**
	 * Default constants are never applied by the constructor; an unset builder field stays null
	 * here, so readers must fall back to these themselves.
	 */
	public static final IxviLinPackage$Action DEFAULT_ACTION = IxviLinPackage$Action.SCAN;
	public static final IxviLinPackage$Source DEFAULT_SOURCE = IxviLinPackage$Source.INITIATIVE;
	public static final IxviLinPackage$ObjectType DEFAULT_OBJECT = IxviLinPackage$ObjectType.OBJ_NORMAL;
	public static final IxviLinPackage$Type DEFAULT_TYPE = IxviLinPackage$Type.FRONT;
	public static final Long DEFAULT_DURATION = Long.valueOf(0L);
	public static final Long DEFAULT_NORMAL_SIZE = Long.valueOf(0L);
	public static final Long DEFAULT_DEEP_SIZE = Long.valueOf(0L);

	/**
	 * Tags are the wire identity of each field; renumbering breaks decoding of already-encoded
	 * messages.
	 */
	@ProtoField(tag = 1, type = Message$Datatype.ENUM)
	public final IxviLinPackage$Action action;

	@ProtoField(tag = 2, type = Message$Datatype.ENUM)
	public final IxviLinPackage$Source source;

	@ProtoField(tag = 3, type = Message$Datatype.ENUM)
	public final IxviLinPackage$ObjectType object;

	@ProtoField(tag = 4, type = Message$Datatype.ENUM)
	public final IxviLinPackage$Type type;

	@ProtoField(tag = 5, type = Message$Datatype.INT64)
	public final Long duration;

	@ProtoField(tag = 6, type = Message$Datatype.INT64)
	public final Long normal_size;

	@ProtoField(tag = 7, type = Message$Datatype.INT64)
	public final Long deep_size;

	/**
	 * Copies builder fields as they are, so nulls and any builder changes made after build() do
	 * not reach this instance.
	 */
	IxviLinPackage(IxviLinPackage$Builder builder)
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
		// Null fields compare equal only to null, so a message with an unset field differs from
		// one explicitly set to the default.
		return equals(this.action, otherPackage.action) && equals(this.source, otherPackage.source) && equals(this.object, otherPackage.object) && equals(this.type, otherPackage.type) && equals(this.duration, otherPackage.duration) && equals(this.normal_size, otherPackage.normal_size) && equals(this.deep_size, otherPackage.deep_size);
	}

	@Override
	public int hashCode()
	{
		// Zero means "not yet computed"; a set of fields hashing to exactly 0 is recomputed on
		// every call.
		int result = this.hashCode;

		if (result != 0)
			return result;

		// Cached lazily; each field folded in with a multiplier of 37
		result = this.action != null ? this.action.hashCode() : 0;
		result = result * 37 + (this.source != null ? this.source.hashCode() : 0);
		result = result * 37 + (this.object != null ? this.object.hashCode() : 0);
		result = result * 37 + (this.type != null ? this.type.hashCode() : 0);
		result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
		result = result * 37 + (this.normal_size != null ? this.normal_size.hashCode() : 0);
		result = result * 37 + (this.deep_size != null ? this.deep_size.hashCode() : 0);
		this.hashCode = result;
		return result;
	}
}
