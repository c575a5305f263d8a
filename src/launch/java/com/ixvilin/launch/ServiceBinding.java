package com.ixvilin.launch;

import android.content.Intent;
import android.content.ServiceConnection;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The device's bindService: a bind to a service that the manifest declares is kept here for the
 * launcher, which creates the service (or takes the running one) and hands its onBind binder to
 * the connection (LauncherSession.bind); a bind to a service that no app declares fails, as on a
 * device. Robolectric alone would connect with a null binder.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ServiceBinding extends ShadowContextImpl {
  static final Queue<Object[]> pending = new ConcurrentLinkedQueue<Object[]>();

  @Implementation
  @Override
  protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
    if (RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) == null) {
      return false;
    }
    pending.add(new Object[] {new Intent(intent), connection});
    return true;
  }
}
