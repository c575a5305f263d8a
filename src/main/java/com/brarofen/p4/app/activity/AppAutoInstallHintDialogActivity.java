/*
 * Shows the auto-install card layout, starts the card with auto-install switched off, and passes
 * the card's events to a listener built around this activity.
 */
package com.brarofen.p4.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.app.view.AutoInstallCardView;

public class AppAutoInstallHintDialogActivity
    extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.auto_insatll_card_activity);
    AutoInstallCardView cardView = (AutoInstallCardView)findViewById(R.id.auto_install_view);
    cardView.setAutoInstallEnabled(false);
    cardView.setListener(new AutoInstallCardListener(this));
  }
}
