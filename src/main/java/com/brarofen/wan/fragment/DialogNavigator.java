package com.brarofen.wan.fragment;

/**
 * The host of the register dialog's pages: 0 closes the dialog, 1 shows the contacts page, 2 and 3
 * show the register page on its second or third tab.
 */
public interface DialogNavigator {

  void onPageSwitch(int index);
}
