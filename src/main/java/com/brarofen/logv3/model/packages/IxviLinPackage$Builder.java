package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message.Builder;

/**
 * Fields are public and mutable, so one builder can produce several messages with different
 * values.
 */
public final class IxviLinPackage$Builder extends Message$Builder<IxviLinPackage>
{
	public IxviLinPackage$Action action;
	public IxviLinPackage$Source source;
	public IxviLinPackage$ObjectType object;
	public IxviLinPackage$Type type;
	public Long duration;
	public Long normal_size;
	public Long deep_size;

	public IxviLinPackage$Builder()
	{
	}

	/**
	 * Passing null gives an empty builder, the same as the no-argument constructor.
	 */
	public IxviLinPackage$Builder(IxviLinPackage ixviLinPackage)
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

	public IxviLinPackage$Builder action(IxviLinPackage$Action action)
	{
		this.action = action;
		return this;
	}

	/**
	 * Builds without validation; every field may be null.
	 */
	@Override
	public IxviLinPackage build()
	{
		return new IxviLinPackage(this);
	}

	public IxviLinPackage$Builder deep_size(Long deep_size)
	{
		this.deep_size = deep_size;
		return this;
	}

	public IxviLinPackage$Builder duration(Long duration)
	{
		this.duration = duration;
		return this;
	}

	public IxviLinPackage$Builder normal_size(Long normal_size)
	{
		this.normal_size = normal_size;
		return this;
	}

	public IxviLinPackage$Builder object(IxviLinPackage$ObjectType object)
	{
		this.object = object;
		return this;
	}

	public IxviLinPackage$Builder source(IxviLinPackage$Source source)
	{
		this.source = source;
		return this;
	}

	public IxviLinPackage$Builder type(IxviLinPackage$Type type)
	{
		this.type = type;
		return this;
	}
}
