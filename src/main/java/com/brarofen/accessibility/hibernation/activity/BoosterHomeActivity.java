/*
 * Puts one of two fragments in the window's content area and adds each to the back stack. The
 * onboarding fragment appears on a fresh launch until it has been shown once, and the hibernation
 * home fragment appears after that. Every close goes through the overridden finish, which first
 * tries to open another screen. This includes closes from the back key and from a finish-self
 * intent.
 */
package com.brarofen.accessibility.hibernation.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationManagerCompat;
import android.view.KeyEvent;

import com.brarofen.accessibility.hibernation.home.HibernationHomeFragment;
import com.brarofen.accessibility.hibernation.home.OnboardFragment;
import com.brarofen.accessibility.util.AccessibilityStateHelper;
import com.brarofen.accessibility.util.StatusBarTintHelper;
import com.brarofen.c.resources.ColorIds;

public class BoosterHomeActivity extends FragmentActivity implements FragmentSwitcher {

  private FragmentManager fragmentManager;

  private OnboardFragment homeFragment;

  private HibernationHomeFragment secondFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarTintHelper tintHelper;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      tintHelper = new StatusBarTintHelper(this);
      tintHelper.setStatusBarTintEnabled(true);
      tintHelper.setTintResource(ColorIds.black_20_transparency);
    }
    // Must be set before either show method runs, since both use it without a null check.
    fragmentManager = getSupportFragmentManager();
    // The onboarding fragment is shown only once; later launches go straight to the second fragment.
    if (savedInstanceState == null && !AccessibilityStateHelper.isOnboardShown()) {
      // Both branches need a null savedInstanceState because the fragment manager restores added
      // fragments itself after recreation. Adding them again would stack a second copy.
      showHomeFragment();
      AccessibilityStateHelper.setOnboardShown(true);
    } else if (savedInstanceState == null) {
      showSecondFragment();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Notification 10000 is cleared only when the launching intent's source is notification_push.
    if (getIntent() != null && "notification_push".equals(getIntent().getStringExtra("source"))) {
      NotificationManagerCompat.from(this).cancel(10000);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // onNewIntent runs only when this existing instance is reused for a new intent. The extra
    // defaults to false, so other intents keep the screen open.
    if (intent.getBooleanExtra("EXTRA_FINISH_SELF", false)) {
      finish();
    }
  }

  @Override
  public void showHomeFragment() {
    if (homeFragment == null) {
      homeFragment = new OnboardFragment();
    }
    fragmentManager.beginTransaction().addToBackStack(OnboardFragment.class.getName()).add(android.R.id.content, homeFragment).commit();
  }

  @Override
  public void showSecondFragment() {
    if (secondFragment == null) {
      secondFragment = new HibernationHomeFragment();
    }
    // Adding a fragment that is already added throws IllegalStateException, so a repeat call does
    // nothing here. showHomeFragment has no such check.
    if (secondFragment.isAdded()) {
      return;
    }
    fragmentManager.beginTransaction().addToBackStack(HibernationHomeFragment.class.getName()).add(android.R.id.content, secondFragment).commit();
  }

  @Override
  public void finish() {
    // Opens the clean screen, if that class is present, before closing.
    try {
      startActivity(new Intent(this, Class.forName("com.ixvilin.app.CleanActivity")));
    } catch (ClassNotFoundException e) {}
    super.finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // With one back-stack entry left, popping it would leave an empty window, so back closes the
    // activity and the method returns true. Other keys and deeper stacks use the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && getSupportFragmentManager().getBackStackEntryCount() == 1) finish();
    else return super.onKeyDown(keyCode, event);
    return true;
  }

}
