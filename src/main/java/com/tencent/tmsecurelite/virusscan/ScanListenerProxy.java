/*
 * Sends IScanListener callbacks into another process. Each method writes its arguments, if any,
 * into a pooled Parcel, transacts with a code from 1 to 10 (9 is unused), and rethrows any
 * exception from the reply. It writes no interface token and ScanListenerStub enforces none, so
 * each payload starts directly with the arguments. Each call waits for the reply, so the calling
 * thread blocks while the listener handles the event.
 */
package com.tencent.tmsecurelite.virusscan;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.tmsecurelite.commom.DataEntity;

import java.util.List;

public final class ScanListenerProxy
  implements IScanListener
{
  /**
   * Binder of the listener object that lives in the other process.
   */
  private IBinder remote;

  public ScanListenerProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public final void onCancelled()
    throws RemoteException
  {
    // Parcels are recycled in finally, so they return to the pool even if transact throws.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // There are no arguments; code 6 alone tells the stub to call onCancelled.
      this.remote.transact(6, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final void onError()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      this.remote.transact(7, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final void onPackageScanned(int scanType, DataEntity dataEntity)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInt(scanType);
      // dataEntity must be non-null, since writeToParcel is called on it directly; the stub reads
      // the int and then rebuilds the entity with the DataEntity(Parcel) constructor.
      dataEntity.writeToParcel(data, 0);
      this.remote.transact(3, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final void onProgress(int progress)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInt(progress);
      this.remote.transact(5, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final void onResults(List<DataEntity> results)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
        // Written with DataEntity.writeList, so the stub can read it back with DataEntity.readList
        // under code 10.
        DataEntity.writeList(results, data);
      this.remote.transact(10, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final void onScanFinished()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      this.remote.transact(4, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final void onScanStarted()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final void onStopped()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      this.remote.transact(8, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final void onVirusFound(int scanType, DataEntity dataEntity)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // scanType goes first because the stub reads the int before constructing the entity; this
      // order must stay.
      data.writeInt(scanType);
      dataEntity.writeToParcel(data, 0);
      this.remote.transact(2, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }
}
