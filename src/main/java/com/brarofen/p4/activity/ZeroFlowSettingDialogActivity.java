/*
 * Hosts one of two dialog fragments over a transparent layout, chosen by the intent's action
 * string. start and startWithRequest build the launching intent, optionally carrying a download
 * request serialised to JSON. onCreate and onNewIntent both pass their intent to handleIntent,
 * which shows the matching fragment.
 */
package com.brarofen.p4.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixvilin.R;
import com.google.gson.Gson;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.p4.fragment.ZeroFlowSettingDialogFragment;
import com.brarofen.p4.fragment.ZeroSizeWarningDialogFragment;

public class ZeroFlowSettingDialogActivity extends FragmentActivity {
  /**
   * Each constant's string is used as the intent action, and handleIntent compares against the
   * same string, so these values tie the launcher to the handler.
   */
  public static enum Action {
    ZERO_FLOW_SETTING("zero flow setting"), ZERO_SIZE_CONFIRM_ALERT("zero size confirm alert");

    private final String action;

    Action(String action) {
      this.action = action;
    }

    public String getAction() {
      return this.action;
    }
  }

  public static void start(Context context, Action action) {
    startWithRequest(context, action, null);
  }

  public static void startWithRequest(Context context, Action action, DownloadRequest request) {
    Intent intent = new Intent(context, ZeroFlowSettingDialogActivity.class);
    if (request != null) {
      // Stored as a JSON string under "request"; when there is no request the extra is absent.
      intent.putExtra("request", new Gson().toJson(request));
    }
    // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context.
    context.startActivity(intent
        .setAction(action.getAction())
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
  }

  private void handleIntent(Intent intent) {
    if (intent == null) {
      finish();
      return;
    }


    // The setting branch forwards all extras, including any serialised request, as fragment
    // arguments. An action matching neither constant shows no fragment and leaves the activity
    // open.
    if (Action.ZERO_FLOW_SETTING.action.equals(intent.getAction())) {
      ZeroFlowSettingDialogFragment fragment = new ZeroFlowSettingDialogFragment();
      Bundle extras = intent.getExtras();
      if (extras != null) {
        fragment.setArguments(extras);
      }
      fragment.show(getSupportFragmentManager(), "zero_flow_setting");
    } else if (Action.ZERO_SIZE_CONFIRM_ALERT.action.equals(intent.getAction())) {
      new ZeroSizeWarningDialogFragment().show(getSupportFragmentManager(), "zero_mb_alert");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.transparent_frame);
    handleIntent(getIntent());
    // The pending flag is cleared after the intent is handled, whichever branch ran.
    Config.setZeroFlowSettingPending(false);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    handleIntent(intent);
  }
}
