/*
 * Defines the Binder callback contract whose objects are passed to registerListener of
 * IWebDownloadInterface. It reports a task's stages: prepared, progress, parsed results, success
 * with a path and name, or failure with a message. The sending side holds a Proxy built from the
 * receiver's binder and calls it. The receiver extends Stub, whose onTransact decodes each call
 * and invokes the matching method. Codes and argument order are fixed on both sides, so a change
 * to one must be mirrored in the other.
 */
package com.brarofen.p4.webdownload.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IWebDownloadListenerInterface extends IInterface {

  void onPrepared(WebDownloadPage page) throws RemoteException;

  void onFailed(WebDownloadPage page, String failMsg) throws RemoteException;

  void onSuccess(WebDownloadPage page, String path, String name) throws RemoteException;

  void onParsed(WebDownloadPage page, List<String> titles, List<String> downloadNames,
      List<String> downloadUrls) throws RemoteException;

  void onProgress(WebDownloadPage page) throws RemoteException;

  
  /**
   * Receiving side: the implementation supplies the five callbacks.
   */
  abstract class Stub extends Binder implements IWebDownloadListenerInterface {

    public Stub() {
      // Registers this object under the descriptor so asInterface in the same process returns it
      // directly instead of a proxy.
      this.attachInterface(this, "com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
    }

    /**
     * Null in, null out. A local binder yields the callback object itself; any other binder is
     * wrapped in a Proxy.
     */
    public static IWebDownloadListenerInterface asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
      if (localInterface != null && localInterface instanceof IWebDownloadListenerInterface) {
        return (IWebDownloadListenerInterface) localInterface;
      }
      return new IWebDownloadListenerInterface.Stub.Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      boolean result;
      // Codes are 1 onPrepared, 2 onFailed, 3 onParsed, 4 onProgress and 5 onSuccess, so onSuccess
      // is 5 even though it is declared before onParsed and onProgress.
      switch(code) {
      case INTERFACE_TRANSACTION: {
        reply.writeString("com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
        result = true;
        break;
      }
      case 1: {
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
        // The presence flag comes first: 0 stands for a null page, otherwise the page's url and
        // typeName follow.
        WebDownloadPage page = data.readInt() != 0 ? WebDownloadPage.CREATOR.createFromParcel(data) : null;
        this.onPrepared(page);
        reply.writeNoException();
        result = true;
        break;
      }
      case 2: {
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
        WebDownloadPage page = data.readInt() != 0 ? WebDownloadPage.CREATOR.createFromParcel(data) : null;
        // Strings after the page are read in the order the proxy wrote them, and a null string
        // written by the proxy comes back as null.
        String failMsg = data.readString();
        this.onFailed(page, failMsg);
        reply.writeNoException();
        result = true;
        break;
      }
      case 3: {
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
        WebDownloadPage page = data.readInt() != 0 ? WebDownloadPage.CREATOR.createFromParcel(data) : null;
        // The three lists are read back in the written order: titles, then names, then urls. A
        // list sent as null arrives as null, not as an empty list.
        List<String> titles = data.createStringArrayList();
        List<String> downloadNames = data.createStringArrayList();
        List<String> downloadUrls = data.createStringArrayList();
        this.onParsed(page, titles, downloadNames, downloadUrls);
        reply.writeNoException();
        result = true;
        break;
      }
      case 4: {
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
        WebDownloadPage page = data.readInt() != 0 ? WebDownloadPage.CREATOR.createFromParcel(data) : null;
        this.onProgress(page);
        reply.writeNoException();
        result = true;
        break;
      }
      case 5: {
        data.enforceInterface("com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
        WebDownloadPage page = data.readInt() != 0 ? WebDownloadPage.CREATOR.createFromParcel(data) : null;
        String path = data.readString();
        String name = data.readString();
        this.onSuccess(page, path, name);
        reply.writeNoException();
        result = true;
        break;
      }
      default:
        // Codes outside 1 to 5 go to Binder's default handling.
        result = super.onTransact(code, data, reply, flags);
      }
      return result;
    }

    /**
     * Sending side: each callback becomes one synchronous transaction on the receiver's binder, so
     * the calling thread waits until the receiving method returns.
     */
    private static final class Proxy implements IWebDownloadListenerInterface {

      private IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final void onPrepared(WebDownloadPage page) throws RemoteException {
        // Parcels are taken from the pool and released in finally, even when the transaction
        // fails.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
          // A null page is sent as a single 0; otherwise 1 is followed by the page's own fields.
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
      public final void onFailed(WebDownloadPage page, String failMsg) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
          if (page != null) {
            data.writeInt(1);
            page.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Written after the page, matching the read order in case 2.
          data.writeString(failMsg);
          remote.transact(2, data, reply, 0);
          // Surfaces here an exception the receiving side reported in its reply.
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final IBinder asBinder() {
        // Hands out the remote binder, so forwarding this object refers to the original receiver.
        return remote;
      }

      @Override
      public final void onSuccess(WebDownloadPage page, String path, String name)
          throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
          if (page != null) {
            data.writeInt(1);
            page.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Path goes before name because case 5 reads them in that order; swapping these lines
          // would swap the values on arrival.
          data.writeString(path);
          data.writeString(name);
          remote.transact(5, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final void onParsed(WebDownloadPage page, List<String> titles,
          List<String> downloadNames, List<String> downloadUrls) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
          if (page != null) {
            data.writeInt(1);
            page.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // The lists must stay in this order under code 3, because the stub reads titles, then
          // download names, then download urls.
          data.writeStringList(titles);
          data.writeStringList(downloadNames);
          data.writeStringList(downloadUrls);
          remote.transact(3, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public final void onProgress(WebDownloadPage page) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.brarofen.p4.webdownload.aidl.IWebDownloadListenerInterface");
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

    }
    
  }
}
