package com.brarofen.p4.video2.fragment;

import android.view.View;
import android.widget.AdapterView;

/** Choosing another provider plays the episode from that provider's page. */
final class ProviderSelectedListener implements AdapterView.OnItemSelectedListener {
  private final VideoPlayHtml5Fragment fragment;

  ProviderSelectedListener(VideoPlayHtml5Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (position == fragment.selectedProviderIndex || fragment.webView == null) {
      return;
    }
    fragment.selectedProviderIndex = position;
    fragment.controlView.setPlayModel(fragment.getCurrentModel());
    fragment.webView.loadUrl(fragment.getCurrentModel().html5PlayUrl);
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
