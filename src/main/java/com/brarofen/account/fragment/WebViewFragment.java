package com.brarofen.account.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarofen.account.R;
import com.brarofen.account.manage.WDJAccountManager;

/**
 * Shows one web page of the account service (for example password recovery) in a WebView, and
 * tells the manager's IWebViewFragmentListener as pages start and finish.
 */
public class WebViewFragment extends Fragment {

  private static final String ARG_URL = "url";

  private WebView webview;
  private AccountBaseFragment.IWebViewFragmentListener listener;

  public static WebViewFragment newInstance(String url, String accountManagerKey) {
    WebViewFragment fragment = new WebViewFragment();
    Bundle arguments = new Bundle();
    arguments.putString(ARG_URL, url);
    arguments.putString("account.intent.extra.ACCOUNT_MANAGER_KEY", accountManagerKey);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.account_sdk_webview_fragment, container, false);
    webview = (WebView) view.findViewById(R.id.account_sdk_webview);
    if (getActivity() instanceof AccountBaseFragment.IWebViewFragmentListener) {
      listener = (AccountBaseFragment.IWebViewFragmentListener) getActivity();
    } else {
      WDJAccountManager manager = AccountBaseFragment.loadAccountManager(
          getArguments().getString("account.intent.extra.ACCOUNT_MANAGER_KEY"));
      listener = manager == null ? null : manager.getWebViewFragmentListener();
    }
    webview.getSettings().setJavaScriptEnabled(true);
    webview.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
          listener.onPageStart(view);
        }
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
          listener.onPageFinished(view);
        }
      }
    });
    if (listener != null) {
      listener.onStart(webview);
    }
    webview.loadUrl(getArguments().getString(ARG_URL));
    return view;
  }

  public WebView getWebview() {
    return webview;
  }
}
