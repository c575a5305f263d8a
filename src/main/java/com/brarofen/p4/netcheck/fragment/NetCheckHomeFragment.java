package com.brarofen.p4.netcheck.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.netcheck.controller.NetCheckController;
import com.brarofen.udid.UDIDUtil;

/**
 * The network check: a button starts every probe, and each finished step is listed.
 */
public class NetCheckHomeFragment extends Fragment implements NetCheckController.NetcheckListener {

  private final NetCheckController controller = new NetCheckController();
  private TextView stepsView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.p4_net_check_home, container, false);
    stepsView = (TextView) view.findViewById(R.id.net_check_steps);
    Button start = (Button) view.findViewById(R.id.net_check_start);
    start.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        v.setEnabled(false);
        stepsView.setText(R.string.net_check_running);
        controller.runChecks();
      }
    });
    controller.setUdid(UDIDUtil.getUDID(inflater.getContext()));
    controller.addListener(this);
    return view;
  }

  @Override
  public void onNetcheck(NetCheckController.NetcheckType type) {
    if (stepsView != null) {
      stepsView.append("\n" + type.name());
    }
  }
}
