/*
 * Server side of IDisturbIntercept. A subclass supplies the methods, and onTransact unpacks each
 * incoming Parcel by transaction code, calls the matching method, and writes the no-exception
 * marker followed by any result. asInterface turns a binder into an IDisturbIntercept: it returns
 * the local object when the binder lives in this process and otherwise wraps the binder in
 * DisturbInterceptProxy. Codes 1 through 13 mirror the proxy's writes. Code 14 has no proxy method
 * and is answered here without calling the subclass.
 */
package com.tencent.tmsecurelite.intercept;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.tmsecurelite.commom.DataEntity;

import java.util.ArrayList;

public abstract class DisturbInterceptStub extends Binder implements IDisturbIntercept {
    public DisturbInterceptStub() {
        super();
        // Registers this object under the descriptor string, so asInterface on this binder within
        // the same process returns it directly instead of a proxy.
        this.attachInterface(this, "com.tencent.tmsecurelite.IDisturbIntercept");
    }

    public static IDisturbIntercept asInterface(IBinder binder) {
        IInterface local;
        // A null binder yields null rather than a proxy.
        if(binder == null) {
            local = null;
        }
        else if(((local = binder.queryLocalInterface("com.tencent.tmsecurelite.IDisturbIntercept")) == null) || (!(local instanceof IDisturbIntercept))) {
            local = new DisturbInterceptProxy(binder);
        }

        return ((IDisturbIntercept)local);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case 1: {
                // Each case first checks that the caller wrote this descriptor as the interface
                // token; a mismatch throws SecurityException before any argument is read.
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                ArrayList<DataEntity> entries = this.getEntries(data.readInt());
                // The marker is written only after the call returns, and the list then follows as
                // a count and one JSON string per entry.
                reply.writeNoException();
                DataEntity.writeList(entries, reply);
                return true;
            }
            case 2: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                // Java evaluates arguments left to right, so the two ints are read in the order
                // the proxy wrote them.
                boolean blocked = this.isBlocked(data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(blocked ? 1 : 0);
                return true;
            }
            case 3: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                int first = data.readInt();
                int second = data.readInt();
                boolean flag = false;
                // Only exactly 1 becomes true; 0 or any other value becomes false.
                if(data.readInt() == 1) {
                    flag = true;
                }

                this.setSwitch(first, second, flag);
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                // Same rule as case 3: the third int is true only when it equals 1.
                this.setEnabled(data.readInt(), data.readInt(), data.readInt() == 1);
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                this.clearEntry(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                ArrayList<DataEntity> entries = this.queryEntries(data.readInt());
                reply.writeNoException();
                DataEntity.writeList(entries, reply);
                return true;
            }
            case 7: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                // Reads the two strings and then the int, matching the proxy's write order for
                // code 7.
                boolean checked = this.checkMessage(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeInt(checked ? 1 : 0);
                return true;
            }
            case 8: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                this.removeRange(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case 9: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                // Cases 9, 10 and 12 take no arguments and reply with one int.
                int count = this.getInterceptCount();
                reply.writeNoException();
                reply.writeInt(count);
                return true;
            }
            case 10: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                int mode = this.getMode();
                reply.writeNoException();
                reply.writeInt(mode);
                return true;
            }
            case 11: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                this.updateEntry(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            }
            case 12: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                int status = this.getStatus();
                reply.writeNoException();
                reply.writeInt(status);
                return true;
            }
            case 13: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                this.removeEntry(data.readInt());
                reply.writeNoException();
                return true;
            }
            case 14: {
                data.enforceInterface("com.tencent.tmsecurelite.IDisturbIntercept");
                // Answers 1 when the given value is at most 1, else 0.
                boolean atMostOne = 1 >= data.readInt();
                // For example, a value of 0 or -5 replies 1, while 2 replies 0.
                reply.writeNoException();
                reply.writeInt(atMostOne ? 1 : 0);
                return true;
            }
        }

        // Codes not listed fall through to Binder.onTransact, which handles the platform's
        // built-in codes and returns false for the rest.
        return super.onTransact(code, data, reply, flags);
    }
}
