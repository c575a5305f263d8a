/*
 * Declares a Binder callback with three string-based calls, plus the Stub and Proxy pair that
 * carries them between processes. A caller wraps an IBinder with Stub.asInterface, which returns
 * the local object when it is registered in this process and a Proxy otherwise. Each Proxy method
 * writes the interface token and its arguments into a Parcel, sends a fixed code (1 onResult, 2
 * getOrderInfo, 3 getStatus) and reads any exception and the result from the reply. On the
 * receiving side Stub.onTransact checks the token, reads the arguments in the same order and calls
 * the implementation.
 */
package com.brarofen.payment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWandoujiaCallback extends IInterface {
  public String getOrderInfo() throws RemoteException;

  public void onResult(String orderId, String data) throws RemoteException;

  public String getStatus() throws RemoteException;

  public static abstract class Stub extends Binder
      implements IWandoujiaCallback {

    public Stub() {
      // Registers this object under the descriptor, so queryLocalInterface in the same process
      // returns it directly instead of a Proxy.
      attachInterface(this, "com.brarofen.payment.IWandoujiaCallback");
    }

    public static IWandoujiaCallback asInterface(IBinder obj) {
      if (obj == null)
        return null;
      IInterface iin = obj.queryLocalInterface("com.brarofen.payment.IWandoujiaCallback");
      if ((iin != null) && ((iin instanceof IWandoujiaCallback)))
        return (IWandoujiaCallback) iin;
      // Each call here creates a new Proxy, so two calls for the same remote binder give different
      // objects.
      return new IWandoujiaCallback.Stub.Proxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
      switch (code)
      {
      // Interface-descriptor query: the stub replies with the descriptor string and writes no
      // exception header.
      case 1598968902:
        reply.writeString("com.brarofen.payment.IWandoujiaCallback");
        return true;
      case 1:
        // Arguments are read in the order Proxy.onResult writes them, order id first and then
        // data; changing the order on one side only would swap the two values.
        data.enforceInterface("com.brarofen.payment.IWandoujiaCallback");
        String _arg0 = data.readString();
        String _arg1 = data.readString();
        onResult(_arg0, _arg1);
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface("com.brarofen.payment.IWandoujiaCallback");
        String _result1 = getOrderInfo();
        // writeNoException is written before the result, matching the Proxy's readException
        // followed by readString.
        reply.writeNoException();
        reply.writeString(_result1);
        return true;
      case 3:
        data.enforceInterface("com.brarofen.payment.IWandoujiaCallback");
        String _result2 = getStatus();
        reply.writeNoException();
        reply.writeString(_result2);
        return true;
      }
      // Codes not handled above go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    private static final class Proxy
      implements IWandoujiaCallback
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      @Override
      public final IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public final String getOrderInfo()
        throws RemoteException
      {
        // Both Parcels come from a pool and are recycled in finally, so they are returned even
        // when transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.brarofen.payment.IWandoujiaCallback");
          // Flags 0 make this a blocking two-way call; readException then rethrows here an
          // exception that the remote side wrote.
          this.mRemote.transact(2, _data, _reply, 0);
          _reply.readException();
          return _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final void onResult(String orderId, String data)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.brarofen.payment.IWandoujiaCallback");
          _data.writeString(orderId);
          _data.writeString(data);
          // Code 1 must match the onResult case in onTransact, and the string order must match the
          // order the stub reads.
          this.mRemote.transact(1, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final String getStatus()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.brarofen.payment.IWandoujiaCallback");
          this.mRemote.transact(3, _data, _reply, 0);
          _reply.readException();
          return _reply.readString();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
