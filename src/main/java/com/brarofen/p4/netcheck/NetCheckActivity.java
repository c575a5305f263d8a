package com.brarofen.p4.netcheck;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.netcheck.fragment.NetCheckHomeFragment;

/**
 * Hosts the network check screen inside a single content frame.
 */
public class NetCheckActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.content_frame);
    getSupportActionBar().setTitle(R.string.net_title);
    // Adds the home fragment on first create; after a configuration change it is restored.
    if (bundle == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new NetCheckHomeFragment()).commit();
    }
  }
}
