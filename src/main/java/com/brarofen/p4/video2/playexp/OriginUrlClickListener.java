package com.brarofen.p4.video2.playexp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** A click on the page's address opens the provider's own page in the browser. */
final class OriginUrlClickListener implements View.OnClickListener {
  private final PlayExpWebPage page;
  private final String originUrl;

  OriginUrlClickListener(PlayExpWebPage page, String originUrl) {
    this.page = page;
    this.originUrl = originUrl;
  }

  @Override
  public void onClick(View view) {
    if (originUrl == null) {
      return;
    }
    try {
      page.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(originUrl)));
    } catch (ActivityNotFoundException ignore) {
    }
  }
}
