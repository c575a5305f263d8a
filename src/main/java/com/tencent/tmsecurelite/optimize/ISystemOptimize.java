/*
 * Declares the binder-callable operations for listing DataEntity items, marking one or many
 * packages as ignored, and querying three status flags. SystemOptimizeStub serves these operations
 * and SystemOptimizeProxy calls them across processes.
 */
package com.tencent.tmsecurelite.optimize;

import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.tmsecurelite.commom.DataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method throws RemoteException because a caller may hold a SystemOptimizeProxy, whose calls
 * cross a process boundary.
 */
public interface ISystemOptimize extends IInterface {
	ArrayList<DataEntity> getEntities() throws RemoteException;

	ArrayList<DataEntity> getEntitiesFiltered(boolean filtered) throws RemoteException;

	boolean ignorePackage(String packageName) throws RemoteException;

	boolean setPackageIgnored(String packageName, boolean ignored) throws RemoteException;

	boolean ignorePackages(List<String> packageNames) throws RemoteException;

	boolean setPackagesIgnored(List<String> packageNames, boolean ignored) throws RemoteException;

	ArrayList<DataEntity> getEntitiesSorted(boolean sorted) throws RemoteException;

	boolean isSupported() throws RemoteException;

	boolean isEnabled() throws RemoteException;

	boolean isOptimizing() throws RemoteException;
}
