package com.brarofen.p4.tools.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.plugin.PluginHelper;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.plugin.bridge.function.QrFunction;

/**
 * Opens the QR code scanner of its plugin; in no-flow mode the plugin is not loaded and a toast
 * says why.
 */
final class QrCodeClickListener implements View.OnClickListener {
  private final ToolsListFragment fragment;

  QrCodeClickListener(ToolsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.activity == null) {
      return;
    }
    if (FlowController.getInstance().isNoFlowModeEnabled()) {
      Toast.makeText(fragment.context, R.string.no_flow_mode_enabled, Toast.LENGTH_SHORT).show();
      return;
    }
    PhoenixApplication.getPluginHelper().loadFunction(fragment.activity,
        new PluginHelper.EmptyCallback<QrFunction>() {
          @Override
          public void onStarted(QrFunction function) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
              function.startQrScan(activity, null, 0);
            }
          }
        });
  }
}
