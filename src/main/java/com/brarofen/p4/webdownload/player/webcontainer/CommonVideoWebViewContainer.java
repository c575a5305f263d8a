/*
 * Hosts a page's WebView under a header that has back and refresh buttons and a text line showing
 * the page title. Build it with inflateFrom, because onFinishInflate binds the header views and
 * attaches their click listeners. Then attachWebView places the WebView below the header. Of the
 * callbacks it receives as a WebContainer, only onPageStarted changes the view; every other
 * callback is a no-op.
 */
package com.brarofen.p4.webdownload.player.webcontainer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.p4.webdownload.lib.R;
import com.brarofen.p4.webdownload.player.model.MediaPlayerErrorType;
import com.brarofen.p4.webdownload.player.model.MediaPlayerState;
import com.brarofen.p4.webdownload.player.model.PlayExpMediaInfo;
import com.brarofen.p4.webdownload.player.model.PlayExpMediaInfo.Media;

import java.util.Map;

public class CommonVideoWebViewContainer extends RelativeLayout implements WebContainer {

  /**
   * The cast holds only if the root of common_video_webview_container is this class; with a null
   * parent, the layout_ attributes on that root are not applied.
   */
  public static CommonVideoWebViewContainer inflateFrom(Activity activity) {
    return (CommonVideoWebViewContainer) LayoutInflater.from(activity).inflate(R.layout.common_video_webview_container, null);
  }


  private View backButton;
  private View refreshButton;
  private TextView originUrlText;
  /**
   * Package-private and stays null until attachWebView runs; the back and refresh listeners get
   * only this container, so they reach the page through this field.
   */
  WebView webView;


  public CommonVideoWebViewContainer(Context context) {
    this(context, null);
  }

  public CommonVideoWebViewContainer(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommonVideoWebViewContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public final View getContainerView() {
    return this;
  }

  @Override
  public final void attachWebView(WebView webView) {
    // Each call adds another child, so calling it twice leaves both WebViews in the layout and
    // keeps only the last one here.
    this.webView = webView;
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // The page fills the remaining space under the header with id play_exp_menu_layout, so that
    // header must exist in the inflated layout.
    lp.addRule(RelativeLayout.BELOW, R.id.play_exp_menu_layout);
    this.addView(webView, lp);
  }

  @Override
  public final void onPageStarted(String pageTitle) {
     // Relies on originUrlText being bound by onFinishInflate, which the plain constructors do not
     // trigger. A null or empty title leaves the previous text in place.
     if (!TextUtils.isEmpty(pageTitle)) {
      originUrlText.setText(pageTitle);
    }
  }

  @Override
  public final void onPageFinished(String pageTitle) {
  }

  @Override
  public final void onTitleReceived(String pageTitle) {
  }

  @Override
  public final void onMediaInfoLoaded(PlayExpMediaInfo mediaInfo) {
    // nothing to do.
  }

  @Override
  public final void onPlayStarted(PlayExpMediaInfo mediaInfo, Media media) {
    // nothing to do.
  }

  @Override
  public final void onPlayPaused(PlayExpMediaInfo mediaInfo, Media media) {
    // nothing to do.
  }

  @Override
  public final void onPlayCompleted(PlayExpMediaInfo mediaInfo, Media media) {
    // nothing to do.
  }

  @Override
  public final void onBufferPositionChanged(PlayExpMediaInfo mediaInfo, Media media, int progress) {
    // nothing to do.
  }

  @Override
  public final void onProgressChanged(PlayExpMediaInfo mediaInfo, Media media, int progress) {
    // nothing to do.
  }

  @Override
  public final void onPlayProgressChanged(PlayExpMediaInfo mediaInfo, Media media, int playProgress) {
    // nothing to do.
  }

  @Override
  public final void onError(PlayExpMediaInfo mediaInfo, Media media, MediaPlayerErrorType errorType,
                      String videoUrl, String flashUrl) {
    // nothing to do.
  }

  @Override
  public final void onStateChanged(PlayExpMediaInfo mediaInfo, Media media, MediaPlayerState from,
                      MediaPlayerState to, boolean isHistory, Map<String, String> info) {
    // nothing to do.
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // These ids must exist in the inflated layout, or findViewById returns null and the
    // setOnClickListener calls below throw.
    backButton = this.findViewById(R.id.play_exp_back_btn);
    backButton.setOnClickListener(new BackClickListener(this));
    refreshButton = this.findViewById(R.id.play_exp_refresh_btn);
    refreshButton.setOnClickListener(new RefreshClickListener(this));
    originUrlText = (TextView) this.findViewById(R.id.play_exp_origin_url_text);
  }

}
