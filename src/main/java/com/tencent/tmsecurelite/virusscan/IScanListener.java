/*
 * Callbacks for a running scan: start, progress, per-item DataEntity reports with a scan type, a
 * final result list, and the finish, cancel, error and stop events. ScanListenerStub receives
 * these callbacks over binder and ScanListenerProxy sends them.
 */
package com.tencent.tmsecurelite.virusscan;

import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.tmsecurelite.commom.DataEntity;

import java.util.List;

public interface IScanListener extends IInterface {
	void onVirusFound(int scanType, DataEntity dataEntity) throws RemoteException;

	void onProgress(int progress) throws RemoteException;

	void onScanStarted() throws RemoteException;

	void onScanFinished() throws RemoteException;

	void onPackageScanned(int scanType, DataEntity dataEntity) throws RemoteException;
	
	void onResults(List<DataEntity> results) throws RemoteException;
	
	void onCancelled() throws RemoteException;
	
	void onError() throws RemoteException;
	
	void onStopped() throws RemoteException;
}
