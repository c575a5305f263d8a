// Stand-in for the Weibo SDK's sign-in listener (com.sina.weibo.sdk.auth.WeiboAuthListener); see
// SsoHandler: here only onCancel is ever answered.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public interface WeiboAuthListener {
  void onComplete(Bundle values);

  void onCancel();
}
