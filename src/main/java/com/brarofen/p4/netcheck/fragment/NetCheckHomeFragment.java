package com.brarofen.p4.netcheck.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixvilin.R;
import com.brarofen.p4.netcheck.controller.NetCheckController;
import com.brarofen.udid.UDIDUtil;

import java.util.Map;

/**
 * The network check: a button starts every probe, and each finished step is listed. When the check
 * ends, the page tells whether the report went and shows what it holds, and the button can start
 * the check again.
 */
public class NetCheckHomeFragment extends Fragment implements NetCheckController.NetcheckListener {

  private final NetCheckController controller = new NetCheckController();
  private TextView stepsView;
  private Button startButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.p4_net_check_home, container, false);
    stepsView = (TextView) view.findViewById(R.id.net_check_steps);
    startButton = (Button) view.findViewById(R.id.net_check_start);
    startButton.setOnClickListener(new View.OnClickListener() {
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
    if (stepsView == null) {
      return;
    }
    if (type == NetCheckController.NetcheckType.FAILED) {
      stepsView.setText(R.string.net_check_failed);
    } else if (type == NetCheckController.NetcheckType.EMAIL
        || type == NetCheckController.NetcheckType.RETRY_POST) {
      StringBuilder text = new StringBuilder();
      String status = stepsView.getResources().getString(
          type == NetCheckController.NetcheckType.EMAIL ? R.string.net_check_sent
              : R.string.net_check_retry);
      describe(status, new Gson().toJsonTree(controller.getNetCheckInfo()), text);
      stepsView.setText(text.toString().trim());
    } else {
      stepsView.append("\n" + type.name());
      return;
    }
    startButton.setEnabled(true);
  }

  /** A line a fact of the report, each record under the name of the part that holds it. */
  private static void describe(String name, JsonElement element, StringBuilder text) {
    if (element.isJsonPrimitive()) {
      text.append('\n').append(name).append(": ").append(element.getAsString());
    } else if (element.isJsonArray()) {
      for (JsonElement item : element.getAsJsonArray()) {
        describe(name, item, text);
      }
    } else if (element.isJsonObject()) {
      text.append("\n\n").append(name);
      for (Map.Entry<String, JsonElement> fact : element.getAsJsonObject().entrySet()) {
        describe(fact.getKey(), fact.getValue(), text);
      }
    }
  }
}
