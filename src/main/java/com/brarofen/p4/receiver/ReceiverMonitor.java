/*
 * Process-wide hub that relays device events to listeners. Package actions and USB power state
 * come from receivers in this package through the package-private dispatch methods, and proxy
 * state comes through the public dispatchProxyState. Each event kind has its own ListenerList. The
 * add and remove methods ignore null, and dispatching calls each listener directly on the caller's
 * thread.
 */
package com.brarofen.p4.receiver;

import android.content.Intent;

import com.brarofen.p4.connection.ui.UsbConnectedTipDialogActivity;
import com.brarofen.utils.ListenerList;

import java.util.List;

final public class ReceiverMonitor
{
  /**
   * Pairs each media state with the Intent action string that reports it.
   */
  public static enum MediaState
  {
    MOUNTED(Intent.ACTION_MEDIA_MOUNTED),
    UNMOUNTED(Intent.ACTION_MEDIA_UNMOUNTED);

    private final String state;

    private MediaState(String state)
    {
      this.state = state;
    }

    public final String getMediaState()
    {
      return state;
    }
  }

  /**
   * Maps each app action to the broadcast action that signals it.
   */
  public static enum AppActionType
  {
    REMOVED(Intent.ACTION_PACKAGE_REMOVED),
    REPLACED(Intent.ACTION_PACKAGE_REPLACED),
    ADDED(Intent.ACTION_PACKAGE_ADDED),
    CHANGED(Intent.ACTION_PACKAGE_CHANGED),
    READY(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);

    private final String action;

    private AppActionType(String action)
    {
      this.action = action;
    }

    public final String getActionType()
    {
      return action;
    }
  }

  public static interface AppActionListener
  {
    void onAppAction(AppActionType actionType, List<String> appNames);
  }

  public static interface MediaListener
  {
  }
  
  public static interface UsbStateListener
  {
    void onUsbStateChanged(boolean isUsbPlugged);
  }

  public static interface ProxyStateListener
  {
    void onProxyStateChanged(ProxyState proxyState);
  }

  /**
   * Every method has a default body, so an implementer overrides only the callbacks it needs;
   * getPriority defaults to 0.
   */
  public static interface PackageListener
  {
    default void onPackageInstall(String packageName) {}

    default void onPackageUninstall(String packageName) {}

    default void onPackageReplace(String packageName) {}

    default int getPriority() { return 0; }

    default void onNetworkStateChanged() {}
  }

  public static enum ProxyState
  {
    ON, OFF;
  }
  
  /**
   * Created eagerly when the class loads, so getInstance needs no locking and never returns null.
   */
  private static ReceiverMonitor instance = new ReceiverMonitor();

  private final ListenerList<AppActionListener> appActionListeners = new ListenerList();
  private final ListenerList<PackageListener> packageListeners = new ListenerList();
  private final ListenerList<MediaListener> mediaListeners = new ListenerList();
  private final ListenerList<ProxyStateListener> proxyStateListeners = new ListenerList();
  private final ListenerList<UsbStateListener> usbStateListeners = new ListenerList();

  private ReceiverMonitor()
  {
  }
  
  public static ReceiverMonitor getInstance()
  {
    return instance;
  }

  final void dispatchAppAction(final AppActionType actionType, final List<String> appNames)
  {
    ListenerList.ListenerIterator listeners = this.appActionListeners.iterate();
    AppActionListener listener = null;
    // Keeps fetching from the list's own iterator until next returns null, which ends the walk.
    while ((listener = (AppActionListener)listeners.next()) != null)
    {
      listener.onAppAction(actionType, appNames);
    }
  }
  
  final void dispatchUsbState(boolean isUsbPlugged)
  {
    for (UsbStateListener listener : usbStateListeners.getListeners())
      listener.onUsbStateChanged(isUsbPlugged);
  }

  public final void dispatchProxyState(final ProxyState proxyState)
  {
    // The tip dialog activity is told before any registered listener. A null state matches neither
    // branch but is still passed on to the listeners.
    if (proxyState == ProxyState.ON)
      UsbConnectedTipDialogActivity.onReverseProxyOn();
    else if (proxyState == ProxyState.OFF)
      UsbConnectedTipDialogActivity.onReverseProxyOff();

    ListenerList.ListenerIterator listeners = this.proxyStateListeners.iterate();
    ProxyStateListener listener = null;
    while ((listener = (ProxyStateListener)listeners.next()) != null)
    {
      listener.onProxyStateChanged(proxyState);
    }
  }

  public final void addAppActionListener(final AppActionListener listener)
  {
    if (listener != null)
    {
      this.appActionListeners.add(listener);
    }
  }
  
  public final void addUsbStateListener(final UsbStateListener listener)
  {
    if (listener != null)
    {
      this.usbStateListeners.add(listener);
    }
  }

  public final void addMediaListener(final MediaListener listener)
  {
    if (listener != null)
    {
      this.mediaListeners.add(listener);
    }
  }

  public final void addPackageListener(final PackageListener listener)
  {
    if (listener != null)
    {
      this.packageListeners.add(listener);
    }
  }

  public final void addProxyStateListener(final ProxyStateListener listener)
  {
    if (listener != null)
    {

      this.proxyStateListeners.add(listener);
    }
  }

  /**
   * This class offers removal only for package and proxy listeners.
   */
  public final void removePackageListener(final PackageListener listener)
  {
    if (listener != null)
    {
      this.packageListeners.remove(listener);
    }
  }

  public final void removeProxyStateListener(final ProxyStateListener listener)
  {
    if (listener != null)
    {
      this.proxyStateListeners.remove(listener);
    }
  }
}
