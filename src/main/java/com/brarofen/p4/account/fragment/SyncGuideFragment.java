/*
 * Shows a sync banner inflated from a layout and lets callers hide it; hideBanner does nothing
 * until onCreateView has stored the view.
 */
package com.brarofen.p4.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;

public class SyncGuideFragment extends Fragment
{
  private View banner;

  public final void hideBanner()
  {
    if (this.banner != null)
      this.banner.setVisibility(View.GONE);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.banner = inflater.inflate(R.layout.account_sync_banner, container, false);
    return this.banner;
  }
}
