/*
 * Declares the calls that DisturbInterceptStub serves across a Binder and that
 * DisturbInterceptProxy reaches remotely; each method can throw RemoteException when the remote
 * call fails. Booleans travel as the ints 1 and 0, and entry lists travel as a count followed by
 * DataEntity JSON strings.
 */
package com.tencent.tmsecurelite.intercept;

import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.tmsecurelite.commom.DataEntity;

import java.util.ArrayList;

public interface IDisturbIntercept extends IInterface {
    public boolean checkMessage(String first, String second, int flag) throws RemoteException;

    public void clearEntry(int id) throws RemoteException;

    public ArrayList<DataEntity> getEntries(int id) throws RemoteException;

    public int getInterceptCount() throws RemoteException;

    public int getMode() throws RemoteException;

    public int getStatus() throws RemoteException;

    /**
     * Through the proxy, this returns true only when the remote side replied with exactly 1.
     */
    public boolean isBlocked(int first, int second) throws RemoteException;

    public ArrayList<DataEntity> queryEntries(int id) throws RemoteException;

    public void removeEntry(int id) throws RemoteException;

    public void removeRange(int first, int second) throws RemoteException;

    public void setEnabled(int first, int second, boolean flag) throws RemoteException;

    public void setSwitch(int first, int second, boolean flag) throws RemoteException;

    public void updateEntry(int first, int second) throws RemoteException;
}
