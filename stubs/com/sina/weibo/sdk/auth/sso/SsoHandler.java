// Stand-in for the Weibo SDK's single sign-on handler (com.sina.weibo.sdk.auth.sso.SsoHandler):
// the outside sign-in service can't be had here, so every sign-in answers "cancelled".
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

  public SsoHandler(Activity activity) {
  }

  public void authorize(WeiboAuthListener listener) {
    listener.onCancel();
  }

  /** No sign-in screen is ever started, so no result comes back to hand on. */
  public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
  }
}
