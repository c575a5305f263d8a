package com.brarofen.p4.fragment;

import android.os.Bundle;

/**
 * A tab's fragment that takes new arguments while it is shown (see
 * TabHostFragment.updateTabArguments).
 */
public interface ScrollAware {

  void updateArguments(Bundle arguments);
}
