/*
 * Binder operations to start scans, with or without a path list, that report to an IScanListener,
 * plus pausing, resuming, cancelling and releasing the scanner, and asking whether a scan type
 * found infection. VirusScanProxy sends these with transaction codes 1 to 10.
 */
package com.tencent.tmsecurelite.virusscan;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IVirusScan extends IInterface {
	void startQuickScan(IScanListener listener, boolean tooQuick) throws RemoteException;

	void startFullScan(IScanListener listener, boolean tooQuick) throws RemoteException;

	void startScanPaths(List<String> scanPaths, IScanListener listener, boolean pathTest) throws RemoteException;

	void pauseScan() throws RemoteException;

	void resumeScan() throws RemoteException;

	void cancelScan() throws RemoteException;

	void releaseScanner() throws RemoteException;

	boolean isInfected(int scanType) throws RemoteException;
	
	void startScan(IScanListener listener, boolean isQuick) throws RemoteException;
	
	void startCustomScan(List<String> scanPaths, IScanListener listener, boolean isTest) throws RemoteException;
}
