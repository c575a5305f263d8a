package com.brarofen.p4.clean.fragment;

/** A failed clean gives the clean button back. */
final class FailureCallback implements BaseCleanFragment.CleanFailureCallback {

  private final CleanHomeFragment fragment;

  FailureCallback(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailed(Exception e) {
    fragment.cleaning = false;
    if (fragment.isAdded()) {
      fragment.updateCleanButton();
    }
  }
}
