/*
 * Lets a pager adapter return the fragment shown at a given page position.
 */
package com.brarofen.logv3.toolkit;

import android.support.v4.app.Fragment;

public interface TabFragmentLogAdapter {
  Fragment getFragment(int position);
}
