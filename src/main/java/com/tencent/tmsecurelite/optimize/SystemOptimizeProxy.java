/*
 * Client side of the ISystemOptimize binder protocol: each method packs its arguments into pooled
 * Parcels behind the ISecureService interface token, sends them with a fixed transaction code,
 * rethrows any remote exception and then unpacks the reply. The codes are 1 getEntities, 2
 * isSupported, 3 filtered, 4 and 5 the set-ignored calls, 6 sorted, 7 and 8 the ignore calls, 10
 * isEnabled and 11 isOptimizing, and they must match the cases in SystemOptimizeStub.onTransact.
 * Flag 0 makes every call synchronous, so each one blocks until the reply arrives.
 */
package com.tencent.tmsecurelite.optimize;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.tmsecurelite.commom.DataEntity;

import java.util.ArrayList;
import java.util.List;

// Booleans travel inverted over the binder: 0 means true, 1 means false.
public final class SystemOptimizeProxy
  implements ISystemOptimize
{
  /**
   * Binder of the remote service; asBinder returns it unchanged and every transaction goes through
   * it.
   */
  private IBinder remote;

  /**
   * Package-private, so code outside this package gets instances from
   * SystemOptimizeStub.asInterface when the binder lives in another process.
   */
  SystemOptimizeProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public final ArrayList<DataEntity> getEntities()
    throws RemoteException
  {
    // Both parcels come from the shared pool and are recycled in finally, so they go back even
    // when transact or readException throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
    	// The stub's enforceInterface rejects the call unless this token matches its descriptor.
    	data.writeInterfaceToken("com.tencent.tmsecurelite.ISecureService");
        this.remote.transact(1, data, reply, 0);
        // Rethrows an exception recorded by the stub; on success the stub wrote no-exception
        // before the list, so the list follows directly.
        reply.readException();
        // DataEntity.readList must consume exactly what DataEntity.writeList produced on the stub
        // side.
        ArrayList<DataEntity> entities = DataEntity.readList(reply);
        return entities;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final ArrayList<DataEntity> getEntitiesFiltered(boolean filtered)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
    	data.writeInterfaceToken("com.tencent.tmsecurelite.ISecureService");
      // With the inversion, filtered=true is sent as 0, and the stub's readInt() == 0 turns it
      // back into true.
      data.writeInt(!filtered ? 1 : 0);
      this.remote.transact(3, data, reply, 0);
      reply.readException();
      ArrayList<DataEntity> entities = DataEntity.readList(reply);
      return entities;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final ArrayList<DataEntity> getEntitiesSorted(boolean sorted)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
    	data.writeInterfaceToken("com.tencent.tmsecurelite.ISecureService");
      // For example, sorted=false is sent as 1, which the stub reads back as false.
      data.writeInt(!sorted ? 1 : 0);
      this.remote.transact(6, data, reply, 0);
      reply.readException();
      ArrayList<DataEntity> entities = DataEntity.readList(reply);
      return entities;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final boolean ignorePackage(String packageName)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
        data.writeInterfaceToken("com.tencent.tmsecurelite.ISecureService");
      // A null packageName is written as a null string and reaches the stub as null.
      data.writeString(packageName);
      this.remote.transact(7, data, reply, 0);
      reply.readException();
      boolean result = false;
      // Any reply value other than 0, not just 1, yields false.
      if (reply.readInt() == 0)
        result = true;
      return result;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final boolean ignorePackages(List<String> packageNames)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
        data.writeInterfaceToken("com.tencent.tmsecurelite.ISecureService");
      // Paired with createStringArrayList in the stub, which rebuilds the list as an ArrayList.
      data.writeStringList(packageNames);
      this.remote.transact(8, data, reply, 0);
      reply.readException();
      boolean result = false;
      if (reply.readInt() == 0)
        result = true;
      return result;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final boolean isEnabled()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
    	data.writeInterfaceToken("com.tencent.tmsecurelite.ISecureService");
      this.remote.transact(10, data, reply, 0);
      reply.readException();
      boolean result = false;
      if (reply.readInt() == 0)
        result = true;
      return result;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final boolean isOptimizing()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
    	data.writeInterfaceToken("com.tencent.tmsecurelite.ISecureService");
      this.remote.transact(11, data, reply, 0);
      reply.readException();
      boolean result = false;
      if (reply.readInt() == 0)
        result = true;
      return result;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final boolean isSupported()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
    	data.writeInterfaceToken("com.tencent.tmsecurelite.ISecureService");
      // The code number must match the stub's case, not the method's position in the interface.
      this.remote.transact(2, data, reply, 0);
      reply.readException();
      boolean result = false;
      if (reply.readInt() == 0)
        result = true;
      return result;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final boolean setPackageIgnored(String packageName, boolean ignored)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
        data.writeInterfaceToken("com.tencent.tmsecurelite.ISecureService");
      // The name is written before the flag, and the stub reads in the same order; swapping them
      // would misread both values.
      data.writeString(packageName);
      data.writeInt(!ignored ? 1 : 0);
      this.remote.transact(4, data, reply, 0);
      reply.readException();
      boolean result = false;
      if (reply.readInt() == 0)
        result = true;
      return result;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final boolean setPackagesIgnored(List<String> packageNames, boolean ignored)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
        data.writeInterfaceToken("com.tencent.tmsecurelite.ISecureService");
      // The list goes first and the flag last, matching case 5 of the stub.
      data.writeStringList(packageNames);
      data.writeInt(!ignored ? 1 : 0);
      this.remote.transact(5, data, reply, 0);
      reply.readException();
      boolean result = false;
      if (reply.readInt() == 0)
        result = true;
      return result;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }
}
