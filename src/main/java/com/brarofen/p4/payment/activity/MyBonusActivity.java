/*
 * Shows the bonus screen: it dismisses one posted notification, sets a frame layout with the bonus
 * title, and puts a MyBonusFragment in that frame.
 */
package com.brarofen.p4.payment.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.payment.fragment.MyBonusFragment;

public class MyBonusActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    NotificationManager notiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Clears the notification with this fixed id, if it is still showing, when the bonus screen
    // opens.
    notiManager.cancel(2014092523);
    setContentView(R.layout.content_frame);
    getSupportActionBar().setTitle(getString(R.string.my_bonus));
    MyBonusFragment bonusFragment = new MyBonusFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, bonusFragment)
        .commit();
  }
}
