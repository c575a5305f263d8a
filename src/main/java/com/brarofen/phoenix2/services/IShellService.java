/*
 * Declares a Binder interface that reports shell readiness and running state, root grant, debug
 * mode and a list of package names; its nested Stub receives the calls. For codes 1 to 5,
 * onTransact checks the interface token, calls the matching method and writes the result after a
 * no-exception header. Booleans go back as ints, 1 for true and 0 for false, and the package names
 * go back as a string list.
 */
package com.brarofen.phoenix2.services;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IShellService extends IInterface {
  boolean isShellReady();

  boolean isShellRunning();

  boolean isRootGranted();

  List<String> getPackageNames();

  boolean isDebugMode();

  abstract class Stub extends Binder
      implements IShellService {

    public Stub() {
      // Registers this object under the descriptor, so a same-process lookup of the descriptor
      // finds it.
      attachInterface(this, "com.brarofen.phoenix2.services.IShellService");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        case INTERFACE_TRANSACTION:
          // Interface-descriptor query: the stub answers with its descriptor string.
          reply.writeString("com.brarofen.phoenix2.services.IShellService");
          return true;
        case 1:
          data.enforceInterface("com.brarofen.phoenix2.services.IShellService");
          boolean ready = isShellReady();
          reply.writeNoException();
          // The caller has to read this result with readInt and treat 1 as true.
          reply.writeInt(ready ? 1 : 0);
          return true;
        case 2:
          data.enforceInterface("com.brarofen.phoenix2.services.IShellService");
          boolean running = isShellRunning();
          reply.writeNoException();
          reply.writeInt(running ? 1 : 0);
          return true;
        case 3:
          data.enforceInterface("com.brarofen.phoenix2.services.IShellService");
          boolean granted = isRootGranted();
          reply.writeNoException();
          reply.writeInt(granted ? 1 : 0);
          return true;
        case 4:
          data.enforceInterface("com.brarofen.phoenix2.services.IShellService");
          // The string argument is read but not used.
          data.readString();
          List<String> pn = getPackageNames();
          reply.writeNoException();
          // writeStringList writes the size and then each string; a null list is written as size
          // -1.
          reply.writeStringList(pn);
          return true;
        case 5:
          data.enforceInterface("com.brarofen.phoenix2.services.IShellService");
          boolean debugMode = isDebugMode();
          reply.writeNoException();
          reply.writeInt(debugMode ? 1 : 0);
          return true;
      }
      // Codes not handled above go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
  }
}
