/*
 * Declares the Binder interface of a payment service that takes a submission string and registers
 * callbacks, with the same Stub and Proxy pattern as IWandoujiaCallback. Proxy methods marshal
 * their arguments with codes 1 submit, 2 registerCallback and 3 unregisterCallback, and
 * Stub.onTransact decodes them and calls the implementation. Callbacks travel as binders: the
 * Proxy sends callback.asBinder(), and the receiving Stub rebuilds an IWandoujiaCallback with
 * IWandoujiaCallback.Stub.asInterface. A callback from another process therefore arrives as a
 * callback Proxy whose calls go back to the process that registered it.
 */
package com.brarofen.payment;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWandoujiaPaymentService extends IInterface {

  public void registerCallback(IWandoujiaCallback paramIWandoujiaCallback)
      throws RemoteException;

  public void submit(String paramString)
      throws RemoteException;

  public void unregisterCallback(IWandoujiaCallback paramIWandoujiaCallback)
      throws RemoteException;

  public static abstract class Stub extends Binder
      implements IWandoujiaPaymentService {

    private static final String DESCRIPTOR
        = "com.brarofen.payment.IWandoujiaPaymentService";
    /**
     * Proxy and onTransact must agree on these numbers: the Proxy sends them and the stub
     * dispatches on them.
     */
    static final int TRANSACTION_submit = 1;
    static final int TRANSACTION_registerCallback = 2;
    static final int TRANSACTION_unregisterCallback = 3;

    public Stub() {
      attachInterface(this, "com.brarofen.payment.IWandoujiaPaymentService");
    }

    public static IWandoujiaPaymentService asInterface(IBinder obj) {
      if (obj == null)
        return null;
      IInterface iin = obj.queryLocalInterface("com.brarofen.payment.IWandoujiaPaymentService");
      if ((iin != null) && ((iin instanceof IWandoujiaPaymentService)))
        return (IWandoujiaPaymentService) iin;
      return new IWandoujiaPaymentService.Stub.Proxy(obj);
    }

    @Override
    public IBinder asBinder() {
      // The stub is itself the binder; a Proxy returns the remote binder instead.
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
      switch (code)
      {
      case 1598968902:
        reply.writeString("com.brarofen.payment.IWandoujiaPaymentService");
        return true;
      case 1:
        data.enforceInterface("com.brarofen.payment.IWandoujiaPaymentService");
        String _arg0 = data.readString();
        submit(_arg0);
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface("com.brarofen.payment.IWandoujiaPaymentService");
        // A null binder gives a null callback, because asInterface returns null for null.
        IWandoujiaCallback _arg0_0 = IWandoujiaCallback.Stub.asInterface(data.readStrongBinder());
        registerCallback(_arg0_0);
        reply.writeNoException();
        return true;
      case 3:
        data.enforceInterface("com.brarofen.payment.IWandoujiaPaymentService");
        // asInterface builds a new Proxy for each remote call, so the callback object seen here is
        // not the same object that registerCallback received for the same client.
        IWandoujiaCallback _arg0_1 = IWandoujiaCallback.Stub.asInterface(data.readStrongBinder());
        unregisterCallback(_arg0_1);
        reply.writeNoException();
        return true;
      }
      // Codes not handled above go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }

    private static final class Proxy
      implements IWandoujiaPaymentService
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
      public final void registerCallback(IWandoujiaCallback callback)
        throws RemoteException
      {
        // Parcels are recycled in finally so they are released even when the call throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.brarofen.payment.IWandoujiaPaymentService");
          // A null callback is sent as a null binder, and the stub turns that back into null.
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          this.mRemote.transact(2, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final void submit(String json) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.brarofen.payment.IWandoujiaPaymentService");
          _data.writeString(json);
          // The call blocks until the service's submit returns; readException then rethrows any
          // exception the service reported.
          this.mRemote.transact(1, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final void unregisterCallback(IWandoujiaCallback callback)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.brarofen.payment.IWandoujiaPaymentService");
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          // Code 3 must match the unregisterCallback case in onTransact.
          this.mRemote.transact(3, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
