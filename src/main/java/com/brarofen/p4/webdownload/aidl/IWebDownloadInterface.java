/*
 * Defines the Binder contract for controlling web download tasks across processes. A task is named
 * by a WebDownloadPage and can be added, removed, paused, resumed, checked for existence or asked
 * for its id, and a listener can be attached or detached for callbacks. Stub is the base the
 * service side extends: its onTransact unpacks each incoming transaction and calls its own
 * abstract methods. Proxy is what clients hold: each method packs its arguments into a Parcel,
 * sends it under a numeric code and reads the reply. Both sides must agree on the codes and on the
 * order in which values are written.
 */
package com.brarofen.p4.webdownload.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWebDownloadInterface extends IInterface {

  void registerListener(IWebDownloadListenerInterface listener) throws RemoteException;

  void addTask(WebDownloadPage page) throws RemoteException;

  void unregisterListener(IWebDownloadListenerInterface listener) throws RemoteException;

  void removeTask(WebDownloadPage page) throws RemoteException;

  void pauseTask(WebDownloadPage page) throws RemoteException;

  void resumeTask(WebDownloadPage page) throws RemoteException;

  boolean hasTask(WebDownloadPage page) throws RemoteException;

  long getTaskId(WebDownloadPage page) throws RemoteException;
  
  /**
   * Service-side base: the implementation supplies the eight operations, and this class routes
   * each incoming transaction code to one of them.
   */
  abstract class Stub extends Binder implements IWebDownloadInterface {

    public Stub() {
      // Attaching under the descriptor lets queryLocalInterface find this object when a caller in
      // the same process calls asInterface.
      this.attachInterface(this, "com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
    }

    /**
     * Returns null for a null binder and the object itself when it lives in this process.
     * Otherwise it returns a Proxy that marshals every call.
     */
    public static IWebDownloadInterface asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
      if (localInterface != null && localInterface instanceof IWebDownloadInterface) {
        return (IWebDownloadInterface) localInterface;
      }
      return new IWebDownloadInterface.Stub.Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      boolean result;
      // Codes 1 to 8 follow the proxy, not the order of declaration: 1 addTask, 2
      // registerListener, 3 unregisterListener, 4 removeTask, 5 pauseTask, 6 resumeTask, 7
      // hasTask, 8 getTaskId.
      switch(code) {
      // Answers the framework's descriptor query without any token check.
      case INTERFACE_TRANSACTION: {
        reply.writeString("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
        result = true;
        break;
      }
      case 1: {
        // Each case first checks the interface token the proxy wrote, so a parcel meant for
        // another interface fails with an exception here instead of being misread.
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
        // The leading int is a presence flag. 0 means the caller passed null; any other value
        // means the page's fields follow and are rebuilt through CREATOR.
        WebDownloadPage page = data.readInt() != 0 ? WebDownloadPage.CREATOR.createFromParcel(data) : null;
        this.addTask(page);
        // Marks a normal reply. The proxy's readException consumes this marker before any result,
        // so it must be written first.
        reply.writeNoException();
        result = true;
        break;
      }
      case 2: {
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
        // A null binder yields a null listener, and a binder from the same process comes back as
        // the listener object itself.
        IWebDownloadListenerInterface listener = IWebDownloadListenerInterface.Stub.asInterface(data.readStrongBinder());
        this.registerListener(listener);
        reply.writeNoException();
        result = true;
        break;
      }
      case 3: {
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
        IWebDownloadListenerInterface listener = IWebDownloadListenerInterface.Stub.asInterface(data.readStrongBinder());
        this.unregisterListener(listener);
        reply.writeNoException();
        result = true;
        break;
      }
      case 4: {
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
        WebDownloadPage page = data.readInt() != 0 ? WebDownloadPage.CREATOR.createFromParcel(data) : null;
        this.removeTask(page);
        reply.writeNoException();
        result = true;
        break;
      }
      case 5: {
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
        WebDownloadPage page = data.readInt() != 0 ? WebDownloadPage.CREATOR.createFromParcel(data) : null;
        this.pauseTask(page);
        reply.writeNoException();
        result = true;
        break;
      }
      case 6: {
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
        WebDownloadPage page = data.readInt() != 0 ? WebDownloadPage.CREATOR.createFromParcel(data) : null;
        this.resumeTask(page);
        reply.writeNoException();
        result = true;
        break;
      }
      case 7: {
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
        WebDownloadPage page = data.readInt() != 0 ? WebDownloadPage.CREATOR.createFromParcel(data) : null;
        boolean hasTask = this.hasTask(page);
        reply.writeNoException();
        // The boolean travels as an int, 1 for true and 0 for false, after the no-exception
        // marker.
        reply.writeInt(hasTask ? 1 : 0);
        result = true;
        break;
      }
      case 8: {
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
        WebDownloadPage page = data.readInt() != 0 ? WebDownloadPage.CREATOR.createFromParcel(data) : null;
        long taskId = this.getTaskId(page);
        reply.writeNoException();
        // The id is written after the marker, matching the order in which the proxy reads it.
        reply.writeLong(taskId);
        result = true;
        break;
      }
      default:
        // Unknown codes fall to Binder, which handles its own system codes and reports false for
        // the rest.
        result = super.onTransact(code, data, reply, flags);
      }
      return result;
    }

    /**
     * Client-side implementation that forwards every call over the remote binder as one blocking
     * transaction.
     */
    private static final class Proxy implements IWebDownloadInterface {

      private IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final void registerListener(IWebDownloadListenerInterface listener)
          throws RemoteException {
        // Parcels come from a shared pool and are recycled in the finally block, so they go back
        // even when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
          // A null listener is sent as a null binder, which the service side turns back into null.
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          // Flags 0 makes a two-way call: the thread waits until the service has run
          // registerListener and replied.
          remote.transact(2, data, reply, 0);
          // Rethrows on this thread an exception the service side wrote into the reply in place of
          // the no-exception marker.
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final void addTask(WebDownloadPage page) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
          // Writes the presence flag the stub reads: 1 followed by url and typeName, or a lone 0
          // for null.
          if (page != null) {
            data.writeInt(1);
            page.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(1, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final IBinder asBinder() {
        // Returns the remote binder, so passing this proxy on hands over a reference to the
        // service itself.
        return remote;
      }

      @Override
      public final void unregisterListener(IWebDownloadListenerInterface listener)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          remote.transact(3, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final void removeTask(WebDownloadPage page) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
          if (page != null) {
            data.writeInt(1);
            page.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(4, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final void pauseTask(WebDownloadPage page) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
          if (page != null) {
            data.writeInt(1);
            page.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(5, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final void resumeTask(WebDownloadPage page) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
          if (page != null) {
            data.writeInt(1);
            page.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(6, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final boolean hasTask(WebDownloadPage page) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
          if (page != null) {
            data.writeInt(1);
            page.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(7, data, reply, 0);
          reply.readException();
          // Any nonzero int counts as true, which matches the stub writing 1 or 0.
          return reply.readInt() == 0 ? false : true;
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final long getTaskId(WebDownloadPage page) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadInterface");
          if (page != null) {
            data.writeInt(1);
            page.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          remote.transact(8, data, reply, 0);
          reply.readException();
          // Read only after readException has passed. When the service threw, no id follows the
          // marker and this line is never reached.
          return reply.readLong();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
      
    }
    
  }
  
}
