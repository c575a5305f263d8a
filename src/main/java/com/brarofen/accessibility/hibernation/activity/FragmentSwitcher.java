/*
 * Lets callers ask an implementing activity to show either of two fragments.
 */
package com.brarofen.accessibility.hibernation.activity;

public interface FragmentSwitcher {
    void showHomeFragment();

    void showSecondFragment();
}
