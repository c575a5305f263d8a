/*
 * Hosts a web page inside a RelativeLayout with a menu bar (back, refresh, origin URL text) and a
 * loading overlay that fades out. Each of the three constructors calls init, which inflates
 * getLayoutResId into this view and then runs initViews to look up the children, configure the web
 * view and set up the fade-out animation. Callers attach behaviour afterwards through the
 * click-listener setters and setOriginUrl. showLoadingPage and hideLoadingPage share the
 * loadingVisible flag, so repeated calls are skipped.
 */
package com.brarofen.p4.video2.playexp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.view.NonLeakingWebView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;

public class PlayExpWebPage extends RelativeLayout
{
  private View backButton;
  private WebView webView;
  private View menuLayout;
  private TextView originUrlText;
  private View refreshButton;
  private Animation fadeOutAnimation;
  View loadingPage;
  /**
   * Starts true because the overlay is treated as visible as soon as the layout is inflated.
   */
  boolean loadingVisible = true;

  public PlayExpWebPage(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  public PlayExpWebPage(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public PlayExpWebPage(Context context)
  {
    super(context);
    init();
  }

  private void init()
  {
    // Passing this as the root attaches the inflated children here, which is why initViews can
    // only run after this line.
    View.inflate(getContext(), getLayoutResId(), this);
    initViews();
  }

  /**
   * A subclass may return another layout, but it must hold every id initViews looks up, with
   * webview being a NonLeakingWebView, or the lookups and cast fail.
   */
  protected int getLayoutResId()
  {
    return R.layout.play_exp_web_page;
  }

  /**
   * Unlike the listener setters this has no null check, so the layout must provide
   * play_exp_origin_url_text. The click listener is given the same URL that is shown.
   */
  public final void setOriginUrl(String originUrl)
  {
    originUrlText.setText(originUrl);
    originUrlText.setOnClickListener(new OriginUrlClickListener(this, originUrl));
  }

  protected void initViews()
  {
    menuLayout = findViewById(R.id.play_exp_menu_layout);
    webView = ((NonLeakingWebView)findViewById(R.id.webview));
    loadingPage = findViewById(R.id.loading_page);
    backButton = findViewById(R.id.play_exp_back_btn);
    refreshButton = findViewById(R.id.play_exp_refresh_btn);
    originUrlText = ((TextView)findViewById(R.id.play_exp_origin_url_text));
    // The listener is attached once here and then reused by every hideLoadingPage call.
    fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_quickly);
    fadeOutAnimation.setAnimationListener(new FadeOutListener(this));

    WebSettings webSettings = webView.getSettings();
    // Scripts and DOM storage stay on so played pages can run. Wide viewport with overview mode
    // fits the page to the view's width, and zoom controls stay off.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setAppCacheEnabled(true);
    webSettings.setDefaultTextEncodingName("utf-8");
    // Use the cache by normal HTTP rules.
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    SystemUtil.addWandoujiaInUserAgent(webView);

    loadingPage.setOnTouchListener(new LoadingTouchListener(this));

    PhoenixApplication.getLogger();
    View menuView = menuLayout;
    LogModule module = LogModule.HEADER;

    PhoenixApplication.getLogger();
    View backView = backButton;
    ViewLogPackage.Element backElement = ViewLogPackage.Element.MENU_ITEM;
    PhoenixApplication.getLogger();
    View refreshView = refreshButton;
    ViewLogPackage.Element refreshElement = ViewLogPackage.Element.MENU_ITEM;
    PhoenixApplication.getLogger();
    TextView originView = originUrlText;
    ViewLogPackage.Element originElement = ViewLogPackage.Element.MENU_ITEM;
  }

  public final void setBackClickListener(View.OnClickListener listener)
  {
    // A layout without this button simply never gets the listener.
    if (backButton != null)
      backButton.setOnClickListener(listener);
  }

  public final void setRefreshClickListener(View.OnClickListener listener)
  {
    if (refreshButton != null)
      refreshButton.setOnClickListener(listener);
  }

  public final void showLoadingPage()
  {
    // Returns early when the overlay is already shown, so a second call does not set the
    // visibility again.
    if ((loadingPage == null) || (loadingVisible))
      return;
    loadingVisible = true;
    loadingPage.setVisibility(View.VISIBLE);
  }

  public final void hideLoadingPage()
  {
    if ((loadingPage == null) || (!loadingVisible))
      return;
    // Only starts the fade-out. loadingVisible is not cleared here, so this method keeps treating
    // the overlay as visible until something else changes the flag.
    loadingPage.startAnimation(fadeOutAnimation);
  }

  public final WebView getWebView()
  {
    return webView;
  }
}
