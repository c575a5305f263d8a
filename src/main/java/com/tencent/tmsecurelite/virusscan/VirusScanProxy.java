/*
 * Client side of IVirusScan. Every method writes the IVirusScan interface token and then its
 * arguments, sends a fixed transaction code synchronously, and rethrows any remote exception. The
 * codes are 1 startScan, 2 startQuickScan, 3 startFullScan, 4 startScanPaths, 5 startCustomScan, 6
 * cancel, 7 pause, 8 resume, 9 release and 10 isInfected. Start methods pass the listener as a
 * strong binder, so the service gets a handle to it. Booleans here travel as a plain byte, 1 for
 * true and 0 for false, unlike the inverted ints of SystemOptimizeProxy.
 */
package com.tencent.tmsecurelite.virusscan;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class VirusScanProxy
  implements IVirusScan
{
  /**
   * Binder of the remote scanning service; asBinder returns it unchanged.
   */
  private IBinder remote;

  public VirusScanProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public final void cancelScan()
    throws RemoteException
  {
    // Parcels are recycled in finally, so they go back to the pool whether or not the call
    // succeeds.
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
    	data.writeInterfaceToken("com.tencent.tmsecurelite.IVirusScan");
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
  public final boolean isInfected(int scanType)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
    	data.writeInterfaceToken("com.tencent.tmsecurelite.IVirusScan");
      data.writeInt(scanType);
      this.remote.transact(10, data, reply, 0);
      reply.readException();
      // Only a byte equal to 1 counts as infected; 0 or any other value gives false.
      return reply.readByte() == 1;
    }
    finally
    {
      data.recycle();
      reply.recycle();
    }
  }

  @Override
  public final void pauseScan()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
    	data.writeInterfaceToken("com.tencent.tmsecurelite.IVirusScan");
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
  public final void releaseScanner()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
    	data.writeInterfaceToken("com.tencent.tmsecurelite.IVirusScan");
      this.remote.transact(9, data, reply, 0);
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
  public final void resumeScan()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
    	data.writeInterfaceToken("com.tencent.tmsecurelite.IVirusScan");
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
  public final void startFullScan(IScanListener listener, boolean tooQuick)
    throws RemoteException
  {
	    Parcel data = Parcel.obtain();
	    Parcel reply = Parcel.obtain();
	    try
	    {
	    	data.writeInterfaceToken("com.tencent.tmsecurelite.IVirusScan");
	      // The cast requires listener to be an IBinder itself, such as a ScanListenerStub
	      // subclass; a ScanListenerProxy is not one and would throw ClassCastException here.
	      data.writeStrongBinder((IBinder) listener);
	      // For example, tooQuick=true is sent as byte 1 and false as byte 0.
	      data.writeByte((byte) (tooQuick ? 1 : 0));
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
  public final void startQuickScan(IScanListener listener, boolean tooQuick)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
    	data.writeInterfaceToken("com.tencent.tmsecurelite.IVirusScan");
      data.writeStrongBinder((IBinder) listener);
      data.writeByte((byte) (tooQuick ? 1 : 0));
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

  @Override
  public final void startScanPaths(List<String>scanPaths, IScanListener listener, boolean ailse) throws RemoteException
  {
	    Parcel data = Parcel.obtain();
	    Parcel reply = Parcel.obtain();
	    try
	    {
	      data.writeInterfaceToken("com.tencent.tmsecurelite.IVirusScan");
        // The order is token, path list, listener binder, flag byte, and the service must read
        // them in this order.
        data.writeStringList(scanPaths);
	      data.writeStrongBinder((IBinder) listener);
	      // ailse fills the interface's third parameter; true sends 1.
	      data.writeByte((byte) (ailse ? 1 : 0));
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
  public final void startScan(IScanListener listener, boolean tooQuick) throws RemoteException {
	  Parcel data = Parcel.obtain();
	    Parcel reply = Parcel.obtain();
	    try
	    {
	      data.writeInterfaceToken("com.tencent.tmsecurelite.IVirusScan");
	      data.writeStrongBinder((IBinder) listener);
	      data.writeByte((byte) (tooQuick ? 1 : 0));
	      // The payload is the same as startQuickScan and startFullScan; only code 1 tells the
	      // service which start was requested.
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
  public final void startCustomScan(List<String>scanPaths, IScanListener listener, boolean ailse) throws RemoteException {
	  Parcel data = Parcel.obtain();
	    Parcel reply = Parcel.obtain();
	    try
	    {
	      data.writeInterfaceToken("com.tencent.tmsecurelite.IVirusScan");
        data.writeStringList(scanPaths);
	      data.writeStrongBinder((IBinder) listener);
	      data.writeByte((byte) (ailse ? 1 : 0));
	      // The payload layout is the same as startScanPaths; code 5 instead of 4 selects
	      // startCustomScan on the service.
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
}
