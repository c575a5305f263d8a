package com.brarofen.p4.video2.playexp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** A click on the provider's web address opens it in the browser. */
final class ProviderUrlClickListener implements View.OnClickListener {
  private final PlayExpLocalPlayerControllerView view;
  private final String webUrl;

  ProviderUrlClickListener(PlayExpLocalPlayerControllerView view, String webUrl) {
    this.view = view;
    this.webUrl = webUrl;
  }

  @Override
  public void onClick(View clicked) {
    if (webUrl == null) {
      return;
    }
    try {
      view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
    } catch (ActivityNotFoundException ignore) {
    }
  }
}
