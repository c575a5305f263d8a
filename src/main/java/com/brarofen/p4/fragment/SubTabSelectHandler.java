package com.brarofen.p4.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.app.view.VerticalSubTabStrip;

/**
 * Shows the page of the sub tab chosen in a vertical's list header, in the header's content
 * container.
 */
final class SubTabSelectHandler implements VerticalSubTabStrip.TabSelectListener {
  private final VerticalSubTabFragment<?> fragment;

  SubTabSelectHandler(VerticalSubTabFragment<?> fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTabSelected(View view, String key) {
    IconTabFragmentDelegate delegate = fragment.tabMap.get(key);
    if (delegate == null || fragment.getActivity() == null) {
      return;
    }
    Fragment page = Fragment.instantiate(fragment.getActivity(),
        delegate.getFragmentClass().getName(), delegate.getArguments());
    fragment.getChildFragmentManager().beginTransaction()
        .replace(R.id.sub_tab_content, page, key).commit();
    fragment.getContentContainer().setVisibility(View.VISIBLE);
  }
}
