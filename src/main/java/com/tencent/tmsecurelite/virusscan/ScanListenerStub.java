/*
 * Receives IScanListener callbacks from another process. A subclass implements the callbacks, and
 * onTransact turns each code into one call and then writes no-exception. Callers get either the
 * local stub or a ScanListenerProxy from asInterface. This object extends Binder, so it is what a
 * scanning client can pass to VirusScanProxy's start methods.
 */
package com.tencent.tmsecurelite.virusscan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.tmsecurelite.commom.DataEntity;

import org.json.JSONException;

public abstract class ScanListenerStub extends Binder
  implements IScanListener
{
  public ScanListenerStub()
  {
    // Registering the descriptor lets asInterface return this same object for a binder in the same
    // process.
    attachInterface(this, "com.tencent.tmsecurelite.IScanListener");
  }

  public static IScanListener asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.tencent.tmsecurelite.IScanListener");
    if ((localInterface != null) && ((localInterface instanceof IScanListener)))
      return (IScanListener)localInterface;
    return new ScanListenerProxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Unknown codes are acknowledged without any action.
    switch (code)
    {
    case 1:
    	onScanStarted();
        reply.writeNoException();
        return true;

    case 2:
    {
    	int scanType = data.readInt();
    	DataEntity entity;
	    // A JSONException while rebuilding the entity is swallowed and the callback receives null,
	    // so onVirusFound implementations must accept a null entity.
	    try {
	      entity = new DataEntity(data);
	    } catch (JSONException e) {
	    	entity = null;
	    }
      onVirusFound(scanType, entity);
      reply.writeNoException();
      return true;
    }

    case 3:
    {
    	int scanType = data.readInt();
    	DataEntity entity;
	    try {
	      // Same handling as code 2: a parse failure hands onPackageScanned a null entity.
	      entity = new DataEntity(data);
	    } catch (JSONException e) {
	    	entity = null;
	    }
      onPackageScanned(scanType, entity);
      reply.writeNoException();
      return true;
    }

    case 4:
    	onScanFinished();
        reply.writeNoException();
        return true;

    case 5:
      onProgress(data.readInt());
      reply.writeNoException();
      return true;

    case 6:
    	onCancelled();
        reply.writeNoException();
        return true;
    case 7:
    	onError();
        reply.writeNoException();
        return true;
    case 8:
    	onStopped();
        reply.writeNoException();
        return true;
    case 10:
	    // Reads the list in the format that ScanListenerProxy.onResults wrote with
	    // DataEntity.writeList.
	    onResults(DataEntity.readList(data));
	    reply.writeNoException();
	    return true;
    default:
        break;
    }
    return true;
  }
}
