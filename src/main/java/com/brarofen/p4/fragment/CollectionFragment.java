/*
 * Shows a campaign web page whose signed-in state follows account broadcasts. onCreate registers a
 * receiver on the application context, and onDestroy unregisters it. On a login broadcast of the
 * LOGIN type, the receiver makes sure the auth cookie exists for the site's domain; on a logout
 * broadcast, it clears the cookie. The web view is reloaded after each change. Register-success
 * broadcasts are also received, but they cause no change.
 */
package com.brarofen.p4.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.campaign.CampaignFragment;

import java.io.Serializable;

public class CollectionFragment extends CampaignFragment
{
    /**
     * The instance is kept so that onDestroy can unregister the same receiver.
     */
    private AccountReceiver accountReceiver;

    private void reloadWebView() {
        WebView webView = getWebView();
        // The reload is skipped when no web view is available.
        if (webView != null) {
            webView.reload();
        }
    }

    protected final void syncLoginCookie() {
        String cookie = CookieManager.getInstance().getCookie(".appmarket.example");
        // The cookie is written only when it is absent or lacks the auth entry, so an existing
        // session cookie is left alone. The page is reloaded in both cases.
        if (cookie == null || !cookie.contains("wdj_auth")) {
            String wDJAuth = AccountConfig.getWDJAuth();
            CookieManager.getInstance().setCookie(".appmarket.example", "wdj_auth=" + wDJAuth);
        }
        reloadWebView();
    }

    @Override
    protected final int getContentLayoutResId() {
        return R.layout.aa_collection;
    }

    protected final void clearLoginCookie() {
        // Writes an empty cookie string for the same domain and reloads, so the page stops seeing
        // the signed-in cookie.
        CookieManager.getInstance().setCookie(".appmarket.example", "");
       reloadWebView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountReceiver = new AccountReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("pheonix.intent.action.LOGIN_SUCCESS");
        filter.addAction("pheonix.intent.action.REGISTER_SUCCESS");
        filter.addAction("pheonix.intent.action.LOGOUT_SUCCESS");
        // Registered on the application context instead of the activity. It must be paired with
        // the unregister call in onDestroy.
        PhoenixApplication.getAppContext().registerReceiver(this.accountReceiver, filter);
    }

    private class AccountReceiver extends BroadcastReceiver {
        private AccountReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts without an action are ignored.
            if (!TextUtils.isEmpty(action)) {
                if ("pheonix.intent.action.LOGIN_SUCCESS".equals(action)) {
                    Serializable loginType = intent.getExtras().getSerializable("pheonix.intent.action.ACCOUNT_LOGIN_TYPE");
                    // Only the LOGIN login type syncs the cookie. Other types, or a missing extra,
                    // change nothing.
                    if (loginType != null && ((IAccountListener.LoginType) loginType) == IAccountListener.LoginType.LOGIN) {
                        syncLoginCookie();
                    }
                } else if ("pheonix.intent.action.LOGOUT_SUCCESS".equals(action)) {
                    clearLoginCookie();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown runs.
        PhoenixApplication.getAppContext().unregisterReceiver(this.accountReceiver);
        super.onDestroy();
    }


}
