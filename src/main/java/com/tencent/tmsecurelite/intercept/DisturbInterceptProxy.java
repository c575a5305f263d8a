/*
 * Client side of the IDisturbIntercept Binder interface. Each method writes the interface token
 * and its arguments into a fresh data Parcel, sends it to the remote binder under a fixed
 * transaction code, and unpacks the reply. The codes and the order of written values must match
 * the cases in DisturbInterceptStub.onTransact, which reads them back in the same order.
 * reply.readException rethrows any exception the remote side reported before the result is read,
 * and each method recycles both parcels in a finally block, even when transact or a read throws.
 */
package com.tencent.tmsecurelite.intercept;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.tmsecurelite.commom.DataEntity;

import java.util.ArrayList;

public final class DisturbInterceptProxy implements IDisturbIntercept {
    /**
     * Binder that DisturbInterceptStub.asInterface wraps when it finds no local IDisturbIntercept;
     * every call goes through it.
     */
    private IBinder remote;

    DisturbInterceptProxy(IBinder remote) {
        super();
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final boolean checkMessage(String first, String second, int flag) throws RemoteException {
        // Code 7 sends both strings and then the flag; the stub replies 1 for true, so any other
        // int read here gives false.
        boolean result = true;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            data.writeString(first);
            data.writeString(second);
            data.writeInt(flag);
            // Flag 0 makes this a blocking two-way call, so reply is filled before transact
            // returns.
            this.remote.transact(7, data, reply, 0);
            // This must run before the result is read, because the stub writes the no-exception
            // marker ahead of the value.
            reply.readException();
            if(reply.readInt() != 1) {
                result = false;
            }

            return result;
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final void clearEntry(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            data.writeInt(id);
            // Code 5 carries only the id; the reply holds nothing beyond the exception marker.
            this.remote.transact(5, data, reply, 0);
            reply.readException();
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final ArrayList<DataEntity> getEntries(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            data.writeInt(id);
            // Code 1; DataEntity.readList decodes the reply and stops early, returning the entries
            // read so far, if one entry is not valid JSON.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return DataEntity.readList(reply);
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final int getInterceptCount() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            // Code 9 sends only the token; getMode (10) and getStatus (12) have the same shape,
            // each returning the single int the stub writes.
            this.remote.transact(9, data, reply, 0);
            reply.readException();
            return reply.readInt();
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final int getMode() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            this.remote.transact(10, data, reply, 0);
            reply.readException();
            return reply.readInt();
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final int getStatus() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            this.remote.transact(12, data, reply, 0);
            reply.readException();
            return reply.readInt();
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final boolean isBlocked(int first, int second) throws RemoteException {
        boolean result = true;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            data.writeInt(first);
            data.writeInt(second);
            // Code 2 sends the two ints in order; a reply of 1 means true.
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            if(reply.readInt() != 1) {
                result = false;
            }

            return result;
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final ArrayList<DataEntity> queryEntries(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            data.writeInt(id);
            // Code 6 uses the same request and reply layout as getEntries and differs only in the
            // code.
            this.remote.transact(6, data, reply, 0);
            reply.readException();
            return DataEntity.readList(reply);
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final void removeEntry(int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            data.writeInt(id);
            // Code 13 sends the id; nothing is read back but the exception marker.
            this.remote.transact(13, data, reply, 0);
            reply.readException();
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final void removeRange(int first, int second) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            data.writeInt(first);
            data.writeInt(second);
            // Code 8 writes first and then second, which the stub reads in that same order.
            this.remote.transact(8, data, reply, 0);
            reply.readException();
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final void setEnabled(int first, int second, boolean flag) throws RemoteException {
        int value = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            data.writeInt(first);
            data.writeInt(second);
            // The boolean is sent as the int 1 or 0, because the stub turns only 1 back into true.
            if(flag) {
                value = 1;
            }

            data.writeInt(value);
            // Code 4; setSwitch below sends the same three ints under code 3.
            this.remote.transact(4, data, reply, 0);
            reply.readException();
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final void setSwitch(int first, int second, boolean flag) throws RemoteException {
        int value = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            data.writeInt(first);
            data.writeInt(second);
            if(flag) {
                value = 1;
            }

            data.writeInt(value);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final void updateEntry(int first, int second) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.tencent.tmsecurelite.IDisturbIntercept");
            data.writeInt(first);
            data.writeInt(second);
            // Code 11 sends the two ints and reads no reply value.
            this.remote.transact(11, data, reply, 0);
            reply.readException();
        }
        finally {
            data.recycle();
            reply.recycle();
        }
    }
}
