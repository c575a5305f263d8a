package com.brarofen.p4.video2.playexp;

import android.view.View;

/** The page's reload button loads the episode's page again. */
final class WebPageReloadListener implements View.OnClickListener {
  private final PlayExpLocalPlayerFragment fragment;

  WebPageReloadListener(PlayExpLocalPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    PlayExpLocalPlayerFragment.loadEpisodePage(fragment);
  }
}
