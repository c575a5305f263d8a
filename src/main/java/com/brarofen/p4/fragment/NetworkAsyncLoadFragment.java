/*
 * Base for fragments whose loading depends on connectivity: it decides from Wi-Fi, reverse-proxy,
 * mobile and flow-mode state whether to load, and it keeps a set of floating tips in line with
 * that state. needToLoadData runs the check and, while nothing has loaded yet, updates the tips
 * through showOrHideTipsView. Four listeners, each built around this fragment, are registered in
 * onCreate and removed in onDestroy. Every show or hide helper targets getTipsTargetView and does
 * nothing when that view is null.
 */
package com.brarofen.p4.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.p4.receiver.ReceiverMonitor;
import com.brarofen.p4.service.AccessibilityDispatcher;
import com.brarofen.p4.service.autoinstall.AutoInstallUtils;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

public abstract class NetworkAsyncLoadFragment extends AsyncLoadFragment {

  /**
   * Once needToLoadData has allowed a load, this stays true, and showOrHideTipsView then stops
   * changing the network tips.
   */
  boolean isLoaded;
  private final FlowController.ConnectionListener onFlowModeChangedListener =
      new FlowModeChangeListener(this);
  private final ReceiverMonitor.PackageListener networkChangeListener =
      new NetworkChangeListener(this);
  private final ReceiverMonitor.ProxyStateListener proxyStateListener =
      new ProxyStateChangeListener(this);
  private final AccessibilityDispatcher.ServiceStateListener serviceStateListener =
      new ServiceStateChangeListener(this);

  /**
   * Subclasses can override this to put tips on another view; by default they go on the content
   * view.
   */
  protected View getTipsTargetView() {
    return getContentView();
  }

  protected void hideAutoInstallTipsView() {
    if (getTipsTargetView() != null) {
      TipsHelper.hideTips(getTipsTargetView(), new TipsType[]{TipsType.AUTO_INSTALL_NO_TURN_LEGAL});
    }
  }

  protected void hideNoFlowTipsView() {
    if (getTipsTargetView() != null) {
      TipsHelper.hideTips(getTipsTargetView(), new TipsType[]{TipsType.NO_FLOW_TIPS_FLOATING});
    }
  }

  protected void hideNoNetworkTipsView() {
    if (getTipsTargetView() != null) {
      TipsHelper.hideTips(getTipsTargetView(), new TipsType[]{TipsType.NO_NETWORK_FLOATING});
    }
  }

  protected void hideNoPicTipsView() {
    if (getTipsTargetView() != null) {
      TipsHelper.hideTips(getTipsTargetView(), new TipsType[]{TipsType.NO_PIC_MODE_FLOATING});
    }
  }

  protected void hideUsbProxyTipsView() {
    if (getTipsTargetView() != null) {
      TipsHelper.hideTips(getTipsTargetView(), new TipsType[]{TipsType.USB_CONNECT_FLOATING});
    }
  }

  @Override
  protected boolean needToLoadData() {
    boolean load = false;
    // Before inflation, or while not added, this returns false and touches no tips.
    if (isInflated && isAdded()) {
      Context context = PhoenixApplication.getAppContext();
      load = NetworkUtil.isWifiConnected(context) || NetworkUtil.isReverseProxyOn();
      // Mobile data allows loading in every flow mode except 3. For example, with Wi-Fi and the
      // proxy off, mobile on and flow mode 2, load becomes true even though the no-picture tip is
      // shown.
      if (!load && NetworkUtil.isMobileNetworkConnected(context) &&
          FlowController.getInstance().getFlowMode() != 3) {
        load = true;
      }
      showOrHideTipsView();
      // Or-ed with the old value so that a later failed check never clears an earlier successful
      // load.
      isLoaded = load || isLoaded;
    }
    return load;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ReceiverMonitor.getInstance().addPackageListener(networkChangeListener);
    FlowController.getInstance().addConnectionListener(onFlowModeChangedListener);
    ReceiverMonitor.getInstance().addProxyStateListener(proxyStateListener);
    AccessibilityDispatcher.addStateListener(serviceStateListener);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ReceiverMonitor.getInstance().removePackageListener(networkChangeListener);
    FlowController.getInstance().removeConnectionListener(onFlowModeChangedListener);
    ReceiverMonitor.getInstance().removeProxyStateListener(proxyStateListener);
    AccessibilityDispatcher.removeStateListener(serviceStateListener);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The auto-install tip is set again on each resume, apart from the network-based choice made
    // in showOrHideNetworkTipView.
    if (AutoInstallUtils.shouldShowAutoInstallTips()) {
      showAutoInstallTipsView();
    } else {
      hideAutoInstallTipsView();
    }
  }

  protected void showAutoInstallTipsView() {
    if (getTipsTargetView() != null) {
      TipsHelper.showTips(getTipsTargetView(), TipsType.AUTO_INSTALL_NO_TURN_LEGAL);
    }
  }

  protected void showNoFlowTipsView() {
    if (getTipsTargetView() != null) {
      TipsHelper.showTips(getTipsTargetView(), TipsType.NO_FLOW_TIPS_FLOATING);
    }
  }

  protected void showNoNetworkTipsView() {
    if (getTipsTargetView() != null) {
      TipsHelper.showTips(getTipsTargetView(), TipsType.NO_NETWORK_FLOATING);
    }
  }

  protected void showNoPicTipsView() {
    if (getTipsTargetView() != null) {
      TipsHelper.showTips(getTipsTargetView(), TipsType.NO_PIC_MODE_FLOATING);
    }
  }

  /**
   * Each branch shows at most one of the proxy, no-flow, no-picture or no-network tips and hides
   * the rest. The return value is false only for Wi-Fi, or for mobile in a flow mode other than 2
   * or 3. Example: mobile in flow mode 3 shows the no-flow tip, hides the auto-install tip and
   * returns true.
   */
  protected boolean showOrHideNetworkTipView() {
    boolean needAutoInstallTip = true;
    Context context = PhoenixApplication.getAppContext();
    // The reverse proxy is checked first, so it wins even when Wi-Fi or mobile data is also
    // connected.
    if (NetworkUtil.isReverseProxyOn()) {
      hideNoPicTipsView();
      hideNoFlowTipsView();
      hideNoNetworkTipsView();
      showUsbProxyTipsView();
    } else if (NetworkUtil.isWifiConnected(context)) {
      hideNoPicTipsView();
      hideNoFlowTipsView();
      hideNoNetworkTipsView();
      hideUsbProxyTipsView();
      needAutoInstallTip = false;
    } else if (NetworkUtil.isMobileNetworkConnected(context)) {
      if (FlowController.getInstance().getFlowMode() == 3) {
        hideNoPicTipsView();
        showNoFlowTipsView();
        hideNoNetworkTipsView();
        hideUsbProxyTipsView();
      } else if (FlowController.getInstance().getFlowMode() == 2) {
        showNoPicTipsView();
        hideNoFlowTipsView();
        hideNoNetworkTipsView();
        hideUsbProxyTipsView();
      } else {
        hideNoPicTipsView();
        hideNoFlowTipsView();
        hideNoNetworkTipsView();
        hideUsbProxyTipsView();
        needAutoInstallTip = false;
      }
    } else {
      hideNoPicTipsView();
      hideNoFlowTipsView();
      showNoNetworkTipsView();
      hideUsbProxyTipsView();
    }

    // The auto-install tip can appear only when no network tip was needed, and even then only if
    // AutoInstallUtils allows it.
    if (needAutoInstallTip) {
      hideAutoInstallTipsView();
    } else if (AutoInstallUtils.shouldShowAutoInstallTips()) {
      showAutoInstallTipsView();
    }

    return needAutoInstallTip;
  }

  protected boolean showOrHideTipsView() {
    // After the first load the network tips are left alone and false is returned.
    if (!isLoaded) {
      return showOrHideNetworkTipView();
    }
    return false;
  }

  protected void showUsbProxyTipsView() {
    if (getTipsTargetView() != null) {
      TipsHelper.showTips(getTipsTargetView(), TipsType.USB_CONNECT_FLOATING);
    }
  }
}
