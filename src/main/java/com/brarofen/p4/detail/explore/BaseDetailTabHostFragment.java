/*
 * Base fragment for a detail tab host that moves a header container as a scroll-down layout
 * scrolls, and shows floating tips when there is no network or mobile data is blocked. Three
 * listeners are registered in onCreate and removed in onDestroy: the package/network receiver, the
 * flow controller and the proxy state. All three feed refreshNetworkState, as does
 * checkNetworkSafely at the end of onActivityCreated. That method shows or hides the no-network
 * and no-flow tips until a usable network is first seen, and it calls the subclass hook
 * onNetworkAvailable each time the network is usable. The views are looked up in
 * onActivityCreated, so the scroll methods depend on that having run.
 */
package com.brarofen.p4.detail.explore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;
import com.ixvilin.R;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.p4.receiver.ReceiverMonitor;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.view.ScrollDownLayout;

public abstract class BaseDetailTabHostFragment extends TabHostFragment {
  
  protected FrameLayout headerContainer;
  public ScrollDownLayout scrollDownLayout;
  
  /**
   * Latches true once refreshNetworkState sees a usable network; from then on the tips are left as
   * they are and only onNetworkAvailable keeps firing.
   */
  boolean tipsShown = false;
  
  /**
   * Touches views, so it must run on the UI thread; checkNetworkSafely arranges that. Example:
   * Wi-Fi off, mobile data on, flow state 3 gives needUpdate false, shows the no-flow tip and
   * skips onNetworkAvailable.
   */
  private void refreshNetworkState() {    
    Context appContext = PhoenixApplication.getAppContext();
    // on mobile data, flow state 3 counts as no usable network
    boolean needUpdate = NetworkUtil.isWifiConnected(appContext) || NetworkUtil.isReverseProxyOn() || 
        (NetworkUtil.isMobileNetworkConnected(appContext) && 
            FlowController.getInstance().getFlowState() != 3);
    
    // Reverse proxy is checked first, so it wins over any connection type; with no connection at
    // all only the no-network tip is shown.
    if (!tipsShown) {
      appContext = PhoenixApplication.getAppContext();
      if (NetworkUtil.isReverseProxyOn()) {
        hideNoFlowTips();
        hideNoNetworkTips();
      } else if (NetworkUtil.isWifiConnected(appContext)) {
        hideNoFlowTips();
        hideNoNetworkTips();
      } else if (NetworkUtil.isMobileNetworkConnected(appContext)) {
        if (FlowController.getInstance().getFlowState() == 3) {
          // getRootView may be null when the fragment has no view, so every tip call is guarded.
          if (getRootView() != null) {
            TipsHelper.showTips(getRootView(), TipsType.NO_FLOW_TIPS_FLOATING);
          }
          hideNoNetworkTips();
        } else {
          hideNoFlowTips();
          hideNoNetworkTips();
        }
      } else {
        hideNoFlowTips();
        if (getRootView() != null) {
          TipsHelper.showTips(getRootView(), TipsType.NO_NETWORK_FLOATING);
        }
      }
    }
    
    // Nothing in this class clears the latch again.
    tipsShown |= needUpdate;
    
    if (needUpdate) {
      onNetworkAvailable();
    }
  }
  
  private void hideNoNetworkTips() {
    if (getRootView() != null) {
      TipsHelper.hideTips(getRootView(), new TipsType[]{TipsType.NO_NETWORK_FLOATING});
    }
  }

  private void hideNoFlowTips() {
    if (getRootView() != null) {
      TipsHelper.hideTips(getRootView(), new TipsType[]{TipsType.NO_FLOW_TIPS_FLOATING});
    }
  }
  
  /**
   * Maps progress to a header shift: at progress 1 the header sits at 0, and at progress 0 it
   * rises by the full max scroll offset. Example: max offset 300 and progress 0.5 give
   * translationY (int)(300 * -0.5) = -150.
   */
  protected void applyScrollOffset(float offset) {
    int headerTranslationY = scrollDownLayout.getMaxScrollOffset();
    ViewHelper.setTranslationY(headerContainer, (int) (headerTranslationY * (offset - 1.0f)));
  }

  /**
   * Sets the layout's scroll range, enables scrolling and resets it, so applyScrollOffset then
   * uses this value as the header's travel.
   */
  protected void setScrollOffset(int offset) {
    scrollDownLayout.setMaxScrollOffset(offset);
    scrollDownLayout.setScrollEnabled(true);
    scrollDownLayout.reset();
  }
  
  /**
   * Called on the UI thread by refreshNetworkState whenever Wi-Fi, reverse proxy or unblocked
   * mobile data is found, which can happen many times.
   */
  protected abstract void onNetworkAvailable();

  private final FlowController.ConnectionListener flowListener = new FlowController.ConnectionListener() {
    
    @Override
    public void onConnectionChanged(FlowController controller, int flowState) {
      refreshNetworkState();
    }
  };
  
  /**
   * Only network-state changes matter here; the package callbacks are left empty.
   */
  private final ReceiverMonitor.PackageListener networkReceiverListener = new ReceiverMonitor.PackageListener() {
    
    @Override
    public void onPackageInstall(String pkgName) {
      
    }

    @Override
    public void onPackageUninstall(String pkgName) {
      
    }

    @Override
    public void onPackageReplace(String pkgName) {
      
    }

    @Override
    public int getPriority() {
      return 0;
    }

    @Override
    public void onNetworkStateChanged() {
      refreshNetworkState();
    }
    
  };
  
  private final ReceiverMonitor.ProxyStateListener connectivityListener = new ReceiverMonitor.ProxyStateListener() {

    @Override
    public void onProxyStateChanged(ReceiverMonitor.ProxyState proxyState) {
      refreshNetworkState();
    }
  };
  
  /**
   * Does nothing when there is no activity or it is finishing; otherwise runs refreshNetworkState
   * on the UI thread, posting it there when called from another thread.
   */
  public final void checkNetworkSafely() {
    Activity activity = getActivity();
    if (activity == null || activity.isFinishing()) {
      return;
    }
    if (Looper.getMainLooper() != Looper.myLooper()) {
      activity.runOnUiThread(new Runnable() {

        @Override
        public void run() {
          refreshNetworkState();
        }
      });
    } else {
      refreshNetworkState();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    
    headerContainer = (FrameLayout) getRootView().findViewById(R.id.header_container);
    scrollDownLayout = (ScrollDownLayout) getRootView().findViewById(R.id.scroll_container);
    
    // keep the header's offset in step with the layout
    if (scrollDownLayout.getViewTreeObserver() != null && scrollDownLayout.getViewTreeObserver().isAlive()) {
      scrollDownLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          applyScrollOffset(scrollDownLayout.getScrollProgress());
        }
      });
    }
    
    // Scroll changes and layout passes both go through applyScrollOffset, so a subclass that
    // overrides it sees both.
    ScrollDownLayout.ScrollChangedListener scrollChangedListener = new ScrollDownLayout.ScrollChangedListener() {
      @Override
      public void onScrollChanged(float progress) {
        applyScrollOffset(progress);
      }
    };
    scrollDownLayout.setOnScrollChangedListener(scrollChangedListener);

    checkNetworkSafely();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with the removals in onDestroy so these callbacks stop once the fragment is
    // destroyed.
    ReceiverMonitor.getInstance().addPackageListener(networkReceiverListener);
    FlowController.getInstance().addConnectionListener(flowListener);
    ReceiverMonitor.getInstance().addProxyStateListener(connectivityListener);
  }

  @Override
  public void onDestroy() {
    ReceiverMonitor.getInstance().removePackageListener(networkReceiverListener);
    FlowController.getInstance().removeConnectionListener(flowListener);
    ReceiverMonitor.getInstance().removeProxyStateListener(connectivityListener);
    super.onDestroy();
  }
}
