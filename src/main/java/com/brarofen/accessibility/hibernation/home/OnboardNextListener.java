package com.brarofen.accessibility.hibernation.home;

import android.view.View;

class OnboardNextListener implements View.OnClickListener {
  final OnboardFragment fragment;

  OnboardNextListener(OnboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Before the last page this steps forward with animation. On the last page it pops the support
    // fragment back stack, then notifies the host if one is attached.
    if (fragment.tipsPager.getCurrentItem() < fragment.tipTitles.length - 1) {
      fragment.tipsPager.setCurrentItem(fragment.tipsPager.getCurrentItem() + 1, true);
    } else {
      fragment.getActivity().getSupportFragmentManager().popBackStack();
      if (fragment.hostListener != null) {
        fragment.hostListener.showSecondFragment();
      }
    }
  }

}
