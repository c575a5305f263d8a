/*
 * Static helpers that a host FragmentActivity calls from its own lifecycle and input callbacks to
 * drive the account screen. onCreate inflates the content view and places an AccountFragment in
 * account_fragment_layout, handing it the params and manager key taken from the launching intent.
 * The other helpers look up whatever fragment currently sits in that slot. They rebuild login or
 * register fragments after a configuration change, route menu titles to the current fragment, and
 * forward activity results to the Sina SSO handler of the manager registered under the intent's
 * key. onKeyDown handles back presses for the password recovery web view and for an empty back
 * stack.
 */
package com.brarofen.account.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.brarofen.account.AccountParams;
import com.brarofen.account.R;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.fragment.AccountBaseFragment;
import com.brarofen.account.fragment.AccountFragment;
import com.brarofen.account.fragment.AccountLoginFragment;
import com.brarofen.account.fragment.AccountRegisterFragment;
import com.brarofen.account.fragment.WebViewFragment;
import com.brarofen.account.listener.IOptionsItemSelected;
import com.brarofen.account.manage.WDJAccountManager;

public class AccountActivityUtils {

  /**
   * Only static methods are offered, so the constructor is private to prevent instances.
   */
  private AccountActivityUtils() {
    
  }
  
  /**
   * Yields true only when the fragment in account_fragment_layout is a login or register fragment;
   * a null activity or an empty slot gives false.
   */
  public static boolean needAddRenRen(FragmentActivity activity) {
    boolean result = false;
    if (activity != null) {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.account_fragment_layout);
        if (f != null &&( f instanceof AccountLoginFragment || f instanceof AccountRegisterFragment)) {
            result = true;
        }
    }
    return result;
  }
  
  public static void onActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
    if(activity != null) {
        // The key is read from the launching intent, not from the result data. A missing key, no
        // manager stored under it, or no SSO handler all make the result silently dropped.
        String mAccountManagerKey = activity.getIntent().getStringExtra("account.intent.extra.ACCOUNT_MANAGER_KEY");
        if (!TextUtils.isEmpty(mAccountManagerKey)) {
            WDJAccountManager accountManager = AccountBaseFragment.loadAccountManager(mAccountManagerKey);
            if (accountManager != null) {
                if (accountManager.getSinaSsoHandler() != null) {
                    accountManager.getSinaSsoHandler().authorizeCallBack(requestCode, resultCode, data);
                }
            }
        }
    }
}
  
  
  public static void onConfigurationChanged(FragmentActivity activity) {
    if (activity != null) {
        onConfigurationChanged(activity, R.layout.account_sdk_main_activity);
    }
  }
  
  
  /**
   * Setting the content view again replaces the old views, so a login or register fragment is
   * swapped for a fresh instance built from the same arguments. Any other fragment is left as it
   * is, and a zero layout id skips setContentView but still rebuilds the fragment.
   */
  public static void onConfigurationChanged(FragmentActivity activity, int contentLayoutResId) {
    if (activity != null) {
        if (contentLayoutResId != 0) {
            activity.setContentView(contentLayoutResId);
        }
        
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.account_fragment_layout);
        if (f != null && f instanceof AccountLoginFragment) {
            AccountLoginFragment fagment = AccountLoginFragment.newInstance(f.getArguments());
            FragmentTransaction transaction =  activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.account_fragment_layout, fagment, 
                    "login");
            // commitAllowingStateLoss lets the replace run even after the activity has saved its
            // state; the change can then be lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        } else if (f != null && f instanceof AccountRegisterFragment) {
            AccountRegisterFragment fagment = AccountRegisterFragment.newInstance(f.getArguments());
            android.support.v4.app.FragmentTransaction transaction =  activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.account_fragment_layout, fagment, 
                    "register");
            transaction.commitAllowingStateLoss();
        }
    }
  }
  
  
  /**
   * Unlike the overload below, there is no null check, so the activity must be non-null. The
   * layout is always the default one.
   */
  public static void onCreate(FragmentActivity activity) {
    activity.setContentView(R.layout.account_sdk_main_activity);
    
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    AccountFragment fagment = new AccountFragment();
    AccountParams accountParams = activity.getIntent().getParcelableExtra("account.intent.extra.ACCOUNT_PARAMS");
    Bundle bundle = new Bundle();
    // Both intent extras are passed on under the same keys as fragment arguments, so
    // AccountFragment reads them from getArguments. A missing extra is stored as null.
    bundle.putParcelable("account.intent.extra.ACCOUNT_PARAMS", accountParams);
    bundle.putString("account.intent.extra.ACCOUNT_MANAGER_KEY",
            activity.getIntent().getStringExtra("account.intent.extra.ACCOUNT_MANAGER_KEY"));
    fagment.setArguments(bundle);
    transaction.replace(R.id.account_fragment_layout, fagment, 
            "accountContainer");
    transaction.commit();
  }
  
  public static void onCreate(FragmentActivity activity, int contentLayoutResId) {
    if(activity != null) {
        // A layout id of 0 means no custom layout was given, so the default layout is used
        // instead.
        if (contentLayoutResId == 0) {
            activity.setContentView(R.layout.account_sdk_main_activity);
        } else {
            activity.setContentView(contentLayoutResId);
        }
        
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Fragment.instantiate builds the fragment by reflection through its public no-argument
        // constructor.
        AccountFragment fragment = (AccountFragment) AccountFragment.instantiate(activity, AccountFragment.class.getName());
        AccountParams accountParams = activity.getIntent().getParcelableExtra("account.intent.extra.ACCOUNT_PARAMS");
        Bundle bundle = new Bundle();
        bundle.putParcelable("account.intent.extra.ACCOUNT_PARAMS", accountParams);
        bundle.putString("account.intent.extra.ACCOUNT_MANAGER_KEY",
                activity.getIntent().getStringExtra("account.intent.extra.ACCOUNT_MANAGER_KEY"));
        fragment.setArguments(bundle);
        if (R.id.account_fragment_layout == 0) {
            throw new IllegalArgumentException("layout must have id name of account_fragment_layout");
        }
        transaction.replace(R.id.account_fragment_layout, fragment, 
                "accountContainer");
        transaction.commit();
    }
  }
  
  public static boolean onKeyDown(FragmentActivity activity, int keyCode, KeyEvent event) {
    // Only the ACTION_DOWN of the back key is handled; every other key or action falls through to
    // return false.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (activity!= null && activity.getSupportFragmentManager() != null) {
                WebViewFragment forgetPasswordFragment = 
                        (WebViewFragment) activity.getSupportFragmentManager().
                        findFragmentByTag("forgetPassword");
                if (forgetPasswordFragment != null && forgetPasswordFragment.getWebview() != null 
                        && !TextUtils.isEmpty(forgetPasswordFragment.getWebview().getUrl()) 
                        && forgetPasswordFragment.getWebview().canGoBack()) {
                    // If the web view has history but its current page lies outside the account
                    // prefix, the recovery page is reloaded with an empty username. The history is
                    // cleared and true is returned, so the caller consumes this back press.
                    if (!forgetPasswordFragment.getWebview().getUrl().startsWith("http://www.accounts.example/account")) {
                        // Navigated away from the account pages: reset to the password recovery page
                        forgetPasswordFragment.getWebview().loadUrl(String
                                .format("http://www.accounts.example/account/?source=p3&username=%s#find",""));
                        forgetPasswordFragment.getWebview().clearHistory();
                        return true;
                    } 
                }
                // With nothing on the back stack, this back press will close the activity, so a
                // host that implements the listener is told the flow was cancelled. False is still
                // returned, so default back handling runs.
                if (activity instanceof AccountBaseFragment.IAccountCycleListener  
                        && activity.getSupportFragmentManager() != null
                        && activity.getSupportFragmentManager().getBackStackEntryCount() <= 0) {
                    ((AccountBaseFragment.IAccountCycleListener)activity).onAccountFinish(
                            activity, AccountParamConstants.FinishType.CANCEL, null);
                }
            } else {
                return false;
            }
        break;
        default:
        break;
        }
    }
    return false;
}
  
  /**
   * Has no effect.
   */
  public static void onDestroy(FragmentActivity activity) {
    
  }
  
  /**
   * The menu title is forwarded only if the fragment in the slot implements IOptionsItemSelected;
   * otherwise the selection is ignored.
   */
  public static final void onOptionsItemSelected(FragmentActivity activity, String title) {
    if (activity != null) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.account_fragment_layout);
        if (fragment != null  && fragment instanceof IOptionsItemSelected) {
             ((IOptionsItemSelected)fragment).onOptionsItemMenuSelected(title);
       }
    }
 }
}
