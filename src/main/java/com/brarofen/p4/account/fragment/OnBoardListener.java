package com.brarofen.p4.account.fragment;

/**
 * The screen holding the subscribe onboarding list: told when cards came, so it can offer its
 * subscribe button.
 */
public interface OnBoardListener {

  void onContentLoaded();
}
