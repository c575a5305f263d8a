/*
 * Server side of ISystemOptimize over binder. A concrete subclass supplies the operations, and
 * onTransact decodes each incoming code, checks the ISecureService token, calls the matching
 * abstract method, and writes no-exception followed by the encoded result. Clients reach it
 * through asInterface, which picks the local object or a SystemOptimizeProxy. For every code, the
 * argument reads and reply writes must mirror SystemOptimizeProxy's writes and reads.
 */
package com.tencent.tmsecurelite.optimize;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.tmsecurelite.commom.DataEntity;

import java.util.ArrayList;

// Booleans travel inverted over the binder: 0 means true, 1 means false.
public abstract class SystemOptimizeStub extends Binder
  implements ISystemOptimize
{
  /**
   * Registers this object under the descriptor, so queryLocalInterface on it in the same process
   * returns it directly.
   */
  public SystemOptimizeStub()
  {
    attachInterface(this, "com.tencent.tmsecurelite.ISecureService");
  }

  /**
   * Returns null for a null binder. A binder in the same process yields the stub itself, so calls
   * skip parceling; otherwise a proxy wraps the remote binder.
   */
  public static ISystemOptimize asInterface(IBinder binder)
  {
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.tencent.tmsecurelite.ISecureService");
    // The instanceof check stops a local object registered under this descriptor but implementing
    // another interface from being cast.
    if ((localInterface != null) && ((localInterface instanceof ISystemOptimize)))
      return (ISystemOptimize)localInterface;
    return new SystemOptimizeProxy(binder);
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
	    default:
	    {
	      // Codes the switch does not list fall through to Binder's default handling.
	      return super.onTransact(code, data, reply, flags);
	    }
	
	    case 1:
	    {
	      // Throws SecurityException if the caller's token differs, before any argument is read.
	      data.enforceInterface("com.tencent.tmsecurelite.ISecureService");
	      ArrayList<DataEntity> entities = getEntities();
	      // No-exception must come before the payload, because the proxy calls readException
	      // before it reads the list.
	      reply.writeNoException();
	      DataEntity.writeList(entities, reply);
	      return true;
	    }
	    
	    case 3:
	    {
	      data.enforceInterface("com.tencent.tmsecurelite.ISecureService");
	      // Reads the inverted flag: 0 becomes true and 1 becomes false.
	      ArrayList<DataEntity> entities = getEntitiesFiltered(data.readInt() == 0);
	      reply.writeNoException();
	      DataEntity.writeList(entities, reply);
	      return true;
	    }
	    
	    case 6:
	    {
	      data.enforceInterface("com.tencent.tmsecurelite.ISecureService");
	      ArrayList<DataEntity> entities = getEntitiesSorted(data.readInt() == 0);
	      reply.writeNoException();
	      DataEntity.writeList(entities, reply);
	      return true;
	    }
	    
	    case 7:
	    {
		    data.enforceInterface("com.tencent.tmsecurelite.ISecureService");
		      boolean result = ignorePackage(data.readString());
		      reply.writeNoException();
		      // Status 0 stands for true and 1 for false; for example, ignorePackage returning
		      // false writes 1, which the proxy maps back to false.
		      int status = 0;
		      if (!result)
		        status = 1;
		      reply.writeInt(status);
		      return true;
	    }
	    
	    case 8:
	    {
	      data.enforceInterface("com.tencent.tmsecurelite.ISecureService");
	      boolean result = ignorePackages(data.createStringArrayList());
	      reply.writeNoException();
	      int status = 0;
	      if (!result)
	        status = 1;
	      reply.writeInt(status);
	      return true;
	    }
	    
	    case 9:
	    {
	      data.enforceInterface("com.tencent.tmsecurelite.ISecureService");
	      // Code 9 has no ISystemOptimize method behind it. It reads one int and answers 0 for any
	      // value up to 1, so an input of 1 gives 0 and an input of 2 gives 1.
	      int value = data.readInt();
	      reply.writeNoException();
	      int status = 0;
	      if (value > 1)
	        status = 1;
	      reply.writeInt(status);
	      return true;
	    }
	    
	    case 10:
	    {
	      data.enforceInterface("com.tencent.tmsecurelite.ISecureService");
	      boolean result = isEnabled();
	      reply.writeNoException();
	      int status = 0;
	      if (!result)
	        status = 1;
	      reply.writeInt(status);
	      return true;
	    }
	    
	    case 11:
	    {
	      data.enforceInterface("com.tencent.tmsecurelite.ISecureService");
	      boolean result = isOptimizing();
	      reply.writeNoException();
	      int status = 0;
	      if (!result)
	        status = 1;
	      reply.writeInt(status);
	      return true;
	    }
	    
	    case 2:
	    {
	      data.enforceInterface("com.tencent.tmsecurelite.ISecureService");
	      boolean result = isSupported();
	      reply.writeNoException();
	      int status = 0;
	      if (!result)
	        status = 1;
	      reply.writeInt(status);
	      return true;
	    }
	    
	    case 4:
	    {
	      data.enforceInterface("com.tencent.tmsecurelite.ISecureService");
	      // The name is read before the flag to follow the proxy's write order.
	      String packageName = data.readString();
	      boolean result = setPackageIgnored(packageName, data.readInt() == 0);
	      reply.writeNoException();
	      int status = 0;
	      if (!result)
	        status = 1;
	      reply.writeInt(status);
	      return true;
	    }
	    
	    case 5:
	    {
	      data.enforceInterface("com.tencent.tmsecurelite.ISecureService");
	      // Rebuilds the list that the proxy wrote with writeStringList.
	      ArrayList<String> packageNames = data.createStringArrayList();
	      boolean result = setPackagesIgnored(packageNames, data.readInt() == 0);
	      reply.writeNoException();
	      int status = 0;
	      if (!result)
	        status = 1;
	      reply.writeInt(status);
	      return true;
	    }
    }
  }
}
