/*
 * Hosts the free-traffic exchange screens in one activity by swapping a single fragment into the
 * content view. The page to show travels as a Page enum extra on the launching intent: with no
 * extra the home fragment is shown, otherwise the enum's fragment class is instantiated with all
 * the intent's extras as its arguments. The same routing runs from onCreate and onNewIntent. Back,
 * or the action-bar home button, on any page but home relaunches the activity with no page, so the
 * home fragment replaces the current one.
 */
package com.brarofen.p4.app.freetraffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.view.MenuItem;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.app.freetraffic.fragment.ExchangeHomeFragment;
import com.brarofen.p4.app.freetraffic.fragment.ExchangeResultFragment;
import com.brarofen.p4.app.freetraffic.fragment.ExchangeTelChargeFragment;
import com.brarofen.p4.app.freetraffic.fragment.ExchangeWandouCoinFragment;

public class FreeTrafficExchangeActivity extends BaseActivity {

  /**
   * Maps each exchange page to the fragment that renders it; as an enum it is Serializable, so
   * launch can pass it directly as an intent extra.
   */
  public enum Page {
    PAGE_EXCHANGE_TEL_CHARGE(ExchangeTelChargeFragment.class),
    PAGE_EXCHANGE_WANDOU_COIN(ExchangeWandouCoinFragment.class),
    PAGE_EXCHANGE_RESULT(ExchangeResultFragment.class);

    private final Class<? extends Fragment> fragmentClaz;

    private Page(Class<? extends Fragment> fragmentClaz) {
      this.fragmentClaz = fragmentClaz;
    }

    public final Class<? extends Fragment> getFragmentClass() {
      return fragmentClaz;
    }
  }

  /**
   * Last fragment put on screen, read by onBackPressed to tell the home page from the others.
   */
  private Fragment currentFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showFragment(getIntent());
  }

  @Override
  protected void onNewIntent (Intent intent) {
    super.onNewIntent(intent);
    showFragment(intent);
  }

  private void showFragment(Intent intent) {
    Page page = (Page) intent.getSerializableExtra("ixvilin.intent.extra.EXCHANGE_PAGE");
    if (page == null) {
      currentFragment = new ExchangeHomeFragment();
    } else {
      // The arguments are the whole extras bundle, so the fragment also sees the page extra and
      // whatever args launch merged in.
      Fragment fragment = Fragment.instantiate(this, page.getFragmentClass().getName(),
            intent.getExtras());
      currentFragment = fragment;
    }
    // Replace is committed without a back stack, so back never pops fragments and is handled in
    // onBackPressed instead.
    getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, currentFragment).commit();
  }

  @Override
  public void onBackPressed() {
    if (currentFragment instanceof ExchangeHomeFragment) {
      super.onBackPressed();
    } else {
      // Passing no page and no args routes showFragment to the home fragment.
      launch(this, null, null);
    }
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      return super.onMenuItemSelected(featureId, item);
    }
  }

  /**
   * A null page opens the home fragment; non-null args are copied flat into the intent's extras
   * beside the page extra.
   */
  public static void launch(Context context, Page exchangePage, Bundle args) {
    Intent intent = new Intent(context, FreeTrafficExchangeActivity.class);
    if (exchangePage != null) {
      intent.putExtra("ixvilin.intent.extra.EXCHANGE_PAGE", exchangePage);
    }
    if (args != null) {
      intent.putExtras(args);
    }
    context.startActivity(intent);
  }
}
