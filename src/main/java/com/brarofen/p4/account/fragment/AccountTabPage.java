package com.brarofen.p4.account.fragment;

import com.brarofen.p4.button.views.StatefulButton;

/**
 * A tab of the account center that acts on the center's subscribe button, which shows only over
 * such a tab.
 */
public interface AccountTabPage {

  void onSubscribeClick(StatefulButton button);
}
