package com.brarofen.p4.plugin.component;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.athena.AthenaComponent;
import com.brarofen.p4.athena.AthenaService;
import com.brarofen.p4.plugin.PluginHelper;

/**
 * Loads the installed plugins ahead of use on the service's work thread; the service stays up
 * until that is done.
 */
public final class PluginLifecycleComponent extends AthenaComponent {

  private volatile boolean loading;

  public PluginLifecycleComponent(AthenaService service) {
    super(service);
  }

  @Override
  public final void onStart() {
    final PluginHelper helper = PhoenixApplication.getPluginHelper();
    if (helper == null || loading) {
      return;
    }
    loading = true;
    getService().getWorkHandler().post(new Runnable() {
      @Override
      public void run() {
        try {
          helper.preloadPlugins();
        } finally {
          loading = false;
          getService().scheduleStop();
        }
      }
    });
  }

  @Override
  public final boolean isBusy() {
    return loading;
  }
}
